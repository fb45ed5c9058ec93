package com.welmerix.network;

import com.dxl.utils.utils.MKeyValue;
import com.welmerix.base.ApiRequester;
import com.welmerix.base.BaseApplication;
import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.constants.ConstantsApiType;
import com.welmerix.dto.DtoCounselorInfo;
import com.welmerix.dto.DtoRYToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 顾问网络请求类
 */
public class CounselorService extends ApiRequester {
    private static CounselorService instance;

    private CounselorService() {
        super();
    }

    public static synchronized CounselorService getInstance() {
        if (instance == null) {
            instance = new CounselorService();
        }
        return instance;
    }

    /**
     * 获取我的顾问信息
     */
    public void getCounselorInfo(ApiRequestCallback<DtoCounselorInfo> callback) {
        List<MKeyValue> params = new ArrayList<>();
        params.add(new MKeyValue("token", BaseApplication.getPersonalToken()));
        request(ConstantsApiType.DOT_NET_GUWEN_API, "gw_GetCounselorInfo", params, callback, DtoCounselorInfo.class);
    }

    /**
     * 获取即时通讯 token
     *
     * @param identity 身份
     */
    public void getRongToken(int identity, ApiRequestCallback<DtoRYToken> callback) {
        List<MKeyValue> params = new ArrayList<>();
        params.add(new MKeyValue("token", BaseApplication.getPersonalToken()));
        params.add(new MKeyValue("identity", String.valueOf(identity)));
        request(ConstantsApiType.DOT_NET_GUWEN_API, "gw_GetImToken", params, callback, DtoRYToken.class);
    }
}
