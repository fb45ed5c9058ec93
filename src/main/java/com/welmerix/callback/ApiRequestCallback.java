/*
 * Handles xUtils HTTP responses from several backend styles and turns each into a common
 * DtoResult. onSuccess picks a parser from apiType. The parsers read the response envelope,
 * decrypt and join any encrypted data chunks into classOfT, and rewrite the status code so "0"
 * marks success. A successful result goes to the subclass's onSuccessResult. Anything else goes to
 * onFailureResult, which shows a toast and, on codes "1" or "9", logs the user out. setApiType,
 * and setClassOfT where a typed payload is wanted, must be called before the response arrives.
 */
package com.welmerix.callback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dxl.utils.utils.MLog;
import com.dxl.utils.utils.Rsa;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.welmerix.base.BaseApplication;
import com.welmerix.constants.AppConstants;
import com.welmerix.constants.ConstantsApiType;
import com.welmerix.dto.DtoJavaResult;
import com.welmerix.dto.DtoResult;
import com.welmerix.dto.DtoXDResult;
import com.welmerix.util.DialogUtils;
import com.welmerix.util.GsonParser;
import com.welmerix.ui.MainActivity;
import com.welmerix.ui.base.LoginActivity;
import com.welmerix.ui.counselor.CounselorChatManager;

import java.security.PrivateKey;
import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

/**
 * HttpRequest 全局的 请求回调操作
 *
 */
public abstract class ApiRequestCallback<T> implements Callback.ProgressCallback<String> {

    /**
     * Used for the loading dialog, toasts, analytics events and starting the login screen;
     * onFailureResult also casts it to Activity to finish that screen when the login has expired.
     */
    public Context context;

    private String apiName;
    /**
     * Target type for the decrypted or searched payload; when it is null, the Java and .NET
     * parsers skip decryption and dataObject stays as parsed from the envelope.
     */
    private Class<T> classOfT;
    /**
     * Selects the parser in onSuccess; if it is left null, the switch throws a
     * NullPointerException, which is caught, and the response is handled as a failure.
     */
    private ConstantsApiType apiType;
    public Callback.Cancelable cancelable;

    public ApiRequestCallback(Context context) {
        this.context = context;
    }


    @Override
    public void onSuccess(String result) {
        MLog.i("HttpRequestCallBack", "onSuccess apiType = " + apiType);
        DialogUtils.closeProgressDialog();
        DtoResult dtoResult = null;
        try {
            // Parser exceptions are caught below, so a malformed body ends in
            // onFailureResult(null) instead of crashing the callback.
            switch (apiType) {
                case JAVA_API:
                case JAVA_CMS_API:
                case JAVA_WE_CHAT_API:
                case JAVA_ENTERPRISE_API:
                case JAVA_TRUSTEESHIP_API:
                case JAVA_ENTERPRISE_MANIFEST_API:
                    dtoResult = processJavaApiResult(result);
                    break;
                case DOT_NET_API:
                case DOT_NET_GUWEN_API:
                    dtoResult = processDotNetApiResult(result);
                    break;
                case XD_CONTACT:
                    dtoResult = processXDApiResult(result);
                    break;
                case DOT_SEARCH_SI:
                    dtoResult = processSearchApiResult(result);
                    break;
                // Any api type not listed is read with the .NET envelope.
                default:
                    dtoResult = processDotNetApiResult(result);
                    break;
            }
        } catch (Exception e) {
            MLog.e("QQXB-Request " + apiName, " onSuccess Catch = " + e.getMessage());
        } finally {
            // Routes every outcome: a null result gets the generic busy toast, while a non-success
            // result is reported to analytics before the failure handler runs.
            if (dtoResult == null) {
                MLog.e("QQXB-Request " + apiName, " onSuccess Finally DtoResult = null");
                onFailureResult(dtoResult);
            } else {
                MLog.i("QQXB-Request " + apiName, " onSuccess finally DataObject = " + dtoResult.dataObject);
                if (dtoResult.isSuccess()) {
                    onSuccessResult(dtoResult);
                } else {
                    // 上报错误码
                    reportErrorCode(dtoResult);
                    onFailureResult(dtoResult);
                }
            }
        }
    }

    // 上报错误码
    private void reportErrorCode(DtoResult dtoResult) {
        // Sends a MobclickAgent event with the api name, error code and message; a null or empty
        // message is sent as an empty string.
        Map<String, String> params = new HashMap<>();
        params.put("api", apiName);
        params.put("errcode", dtoResult.errcode);
        params.put("errmsg", TextUtils.isEmpty(dtoResult.errmsg) ? "" : dtoResult.errmsg);
        MobclickAgent.onEvent(context, "OfficialLineErrorCode", params);
    }

    // 处理 XD-Api 返回数据
    public DtoResult processXDApiResult(String result) {
        DtoResult dtoResult = null;
        DtoXDResult dtoXDResult = new GsonParser<DtoXDResult>().fromJson2(result, DtoXDResult.class);
        dtoResult = new DtoResult();
        dtoResult.errmsg = dtoXDResult.msg;
        dtoResult.dataObject = dtoXDResult.Contacts;
        // XD responses mark success with code "OK", which is rewritten to "0" to match the other
        // parsers; any other code, e.g. "FAIL", is copied unchanged.
        if ("OK".equals(dtoXDResult.code)) {
            dtoResult.errcode = "0";
        } else {
            dtoResult.errcode = dtoXDResult.code;
        }
        return dtoResult;
    }

    // 搜索接口
    public DtoResult processSearchApiResult(String result) {
        DtoResult dtoResult = null;
        Gson gson = new Gson();
        dtoResult = new DtoResult();
        dtoResult.errmsg = "";
        // The search body has no envelope: the whole text is parsed as classOfT, and errcode is
        // set to "0" whatever the content.
        dtoResult.dataObject = gson.fromJson(result, classOfT);
        dtoResult.errcode = "0";
        return dtoResult;
    }

    // 处理 Java-APi 返回数据
    public DtoResult processJavaApiResult(String result) {
        Gson gson = new Gson();
        DtoJavaResult dtoJavaResult = new GsonParser<DtoJavaResult>().fromJson2(result, DtoJavaResult.class);
        // Decryption runs only when the envelope reports success, there is at least one data chunk
        // and a target type was set.
        if (dtoJavaResult.isSuccess()
                && dtoJavaResult.data != null
                && dtoJavaResult.data.length != 0
                && (classOfT != null)) {
            // 逐段 RSA 解密后拼接
            String jsonStr = "";
            PrivateKey privateKey = Rsa.decodePrivateKeyFromXml(AppConstants.RSA_PRIVATE_KEY_XML);
            // Each chunk is decrypted on its own and the plaintexts are joined before parsing,
            // e.g. chunks A and B give decrypt(A)+decrypt(B) as one JSON string.
            for (String tempStr : dtoJavaResult.data) {
                jsonStr += Rsa.decryptDataFromStr(tempStr, privateKey);
            }

            MLog.json("QQXB-Request " + apiName, jsonStr);
            // An empty joined string leaves dataObject as it came from the envelope.
            if (!TextUtils.isEmpty(jsonStr)) {
                dtoJavaResult.dataObject = gson.fromJson(jsonStr, classOfT);
            }
        }
        DtoResult dtoResult = new DtoResult<>();
        dtoResult.data = dtoJavaResult.data;
        dtoResult.dataObject = dtoJavaResult.dataObject;
        dtoResult.errmsg = dtoJavaResult.message;

        // Java APIs use "200" for success, which is rewritten to "0"; other codes such as "500"
        // pass through unchanged to onFailureResult's checks.
        if ("200".equals(dtoJavaResult.code)) {
            dtoResult.errcode = "0";
        } else {
            dtoResult.errcode = dtoJavaResult.code;
        }
        return dtoResult;
    }

    // 处理 .NET-Api 返回数据
    public DtoResult processDotNetApiResult(String result) {
        Gson gson = new Gson();
        // The .NET envelope already has DtoResult's shape, so its errcode and errmsg are kept as
        // sent; only data is decrypted, in the same way as on the Java path.
        DtoResult dtoResult = new GsonParser<DtoResult>().fromJson2(result, DtoResult.class);
        if (dtoResult.isSuccess()
                && dtoResult.data != null
                && dtoResult.data.length != 0
                && (classOfT != null)) {
            String jsonStr = "";
            PrivateKey privateKey = Rsa.decodePrivateKeyFromXml(AppConstants.RSA_PRIVATE_KEY_XML);
            for (String tempStr : dtoResult.data) {
                jsonStr += Rsa.decryptDataFromStr(tempStr, privateKey);
            }
            MLog.json("QQXB-Request " + apiName, jsonStr);
            if (!TextUtils.isEmpty(jsonStr)) {
                dtoResult.dataObject = gson.fromJson(jsonStr, classOfT);
            }
        }
        return dtoResult;
    }

    @Override
    public void onStarted() {
        // Shows the loading dialog that onSuccess, onError, onCancelled and onFinished each close.
        DialogUtils.showLoadingDialog2(context);
    }

    @Override
    public void onLoading(long total, long current, boolean isDownloading) {

    }

    @Override
    public void onWaiting() {

    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        MLog.json("QQXB-Request " + apiName, "onFailure called with: e = [" + ex + "] isOnCallback=" + isOnCallback);
        DialogUtils.closeProgressDialog();
        // A transport or callback error carries no DtoResult, so passing null makes
        // onFailureResult show the generic busy toast.
        onFailureResult(null);
    }

    @Override
    public void onFinished() {
        // Closes the dialog again so it is gone however the request ended.
        DialogUtils.closeProgressDialog();
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
        MLog.w("QQXB-Request " + apiName, "onCancelled");
        // Cancellation only shows a toast; neither onSuccessResult nor onFailureResult is called.
        DialogUtils.closeProgressDialog();
        DialogUtils.showLongToast(context, "已取消");
    }

    /**
     * Called only after isSuccess() returned true; the typed payload, if any, is in dataObject.
     */
    public abstract void onSuccessResult(DtoResult dtoResult);

    /**
     * Codes "1" and "9" mean an expired login: show a toast, log out, then finish the current
     * screen. "100" shows the busy message, "0" and "12" show nothing, and any other code shows
     * the server's errmsg. A null result shows the busy message.
     */
    public void onFailureResult(DtoResult dtoResult) {
        if (dtoResult != null) {
            if (TextUtils.equals(dtoResult.errcode, "1") || TextUtils.equals(dtoResult.errcode, "9")) {
                DialogUtils.showLongToast(context, "登录信息已过期，请重新登录");
                logout();
                // The cast fails when context is not an Activity; the exception is only logged,
                // since logout has already run.
                try {
                    ((Activity) context).finish();
                } catch (Exception e) {
                    MLog.e("QQXB-Request " + apiName, "onFailureResult" + e.toString());
                }
            } else if (TextUtils.equals(dtoResult.errcode, "100")) {
                DialogUtils.showLongToast(context, "服务器繁忙，请稍候重试");
            } else if (!(TextUtils.equals(dtoResult.errcode, "0")
                    || TextUtils.equals(dtoResult.errcode, "12"))) {
                DialogUtils.showLongToast(context, dtoResult.errmsg);
            }
            MLog.e("QQXB-Request " + apiName, "onFailureResult" + dtoResult);
        } else {
            DialogUtils.showLongToast(context, "服务器繁忙，请稍候重试");
        }
    }

    public void setApiName(String apiName) {
        this.apiName = apiName;
    }

    public void setClassOfT(Class<T> classOfT) {
        this.classOfT = classOfT;
    }

    public void setApiType(ConstantsApiType apiType) {
        this.apiType = apiType;
    }

    public void logout() {
        // 登录过期，清除登录信息
        BaseApplication.preferences.setUserInfo(null);
        BaseApplication.enterpriseToken = null;
        BaseApplication.latitude = 0.0d;
        BaseApplication.longitude = 0.0d;
        BaseApplication.isRefreshing = false;
        // Closes the chat connection so the old account's session does not stay open after logout.
        CounselorChatManager.getInstance().disconnect();
        // Every activity is finished before the login screen starts, so it opens on its own;
        // FLAG_ACTIVITY_NEW_TASK is needed because context may not be an Activity.
        BaseApplication.finishAllActivities();
        // Points LoginActivity at MainActivity; it is set before the login screen is started.
        LoginActivity.pendingIntent = new Intent(BaseApplication.instance, MainActivity.class);
        context.startActivity(new Intent(context, LoginActivity.class)
                .putExtra("needJump", true)
                .putExtra("isAutoLogin", true)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        );
    }
}
