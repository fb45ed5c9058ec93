package com.welmerix.network;

import com.dxl.utils.utils.MKeyValue;
import com.welmerix.base.ApiRequester;
import com.welmerix.base.BaseApplication;
import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.constants.ConstantsApiType;
import com.welmerix.dto.DtoAppBaseInfo;
import com.welmerix.dto.DtoCityVersion;
import com.welmerix.dto.DtoSearchDetailInfo;
import com.welmerix.dto.DtoSearchToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用网络请求类：应用信息、社保查询、推送设备号、城市数据版本
 */
public class GeneralService extends ApiRequester {
    private static GeneralService instance;

    private GeneralService() {
        super();
    }

    public static synchronized GeneralService getInstance() {
        if (instance == null) {
            instance = new GeneralService();
        }
        return instance;
    }

    /**
     * 获取应用信息（版本、客服信息、图片地址前缀、城市数据版本）
     */
    public void getAppInfo(ApiRequestCallback<DtoAppBaseInfo> callback) {
        List<MKeyValue> params = new ArrayList<>();
        request(ConstantsApiType.DOT_NET_API, "base_GetAppInfo", params, callback, DtoAppBaseInfo.class);
    }

    /**
     * 获取社保查询凭证
     */
    public void getSearchToken(ApiRequestCallback<DtoSearchToken> callback) {
        List<MKeyValue> params = new ArrayList<>();
        params.add(new MKeyValue("token", BaseApplication.getPersonalToken()));
        request(ConstantsApiType.DOT_NET_API, "base_GetSearchToken", params, callback, DtoSearchToken.class);
    }

    /**
     * 获取社保查询结果
     *
     * @param jwt 查询凭证
     */
    public void getSearchDetail(String jwt, ApiRequestCallback<DtoSearchDetailInfo> callback) {
        List<MKeyValue> params = new ArrayList<>();
        params.add(new MKeyValue("jwt", jwt));
        request(ConstantsApiType.DOT_SEARCH_SI, "si_GetSearchDetail", params, callback, DtoSearchDetailInfo.class);
    }

    /**
     * 上传推送设备号
     *
     * @param deviceToken 推送注册得到的设备号
     */
    public void sendDeviceToken(String deviceToken, ApiRequestCallback callback) {
        List<MKeyValue> params = new ArrayList<>();
        params.add(new MKeyValue("token", BaseApplication.getPersonalToken()));
        params.add(new MKeyValue("deviceToken", deviceToken));
        params.add(new MKeyValue("platform", String.valueOf(2)));
        request(ConstantsApiType.DOT_NET_API, "base_SendDeviceToken", params, callback, null);
    }

    /**
     * 获取本地版本之后的城市数据变更
     *
     * @param localVersion 本地城市数据版本
     */
    public void getCityVersionHistory(int localVersion, ApiRequestCallback<DtoCityVersion> callback) {
        List<MKeyValue> params = new ArrayList<>();
        params.add(new MKeyValue("cityVersion", String.valueOf(localVersion)));
        request(ConstantsApiType.DOT_NET_API, "base_GetCityVersionHistory", params, callback, DtoCityVersion.class);
    }
}
