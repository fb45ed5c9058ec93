/*
 * Stand-in for the app's backend server (not the real service): app info and version, city data,
 * and the CMS content (menus, articles, questions, red-packet activities) paged from cms.json.
 */
package com.welmerix.standin.server;

import com.dxl.utils.utils.MD5Utils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * 内容接口：base_GetAppInfo、城市、cms_*（cms 前缀）与首页活动（manifest 前缀）。
 * 列表的 begin 为从 1 起的记录序号，limit 默认 10。
 */
final class ContentApis {

    private ContentApis() {
    }

    static void register(Map<String, Api.Handler> apis) {
        apis.put("base_GetAppInfo", ContentApis::appInfo);
        apis.put("base_GetCityVersionHistory", ContentApis::cityVersionHistory);
        apis.put("cms_GetHotCityList", call -> Api.map("itemList", call.content().get("hotCities")));
        apis.put("cms_GetAppCodeList", ContentApis::appCodeList);
        apis.put("cms_GetHomeArticles", ContentApis::homeArticles);
        apis.put("cms_GetArticleList", ContentApis::articleList);
        apis.put("cms_GetLabelList", call -> {
            JsonArray types = call.content().getAsJsonArray("questionTypes");
            return Api.map("totalCount", types.size(), "itemList", types);
        });
        apis.put("cms_GetQuestionList", ContentApis::questionList);
        apis.put("getAppHomePageActivityList", ContentApis::activityList);
        apis.put("Bargain_Activity_My", ContentApis::bargainActivity);
    }

    static Object appInfo(Api call) {
        JsonObject info = call.content().getAsJsonObject("appInfo").deepCopy();
        JsonObject version = info.getAsJsonObject("version");
        if (!call.store.latestVersion.isEmpty()) {
            version.addProperty("version", call.store.latestVersion);
        }
        if (!call.store.forcedVersion.isEmpty()) {
            version.addProperty("updateversion", call.store.forcedVersion);
        }
        String url = version.get("downloadurl").getAsString();
        version.addProperty("downloadmd5",
                MD5Utils.MD5To32(Pages.apk(url.substring(url.indexOf("/files/") + "/files/".length()))));
        info.addProperty("cityDBVersion", cityDBVersion(call));
        info.addProperty("imgUrl", call.base() + "/files/");
        info.addProperty("cmsImageUrl", call.base() + "/files/");
        return info;
    }

    /** 城市库最新版本：数据文件中的与测试加入的变更里最大的 */
    static int cityDBVersion(Api call) {
        int version = call.content().getAsJsonObject("appInfo").get("cityDBVersion").getAsInt();
        for (Store.CityChange change : allCityChanges(call)) {
            version = Math.max(version, change.version);
        }
        return version;
    }

    static List<Store.CityChange> allCityChanges(Api call) {
        List<Store.CityChange> changes = new ArrayList<>();
        for (JsonElement element : call.content().getAsJsonArray("cityVersions")) {
            Store.CityChange change = new Store.CityChange();
            change.version = element.getAsJsonObject().get("version").getAsInt();
            change.changeString = element.getAsJsonObject().get("changeString").getAsString();
            changes.add(change);
        }
        changes.addAll(call.store.cityChanges);
        changes.sort(Comparator.comparingInt(change -> change.version));
        return changes;
    }

    static Object cityVersionHistory(Api call) {
        int local = call.intParam("cityVersion", 0);
        List<Object> items = new ArrayList<>();
        for (Store.CityChange change : allCityChanges(call)) {
            if (change.version > local) {
                items.add(Api.map("changeString", change.changeString, "version", change.version));
            }
        }
        return Api.map("itemList", items);
    }

    /** codes 以 "|" 分隔；value 为菜单数组的 JSON 文本，菜单的 params 也是 JSON 文本 */
    static Object appCodeList(Api call) {
        JsonObject menus = call.content().getAsJsonObject("menus");
        List<Object> items = new ArrayList<>();
        for (String code : call.param("codes").split("\\|")) {
            JsonObject menu = menus.getAsJsonObject(code.trim());
            if (menu == null) {
                continue;
            }
            JsonArray entries = new JsonArray();
            for (JsonElement element : menu.getAsJsonArray("items")) {
                JsonObject entry = element.getAsJsonObject().deepCopy();
                JsonElement params = entry.get("params");
                entry.addProperty("params", params == null ? "" : params.isJsonPrimitive() ? params.getAsString() : params.toString());
                entries.add(entry);
            }
            items.add(Api.map("code", code.trim(), "value", entries.toString(), "describe", Content.string(menu, "describe", "")));
        }
        return Api.map("totalCount", items.size(), "itemList", items);
    }

    static Object homeArticles(Api call) {
        int position = call.intParam("position", 1);
        List<Object> items = new ArrayList<>();
        for (JsonObject article : sorted(call.content().getAsJsonArray("articles"))) {
            if (article.has("position") && article.get("position").getAsInt() == position) {
                items.add(article(call, article));
            }
        }
        return Api.map("totalCount", items.size(), "itemList", items);
    }

    /** type 0 为全部；cityId 为 0 的资讯各城市通用 */
    static Object articleList(Api call) {
        int cityId = call.intParam("cityId", 0);
        String type = call.param("type");
        List<Object> items = new ArrayList<>();
        for (JsonObject article : sorted(call.content().getAsJsonArray("articles"))) {
            int articleCity = article.get("cityId").getAsInt();
            if ((type.isEmpty() || "0".equals(type) || type.equals(article.get("type").getAsString()))
                    && (cityId == 0 || articleCity == 0 || articleCity == cityId)) {
                items.add(article(call, article));
            }
        }
        return Api.map("totalCount", items.size(),
                "itemList", Api.pageByOffset(items, call.intParam("begin", 1), call.intParam("limit", 10)));
    }

    /** EntityInformationList 的字段；正文由 /pages/article/{id} 提供 */
    static Map<String, Object> article(Api call, JsonObject article) {
        long id = article.get("id").getAsLong();
        String url = call.base() + "/pages/article/" + id;
        String date = article.get("createdDate").getAsString();
        return Api.map("id", id, "title", article.get("title").getAsString(),
                "summary", Content.string(article, "summary", ""), "time", date.substring(0, 10),
                "source", Content.string(article, "source", ""), "url", url,
                "type", article.get("type").getAsString(), "shareUrl", url, "createdDate", date,
                "icon", Content.string(article, "icon", ""), "shareTitle", article.get("title").getAsString(),
                "shareSummary", Content.string(article, "summary", ""), "shareIcon", Content.string(article, "icon", ""),
                "isTop", (int) Content.number(article, "isTop", 0),
                "pv", String.valueOf(Pages.views(call.store, "article/" + id)), "updatedDate", date);
    }

    static Object questionList(Api call) {
        int typeId = call.intParam("typeId", 0);
        int cityId = call.intParam("cityId", 0);
        List<Object> items = new ArrayList<>();
        for (JsonObject question : sorted(call.content().getAsJsonArray("questions"))) {
            int questionCity = question.get("cityId").getAsInt();
            if ((typeId == 0 || question.get("typeId").getAsInt() == typeId)
                    && (cityId == 0 || questionCity == 0 || questionCity == cityId)) {
                long id = question.get("id").getAsLong();
                String date = question.get("createdDate").getAsString();
                items.add(Api.map("id", id, "name", question.get("name").getAsString(),
                        "content", question.get("content").getAsString(),
                        "url", call.base() + "/pages/question/" + id, "isTop", (int) Content.number(question, "isTop", 0),
                        "pv", String.valueOf(Pages.views(call.store, "question/" + id)),
                        "createdDate", date, "updatedDate", date));
            }
        }
        return Api.map("totalCount", items.size(),
                "itemList", Api.pageByOffset(items, call.intParam("begin", 1), call.intParam("limit", 10)));
    }

    /** 置顶在前，新的在前 */
    static List<JsonObject> sorted(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : array) {
            list.add(element.getAsJsonObject());
        }
        list.sort(Comparator.comparingDouble((JsonObject o) -> -Content.number(o, "isTop", 0))
                .thenComparing(o -> o.get("createdDate").getAsString(), Comparator.reverseOrder()));
        return list;
    }

    /** 在有效期内且已发布（status 1）的首页红包活动 */
    static Object activityList(Api call) {
        call.optionalUser();
        String now = Store.now();
        List<Object> list = new ArrayList<>();
        for (JsonElement element : call.content().getAsJsonArray("activities")) {
            JsonObject activity = element.getAsJsonObject();
            if (activity.get("status").getAsInt() == 1 && activity.get("beginTime").getAsString().compareTo(now) <= 0
                    && activity.get("endTime").getAsString().compareTo(now) >= 0) {
                JsonObject item = activity.deepCopy();
                item.remove("body");
                list.add(item);
            }
        }
        return Api.map("activityList", list);
    }

    static JsonObject activity(Api call, long id) {
        for (JsonElement element : call.content().getAsJsonArray("activities")) {
            if (element.getAsJsonObject().get("ID").getAsLong() == id) {
                return element.getAsJsonObject();
            }
        }
        throw Api.fail("500", "活动不存在");
    }

    /** 分享用的活动信息；链接带上分享人 */
    static Object bargainActivity(Api call) {
        Store.User user = call.optionalUser();
        JsonObject activity = activity(call, call.longParam("strActivityId"));
        String url = activity.get("descriptionUrl").getAsString() + (user == null ? "" : "?u=" + user.userMemberId);
        return Api.map("url", url, "title", activity.get("title").getAsString(),
                "content", activity.get("remark").getAsString(), "icon", activity.get("homePageUrl").getAsString());
    }
}
