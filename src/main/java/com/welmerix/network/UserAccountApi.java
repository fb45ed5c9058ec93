/*
 * Wraps the account endpoints: each method checks or transforms its inputs, builds an ordered
 * MKeyValue list and passes it with a remote method name to the inherited request or
 * requestWithFile. Every password is hashed with MD5Utils.MD5To32 before it is added, so plain
 * text never goes into a list. Methods that change the current account call ensureLoggedIn first
 * and put the personal token at the head of the list, while registration, code checks and password
 * reset work without a session. A failed check shows a toast and returns before any request, so
 * the callback is not called.
 */
package com.welmerix.network;

import android.app.Activity;
import android.text.TextUtils;

import com.dxl.utils.utils.MD5Utils;
import com.dxl.utils.utils.MKeyValue;
import com.dxl.utils.utils.StringUtils;
import com.welmerix.base.ApiRequester;
import com.welmerix.base.BaseActivity;
import com.welmerix.base.BaseApplication;
import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.constants.ConstantsApiType;
import com.welmerix.dto.DtoGeneral;
import com.welmerix.dto.DtoLoginInfo;
import com.welmerix.dto.DtoUploadHeadImage;
import com.welmerix.util.DialogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户账户
 */
public class UserAccountApi extends ApiRequester {

    public static String TAG = UserAccountApi.class.getSimpleName();

    /**
     * sendVerifyCode takes its type as a bare int and forwards it unchanged as sendtype; nothing
     * in this class ties that argument to these values.
     */
    public static int VERIFY_TYPE_REGISTER = 1;
    public static int VERIFY_TYPE_EMAIL = 2;
    public static int VERIFY_TYPE_FIND_PWD = 3;
    public static int VERIFY_TYPE_CHANGE_PHONE = 4;
    public static int TYPE_11 = 11;
    public static int TYPE_6 = 6;

    private UserAccountApi() {
    }

    private static UserAccountApi instance;

    /**
     * Synchronized lazy creation, so concurrent first calls all get the same instance.
     */
    public static synchronized UserAccountApi getInstance() {
        if (instance == null) {
            instance = new UserAccountApi();
        }
        return instance;
    }

    /**
     * There is no login check and no validation: account is sent as sender exactly as given.
     */
    public void sendVerifyCode(int signal, String account, ApiRequestCallback apiRequestCallback) {
        List<MKeyValue> paramList = new ArrayList<>();
        paramList.add(new MKeyValue("sendtype", String.valueOf(signal)));
        paramList.add(new MKeyValue("sender", account));
        request(ConstantsApiType.DOT_NET_API, "base_SendVerifyCode", paramList, apiRequestCallback, null);
    }

    public void register(String mobile, String password, String codeNameType, final ApiRequestCallback<DtoGeneral> apiRequestCallback) {
        // The hash is computed before the phone check, so an invalid number still sends nothing.
        String passwordMd5 = MD5Utils.MD5To32(password);
        // Only the mobile is validated; password and codeNameType are sent unchecked.
        if (!StringUtils.isPhoneNumber(mobile)) {
            DialogUtils.showShortToast(BaseActivity.context, "请输入正确的手机号码");
            return;
        }

        List<MKeyValue> paramList = new ArrayList<>();
        paramList.add(new MKeyValue("mobilePhone", mobile));
        paramList.add(new MKeyValue("password", passwordMd5));
        paramList.add(new MKeyValue("smallCategory", codeNameType));
        request(ConstantsApiType.DOT_NET_API, "base_UnifiedRegister", paramList, apiRequestCallback, DtoGeneral.class);
    }

    public void checkRegister(String userCode, String codeNameType, String verFlyCode, final ApiRequestCallback apiRequestCallback) {
        // The checks run phone first, then code, so only the first missing field is reported on
        // each call. Only emptiness is tested here, not phone format as in register.
        if(TextUtils.isEmpty(userCode)){
            DialogUtils.showShortToast(BaseActivity.context, "请输入正确的手机号码");
            return;
        }

        if(TextUtils.isEmpty(verFlyCode)){
            DialogUtils.showShortToast(BaseActivity.context, "请输入验证码");
            return;
        }

        List<MKeyValue> paramList = new ArrayList<>();
        paramList.add(new MKeyValue("mobilePhone", userCode));
        paramList.add(new MKeyValue("smallCategory", codeNameType));
        paramList.add(new MKeyValue("checkCode", verFlyCode));
        request(ConstantsApiType.DOT_NET_API, "base_RegisterCheck", paramList, apiRequestCallback, null);
    }

    public void login(String userCode, String password, String wxAccOpenId, int thirdLoginPlatform, final ApiRequestCallback<DtoLoginInfo> apiRequestCallback) {
        List<MKeyValue> paramList = new ArrayList<>();
        // Credential login needs both userCode and password to be non-empty. Otherwise the
        // third-party branch runs even if one of them was filled in, e.g. userCode "abc" with an
        // empty password sends openId and thirdLoginPlatform instead.
        if(!TextUtils.isEmpty(userCode) && !TextUtils.isEmpty(password)){
            String passwordMd5 = MD5Utils.MD5To32(password);
            // The order of tests matters: the email form is tried first, then an all-digit value
            // must pass the phone check, and anything else goes as accountName. For example,
            // "12345" is numeric but not a phone number, so it is rejected with a toast rather
            // than sent as an account name.
            if(StringUtils.isEmail(userCode)) {
                paramList.add(new MKeyValue("email", userCode));
            }else if(StringUtils.isNum(userCode)){
                if(!StringUtils.isPhoneNumber(userCode)){
                    DialogUtils.showShortToast(BaseActivity.context, "请输入正确的手机号码");
                    return;
                }
                paramList.add(new MKeyValue("mobilePhone", userCode));
            }else {
                paramList.add(new MKeyValue("accountName", userCode));
            }
            // Each credential login therefore carries exactly one identifier key, followed by the
            // hashed password.
            paramList.add(new MKeyValue("password", passwordMd5));
        }else{
            // no account/password given: log in through a third-party platform
            paramList.add(new MKeyValue("openId", wxAccOpenId));
            paramList.add(new MKeyValue("thirdLoginPlatform", String.valueOf(thirdLoginPlatform)));
        }
        // These four fixed fields are appended on both branches, after the identity fields.
        paramList.add(new MKeyValue("accountCategory", "1"));
        paramList.add(new MKeyValue("sourcePlatform", "2"));
        paramList.add(new MKeyValue("loginModel", "0"));
        paramList.add(new MKeyValue("app", "qqxb"));
        request(ConstantsApiType.DOT_NET_API, "base_UnifiedLogin", paramList, apiRequestCallback, DtoLoginInfo.class);
    }

    public void setUserName(String userName, final ApiRequestCallback apiRequestCallback) {
        // Returns without a request when ensureLoggedIn fails; the cast requires
        // BaseActivity.context to be an Activity.
        if(!ensureLoggedIn((Activity) BaseActivity.context)){
            return;
        }
        List<MKeyValue> paramList = new ArrayList<>();
        paramList.add(new MKeyValue("token", BaseApplication.getPersonalToken()));
        paramList.add(new MKeyValue("loginName", userName));

        request(ConstantsApiType.DOT_NET_API, "user_SetUserName", paramList, apiRequestCallback, null);
    }

    public void setUserProfile(String personalName, String personalBirthday, int personalSex, int residenceProvince, int residenceCity, int residenceCounty, String residenceAddress, String emergencyLinkman, String emergencyContactInfo, final ApiRequestCallback apiRequestCallback) {
        if(!ensureLoggedIn((Activity) BaseActivity.context)){
            return;
        }
        List<MKeyValue> paramList = new ArrayList<>();
        paramList.add(new MKeyValue("token", BaseApplication.getPersonalToken()));
        // Each optional field is added only when non-empty or non-zero, so callers pass null, ""
        // or 0 to leave it out; e.g. setting only personalName sends token plus personalName.
        if(!TextUtils.isEmpty(personalName))
            paramList.add(new MKeyValue("personalName", personalName));
        if(!TextUtils.isEmpty(personalBirthday))
            paramList.add(new MKeyValue("personalBirthday", personalBirthday));
        if(personalSex!=0)
            paramList.add(new MKeyValue("personalSex", String.valueOf(personalSex)));
        if(residenceProvince!=0)
            paramList.add(new MKeyValue("residenceProvince", String.valueOf(residenceProvince)));
        if(residenceCity!=0)
            paramList.add(new MKeyValue("residenceCity", String.valueOf(residenceCity)));
        if(residenceCounty!=0)
            paramList.add(new MKeyValue("residenceCounty", String.valueOf(residenceCounty)));
        if(!TextUtils.isEmpty(residenceAddress))
            paramList.add(new MKeyValue("residenceAddress", residenceAddress));
        if(!TextUtils.isEmpty(emergencyLinkman))
            paramList.add(new MKeyValue("emergencyLinkman", emergencyLinkman));
        if(!TextUtils.isEmpty(emergencyContactInfo))
            paramList.add(new MKeyValue("emergencyContactInfo", emergencyContactInfo));

        request(ConstantsApiType.DOT_NET_API, "user_SetUserProFile", paramList, apiRequestCallback, null);
    }

    public void updatePassword(String oldpwd, String newpwd, final ApiRequestCallback apiRequestCallback) {
        if(!ensureLoggedIn((Activity) BaseActivity.context)){
            return;
        }
        // Both old and new passwords go through the same MD5To32 hashing used by register and
        // login.
        String oldpwdMd5 = MD5Utils.MD5To32(oldpwd);
        String newpwdMd5 = MD5Utils.MD5To32(newpwd);

        List<MKeyValue> paramList = new ArrayList<>();
        paramList.add(new MKeyValue("token", BaseApplication.getPersonalToken()));
        paramList.add(new MKeyValue("oldpwd", oldpwdMd5));
        paramList.add(new MKeyValue("newpwd", newpwdMd5));

        request(ConstantsApiType.DOT_NET_API, "user_UpdatePwd", paramList, apiRequestCallback, null);
    }

    /**
     * Argument order is code, then email; validateMobile takes the new value first and the code
     * second.
     */
    public void validateEmail(String code, String newAccount, final ApiRequestCallback apiRequestCallback) {
        if(!ensureLoggedIn((Activity) BaseActivity.context)){
            return;
        }
        List<MKeyValue> paramList = new ArrayList<>();
        paramList.add(new MKeyValue("token", BaseApplication.getPersonalToken()));
        paramList.add(new MKeyValue("verifycode", code));
        paramList.add(new MKeyValue("email", newAccount));
        request(ConstantsApiType.DOT_NET_API, "user_ValidateEmail", paramList, apiRequestCallback, null);
    }

    /**
     * Sends only the new address, with no verification code, unlike validateEmail.
     */
    public void setEmail(String newAccount, final ApiRequestCallback apiRequestCallback) {
        if(!ensureLoggedIn((Activity) BaseActivity.context)){
            return;
        }
        List<MKeyValue> paramList = new ArrayList<>();
        paramList.add(new MKeyValue("token", BaseApplication.getPersonalToken()));
        paramList.add(new MKeyValue("email", newAccount));
        request(ConstantsApiType.DOT_NET_API, "user_SetEmail", paramList, apiRequestCallback, null);
    }

    public void validateMobile(String newAccount, String code, final ApiRequestCallback apiRequestCallback) {
        if(!ensureLoggedIn((Activity) BaseActivity.context)){
            return;
        }
        List<MKeyValue> paramList = new ArrayList<>();
        paramList.add(new MKeyValue("token", BaseApplication.getPersonalToken()));
        paramList.add(new MKeyValue("newmobile", newAccount));
        paramList.add(new MKeyValue("verifycode", code));
        request(ConstantsApiType.DOT_NET_API, "user_ValidateMobile", paramList, apiRequestCallback, null);
    }

    /**
     * No login check: the user is identified by mobile and code alone, and the response is parsed
     * as DtoGeneral.
     */
    public void validateCode(String mobile, String verifyCode, final ApiRequestCallback<DtoGeneral> apiRequestCallback) {
        List<MKeyValue> paramList = new ArrayList<>();
        paramList.add(new MKeyValue("mobile", mobile));
        paramList.add(new MKeyValue("verifycode", verifyCode));
        request(ConstantsApiType.DOT_NET_API, "user_ValidateCode", paramList, apiRequestCallback, DtoGeneral.class);
    }

    public void resetPassword(String mobile, String verifyCode, String newpwd, final ApiRequestCallback apiRequestCallback) {
        // Works without a session; mobile and verifyCode are sent unchecked, and only newpwd is
        // hashed.
        String newpwdMd5 = MD5Utils.MD5To32(newpwd);

        List<MKeyValue> paramList = new ArrayList<>();
        paramList.add(new MKeyValue("mobile", mobile));
        paramList.add(new MKeyValue("verifycode", verifyCode));
        paramList.add(new MKeyValue("newpwd", newpwdMd5));

        request(ConstantsApiType.DOT_NET_API, "user_resetpwd", paramList, apiRequestCallback, null);
    }

    public void uploadHeadImage(final String filePath, int userMemberId, int employeeId, ApiRequestCallback<DtoUploadHeadImage> apiRequestCallback) {
        if(!ensureLoggedIn((Activity) BaseActivity.context)){
            return;
        }
        List<MKeyValue> paramList = new ArrayList<>();
        paramList.add(new MKeyValue("token", BaseApplication.getPersonalToken()));
        // Both ids are optional and sent only when positive.
        if(userMemberId>0)  paramList.add(new MKeyValue("userMemberId", String.valueOf(userMemberId)));
        if(employeeId>0)  paramList.add(new MKeyValue("employeeId", String.valueOf(employeeId)));
        Map<String, File> fileParamsMap = new HashMap<>();
        // The File constructor does not touch the disk, so a missing file is not detected here; a
        // null filePath throws NullPointerException before any request.
        fileParamsMap.put("file", new File(filePath));
        // The file map is passed separately from the text parameters, with the file under the
        // field name "file".
        requestWithFile(ConstantsApiType.DOT_NET_API, "user_UploadImage", paramList, fileParamsMap, apiRequestCallback, DtoUploadHeadImage.class);
    }
}
