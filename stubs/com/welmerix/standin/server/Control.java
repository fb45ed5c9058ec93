/*
 * Stand-in for the app's backend server (not the real service): what a run or a test reads and
 * sets from outside the app (the SMS/e-mail outbox, a dump of the state, test-only changes).
 */
package com.welmerix.standin.server;

import java.io.IOException;

/**
 * GET /outbox?sender=…：发给该手机号或邮箱的最新验证码（纯文本）；
 * GET /standin/state：全部状态的 JSON；
 * POST /standin/control?op=…：只供测试的改动（reset、payment-paid、order-result、app-version、
 * city-change、si-record）。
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
                control(http, store);
                http.sendText(200, "text/plain", "ok");
            } catch (RuntimeException e) {
                http.sendText(400, "text/plain", String.valueOf(e.getMessage()));
            }
        } else {
            http.sendText(404, "text/plain", "unknown: " + http.path);
        }
    }

    private static void control(HttpCall http, Store store) {
        switch (http.field("op")) {
            case "reset":
                StandInServer.reset();
                break;
            case "payment-paid":
                payment(store, Long.parseLong(http.field("paymentId"))).paymentStatus = "2";
                break;
            case "order-result":
                orderResult(http, store);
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
            default:
                throw new IllegalArgumentException("unknown op: " + http.field("op"));
        }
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
