/*
 * Takes a top-up amount for the channel chosen on the previous page, recomputes the fee and total
 * as the user types, and starts the payment. initData reads the type code (default 4) and the fee
 * config from the intent, shows the fee rows only when the config charges something, and sets the
 * channel name used in the tip. TopUpMoneyWatcher receives this activity, and calculateFee fills
 * topUpAmount, feeAmount and totalAmount, which submitPayment later sends. Type 1 opens its own
 * page. Type 3 asks RechargeApi for an Alipay order through TopUpSignCallback, and type 4 for a
 * WeChat order through TopUpPayCallback. Results come back through handleMessage or
 * onActivityResult, and both call onPaySuccess on success.
 */
package com.welmerix.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dxl.utils.utils.MKeyValue;
import com.dxl.utils.utils.MLog;
import com.dxl.utils.utils.NumberUtils;
import com.tencent.a.a.e.PayReq;
import com.tencent.a.a.f.IWXAPI;
import com.tencent.a.a.f.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.welmerix.R;
import com.welmerix.base.BaseActivity;
import com.welmerix.dto.DtoGeneral;
import com.welmerix.entity.EntityPaymentFeeConfig;
import com.welmerix.entity.PayResult;
import com.welmerix.network.RechargeApi;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

/**
 * <p>Activity: 输入充值金额页面</p>
 * <p>Activity: 京东一=1；银联二=2；支付宝三=3；微信四=4</p>
 */

public class AccountTopUpActivity extends BaseActivity implements Handler.Callback {

    @ViewInject(R.id.editTopUpMoney)
    EditText topUpMoneyInput;

    //手续费
    @ViewInject(R.id.textFee)
    TextView feeText;

    //实付金额
    @ViewInject(R.id.textTotalMoney)
    TextView totalMoneyText;

    @ViewInject(R.id.relativeFee)
    RelativeLayout feeLayout;

    @ViewInject(R.id.textTips)
    TextView tipsText;

    @ViewInject(R.id.imageTips)
    ImageView tipsImage;

    private Intent launchIntent;
    private int payType;
    private String payTypeName;
    /**
     * Fee settings for the chosen channel, or null when the previous page had none; calculateFee
     * treats null as no fee.
     */
    private EntityPaymentFeeConfig feeConfig;
    //充值金额
    private double topUpAmount;
    //实付总金额
    private double totalAmount;
    //手续费
    private double feeAmount;

    /**
     * Created with the activity. It is registered in initData for type 4, and again with the
     * server's appid right before each WeChat request.
     */
    private IWXAPI wxApi = WXAPIFactory.createWXAPI(this, null);

    String orderNumber;
    String payParams;

    /**
     * Created in initData with this activity as its callback, so messages sent to it arrive in
     * handleMessage on the looper of the thread that created it.
     */
    Handler handler;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        launchIntent = getIntent();
        setContentView(R.layout.activity_account_top_up);
        subTag = "输入充值金额页面";
        init();
    }

    @Override
    protected void initData() {
        handler = new Handler(this);
        payType = launchIntent.getIntExtra("TOP_UP_TYPE", 4);
        feeConfig = (EntityPaymentFeeConfig) launchIntent.getSerializableExtra("SERVICE_FEE");
        launchIntent.getDoubleExtra("shouldTopUp", 0);
        // The fee rows appear only for a non-null config with a nonzero ratio or fixed part. The
        // tip image is not shown here; calculateFee shows or hides it.
        if (!(feeConfig != null && (feeConfig.feeRatio != 0 || feeConfig.feeVariable != 0))) {
            feeLayout.setVisibility(View.GONE);
            tipsText.setVisibility(View.GONE);
            tipsImage.setVisibility(View.GONE);
        } else {
            feeLayout.setVisibility(View.VISIBLE);
            tipsText.setVisibility(View.VISIBLE);
        }
        // payTypeName feeds the tip text and its span offsets; an unknown type code leaves it
        // null.
        switch (payType) {
            case 1:
                payTypeName = "京东";
                break;
            case 2:
                payTypeName = "银联";
                break;
            case 3:
                payTypeName = "支付宝";
                break;
            case 4:
                payTypeName = "微信";
                wxApi.registerApp("YOUR_WECHAT_APP_ID");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonTopUp:
                submitPayment();
                break;
            case R.id.buttonReturn:
                finish();
                break;
        }
    }

    @Override
    protected void initListener() {
        topUpMoneyInput.addTextChangedListener(new TopUpMoneyWatcher(this));
    }

    /**
     * Empty input sets all three amounts to zero. Any parse failure, such as a lone dot, also
     * zeroes them and reports the error to analytics instead of throwing.
     */
    void calculateFee(String topUpMoneyText) {
        if (TextUtils.isEmpty(topUpMoneyText)) {
            topUpAmount = 0;
            totalAmount = 0;
            feeAmount = 0;
        } else {
            try {
                topUpAmount = Double.parseDouble(topUpMoneyText);
                topUpAmount = NumberUtils.omit2DotAfterNumber(topUpAmount);
                // The fee is grossed up so that the full top-up remains after the channel keeps
                // feeRatio of the total plus feeVariable, that is total = (topUp + feeVariable) /
                // (1 - feeRatio). For 100 at ratio 0.006 with no fixed part, the raw fee is 0.6 /
                // 0.994, about 0.6036, before omit2DotAfterNumber.
                feeAmount = feeConfig == null ? 0 : (topUpAmount * feeConfig.feeRatio + feeConfig.feeVariable) / (1 - feeConfig.feeRatio);
                feeAmount = NumberUtils.omit2DotAfterNumber(feeAmount);
                // The total is the sum of the already shortened amounts, so it agrees with the two
                // figures on screen.
                totalAmount = topUpAmount + feeAmount;
                totalAmount = NumberUtils.omit2DotAfterNumber(totalAmount);
            } catch (Exception e) {
                topUpAmount = 0;
                totalAmount = 0;
                feeAmount = 0;
                MobclickAgent.reportError(context, "TAG=输入充值金额页面 calcFee " + e);
            }
        }
        feeText.setText(NumberUtils.formatFloatNumber(feeAmount));
        totalMoneyText.setText(NumberUtils.formatFloatNumber(totalAmount));
        // A zero fee clears the tip and hides its image. Otherwise the tip names the channel, the
        // total paid and the amount credited, and refreshTipText colours the two amounts.
        if (feeAmount == 0) {
            tipsText.setText("");
            tipsText.setText("");
            tipsImage.setVisibility(View.GONE);
        } else {
            tipsImage.setVisibility(View.VISIBLE);
            tipsText.setText(String.format("上述手续费由%s收取，您实际需支付%s元，安心平台到账金额为%s元，安心平台不额外收取支付费用，您也可以选择无需手续费的充值方式，请您悉知。", payTypeName, NumberUtils.formatFloatNumber(totalAmount), NumberUtils.formatFloatNumber(topUpAmount)));
            refreshTipText();
        }
    }

    /**
     * 刷新提示文本
     */
    private void refreshTipText() {
        // The offsets count characters of the tip template set in calculateFee: 6 before the
        // channel name, 9 between the name and the total, and 10 between the 元 after the total and
        // the credited amount. Each span covers an amount plus its 元. With 微信 and a five-character
        // total, the first span runs from 17 to 23 and the second starts at 33. Rewording that
        // template without changing these numbers colours the wrong characters.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(tipsText.getText().toString().trim());
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_money));
        ForegroundColorSpan foregroundColorSpanTotal = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_money));
        int startTotal = 6 + payTypeName.length() + 9;
        int endTotal = startTotal + NumberUtils.formatFloatNumber(totalAmount).length() + 1;
        int end = endTotal + 10 + NumberUtils.formatFloatNumber(topUpAmount).length() + 1;
        spannableStringBuilder.setSpan(foregroundColorSpan, startTotal, endTotal, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(foregroundColorSpanTotal, endTotal + 10, end, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipsText.setText(spannableStringBuilder);
    }

    /**
     * 申请支付
     */
    private void submitPayment() {
        // Type 1 passes only topUpAmount to its page, while types 3 and 4 send the total as text
        // plus the fee; type 2 and any other code do nothing.
        switch (payType) {
            case 1:
                startActivity(new Intent(context, AccountJDPaymentActivity.class).putExtra("payMoney", topUpAmount));
                break;
            case 3:
                RechargeApi.getInstance().aliRecharge(String.valueOf(totalAmount), feeAmount, new TopUpSignCallback(this, context));
                break;
            case 4:
                RechargeApi.getInstance().wxRecharge(String.valueOf(totalAmount), feeAmount, new TopUpPayCallback(this, context));
                break;
        }
    }

    /**
     * Builds the WeChat pay request from the JSON in dtoGeneral.textsource; the signature comes
     * from textsign, not from the JSON. A missing key or bad JSON goes to the catch, which shows a
     * busy toast and reports to analytics.
     */
    void sendWeChatPayRequest(DtoGeneral dtoGeneral) {
        MLog.i("AccountTopUpActivity", "genPayReq dtoGeneral = " + dtoGeneral);
        PayReq request = new PayReq();
        try {
            JSONObject json = new JSONObject(dtoGeneral.textsource);
            request.appId = json.getString("appid");
            request.partnerId = json.getString("partnerid");
            request.prepayId = json.getString("prepayid");
            request.packageValue = json.getString("package");
            request.nonceStr = json.getString("noncestr");
            request.timeStamp = String.valueOf(json.getString("timestamp"));
            request.sign = dtoGeneral.textsign;

            // This key list is only logged; the request is sent with the server's signature.
            List<MKeyValue> kvs = new LinkedList<>();
            kvs.add(new MKeyValue("appid", request.appId));
            kvs.add(new MKeyValue("noncestr", request.nonceStr));
            kvs.add(new MKeyValue("package", request.packageValue));
            kvs.add(new MKeyValue("partnerid", request.partnerId));
            kvs.add(new MKeyValue("prepayid", request.prepayId));
            kvs.add(new MKeyValue("timestamp", request.timeStamp));
            Log.e("genPayReq", kvs.toString());

            // Registers the server's appid before sending, so the request goes out under the same
            // app as the order.
            this.wxApi.registerApp(request.appId);
            this.wxApi.sendReq(request);
        } catch (Exception e) {
            Log.e("输入充值金额页面", e.getMessage());
            showShortToast("服务器繁忙，请稍候重试");
            MobclickAgent.reportError(context, "TAG=输入充值金额页面 genPayReq " + e);
        }
    }

    /**
     * Runs AlipayPayRunnable with the signed order string on a new thread, so its work stays off
     * the UI thread.
     */
    final void startPayThread(final String sign) {
        Runnable payTask = new AlipayPayRunnable(this, sign);
        Thread payThread = new Thread(payTask);
        payThread.start();
    }

    /**
     * A null result shows failure whatever msg.what is, and only what 1 is acted on. Success needs
     * both status "9000" and isSignValid; "8000" only says the result is being confirmed. Always
     * returns false.
     */
    public boolean handleMessage(Message msg) {
        // msg.obj must be a Map of strings or null; any other object makes this cast throw.
        Map<String, String> result = (Map<String, String>) msg.obj;
        if (result == null) {
            showShortToast("支付失败，请联系社保顾问");
        } else {
            switch (msg.what) {
                case 1:
                    PayResult payResult = new PayResult(result);
                    String status = payResult.getResultStatus();
                    if (TextUtils.equals(status, "9000") && payResult.isSignValid) {
                        onPaySuccess();
                    } else if (TextUtils.equals(status, "8000")) {
                        showShortToast("支付结果确认中");
                    } else {
                        showShortToast("支付失败，请联系社保顾问");
                    }
                    break;
            }
        }
        return false;
    }

    /**
     * Sets the static needReload flag on AccountRecordListActivity, shows a toast and closes this
     * page. Both payment result paths use it.
     */
    private void onPaySuccess() {
        AccountRecordListActivity.needReload = true;
        showShortToast("支付成功");
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        String msg = null;
        // Accepts both RESULT_CANCELED and RESULT_OK when data is present, and ignores
        // request code 1. "success" closes the page, "fail" and "cancel" toast, and any other
        // pay_result shows nothing.
        if ((resultCode == RESULT_CANCELED || resultCode == RESULT_OK) && data != null && requestCode != 1) {
            String result = data.getExtras().getString("pay_result");
            if (result.equalsIgnoreCase("success")) {
                onPaySuccess();
            } else if (result.equalsIgnoreCase("fail")) {
                msg = "支付失败，请联系社保顾问";
            } else if (result.equalsIgnoreCase("cancel")) {
                msg = "支付已取消";
            }
        }
        if (!TextUtils.isEmpty(msg)) {
            showShortToast(msg);
        }
    }
}
