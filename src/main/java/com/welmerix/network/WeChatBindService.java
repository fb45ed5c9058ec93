package com.welmerix.network;

import com.dxl.utils.utils.MKeyValue;
import com.welmerix.base.ApiRequester;
import com.welmerix.base.BaseApplication;
import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.constants.ConstantsApiType;
import com.welmerix.entity.EntityWeChaBindInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 微信绑定网络请求类
 */
public class WeChatBindService extends ApiRequester {
    private static WeChatBindService instance;

    private WeChatBindService() {
        super();
    }

    public static synchronized WeChatBindService getInstance() {
        if (instance == null) {
            instance = new WeChatBindService();
        }
        return instance;
    }

    /**
     * 绑定微信账号
     */
    public void bindWeChat(EntityWeChaBindInfo info, ApiRequestCallback callback) {
        List<MKeyValue> params = new ArrayList<>();
        params.add(new MKeyValue("token", BaseApplication.getPersonalToken()));
        params.add(new MKeyValue("usermemberId", String.valueOf(info.usermemberId)));
        params.add(new MKeyValue("openId", info.openId));
        params.add(new MKeyValue("type", String.valueOf(info.type)));
        params.add(new MKeyValue("nickname", info.nickname));
        params.add(new MKeyValue("city", info.city));
        params.add(new MKeyValue("province", info.province));
        params.add(new MKeyValue("photoUrl", info.photoUrl));
        params.add(new MKeyValue("sex", String.valueOf(info.sex)));
        params.add(new MKeyValue("remark", info.remark));
        params.add(new MKeyValue("otherInfo", info.otherInfo));
        request(ConstantsApiType.JAVA_WE_CHAT_API, "wx_BindWeChat", params, callback, null);
    }
}
