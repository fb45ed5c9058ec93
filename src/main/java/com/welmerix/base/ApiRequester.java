package com.welmerix.base;

import android.app.Activity;
import android.text.TextUtils;

import com.dxl.utils.utils.MKeyValue;
import com.dxl.utils.utils.MLog;
import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.constants.ConstantTokenType;
import com.welmerix.constants.ConstantsApiType;
import com.welmerix.constants.UrlConstants;
import com.welmerix.ui.base.LoginHelper;

import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * 网络请求基类：按接口类型拼出地址 {server}/{prefix}/{apiName}，以 POST 表单发送，
 * 结果交给 ApiRequestCallback 解析
 */
public class ApiRequester {
    private static final String TAG = "ApiRequester";

    private static ApiRequester instance;

    public ApiRequester() {
    }

    public static synchronized ApiRequester getInstance() {
        if (instance == null) {
            instance = new ApiRequester();
        }
        return instance;
    }

    /**
     * 服务协议页面地址
     */
    public String getServiceUrl() {
        return UrlConstants.SERVER + "/pages/terms";
    }

    /**
     * 是否已经登录，未登录时跳转到登录页
     */
    public boolean ensureLoggedIn(Activity activity) {
        return LoginHelper.isLoggedIn(activity);
    }

    public <T> void request(ConstantsApiType apiType, String apiName, List<MKeyValue> params,
                            ApiRequestCallback<T> callback, Class<T> classOfT) {
        send(apiType, apiName, params, null, callback, classOfT, ConstantTokenType.PERSONAL_TOKEN);
    }

    /**
     * @param tokenType Java 接口参数中没有 token 时附带哪一种 token
     */
    public <T> void request(ConstantsApiType apiType, String apiName, List<MKeyValue> params,
                            ApiRequestCallback<T> callback, Class<T> classOfT, ConstantTokenType tokenType) {
        send(apiType, apiName, params, null, callback, classOfT, tokenType);
    }

    /**
     * 带文件的请求（multipart/form-data），files 的键为表单字段名
     */
    public <T> void requestWithFile(ConstantsApiType apiType, String apiName, List<MKeyValue> params,
                                    Map<String, File> files, ApiRequestCallback<T> callback, Class<T> classOfT) {
        send(apiType, apiName, params, files, callback, classOfT, ConstantTokenType.PERSONAL_TOKEN);
    }

    private <T> void send(ConstantsApiType apiType, String apiName, List<MKeyValue> params, Map<String, File> files,
                          ApiRequestCallback<T> callback, Class<T> classOfT, ConstantTokenType tokenType) {
        callback.setApiName(apiName);
        callback.setApiType(apiType);
        callback.setClassOfT(classOfT);

        RequestParams requestParams = new RequestParams(UrlConstants.SERVER + "/" + apiType.prefix + "/" + apiName);
        boolean hasToken = false;
        if (params != null) {
            for (MKeyValue param : params) {
                if (TextUtils.equals(param.getKey(), "token")) {
                    hasToken = true;
                }
                if (param.getValue() != null) {
                    requestParams.addBodyParameter(param.getKey(), param.getValue());
                }
            }
        }
        // Java 接口的 token 由这里统一带上
        if (apiType.isJavaApi() && !hasToken) {
            String token = tokenType == ConstantTokenType.ENTERPRISE_TOKEN
                    ? BaseApplication.getEnterpriseToken() : BaseApplication.getPersonalToken();
            if (!TextUtils.isEmpty(token)) {
                requestParams.addBodyParameter("token", token);
            }
        }
        if (files != null && !files.isEmpty()) {
            requestParams.setMultipart(true);
            for (Map.Entry<String, File> file : files.entrySet()) {
                requestParams.addBodyParameter(file.getKey(), file.getValue());
            }
        }
        MLog.i(TAG, "request " + apiName + " -> " + requestParams.getUri());
        callback.cancelable = x.http().post(requestParams, callback);
    }
}
