/*
 * Stand-in for the app's backend server (not the real service): counselor info and IM token,
 * contacts and device binding, WeChat binding, push device tokens and the social-insurance search.
 */
package com.welmerix.standin.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;

/**
 * guwen、contact、wechat、search 前缀的接口，以及 base_GetSearchToken、base_SendDeviceToken
 */
final class ServiceApis {

    private ServiceApis() {
    }

    static void register(Map<String, Api.Handler> apis) {
        apis.put("gw_GetCounselorInfo", call -> {
            call.user();
            return call.content().getAsJsonObject("counselor");
        });
        apis.put("gw_GetImToken", ServiceApis::imToken);
        apis.put("contact_BindDevice", ServiceApis::bindDevice);
        apis.put("contact_UploadContacts", ServiceApis::uploadContacts);
        apis.put("wx_BindWeChat", ServiceApis::bindWeChat);
        apis.put("base_SendDeviceToken", ServiceApis::deviceToken);
        apis.put("base_GetSearchToken", ServiceApis::searchToken);
        apis.put("si_GetSearchDetail", ServiceApis::searchDetail);
    }

    /** 新的即时通讯令牌；客服接口 /api/customer/* 凭它（X-CUSTOMER-JWT）识别用户 */
    static Object imToken(Api call) {
        Store.User user = call.user();
        if (!user.newImToken.isEmpty()) {
            call.store.imTokens.remove(user.newImToken);
        }
        user.newImToken = "im." + user.userMemberId + "." + Store.randomHex(12);
        call.store.imTokens.put(user.newImToken, user.userMemberId);
        JsonObject counselor = call.content().getAsJsonObject("counselor");
        return Api.map("rcToken", Store.randomHex(12), "rc_userToken", Store.randomHex(12),
                "rc_ManagerToken", Store.randomHex(12), "rc_ManagerId", counselor.get("systemMemberId").getAsInt(),
                "newImToken", user.newImToken, "newImGroupId", consultChatId(user));
    }

    /** 用户与顾问的咨询会话 id */
    static String consultChatId(Store.User user) {
        return "consult-" + user.userMemberId;
    }

    static Object bindDevice(Api call) {
        Store.User user = call.user();
        String deviceId = call.required("deviceId", "设备号为空");
        if (!user.boundDevices.contains(deviceId)) {
            user.boundDevices.add(deviceId);
        }
        return String.valueOf(user.boundDevices.size());
    }

    /** contacts 为通讯录 JSON 数组文本；答复已保存的条数 */
    static Object uploadContacts(Api call) {
        Store.User user = call.user();
        String contacts = call.required("contacts", "通讯录为空");
        int count;
        try {
            count = JsonParser.parseString(contacts).getAsJsonArray().size();
        } catch (RuntimeException e) {
            throw Api.fail("3", "通讯录格式不正确");
        }
        user.contacts = contacts;
        user.isContact = false;
        return String.valueOf(count);
    }

    static Object bindWeChat(Api call) {
        Store.User user = call.user();
        String openId = call.required("openId", "微信授权信息为空");
        int memberId = call.intParam("usermemberId", 0);
        if (memberId != 0 && memberId != user.userMemberId) {
            throw Api.fail("500", "账号信息不一致，请重新登录");
        }
        Store.User owner = call.store.userByOpenId(openId);
        if (owner != null && owner != user) {
            throw Api.fail("500", "该微信已绑定其他账号");
        }
        if (owner == null) {
            Store.OpenId bound = new Store.OpenId();
            bound.openId = openId;
            bound.opentype = call.intParam("type", 1);
            // 每种第三方只绑一个：再次绑定即更换绑定关系
            user.openIds.removeIf(known -> known.opentype == bound.opentype);
            bound.openName = call.param("nickname");
            bound.city = call.param("city");
            bound.province = call.param("province");
            bound.photoUrl = call.param("photoUrl");
            bound.sex = call.intParam("sex", 0);
            bound.remark = call.param("remark");
            bound.otherInfo = call.param("otherInfo");
            bound.bindDate = Store.now();
            user.openIds.add(bound);
        }
        return null;
    }

    /** 推送设备令牌；登录前上报的不属于任何用户 */
    static Object deviceToken(Api call) {
        Store.User user = call.optionalUser();
        String token = call.required("deviceToken", "设备令牌为空");
        Store.Device device = null;
        for (Store.Device known : call.store.devices) {
            if (known.deviceToken.equals(token)) {
                device = known;
            }
        }
        if (device == null) {
            device = new Store.Device();
            device.deviceToken = token;
            call.store.devices.add(device);
        }
        device.platform = call.param("platform");
        device.userMemberId = user == null ? device.userMemberId : user.userMemberId;
        device.time = Store.now();
        return null;
    }

    static Object searchToken(Api call) {
        Store.User user = call.user();
        if (user.searchJwt.isEmpty()) {
            user.searchJwt = "jwt." + user.userMemberId + "." + Store.randomHex(16);
            call.store.searchJwts.put(user.searchJwt, user.userMemberId);
        }
        return Api.map("task_agency_jwt", user.searchJwt);
    }

    static Store.User userByJwt(Store store, String jwt) {
        Integer id = jwt == null ? null : store.searchJwts.get(jwt);
        return id == null ? null : store.users.get(id);
    }

    /** 查询任务页提交过才有记录；search 前缀直接返回这份 JSON */
    static Object searchDetail(Api call) {
        Store.User user = userByJwt(call.store, call.param("jwt"));
        if (user == null) {
            throw Api.fail("1", "查询凭证无效");
        }
        Store.SiRecord record = user.siRecord;
        if (record == null) {
            return Api.map("isSearched", false);
        }
        return Api.map("isSearched", true, "name", record.name, "state", record.state, "stateName", record.stateName,
                "company", record.company, "payMonth", record.payMonth, "perMoney", record.perMoney,
                "comMoney", record.comMoney, "totalMonth", record.totalMonth, "updateTime", record.updateTime);
    }

    /** 按数据文件 siTemplate 生成参保记录，缴至上个月 */
    static Store.SiRecord makeSiRecord(JsonObject template, String name) {
        Store.SiRecord record = new Store.SiRecord();
        record.name = name;
        record.state = (int) Content.number(template, "state", 1);
        record.stateName = Content.string(template, "stateName", "正常参保");
        record.company = Content.string(template, "company", "");
        record.perMoney = Content.number(template, "perMoney", 0);
        record.comMoney = Content.number(template, "comMoney", 0);
        record.totalMonth = (int) Content.number(template, "totalMonth", 0);
        Calendar month = Calendar.getInstance();
        month.add(Calendar.MONTH, -1);
        record.payMonth = Store.format(month.getTime(), "yyyy-MM");
        record.updateTime = Store.format(new Date(), "yyyy-MM-dd HH:mm:ss");
        return record;
    }
}
