/*
 * Stand-in for the app's backend server (not the real service): the web pages the app opens,
 * the customer-service endpoints, and the files (uploads, plain placeholder images, a placeholder
 * update package) under /files/.
 */
package com.welmerix.standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * 网页：/ 与 /pages/{name}（数据文件 pages）、/pages/article|question|activity|product/{id}、
 * /pages/task/si|af（社保、公积金查询任务）、/mobile/pay/jdpay.jsp、/product/pay-social-security.jsp；
 * 客服接口 /api/customer/xchat、/api/customer/sessions；文件 /files/{path}。
 */
final class Pages {

    /** 占位图的颜色：每个路径固定取一种 */
    private static final int[] COLORS = {0x4A90D9, 0xF5A623, 0x7ED321, 0xD0021B, 0x9013FE, 0x50E3C2, 0x8B572A, 0x417505};

    private Pages() {
    }

    static int views(Store store, String key) {
        return store.views.getOrDefault(key, 0);
    }

    static void handle(HttpCall http, Store store) throws IOException {
        String path = http.path;
        String base = http.base();
        JsonObject content = Content.root(base);
        if (path.startsWith("/files/")) {
            file(http, store, path.substring("/files/".length()));
        } else if (path.equals("/api/customer/xchat") || path.equals("/api/customer/sessions")) {
            customer(http, store, content);
        } else if (path.equals("/mobile/pay/jdpay.jsp")) {
            jdPay(http, store);
        } else if (path.equals("/")) {
            named(http, content, "home");
        } else if (path.equals("/product/pay-social-security.jsp")) {
            named(http, content, "paySi");
        } else if (path.startsWith("/pages/task/")) {
            task(http, store, content, path.substring("/pages/task/".length()));
        } else if (path.startsWith("/pages/")) {
            String[] parts = path.substring("/pages/".length()).split("/");
            if (parts.length == 2) {
                item(http, store, content, parts[0], parts[1]);
            } else {
                named(http, content, parts[0]);
            }
        } else {
            page(http, 404, "页面不存在", "<p>" + escape(path) + "</p>");
        }
    }

    static void page(HttpCall http, int status, String title, String body) throws IOException {
        http.sendText(status, "text/html", "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>" + escape(title)
                + "</title></head><body><h2>" + escape(title) + "</h2>" + body + "</body></html>");
    }

    /** 数据文件 pages 中的固定页面（terms、about、download、paySi ……） */
    private static void named(HttpCall http, JsonObject content, String name) throws IOException {
        JsonObject page = content.getAsJsonObject("pages").getAsJsonObject(name);
        if (page == null) {
            page(http, 404, "页面不存在", "<p>" + escape(name) + "</p>");
        } else {
            page(http, 200, page.get("title").getAsString(), page.get("body").getAsString());
        }
    }

    /** 资讯、问题、活动、产品介绍页；资讯与问题计阅读数 */
    private static void item(HttpCall http, Store store, JsonObject content, String kind, String id) throws IOException {
        String list = kind.equals("article") ? "articles" : kind.equals("question") ? "questions"
                : kind.equals("activity") ? "activities" : kind.equals("product") ? "products" : "";
        String key = kind.equals("activity") ? "ID" : kind.equals("product") ? "productId" : "id";
        if (!list.isEmpty()) {
            for (JsonElement element : content.getAsJsonArray(list)) {
                JsonObject item = element.getAsJsonObject();
                if (item.get(key).getAsString().equals(id)) {
                    store.views.merge(kind + "/" + id, 1, Integer::sum);
                    String title = Content.string(item, "title", Content.string(item, "name", Content.string(item, "outerName", "")));
                    String body = Content.string(item, "body", Content.string(item, "content",
                            Content.string(item, "remark", Content.string(item, "webDesc", ""))));
                    page(http, 200, title, body.startsWith("<") ? body : "<p>" + escape(body) + "</p>");
                    return;
                }
            }
        }
        page(http, 404, "页面不存在", "<p>" + escape(kind + "/" + id) + "</p>");
    }

    /** 查询任务页：提交姓名后按 siTemplate 生成该用户的参保记录 */
    private static void task(HttpCall http, Store store, JsonObject content, String kind) throws IOException {
        Store.User user = ServiceApis.userByJwt(store, http.field("jwt"));
        if (user == null) {
            page(http, 401, "查询凭证无效", "<p>请返回 App 重新进入查询。</p>");
        } else if (!kind.equals("si")) {
            page(http, 200, "公积金查询", "<p>暂未查询到您的公积金缴存记录。</p>");
        } else if (http.method.equals("POST") && !http.field("name").isEmpty()) {
            user.siRecord = ServiceApis.makeSiRecord(content.getAsJsonObject("siTemplate"), http.field("name"));
            page(http, 200, "查询完成", "<p>" + escape(user.siRecord.name) + "，参保状态：" + escape(user.siRecord.stateName)
                    + "，单位：" + escape(user.siRecord.company) + "，最近缴费月份：" + user.siRecord.payMonth
                    + "。</p><p>请返回首页查看。</p>");
        } else {
            page(http, 200, "社保查询", "<form method=\"post\" action=\"/pages/task/si?jwt=" + escape(http.field("jwt"))
                    + "\"><p>姓名 <input name=\"name\" value=\"" + escape(user.personalName) + "\"></p>"
                    + "<p>身份证号 <input name=\"idCard\"></p><p><button type=\"submit\">查询</button></p></form>");
        }
    }

    /** 京东支付页：建一张未支付的充值单，并说明支付未完成 */
    private static void jdPay(HttpCall http, Store store) throws IOException {
        Store.User user = store.userByToken(http.field("token"));
        if (user == null) {
            page(http, 401, "登录信息已过期", "<p>请返回 App 重新登录。</p>");
            return;
        }
        double fee;
        try {
            fee = Double.parseDouble(http.field("fee"));
        } catch (NumberFormatException e) {
            fee = 0;
        }
        try {
            Store.Recharge order = WalletApis.recharge(store, user, "jdpay", Math.round(fee * 100), 0);
            page(http, 200, "京东支付", "<p>订单号：" + order.orderNo + "</p><p>金额：￥" + Store.money(fee)
                    + "</p><p>支付未完成：本环境不连接京东支付，账户余额不变。</p>");
        } catch (Envelope.Fail fail) {
            page(http, 400, "京东支付", "<p>" + escape(fail.getMessage()) + "</p>");
        }
    }

    /** 客服接口：凭 gw_GetImToken 发出的令牌识别用户 */
    private static void customer(HttpCall http, Store store, JsonObject content) throws IOException {
        Integer id = store.imTokens.get(http.header("X-CUSTOMER-JWT"));
        Store.User user = id == null ? null : store.users.get(id);
        if (user == null) {
            http.sendText(401, "application/json", "{\"error\":\"invalid X-CUSTOMER-JWT\"}");
            return;
        }
        Object body;
        if (http.path.endsWith("/sessions")) {
            body = Api.map("domains", content.getAsJsonArray("domains"));
        } else {
            JsonObject xchat = content.getAsJsonObject("xchat");
            body = Api.map("ns", xchat.get("ns").getAsString(), "app", xchat.get("app").getAsString(),
                    "name", user.personalName.isEmpty() ? user.mobilePhone : user.personalName,
                    "username", "customer_" + user.userMemberId, "token", user.newImToken,
                    "exp", String.valueOf(System.currentTimeMillis() / 1000 + 86400),
                    "ws_url", http.base().replaceFirst("^http", "ws") + "/xchat");
        }
        http.sendText(200, "application/json", Envelope.GSON.toJson(body));
    }

    /** 上传的文件原样返回；更新安装包给一个占位文件；其余图片路径给一张纯色占位图 */
    private static void file(HttpCall http, Store store, String path) throws IOException {
        Store.Upload upload = store.uploads.get(path);
        if (upload != null) {
            http.send(200, upload.contentType, upload.bytes);
        } else if (path.matches("download/welmerix-[0-9.]+\\.apk")) {
            http.send(200, "application/vnd.android.package-archive", apk(path).getBytes(StandardCharsets.UTF_8));
        } else if (path.matches(".*\\.(png|jpg|jpeg|gif)$")) {
            http.send(200, "image/png", png(160, 120, COLORS[Math.abs(path.hashCode() % COLORS.length)]));
        } else {
            http.sendText(404, "text/plain", "not found: " + path);
        }
    }

    /** 更新下载的占位安装包（不是真正的 apk），按路径生成的一小段文本；App 信息的 downloadmd5 是它的 MD5 */
    static String apk(String path) {
        return "示例社服安装包占位文件：" + path + "\n";
    }

    static String contentType(String path, String given) {
        String lower = path.toLowerCase();
        String[][] types = {{".png", "image/png"}, {".jpg", "image/jpeg"}, {".jpeg", "image/jpeg"},
                {".gif", "image/gif"}, {".pdf", "application/pdf"}, {".txt", "text/plain"},
                {".amr", "audio/amr"}, {".mp3", "audio/mpeg"}, {".zip", "application/zip"},
                {".doc", "application/msword"}, {".xls", "application/vnd.ms-excel"}};
        for (String[] type : types) {
            if (lower.endsWith(type[0])) {
                return type[1];
            }
        }
        return given == null || given.isEmpty() ? "application/octet-stream" : given;
    }

    /** 一张单色 RGB PNG */
    static byte[] png(int width, int height, int rgb) {
        byte[] raw = new byte[height * (width * 3 + 1)];
        for (int y = 0, i = 0; y < height; y++) {
            raw[i++] = 0;
            for (int x = 0; x < width; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!deflater.finished()) {
            packed.write(buffer, 0, deflater.deflate(buffer));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put((byte) 8).put((byte) 2)
                .put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", packed.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(typeBytes);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
