/*
 * Lazily created singleton that builds key/value parameter lists for two promotion-related calls
 * and hands them to the inherited request method for the JAVA_ENTERPRISE_MANIFEST_API endpoint
 * group. Neither method calls ensureLoggedIn first; each reads a token straight from
 * BaseApplication and sends it as it is.
 */
package com.welmerix.network;

import com.dxl.utils.utils.MKeyValue;
import com.welmerix.base.ApiRequester;
import com.welmerix.base.BaseApplication;
import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.constants.ConstantTokenType;
import com.welmerix.constants.ConstantsApiType;
import com.welmerix.dto.DtoGeneralize;
import com.welmerix.dto.DtoRedPackageBanner;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告网络请求类
 * 将所有与广告相关的网络请求方法放在这里
 *
 */
public class GeneralizeApi extends ApiRequester {
    /**
     * Set on the first getInstance call; because the accessor is synchronized, two threads cannot
     * each construct an instance.
     */
    private static GeneralizeApi instance;
    public static String TAG = "NetworkGeneralize";

    private GeneralizeApi() {
        super();
    }

    public static synchronized GeneralizeApi getInstance() {
        if (instance == null) {
            instance = new GeneralizeApi();
        }
        return instance;
    }

    /**
     * 获取砍价活动
     * @param tokenType  token类型
     * @param activityId  活动id
     * **/
    public void getBargainActivity(ConstantTokenType tokenType, long activityId, ApiRequestCallback<DtoGeneralize> callback){
        List<MKeyValue> params = new ArrayList<>();
        // Only ENTERPRISE_TOKEN selects the enterprise token; any other value, null included,
        // falls through to the personal token. The same tokenType is also passed on to request.
        if(tokenType==ConstantTokenType.ENTERPRISE_TOKEN){
            params.add(new MKeyValue("token", BaseApplication.getEnterpriseToken()));
        }else {
            params.add(new MKeyValue("token", BaseApplication.getPersonalToken()));
        }
        params.add(new MKeyValue("platform", String.valueOf(2)));
        params.add(new MKeyValue("strActivityId", String.valueOf(activityId)));

        request(ConstantsApiType.JAVA_ENTERPRISE_MANIFEST_API,"Bargain_Activity_My", params, callback, DtoGeneralize.class,tokenType);
    }

    /**
     * 获取APP首页广告活动
     *
     * **/
    public void getHomePageActivityList(ApiRequestCallback<DtoRedPackageBanner> callback){
        List<MKeyValue> params = new ArrayList<>();
        // This call always uses the personal token; there is no token-type choice here.
        params.add(new MKeyValue("token", BaseApplication.getPersonalToken()));

        request(ConstantsApiType.JAVA_ENTERPRISE_MANIFEST_API,"getAppHomePageActivityList", params, callback, DtoRedPackageBanner.class);
    }
}
