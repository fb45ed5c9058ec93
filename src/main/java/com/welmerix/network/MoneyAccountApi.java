/*
 * Singleton that sends account-balance, withdrawal, remittance and red-packet requests to the
 * DOT_NET_API endpoint group. Each public method first passes the shared BaseActivity.context,
 * cast to Activity, to ensureLoggedIn and builds parameters only when it returns true; otherwise
 * it returns without calling request, so the callback is not reached from here. Every request
 * carries the personal token first, then method-specific fields. The two paged lists share one
 * rule: a begin of 0 is sent as 1, and the page size is fixed at 10.
 */
package com.welmerix.network;

import android.app.Activity;

import com.dxl.utils.utils.MKeyValue;
import com.welmerix.base.ApiRequester;
import com.welmerix.base.BaseActivity;
import com.welmerix.base.BaseApplication;
import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.constants.ConstantsApiType;
import com.welmerix.constants.ConstantsState;
import com.welmerix.dto.DtoGeneral;
import com.welmerix.dto.DtoMoneyAccount;
import com.welmerix.dto.DtoMoneyAccountRedPackage;
import com.welmerix.dto.DtoMoneyAccountType;
import com.welmerix.util.DialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 金额账户网络请求类
 * 将所有与金额账户相关的网络请求方法放在这里
 *
 */
public class MoneyAccountApi extends ApiRequester {
    /**
     * Set lazily by the synchronized getInstance, so all callers share one instance.
     */
    private static MoneyAccountApi instance;

    private MoneyAccountApi() {
        super();
    }

    public static synchronized MoneyAccountApi getInstance() {
        if (instance == null) {
            instance = new MoneyAccountApi();
        }
        return instance;
    }

    /**
     * 账户总金额获取
     **/
    public void getMoneyTotal(ApiRequestCallback<DtoMoneyAccount> callback) {
        // The cast needs BaseActivity.context to be an Activity at call time; any other Context
        // type would throw ClassCastException here.
        if (ensureLoggedIn((Activity) BaseActivity.context)) {
            List<MKeyValue> params = new ArrayList<>();
            params.add(new MKeyValue("token", BaseApplication.getPersonalToken()));

            request(ConstantsApiType.DOT_NET_API, "fm_UserMoneyTotal", params, callback, DtoMoneyAccount.class);
        }
    }

    /**
     * 获取账户各个来源金额和账户总金额
     *
     * @param begin        开始位置
     * @param businessType 类型
     **/
    public void getMoneyRecords(int begin, int businessType, ApiRequestCallback<DtoMoneyAccount> callback) {
        if (ensureLoggedIn((Activity) BaseActivity.context)) {
            // Zero is remapped to the first position, so begin=0 and begin=1 fetch the same page;
            // other values, negatives included, go out unchanged.
            if (begin == 0) {
                begin = 1;
            }

            List<MKeyValue> params = new ArrayList<>();
            params.add(new MKeyValue("token", BaseApplication.getPersonalToken()));

            params.add(new MKeyValue("begin", String.valueOf(begin)));
            // Page size is fixed at 10 records per call.
            params.add(new MKeyValue("limit", String.valueOf(10)));
            // businessType is sent as given, with no range check here.
            params.add(new MKeyValue("businessType", String.valueOf(businessType)));

            request(ConstantsApiType.DOT_NET_API, "fm_UserMoneyRecordSomeList", params, callback, DtoMoneyAccount.class);
        }
    }

    /**
     * 提现类型列表
     **/

    public void getAccountTypeList(ApiRequestCallback<DtoMoneyAccountType> callback) {
        if (ensureLoggedIn((Activity) BaseActivity.context)) {

            List<MKeyValue> params = new ArrayList<>();
            params.add(new MKeyValue("token", BaseApplication.getPersonalToken()));

            request(ConstantsApiType.DOT_NET_API, "fm_MoneyAccountTypeList", params, callback, DtoMoneyAccountType.class);
        }
    }


    /**
     * 执行提现操作
     *
     * @param accountType 提现方式 ConstantsState.RemittanceType
     **/
    public void payAccount(int accountType, ApiRequestCallback<DtoGeneral> callback) {
        if (ensureLoggedIn((Activity) BaseActivity.context)) {
            String payType;
            // Only the two RemittanceType ids map to a payType string: 支付宝 gives "zhifubao" and
            // 银行卡转账 gives "yinlian". These are the strings sendPayAccount expects as typeName.
            if (accountType == ConstantsState.RemittanceType.支付宝.id) {
                payType = "zhifubao";
            } else if (accountType == ConstantsState.RemittanceType.银行卡转账.id) {
                payType = "yinlian";
            } else {
                // Any other id shows a short toast and returns before any parameters are built, so
                // no request is sent and the callback is not called.
                DialogUtils.showShortToast(BaseActivity.context, "请选择您要操作的方式");
                return;
            }

            List<MKeyValue> params = new ArrayList<>();
            params.add(new MKeyValue("token", BaseApplication.getPersonalToken()));
            params.add(new MKeyValue("payType", payType));

            request(ConstantsApiType.DOT_NET_API, "pay_payaccount", params, callback, DtoGeneral.class);
        }
    }


    /**
     * 验证提现操作
     *
     * @param send     send参数
     * @param typeName 支付方式（支付宝为zhifubao,银联为：yinlian）
     **/
    public void sendPayAccount(String send, String typeName, ApiRequestCallback callback) {
        if (ensureLoggedIn((Activity) BaseActivity.context)) {
            List<MKeyValue> params = new ArrayList<>();

            params.add(new MKeyValue("token", BaseApplication.getPersonalToken()));
            // typeName goes out unchanged as payType. Per the parameter doc it is one of the
            // strings payAccount sends: zhifubao or yinlian.
            params.add(new MKeyValue("payType", typeName));

            params.add(new MKeyValue("send", send));

            // null goes in the response-class slot here, where the typed calls pass a DTO class;
            // the callback is raw-typed to match.
            request(ConstantsApiType.DOT_NET_API, "pay_sendpayaccount", params, callback, null);
        }
    }

    /**
     * 提交汇款记录到接口
     * @param remitType 汇款方式 ConstantsState.RemittanceType
     * @param remitamount 汇款金额
     * @param accountno 汇款账号
     * @param description 用途说明
     * @param remitdate 汇款时间
     * **/
    public void remittanceRecharge(int remitType, String remitamount, String accountno, String description, String remitdate, ApiRequestCallback callback) {
        if (ensureLoggedIn((Activity) BaseActivity.context)) {

            List<MKeyValue> params = new ArrayList<>();
            params.add(new MKeyValue("token", BaseApplication.getPersonalToken()));
            // The numeric remittance type is sent under the key RemitType; the other fields pass
            // through as the caller's strings and are not checked here.
            params.add(new MKeyValue("RemitType", String.valueOf(remitType)));
            params.add(new MKeyValue("remitamount", remitamount));
            params.add(new MKeyValue("accountno", accountno));
            params.add(new MKeyValue("description", description));

            params.add(new MKeyValue("remitdate", remitdate));

            request(ConstantsApiType.DOT_NET_API, "pay_remittancerecharge", params, callback, null);
        }
    }

    /**
     * 获取红包账户列表
     *
     * @param begin 开始位置
     **/
    public void getRedPacketList(int begin, ApiRequestCallback<DtoMoneyAccountRedPackage> callback) {
        if (ensureLoggedIn((Activity) BaseActivity.context)) {
            // Same paging rule as getMoneyRecords: 0 becomes 1, and the page size is 10.
            if (begin == 0) {
                begin = 1;
            }

            List<MKeyValue> params = new ArrayList<>();
            params.add(new MKeyValue("token", BaseApplication.getPersonalToken()));

            params.add(new MKeyValue("begin", String.valueOf(begin)));
            params.add(new MKeyValue("limit", String.valueOf(10)));

            request(ConstantsApiType.DOT_NET_API, "fm_UserRedPacketsList", params, callback, DtoMoneyAccountRedPackage.class);
        }
    }


}
