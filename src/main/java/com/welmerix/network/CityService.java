package com.welmerix.network;

import com.dxl.utils.utils.MKeyValue;
import com.welmerix.base.ApiRequester;
import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.constants.ConstantsApiType;
import com.welmerix.dto.DtoHotCity;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市网络请求类
 */
public class CityService extends ApiRequester {
    private static CityService instance;

    private CityService() {
        super();
    }

    public static synchronized CityService getInstance() {
        if (instance == null) {
            instance = new CityService();
        }
        return instance;
    }

    /**
     * 获取热门城市
     */
    public void getHotCityList(ApiRequestCallback<DtoHotCity> callback) {
        List<MKeyValue> params = new ArrayList<>();
        request(ConstantsApiType.JAVA_CMS_API, "cms_GetHotCityList", params, callback, DtoHotCity.class);
    }
}
