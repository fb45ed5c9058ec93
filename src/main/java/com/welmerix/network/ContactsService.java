package com.welmerix.network;

import android.provider.Settings;

import com.dxl.utils.utils.MKeyValue;
import com.welmerix.base.ApiRequester;
import com.welmerix.base.BaseApplication;
import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.constants.ConstantsApiType;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录网络请求类
 */
public class ContactsService extends ApiRequester {
    private static ContactsService instance;

    private ContactsService() {
        super();
    }

    public static synchronized ContactsService getInstance() {
        if (instance == null) {
            instance = new ContactsService();
        }
        return instance;
    }

    /**
     * 绑定当前设备到登录账号
     */
    public void bindDevice(ApiRequestCallback callback) {
        List<MKeyValue> params = new ArrayList<>();
        params.add(new MKeyValue("token", BaseApplication.getPersonalToken()));
        params.add(new MKeyValue("deviceId", Settings.Secure.getString(
                BaseApplication.instance.getContentResolver(), Settings.Secure.ANDROID_ID)));
        request(ConstantsApiType.XD_CONTACT, "contact_BindDevice", params, callback, null);
    }

    /**
     * 上传通讯录
     *
     * @param contacts 通讯录（JSON 文本）
     */
    public void uploadContacts(String contacts, ApiRequestCallback callback) {
        List<MKeyValue> params = new ArrayList<>();
        params.add(new MKeyValue("token", BaseApplication.getPersonalToken()));
        params.add(new MKeyValue("contacts", contacts));
        request(ConstantsApiType.XD_CONTACT, "contact_UploadContacts", params, callback, null);
    }
}
