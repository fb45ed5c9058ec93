/*
 * Collects an application for one general service and submits it as an order. initData reads the
 * product name, id and attribution from the intent and closes the page when the id is empty. If
 * cached user info exists, it prefills the phone and email fields. A submit runs three checks in
 * order (phone, email, a non-empty description) and stops at the first failure. Only when all
 * three pass does it call OrderApi.addOrder with an AddGeneralOrderCallback.
 */
package com.welmerix.ui.generalorder;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welmerix.R;
import com.welmerix.base.BaseActivity;
import com.welmerix.cache.UserInfoCache;
import com.welmerix.entity.EntityUserInfo;
import com.welmerix.network.OrderApi;
import com.welmerix.util.DialogUtils;
import com.welmerix.util.InputValidator;
import com.welmerix.view.MyEditText;

import org.xutils.view.annotation.ViewInject;

public class GeneralServiceApplicationActivity extends BaseActivity {

    @ViewInject(R.id.textServiceName)
    public TextView textServiceName;
    @ViewInject(R.id.editPhoneNumber)
    public EditText editPhoneNumber;
    @ViewInject(R.id.editEmail)
    public EditText editEmail;
    @ViewInject(R.id.editApplyRemark)
    public MyEditText editApplyRemark;

    //产品ID
    private String productId;
    private Intent intent;
    //归属地
    private String attribution = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        setContentView(R.layout.activity_service_application);
        subTag = "通用订单申请服务页面";
        init();
    }

    @Override
    protected void initData() {
        //设置数据
        String productName = intent.getStringExtra("productName");
        productId = intent.getStringExtra("productId");
        attribution = intent.getStringExtra("attribution");
        if (TextUtils.isEmpty(productId)) {
            DialogUtils.showShortToast(context, "网络加载出错,请稍后重试");
            finish();
        } else {
            // With no product name, the generic title 申请服务 is shown instead.
            textServiceName.setText(TextUtils.isEmpty(productName) ? "申请服务" : productName);
            EntityUserInfo userInfoEntity = UserInfoCache.getInstance().queryUserInfo();
            if (userInfoEntity != null) {
                String email = userInfoEntity.email;
                String mobile = userInfoEntity.mobilePhone;
                //设置联系方式
                editPhoneNumber.setText(TextUtils.isEmpty(mobile) ? "" : mobile);
                editEmail.setText(TextUtils.isEmpty(email) ? "" : email);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonReturn:
                finish();
                break;
            // Both the form's submit button and the title bar's right button go through the same
            // submission.
            case R.id.btnSubmit:
            case R.id.btnRight:
                submitApplication();
                break;
        }
    }

    //提交申请
    private void submitApplication() {
        String phoneNumber = editPhoneNumber.getText().toString().trim();
        String email = editEmail.getText().toString().trim();
        String description = editApplyRemark.getText().toString().trim();
        //判断手机号和邮箱的合法性
        boolean validatePhone = InputValidator.validatePhone(context, false, phoneNumber);
        if (!validatePhone)
            return;
        boolean validateEmail = InputValidator.validateEmail(context, true, email);
        if (!validateEmail)
            return;
        if (TextUtils.isEmpty(description)) {
            showShortToast("请填写服务说明");
            return;
        } else {
            // The order is sent only when all fields pass; AddGeneralOrderCallback receives this
            // activity twice, once as a context and once as the page.
            OrderApi.getInstance().addOrder(productId,
                    phoneNumber,
                    email,
                    description,
                    attribution,
                    new AddGeneralOrderCallback(this, this));
        }
    }
}
