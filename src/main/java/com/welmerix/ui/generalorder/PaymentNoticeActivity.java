/*
 * Shows one payment notice, chosen by the "paymentId" intent extra: a list of fee items plus views
 * for the total, payment status, times and payment method, and a pay button. initData attaches
 * GeneralOrderPaymentAdapter to paymentItems and calls loadPaymentNotice, which requests the
 * details with PaymentDetailCallback. Tapping the pay button requests the payment status for the
 * same id with PaymentNoticeCallback. Both requests use the paymentId read in initData.
 */
package com.welmerix.ui.generalorder;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.welmerix.R;
import com.welmerix.adapter.GeneralOrderPaymentAdapter;
import com.welmerix.base.BaseActivity;
import com.welmerix.entity.EntityGeneralOrderPaymentList;
import com.welmerix.network.OrderApi;
import com.welmerix.util.DialogUtils;
import com.welmerix.view.MyRelativeTitle;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

/**
 * @类名: 付款通知页面
 */
public class PaymentNoticeActivity extends BaseActivity {
    @ViewInject(R.id.relativeTitle)
    MyRelativeTitle titleBar;//标题栏
    @ViewInject(R.id.listViewServiceFeeList)
    ListView serviceFeeList;//服务费列表
    @ViewInject(R.id.textTotalMoney)
    TextView totalMoneyText;//实付金额
    @ViewInject(R.id.textPayStatus)
    TextView payStatusText;//支付状态
    @ViewInject(R.id.viewDividerList)
    View dividerView;//列表分割线
    @ViewInject(R.id.textTime)
    TextView timeText;//时间

    @ViewInject(R.id.textPayTimeTag)
    TextView payTimeTagText;//支付时间标签
    @ViewInject(R.id.textPayTime)
    TextView payTimeText;//支付时间
    @ViewInject(R.id.textPayTypeTag)
    TextView payTypeTagText;//支付方式标签
    @ViewInject(R.id.textPayType)
    TextView payTypeText;//支付方式

    @ViewInject(R.id.btnPay)
    Button payButton;//立即支付按钮

    /**
     * Backing list for feeAdapter; the adapter is built around this same instance.
     */
    List<EntityGeneralOrderPaymentList> paymentItems = new ArrayList<EntityGeneralOrderPaymentList>();

    private String paymentId;
    private Intent intent;
    GeneralOrderPaymentAdapter feeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured in onCreate so initData can read paymentId from it.
        intent = getIntent();
        setContentView(R.layout.activity_payment_notice);
        subTag = "付款通知页面";
        init();
    }

    @Override
    protected void initData() {
        paymentId = intent.getStringExtra("paymentId");
        // An empty id shows a toast and calls finish().
        if (TextUtils.isEmpty(paymentId)) {
            DialogUtils.showShortToast(context, "数据加载有误,请稍后重试");
            finish();
        }
        feeAdapter = new GeneralOrderPaymentAdapter(serviceFeeList, paymentItems, R.layout.list_item_payment_notice);
        serviceFeeList.setAdapter(feeAdapter);
        loadPaymentNotice();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonReturn:
                finish();
                break;
            // The status is fetched fresh on every tap rather than taken from the loaded details.
            case R.id.btnPay://立即支付
                //获取付款信息
                OrderApi.getInstance().getPaymentStatus(paymentId, new PaymentNoticeCallback(this, context));
                break;
        }

    }


     /**
      * Package-private and free of arguments, so classes in this package can call it to reload the
      * notice for the current paymentId.
      */
     final void loadPaymentNotice() {
         OrderApi.getInstance().getPaymentDetail(paymentId, new PaymentDetailCallback(this, this));
    }

}
