/*
 * Singleton that fetches the recharge configuration and starts two kinds of recharge request, all
 * sent to DOT_NET_API. aliRecharge and wxRecharge run the same checks in the same order: the login
 * gate, empty input, parse failure, then a zero amount. Each failing step shows a toast and
 * returns without sending. The amount arrives as text and is sent as a whole number scaled by 100;
 * wxRecharge also adds two fixed code fields.
 */
package com.welmerix.network;

import android.app.Activity;
import android.text.TextUtils;

import com.dxl.utils.utils.MKeyValue;
import com.welmerix.base.ApiRequester;
import com.welmerix.base.BaseActivity;
import com.welmerix.base.BaseApplication;
import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.constants.ConstantsApiType;
import com.welmerix.dto.DtoGeneral;
import com.welmerix.dto.DtoPaymentFeeConfig;
import com.welmerix.util.DialogUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 账户充值网络请求类
 * 将所有与账户充值相关的网络请求方法放在这里
 *
 */
public class RechargeApi extends ApiRequester {
    /**
     * Set lazily by the synchronized getInstance.
     */
    private static RechargeApi instance;
    public static String TAG = RechargeApi.class.getSimpleName();

    private RechargeApi() {
        super();
    }

    public static synchronized RechargeApi getInstance() {
        if (instance == null) {
            instance = new RechargeApi();
        }
        return instance;
    }

    /**
     * 获取充值配置
     * **/
    public void getRechargeConfig(ApiRequestCallback<DtoPaymentFeeConfig> callback){
        if (ensureLoggedIn((Activity) BaseActivity.context)) {
            List<MKeyValue> params = new ArrayList<>();
            params.add(new MKeyValue("token", BaseApplication.getPersonalToken()));

            request(ConstantsApiType.DOT_NET_API, "pay_GetRechargeConfig", params, callback, DtoPaymentFeeConfig.class);
        }
    }

    /**
     * Static and stateless: returns the same quoted key=value string on every call, whatever the
     * instance state.
     */
    public static String getSignType() {
        return "sign_type=\"RSA\"";
    }


    public void aliRecharge(String rechargeMount,double fixedPoundage, ApiRequestCallback<DtoGeneral> callback) {
        if (ensureLoggedIn((Activity) BaseActivity.context)) {
            if(TextUtils.isEmpty(rechargeMount)){
                DialogUtils.showShortToast(BaseApplication.instance, "请输入要充值的金额");
                return;
            }

            // The parse overwrites the initial 0, and the catch returns, so the later zero check
            // only ever sees a parsed value.
            double rechargeValue=0;
            try{
                // Double.parseDouble accepts surrounding whitespace and exponent forms; for
                // example, "1e2" parses to 100.0.
                rechargeValue= Double.parseDouble(rechargeMount);
            }catch (NumberFormatException e){
                DialogUtils.showShortToast(BaseApplication.instance, "请输入正确的金额");
                return;
            }

            // Only an exact zero is rejected here.
            if(rechargeValue==0){
                DialogUtils.showShortToast(BaseApplication.instance, "请输入要充值的金额");
                return;
            }

            List<MKeyValue> params = new ArrayList<>();
            params.add(new MKeyValue("token", BaseApplication.getPersonalToken()));
            // The value is multiplied by 100 and formatted with the pattern "0", which drops the
            // fraction after DecimalFormat's default half-even rounding. For example, "12.5" gives
            // 1250.0 and is sent as "1250", while 0.005 gives 0.5 and is sent as "0".
            params.add(new MKeyValue("total_fee", String.valueOf((new DecimalFormat("0")).format(rechargeValue*100))));
            // fixedPoundage is scaled the same way without any check; for example, 0.6 is sent as
            // "60".
            params.add(new MKeyValue("poundage_fee", String.valueOf((new DecimalFormat("0")).format(fixedPoundage*100))));

            request(ConstantsApiType.DOT_NET_API, "pay_aliRecharge", params, callback, DtoGeneral.class);
        }
    }


    public void wxRecharge(String rechargeMount,double fixedPoundage, ApiRequestCallback<DtoGeneral> callback) {
        if (ensureLoggedIn((Activity) BaseActivity.context)) {
            if(TextUtils.isEmpty(rechargeMount)){
                DialogUtils.showShortToast(BaseApplication.instance, "请输入要充值的金额");
                return;
            }

            double rechargeValue=0;
            try{
                rechargeValue= Double.parseDouble(rechargeMount);
            }catch (NumberFormatException e){
                DialogUtils.showShortToast(BaseApplication.instance, "请输入正确的金额");
                return;
            }

            if(rechargeValue==0){
                DialogUtils.showShortToast(BaseApplication.instance, "请输入要充值的金额");
                return;
            }

            List<MKeyValue> params = new ArrayList<>();
            params.add(new MKeyValue("token", BaseApplication.getPersonalToken()));
            // Same checks and conversion as aliRecharge; only the endpoint and the two extra
            // fields below differ.
            params.add(new MKeyValue("total_fee", String.valueOf((new DecimalFormat("0")).format(rechargeValue*100))));
            params.add(new MKeyValue("poundage_fee", String.valueOf((new DecimalFormat("0")).format(fixedPoundage*100))));
            params.add(new MKeyValue("bizCode","BZ0001"));
            params.add(new MKeyValue("cityCode","440100"));
            request(ConstantsApiType.DOT_NET_API, "pay_wxRecharge", params, callback, DtoGeneral.class);
        }
    }

}
