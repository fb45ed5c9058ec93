/*
 * Lets the user pick a top-up channel and shows each channel's fee and discount text. initData
 * reads a DtoPaymentFeeConfig and the amount still due from the launch intent. It matches each fee
 * entry to a channel by feeCode and fills that channel's labels, then shows the WeChat row only
 * when the cached version has specialSwitch on. Tapping a channel row starts AccountTopUpActivity
 * with the channel's type code, its fee config and the amount due. The remittance row opens
 * AccountBankRemittanceActivity with no extras.
 */
package com.welmerix.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dxl.utils.utils.MLog;
import com.dxl.utils.utils.NumberUtils;
import com.welmerix.R;
import com.welmerix.base.BaseActivity;
import com.welmerix.cache.VersionCache;
import com.welmerix.dto.DtoPaymentFeeConfig;
import com.welmerix.entity.EntityPaymentFeeConfig;
import com.welmerix.entity.EntityVersion;

import java.util.List;

import org.xutils.view.annotation.ViewInject;

/**
 * 充值页面
 * <p>Activity: 京东一=1；银联二=2；支付宝三=3；微信四=4</p>
 */

public class AccountSelectTopUpActivity extends BaseActivity {


    /**
     * Set by bindFeeConfigs. A channel whose code is absent from the list keeps null here and is
     * passed on as a null SERVICE_FEE, which AccountTopUpActivity treats as no fee.
     */
    private EntityPaymentFeeConfig jdFeeConfig;
    private EntityPaymentFeeConfig weiXinFeeConfig;
    private EntityPaymentFeeConfig unionpayFeeConfig;
    private EntityPaymentFeeConfig alipayFeeConfig;

    @ViewInject(R.id.textJdInfo)
    TextView jdInfoText;
    @ViewInject(R.id.textWeiXinInfo)
    TextView weiXinInfoText;
    @ViewInject(R.id.textAlipayInfo)
    TextView alipayInfoText;

    @ViewInject(R.id.textJdFee)
    private TextView jdFeeText;
    @ViewInject(R.id.textWeiXinFee)
    private TextView weiXinFeeText;
    @ViewInject(R.id.textUnionpayFee)
    private TextView unionpayFeeText;
    @ViewInject(R.id.textAlipayFee)
    private TextView alipayFeeText;
    @ViewInject(R.id.relativeWeiXinPay)
    private RelativeLayout weiXinPayLayout;

    private Intent launchIntent;

    /**
     * Amount still due, 0 when the intent has no shouldTopUp; this page only forwards it to the
     * next one.
     */
    private double shouldTopUpAmount;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        launchIntent = getIntent();
        setContentView(R.layout.activity_account_select_top_up_way);
        subTag = "选择充值方式页面";
        init();
    }


    @Override
    protected void initData() {
        DtoPaymentFeeConfig dto = (DtoPaymentFeeConfig) launchIntent.getSerializableExtra("entity1");
        shouldTopUpAmount = launchIntent.getDoubleExtra("shouldTopUp", 0);
        // Without a DTO or an item list no label is filled and every fee config stays null, so the
        // layout's own text remains.
        if (dto != null) {
            List<EntityPaymentFeeConfig> feeConfigs = dto.itemList;
            if (feeConfigs != null) {
                MLog.i("AccountSelectTopUpActivity", "initDatafeeConfigs = " + feeConfigs);
                bindFeeConfigs(feeConfigs);
            }
        }
        EntityVersion version = VersionCache.getInstance().queryVersion();
        // A missing cached version hides the WeChat row, the same as specialSwitch being off.
        if (version != null && version.specialSwitch) {
            weiXinPayLayout.setVisibility(View.VISIBLE);
        } else {
            weiXinPayLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Type codes follow the class comment: 1 for this row, 4 for WeChat and 3 for Alipay;
            // the union-pay row has no case here.
            case R.id.relativeJdPay:
                startActivity(new Intent(context, AccountTopUpActivity.class).putExtra("TOP_UP_TYPE", 1).putExtra("SERVICE_FEE", jdFeeConfig).putExtra("shouldTopUp", shouldTopUpAmount));
                break;
            case R.id.relativeWeiXinPay:
                startActivity(new Intent(context, AccountTopUpActivity.class).putExtra("TOP_UP_TYPE", 4).putExtra("SERVICE_FEE", weiXinFeeConfig).putExtra("shouldTopUp", shouldTopUpAmount));
                break;
            case R.id.relativeAliPay:
                startActivity(new Intent(context, AccountTopUpActivity.class).putExtra("TOP_UP_TYPE", 3).putExtra("SERVICE_FEE", alipayFeeConfig).putExtra("shouldTopUp", shouldTopUpAmount));
                break;
            case R.id.relativeLayout_remittance:
                startActivity(new Intent(context, AccountBankRemittanceActivity.class));
                break;
            case R.id.buttonReturn:
                finish();
                break;

        }
    }

    /**
     * 绑定各支付方式的手续费配置
     */
    private void bindFeeConfigs(List<EntityPaymentFeeConfig> feeConfigs) {
        // PAY0001 maps to Alipay, PAY0002 to WeChat, PAY0003 to union pay and PAY0004 to
        // jdFeeConfig. Other codes are ignored, and a repeated code overwrites the earlier config
        // and its labels.
        for (EntityPaymentFeeConfig feeConfig : feeConfigs) {
            if (feeConfig.feeCode.equals("PAY0001")) {
                alipayFeeConfig = feeConfig;
                showDiscountInfo(feeConfig.discountInfo, alipayInfoText);
                showFeeText(feeConfig, alipayFeeText);
            } else if (feeConfig.feeCode.equals("PAY0002")) {
                weiXinFeeConfig = feeConfig;
                showDiscountInfo(feeConfig.discountInfo, weiXinInfoText);
                showFeeText(feeConfig, weiXinFeeText);
            } else if (feeConfig.feeCode.equals("PAY0003")) {
                // Union pay has no discount label, so only its fee text is set.
                unionpayFeeConfig = feeConfig;
                showFeeText(feeConfig, unionpayFeeText);
            } else if (feeConfig.feeCode.equals("PAY0004")) {
                jdFeeConfig = feeConfig;
                showDiscountInfo(feeConfig.discountInfo, jdInfoText);
                showFeeText(feeConfig, jdFeeText);
            }
        }

    }

    /**
     * Null or empty text hides the label, so no blank line is left.
     */
    private void showDiscountInfo(String discountInfo, TextView tv) {
        if (TextUtils.isEmpty(discountInfo)) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setText(discountInfo);
            tv.setVisibility(View.VISIBLE);
        }
    }

    private void showFeeText(EntityPaymentFeeConfig paymentFeeConfig, TextView tv) {
        // When both parts are zero the no-fee text is shown. Otherwise a nonzero ratio is shown
        // times 100 with a percent sign. A nonzero fixed part follows it, with a plus only when a
        // ratio comes first, and 手续费 ends the text. For example, ratio 0.006 with no fixed part
        // shows omit2DotAfterNumber of about 0.6, then %手续费.
        if (paymentFeeConfig.feeVariable == 0 && paymentFeeConfig.feeRatio == 0D) {
            tv.setText("暂免手续费");
        } else {
            String fee = "";
            if (paymentFeeConfig.feeRatio != 0D) {
                fee = NumberUtils.omit2DotAfterNumber(paymentFeeConfig.feeRatio * 100) + "%";
            }
            if (paymentFeeConfig.feeVariable != 0) {
                if (TextUtils.isEmpty(fee)) {
                    fee = fee + paymentFeeConfig.feeVariable;
                } else {
                    fee = fee + "+" + paymentFeeConfig.feeVariable;
                }
            }
            fee = fee + "手续费";
            tv.setText(fee);
        }
    }
}
