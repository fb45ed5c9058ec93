/*
 * Sets or changes the account email in a step chosen by verifyStep. With verifyStep at 0, submit
 * validates the address and calls setEmail. Otherwise submit also needs a code and calls
 * validateEmail. Resend starts a 60-second countdown on the resend button, shows the support-call
 * button and asks for a code of type VERIFY_TYPE_EMAIL. An SMS receiver bound to the code field is
 * active from onStart to onStop. The "email" extra fills the field and picks the tip text.
 */
package com.welmerix.ui.home;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dxl.utils.utils.MLog;
import com.welmerix.R;
import com.welmerix.base.BaseActivity;
import com.welmerix.base.BaseApplication;
import com.welmerix.network.UserAccountApi;
import com.welmerix.receive.VerifySMSReceiver;
import com.welmerix.util.DialogUtils;
import com.welmerix.util.InputValidator;
import com.welmerix.util.SmsCountDownTimer;

import org.xutils.view.annotation.ViewInject;

/***
 * Description: 用户设置邮箱页面
 * <p>
 *     1. 填写邮箱时弹出提示：设置电子邮箱后可以用来登录
 *     2. 填写邮箱时判断邮箱的合法性
 * <p>
 */
public class PersonSetEmailActivity extends BaseActivity{

    @ViewInject(R.id.editEmail)
    EditText emailEdit;
    @ViewInject(R.id.textTips)
    TextView textTips;

    @ViewInject(R.id.editSecurityCode)
    EditText securityCodeEdit;
    @ViewInject(R.id.btnSendAgain)
    Button sendAgainButton;
    @ViewInject(R.id.relativeSecurityCode)
    RelativeLayout securityCodeLayout;
    String email;
    private SmsCountDownTimer countDownTimer;
    private VerifySMSReceiver smsReceiver;

    @ViewInject(R.id.buttonTips)
    private Button tipsButton;

    // 0为绑定邮箱，1为验证邮箱
    int verifyStep = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_set_email);

        subTag = "用户设置邮箱页面";

        init();
    }

    @Override
    protected void initData() {

        Intent intent = getIntent();
        email = intent.getStringExtra("email");
        // Created here, before onStart registers it.
        smsReceiver = new VerifySMSReceiver(securityCodeEdit);
        // 老邮箱地址
        if(!TextUtils.isEmpty(email)) {
            emailEdit.setText(email);
            textTips.setText("请输入要更换的电子邮箱并验证");
        } else {
            textTips.setText("设置电子邮箱后可以用来登录");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btnSubmit:
                // The trimmed field text replaces email on each submit, so later code requests use
                // the address last submitted.
                email = emailEdit.getText().toString().trim();
                if(InputValidator.validateEmail(context, false, email)) {

                    // 绑定邮箱
                    if(verifyStep == 0) {
                        UserAccountApi.getInstance().setEmail(email, new SetEmailCallback(this , this));
                    }
                    // 验证邮箱。检查验证码后调用接口
                    else {
                        String securityCode = securityCodeEdit.getText().toString().trim();
                        if (TextUtils.isEmpty(securityCode)) {
                            showShortToast("请输入验证码");
                        } else {
                            // 验证邮箱
                            UserAccountApi.getInstance().validateEmail(securityCode, email, new VerifyEmailCallback(this , this));
                        }
                    }
                }
                break;
            case R.id.btnSendAgain:
                // Unlike submit, resend does not validate the address. The code goes to the email
                // field: the intent extra, or the text from the last submit.
                if (countDownTimer == null) {
                    requestSmsCode();
                } else if (countDownTimer.finished) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                    requestSmsCode();
                }
                break;
            case R.id.buttonTips:

                try {
                    // If getting the number or starting the dialer throws, the error is logged and
                    // a toast is shown.
                    startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + BaseApplication.preferences.getKefuPhone())));

                } catch (Exception e) {
                    MLog.i("PersonBindEmailActivity", "onClick e = " + e);

                    DialogUtils.showShortToast(context, "未获取到客服电话,请稍后重试!");
                }
                break;
            case R.id.buttonReturn:
                finish();
                break;
        }
    }

    private void requestSmsCode() {

        // 60000 ms with 1000 ms ticks gives a 60-second countdown shown on the resend button.
        countDownTimer = new SmsCountDownTimer(60000L , 1000L ,
                sendAgainButton, getResources());
        countDownTimer.start();

        tipsButton.setVisibility(View.VISIBLE);

        // Email codes use type VERIFY_TYPE_EMAIL.
        UserAccountApi.getInstance().sendVerifyCode(UserAccountApi.VERIFY_TYPE_EMAIL , email, new EmailCodeCallback(this , context));
    }

    @Override
    protected void onStart() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
        registerReceiver(smsReceiver, intentFilter);
        super.onStart();
    }

    @Override
    protected void onStop() {
        unregisterReceiver(smsReceiver);
        super.onStop();
    }
}
