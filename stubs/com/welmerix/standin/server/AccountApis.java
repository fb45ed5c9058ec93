/*
 * Stand-in for the app's backend server (not the real service): accounts, SMS and e-mail codes,
 * login and tokens, profile changes, avatar and file uploads.
 */
package com.welmerix.standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 用户账户接口（api 前缀，errcode 信封）
 * errcode：4 未注册，18 手机未验证，22 账号或密码错误，27 验证码发送过多，5 已被占用，6 验证码错误
 */
final class AccountApis {

    /** 验证码类型：1 注册/绑定手机，2 验证邮箱，3 找回密码，4 更换手机 */
    static final int TYPE_REGISTER = 1;
    static final int TYPE_EMAIL = 2;
    static final int TYPE_FIND_PWD = 3;
    static final int TYPE_CHANGE_PHONE = 4;
    static final int CODES_PER_DAY = 10;
    static final long CODE_LIFETIME_MS = 10 * 60 * 1000L;

    private AccountApis() {
    }

    static void register(Map<String, Api.Handler> apis) {
        apis.put("base_SendVerifyCode", AccountApis::sendVerifyCode);
        apis.put("base_UnifiedRegister", AccountApis::registerAccount);
        apis.put("base_RegisterCheck", AccountApis::registerCheck);
        apis.put("base_UnifiedLogin", AccountApis::login);
        apis.put("user_SetUserName", AccountApis::setUserName);
        apis.put("user_SetUserProFile", AccountApis::setProfile);
        apis.put("user_UpdatePwd", AccountApis::updatePassword);
        apis.put("user_SetEmail", AccountApis::setEmail);
        apis.put("user_ValidateEmail", AccountApis::validateEmail);
        apis.put("user_ValidateMobile", AccountApis::validateMobile);
        apis.put("user_ValidateCode", AccountApis::validateCode);
        apis.put("user_resetpwd", AccountApis::resetPassword);
        apis.put("base_agreeSomeProtocol", AccountApis::agreeProtocol);
        apis.put("user_UploadImage", AccountApis::uploadHeadImage);
        apis.put("base_GeneralUploadFiles", call -> uploadFile(call, "upload"));
        apis.put("base_IMGeneralUploadFiles", call -> uploadFile(call, "im"));
    }

    static Object sendVerifyCode(Api call) {
        int type = call.intParam("sendtype", TYPE_REGISTER);
        String sender = call.required("sender", "请输入手机号码或邮箱");
        Store store = call.store;
        if (type == TYPE_FIND_PWD && store.findUser(sender) == null) {
            throw Api.fail("4", "该账号未注册");
        }
        if (type == TYPE_CHANGE_PHONE) {
            Store.User owner = store.findUser(sender);
            if (owner != null && owner.mobileCheck && owner != store.userByToken(call.param("token"))) {
                throw Api.fail("5", "该手机号码已被其他账号使用");
            }
        }
        if (store.codesSentToday(sender) >= CODES_PER_DAY) {
            throw Api.fail("27", "今日验证码发送次数已达上限，请明天再试，或联系客服");
        }
        Store.Code code = new Store.Code();
        code.sender = sender;
        code.type = type;
        code.code = String.valueOf(Store.randomDigits(6));
        code.sentAt = System.currentTimeMillis();
        code.expiresAt = code.sentAt + CODE_LIFETIME_MS;
        store.codes.add(code);
        store.send(sender, "【示例社服】您的验证码是" + code.code + "，10分钟内有效，请勿泄露给他人。", code.code);
        return null;
    }

    static Object registerAccount(Api call) {
        String phone = call.param("mobilePhone");
        if (!phone.matches("1\\d{10}")) {
            throw Api.fail("3", "请输入正确的手机号码");
        }
        String password = call.required("password", "请输入密码");
        Store store = call.store;
        Store.User user = store.findUser(phone);
        if (user != null && user.mobileCheck) {
            throw Api.fail("5", "该手机号码已注册，请直接登录");
        }
        if (user != null) {
            user.password = password;
            throw Api.fail("18", "该手机号码尚未验证");
        }
        user = newUser(store, call.content(), phone, password);
        user.smallCategory = call.param("smallCategory");
        return Api.map("objectId", user.userMemberId, "loginName", phone);
    }

    /** 新账号（手机未验证），带上协议列表与新用户赠送 */
    static Store.User newUser(Store store, JsonObject content, String phone, String passwordMd5) {
        Store.User user = new Store.User();
        user.userMemberId = (int) store.nextId();
        user.mobilePhone = phone;
        user.password = passwordMd5;
        user.createdDate = Store.now();
        for (JsonElement protocol : content.getAsJsonArray("protocols")) {
            user.agreedProtocols.put(protocol.getAsJsonObject().get("code").getAsString(), "");
        }
        store.users.put(user.userMemberId, user);
        WalletApis.welcome(store, user, content.getAsJsonObject("newUser"));
        return user;
    }

    static Object registerCheck(Api call) {
        String phone = call.required("mobilePhone", "请输入正确的手机号码");
        useCode(call, phone, call.param("checkCode"), TYPE_REGISTER);
        Store.User user = call.store.findUser(phone);
        if (user != null) {
            markPhoneChecked(user);
        }
        return null;
    }

    static Object login(Api call) {
        Store store = call.store;
        String password = call.param("password");
        String account = first(call.param("mobilePhone"), call.param("email"), call.param("accountName"));
        String checkCode = first(call.param("checkCode"), call.param("verifycode"));
        Store.User user;
        if (!account.isEmpty() && !password.isEmpty()) {
            user = store.findUser(account);
            if (user == null) {
                throw Api.fail("4", "该账号未注册");
            }
            if (!user.password.equalsIgnoreCase(password)) {
                throw Api.fail("22", "账号或密码错误");
            }
            if (!user.mobileCheck && !user.mobilePhone.isEmpty()) {
                throw Api.fail("18", "该手机号码尚未验证");
            }
        } else if (!account.isEmpty() && !checkCode.isEmpty()) {
            user = store.findUser(account);
            if (user == null) {
                throw Api.fail("4", "该账号未注册");
            }
            useCode(call, account, checkCode, TYPE_REGISTER, TYPE_FIND_PWD);
            markPhoneChecked(user);
        } else if (!call.param("openId").isEmpty()) {
            user = store.userByOpenId(call.param("openId"));
            if (user == null) {
                throw Api.fail("4", "该账号尚未绑定");
            }
        } else {
            throw Api.fail("3", "请输入账号和密码");
        }
        return loginInfo(call, user, store.issueToken(user));
    }

    static Map<String, Object> loginInfo(Api call, Store.User user, String token) {
        List<Object> protocols = new ArrayList<>();
        for (Map.Entry<String, String> entry : user.agreedProtocols.entrySet()) {
            protocols.add(Api.map("ProtocolCode", entry.getKey(), "IsAgree", !entry.getValue().isEmpty(),
                    "agreeDate", entry.getValue()));
        }
        List<Object> openIds = new ArrayList<>();
        for (Store.OpenId openId : user.openIds) {
            openIds.add(Api.map("openId", openId.openId, "openName", openId.openName, "opentype", openId.opentype));
        }
        return Api.map("token", token, "user", userJson(call, user), "userProtocol", protocols, "openIdList", openIds);
    }

    /** EntityUserInfo 的字段 */
    static Map<String, Object> userJson(Api call, Store.User user) {
        JsonObject city = call.content().getAsJsonObject("defaultCity");
        JsonObject counselor = call.content().getAsJsonObject("counselor");
        return Api.map("userMemberId", user.userMemberId,
                "headPortrait01", user.headPortrait01, "headPortrait02", user.headPortrait02,
                "accountName", user.accountName, "mobilePhone", user.mobilePhone,
                "mobileCheck", user.mobileCheck, "mobileCheckDate", user.mobileCheckDate,
                "email", user.email, "emailCheck", user.emailCheck, "emailCheckDate", user.emailCheckDate,
                "socialConsultantId", counselor.get("systemMemberId").getAsInt(),
                "isLock", false, "isMajor", true, "isVirtual", false, "isContact", user.isContact,
                "isAgreeProtocol", !user.agreedProtocols.getOrDefault("P_AgentOrder001", "").isEmpty(),
                "accountCategory", 1, "personalName", user.personalName,
                "personalBirthday", user.personalBirthday, "personalSex", user.personalSex,
                "residenceProvinceId", user.residenceProvinceId, "residenceCityId", user.residenceCityId,
                "residenceCountyId", user.residenceCountyId, "residenceAddress", user.residenceAddress,
                "emergencyLinkman", user.emergencyLinkman, "emergencyContactInfo", user.emergencyContactInfo,
                "defaultCityId", city.get("id").getAsInt(), "defaultCityName", city.get("name").getAsString(),
                "newImToken", user.newImToken, "isBusiness", false);
    }

    static Object setUserName(Api call) {
        Store.User user = call.user();
        String name = call.required("loginName", "请输入用户名");
        claimable(call, user, name, "该用户名已被使用");
        user.accountName = name;
        return null;
    }

    static Object setProfile(Api call) {
        Store.User user = call.user();
        user.personalName = keep(call, "personalName", user.personalName);
        user.personalBirthday = keep(call, "personalBirthday", user.personalBirthday);
        user.personalSex = call.intParam("personalSex", user.personalSex);
        user.residenceProvinceId = call.intParam("residenceProvince", user.residenceProvinceId);
        user.residenceCityId = call.intParam("residenceCity", user.residenceCityId);
        user.residenceCountyId = call.intParam("residenceCounty", user.residenceCountyId);
        user.residenceAddress = keep(call, "residenceAddress", user.residenceAddress);
        user.emergencyLinkman = keep(call, "emergencyLinkman", user.emergencyLinkman);
        user.emergencyContactInfo = keep(call, "emergencyContactInfo", user.emergencyContactInfo);
        return null;
    }

    static Object updatePassword(Api call) {
        Store.User user = call.user();
        if (!user.password.equalsIgnoreCase(call.param("oldpwd"))) {
            throw Api.fail("22", "原密码错误");
        }
        user.password = call.required("newpwd", "请输入新密码");
        return null;
    }

    static Object setEmail(Api call) {
        Store.User user = call.user();
        String email = call.param("email");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw Api.fail("3", "请输入正确的邮箱");
        }
        claimable(call, user, email, "该邮箱已被其他账号使用");
        if (!email.equalsIgnoreCase(user.email)) {
            user.email = email;
            user.emailCheck = false;
            user.emailCheckDate = "";
        }
        return null;
    }

    static Object validateEmail(Api call) {
        Store.User user = call.user();
        String email = call.required("email", "请输入邮箱");
        useCode(call, email, call.param("verifycode"), TYPE_EMAIL);
        user.email = email;
        user.emailCheck = true;
        user.emailCheckDate = Store.now();
        return null;
    }

    static Object validateMobile(Api call) {
        Store.User user = call.user();
        String phone = call.param("newmobile");
        if (!phone.matches("1\\d{10}")) {
            throw Api.fail("3", "请输入正确的手机号码");
        }
        claimable(call, user, phone, "该手机号码已被其他账号使用");
        useCode(call, phone, call.param("verifycode"), TYPE_CHANGE_PHONE, TYPE_REGISTER);
        user.mobilePhone = phone;
        markPhoneChecked(user);
        return null;
    }

    /** 找回密码第一步：只校验验证码，不作废 */
    static Object validateCode(Api call) {
        String mobile = call.required("mobile", "请输入手机号码");
        Store.User user = call.store.findUser(mobile);
        if (user == null) {
            throw Api.fail("4", "该账号未注册");
        }
        if (call.store.matchCode(mobile, call.param("verifycode"), TYPE_FIND_PWD) == null) {
            throw Api.fail("6", "验证码错误或已过期");
        }
        return Api.map("objectId", user.userMemberId,
                "loginName", user.accountName.isEmpty() ? user.mobilePhone : user.accountName);
    }

    static Object resetPassword(Api call) {
        String mobile = call.required("mobile", "请输入手机号码");
        Store.User user = call.store.findUser(mobile);
        if (user == null) {
            throw Api.fail("4", "该账号未注册");
        }
        String password = call.required("newpwd", "请输入新密码");
        useCode(call, mobile, call.param("verifycode"), TYPE_FIND_PWD);
        user.password = password;
        if (mobile.equals(user.mobilePhone)) {
            markPhoneChecked(user);
        }
        return null;
    }

    static Object agreeProtocol(Api call) {
        Store.User user = call.user();
        user.agreedProtocols.put(call.required("protocolCode", "协议编号为空"), Store.now());
        return null;
    }

    static Object uploadHeadImage(Api call) {
        Store.User user = call.user();
        Store.Upload upload = keepUpload(call, user, "head");
        user.headPortrait01 = upload.path;
        user.headPortrait02 = upload.path;
        return Api.map("sourcePath", upload.path, "breviaryPath", upload.path);
    }

    static Object uploadFile(Api call, String folder) {
        Store.Upload upload = keepUpload(call, call.user(), folder);
        // 聊天消息里的文件由收发双方直接按地址打开，给完整地址
        String path = "im".equals(folder) ? call.base() + "/files/" + upload.path : upload.path;
        String preview = upload.contentType.startsWith("image/") ? path : "";
        return Api.map("filepath", path, "imgThumbnailPath", preview, "imgPreviewPath", preview);
    }

    /** 保存上传的 "file" 部分，返回相对 /files/ 的路径 */
    static Store.Upload keepUpload(Api call, Store.User user, String folder) {
        HttpCall.Part part = call.file();
        String name = part.fileName.isEmpty() ? "file" : part.fileName;
        int dot = name.lastIndexOf('.');
        String extension = dot < 0 ? "" : name.substring(dot).toLowerCase().replaceAll("[^.a-z0-9]", "");
        Store.Upload upload = new Store.Upload();
        upload.path = folder + "/" + call.store.nextId() + extension;
        upload.name = name;
        upload.contentType = Pages.contentType(upload.path, part.contentType);
        upload.size = part.bytes.length;
        upload.userMemberId = user.userMemberId;
        upload.time = Store.now();
        upload.bytes = part.bytes;
        call.store.uploads.put(upload.path, upload);
        return upload;
    }

    private static void useCode(Api call, String sender, String value, int... types) {
        Store.Code code = call.store.matchCode(sender, value, types);
        if (code == null) {
            throw Api.fail("6", "验证码错误或已过期");
        }
        code.used = true;
    }

    /** 手机号、邮箱或用户名已属于另一账号时答 errcode "5" */
    private static void claimable(Api call, Store.User user, String account, String message) {
        Store.User owner = call.store.findUser(account);
        if (owner != null && owner != user) {
            throw Api.fail("5", message);
        }
    }

    private static void markPhoneChecked(Store.User user) {
        if (!user.mobileCheck) {
            user.mobileCheck = true;
            user.mobileCheckDate = Store.now();
        }
    }

    private static String keep(Api call, String field, String current) {
        String value = call.param(field);
        return value.isEmpty() ? current : value;
    }

    private static String first(String... values) {
        for (String value : values) {
            if (!value.isEmpty()) {
                return value;
            }
        }
        return "";
    }
}
