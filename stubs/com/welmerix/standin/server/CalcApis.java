/*
 * Stand-in for the app's backend server (not the real service): the social-insurance calculator,
 * computing pay lines from the bases and ratios held in cms.json.
 */
package com.welmerix.standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 社保计算器接口（api 前缀）。每项：个人 = 基数 × 个人比例 + 个人定额，企业 = 基数 × 企业比例 + 企业定额；
 * 农村户口（fromPerResidenceProperty = 2）的个人比例取 ruralPersonalRatio（若有）。
 */
final class CalcApis {

    private CalcApis() {
    }

    static void register(Map<String, Api.Handler> apis) {
        apis.put("xtools_getSecurityNumberCfg", CalcApis::baseNumbers);
        apis.put("base_calcPayLine", CalcApis::payLine);
        apis.put("xtools_SendEmail", CalcApis::sendEmail);
    }

    static JsonObject city(Api call) {
        JsonObject cities = call.content().getAsJsonObject("calculator").getAsJsonObject("cities");
        JsonObject city = cities.getAsJsonObject(String.valueOf(call.intParam("toBizAreaId", 0)));
        if (city == null) {
            throw Api.fail("500", "该城市暂未开通社保计算");
        }
        return city;
    }

    static Object baseNumbers(Api call) {
        JsonObject city = city(call);
        return Api.map("si_MinSecurityNumber", city.get("siMin").getAsDouble(),
                "si_MaxSecurityNumber", city.get("siMax").getAsDouble(),
                "af_MinSecurityNumber", city.get("afMin").getAsDouble(),
                "af_MaxSecurityNumber", city.get("afMax").getAsDouble(),
                "it_BaseSecurityNumber", city.get("itBase").getAsDouble());
    }

    static Map<String, Object> payLine(Api call) {
        JsonObject city = city(call);
        boolean rural = call.intParam("fromPerResidenceProperty", 1) == 2;
        double siBase = base(call, "sibasenumber", city.get("siMin").getAsDouble(), city.get("siMax").getAsDouble(), "社保");
        double afBase = call.doubleParam("afbasenumber", 0);
        List<Map<String, Object>> siList = lines(city.getAsJsonArray("siItems"), siBase, rural);
        List<Map<String, Object>> afList = new ArrayList<>();
        if (afBase > 0) {
            afBase = base(call, "afbasenumber", city.get("afMin").getAsDouble(), city.get("afMax").getAsDouble(), "公积金");
            afList = lines(city.getAsJsonArray("afItems"), afBase, rural);
        }
        double itBase = call.doubleParam("itbasenumber", 0);
        double tax = 0;
        if (itBase > 0) {
            tax = tax(call, itBase - total(siList, "personPayment") - total(afList, "personPayment"));
            Map<String, Object> row = Api.map("categoryValue", 99, "categoryName", "个税", "securityNumber", itBase,
                    "personalBase", itBase, "enterpriseBase", 0.0, "personalPayment", tax, "personPayment", tax,
                    "personalRatio", 0.0, "enterprisePayment", 0.0, "enterpriseRatio", 0.0,
                    "enterpriseVariable", 0.0, "personalVariable", 0.0);
            siList.add(row);
        }
        return Api.map("itPayment", tax, "siList", siList, "afList", afList);
    }

    private static double base(Api call, String field, double min, double max, String label) {
        double base = call.doubleParam(field, 0);
        if (base == 0) {
            return min;
        }
        if (base < min || base > max) {
            throw Api.fail("3", label + "基数须在" + Store.money(min) + "元 ~ " + Store.money(max) + "元之间");
        }
        return base;
    }

    private static List<Map<String, Object>> lines(JsonArray items, double base, boolean rural) {
        List<Map<String, Object>> lines = new ArrayList<>();
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            double personalRatio = rural && item.has("ruralPersonalRatio")
                    ? item.get("ruralPersonalRatio").getAsDouble() : Content.number(item, "personalRatio", 0);
            double enterpriseRatio = Content.number(item, "enterpriseRatio", 0);
            double personalVariable = Content.number(item, "personalVariable", 0);
            double enterpriseVariable = Content.number(item, "enterpriseVariable", 0);
            double person = Store.round2(base * personalRatio + personalVariable);
            lines.add(Api.map("categoryValue", item.get("categoryValue").getAsInt(),
                    "categoryName", item.get("categoryName").getAsString(), "securityNumber", base,
                    "personalBase", base, "enterpriseBase", base, "personalPayment", person, "personPayment", person,
                    "personalRatio", personalRatio, "enterprisePayment", Store.round2(base * enterpriseRatio + enterpriseVariable),
                    "enterpriseRatio", enterpriseRatio, "enterpriseVariable", enterpriseVariable,
                    "personalVariable", personalVariable, "fromPerResidenceProperty", rural ? 2 : 1));
        }
        return lines;
    }

    /** 各行某一金额（personPayment 或 enterprisePayment）之和 */
    private static double total(List<Map<String, Object>> lines, String field) {
        double total = 0;
        for (Map<String, Object> line : lines) {
            total += (Double) line.get(field);
        }
        return total;
    }

    /** 按月度累进税率表：应纳税所得额 = 收入 − 个人社保公积金 − 起征点 */
    private static double tax(Api call, double income) {
        JsonObject table = call.content().getAsJsonObject("calculator").getAsJsonObject("tax");
        double taxable = income - table.get("threshold").getAsDouble();
        if (taxable <= 0) {
            return 0;
        }
        for (JsonElement element : table.getAsJsonArray("brackets")) {
            JsonArray bracket = element.getAsJsonArray();
            if (taxable <= bracket.get(0).getAsDouble()) {
                return Store.round2(taxable * bracket.get(1).getAsDouble() - bracket.get(2).getAsDouble());
            }
        }
        return 0;
    }

    @SuppressWarnings("unchecked")
    static Object sendEmail(Api call) {
        call.user();
        String to = call.required("toemail", "请输入邮箱");
        if (!to.contains("@")) {
            throw Api.fail("3", "请输入正确的邮箱");
        }
        Map<String, Object> line = payLine(call);
        List<Map<String, Object>> all = new ArrayList<>((List<Map<String, Object>>) line.get("siList"));
        all.addAll((List<Map<String, Object>>) line.get("afList"));
        StringBuilder text = new StringBuilder("【示例社服】社保计算结果\n");
        for (Map<String, Object> row : all) {
            text.append(row.get("categoryName")).append("：个人 ").append(Store.money((Double) row.get("personPayment")))
                    .append(" 元，企业 ").append(Store.money((Double) row.get("enterprisePayment"))).append(" 元\n");
        }
        text.append("合计：个人 ").append(Store.money(total(all, "personPayment"))).append(" 元，企业 ")
                .append(Store.money(total(all, "enterprisePayment"))).append(" 元");
        call.store.send(to, text.toString(), null);
        return Api.map();
    }
}
