/*
 * Stand-in for the app's backend server (not the real service): what a run or a test reads and
 * sets from outside the app (the SMS/e-mail outbox, a dump of the state, test-only changes).
 */
package com.welmerix.standin.server;

import com.dxl.utils.utils.MD5Utils;

import java.io.IOException;

/**
 * GET /outbox?sender=…：发给该手机号或邮箱的最新验证码（纯文本）；
 * GET /standin/state：全部状态的 JSON；
 * POST /standin/control?op=…：只供测试的改动（user、reset、payment-paid、order-result、money-record、app-version、
 * city-change、si-record、session-expire、wechat-user、stop）。
 */
final class Control {

    private Control() {
    }

    static void handle(HttpCall http, Store store) throws IOException {
        if (http.path.equals("/outbox")) {
            String code = store.latestCode(http.field("sender"));
            http.sendText(code == null ? 404 : 200, "text/plain", code == null ? "" : code);
        } else if (http.path.equals("/standin/state")) {
            http.sendText(200, "application/json", Envelope.GSON.toJson(store));
        } else if (http.path.equals("/standin/control") && http.method.equals("POST")) {
            try {
                http.sendText(200, "text/plain", control(http, store));
            } catch (RuntimeException e) {
                http.sendText(400, "text/plain", String.valueOf(e.getMessage()));
            }
            if (http.field("op").equals("stop")) {
                // 答复之后停下服务（测试“服务器不可用”时的表现；之后由测试在同一端口重新启动）
                new Thread(StandInServer::stop).start();
            }
        } else {
            http.sendText(404, "text/plain", "unknown: " + http.path);
        }
    }

    /** 答复 "ok"，op=user 时答复新账号的登录 token */
    private static String control(HttpCall http, Store store) {
        switch (http.field("op")) {
            case "user":
                return user(http, store);
            case "reset":
                StandInServer.reset();
                break;
            case "payment-paid":
                payment(store, Long.parseLong(http.field("paymentId"))).paymentStatus = "2";
                break;
            case "order-result":
                orderResult(http, store);
                break;
            case "money-record":
                WalletApis.businessRecord(store, Content.root(http.base()), store.findUser(http.field("account")),
                        Integer.parseInt(http.field("businessType")), Double.parseDouble(http.field("payment")));
                break;
            case "app-version":
                store.latestVersion = http.field("version");
                store.forcedVersion = http.field("updateversion");
                break;
            case "city-change":
                Store.CityChange change = new Store.CityChange();
                change.version = Integer.parseInt(http.field("version"));
                change.changeString = http.field("changeString");
                store.cityChanges.add(change);
                break;
            case "si-record":
                Store.User user = store.findUser(http.field("account"));
                user.siRecord = ServiceApis.makeSiRecord(Content.root(http.base()).getAsJsonObject("siTemplate"),
                        http.field("name"));
                break;
            case "stop":
                break;
            case "wechat-user":
                store.wechatUser = WeChatSignIn.user(http);
                break;
            case "session-expire":
                int expired = store.findUser(http.field("account")).userMemberId;
                store.tokens.values().removeIf(id -> id == expired);
                break;
            default:
                throw new IllegalArgumentException("unknown op: " + http.field("op"));
        }
        return "ok";
    }

    /** 直接建一个手机已验证的账号（phone、明文 password，存 App 登录时发送的 MD5），省去注册流程 */
    private static String user(HttpCall http, Store store) {
        String phone = http.field("phone");
        if (store.findUser(phone) != null) {
            throw new IllegalArgumentException("account exists: " + phone);
        }
        Store.User user = AccountApis.newUser(store, Content.root(http.base()), phone,
                MD5Utils.MD5To32(http.field("password")));
        user.mobileCheck = true;
        user.mobileCheckDate = Store.now();
        return store.issueToken(user);
    }

    private static Store.Payment payment(Store store, long paymentId) {
        for (Store.Order order : store.orders.values()) {
            for (Store.Payment payment : order.payments) {
                if (payment.paymentId == paymentId) {
                    payment.paymentDate = Store.now();
                    payment.updatedDate = payment.paymentDate;
                    return payment;
                }
            }
        }
        throw new IllegalArgumentException("no payment " + paymentId);
    }

    /** 顾问登记一条办理结果，可带一个文件 */
    private static void orderResult(HttpCall http, Store store) {
        Store.Order order = store.orders.get(Long.parseLong(http.field("orderId")));
        Store.Result result = new Store.Result();
        result.resultId = store.nextId();
        result.content = http.field("content");
        result.updatedDate = Store.now();
        result.updatedBy = Content.root(http.base()).getAsJsonObject("counselor").get("trueName").getAsString();
        if (!http.field("filePath").isEmpty()) {
            Store.Record file = new Store.Record();
            file.recordId = store.nextId();
            file.fileName = http.field("fileName");
            file.filePath = http.field("filePath");
            file.fileSize = http.field("fileSize");
            file.date = result.updatedDate;
            result.files.add(file);
        }
        order.results.add(result);
        order.updatedDate = result.updatedDate;
    }
}
