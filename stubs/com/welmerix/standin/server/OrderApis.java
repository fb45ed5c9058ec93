/*
 * Stand-in for the app's backend server (not the real service): service orders for the products
 * in cms.json, with their payment records (paid from the balance), results and communication records.
 */
package com.welmerix.standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 通用订单接口（java 前缀，code 信封）。订单状态：1 进行中，2 已取消，3 已关闭，4 已完成。
 * 下单时按产品的 payments 模板生成待付款项，并记一条受理结果。
 */
final class OrderApis {

    private OrderApis() {
    }

    static void register(Map<String, Api.Handler> apis) {
        apis.put("getOrAddOrderForApp", OrderApis::getOrAdd);
        apis.put("orderProductDetail", call -> {
            call.user();
            return Api.map("item", productItem(product(call, call.intParam("productId", 0))));
        });
        apis.put("orderListForApp", OrderApis::list);
        apis.put("orderAdd", OrderApis::add);
        apis.put("orderDetail", OrderApis::detail);
        apis.put("orderCommunicationRecordContentAdd", OrderApis::addContent);
        apis.put("orderCommunicationRecordFileAdd", OrderApis::addFile);
        apis.put("orderCommunicationRecordPaymentList", OrderApis::paymentList);
        apis.put("orderCommunicationRecordResultList", OrderApis::resultList);
        apis.put("orderStatusMod", OrderApis::modifyStatus);
        apis.put("orderCanCancelStatus", call -> Api.map("item", Api.map("status", cancelStatus(order(call)))));
        apis.put("orderPaymentStatusMod", OrderApis::pay);
        apis.put("orderPaymentDetail", OrderApis::paymentDetail);
    }

    static String statusName(String status) {
        switch (status) {
            case "1":
                return "进行中";
            case "2":
                return "已取消";
            case "3":
                return "已关闭";
            case "4":
                return "已完成";
            default:
                return "其他";
        }
    }

    static JsonObject product(Api call, int productId) {
        for (JsonElement element : call.content().getAsJsonArray("products")) {
            if (element.getAsJsonObject().get("productId").getAsInt() == productId) {
                return element.getAsJsonObject();
            }
        }
        throw Api.fail("500", "该服务产品不存在");
    }

    /** 产品信息（去掉只供本服务用的模板字段） */
    static JsonObject productItem(JsonObject product) {
        JsonObject item = product.deepCopy();
        item.remove("payments");
        item.remove("acceptedResult");
        return item;
    }

    /** 当前用户的订单（已删除的不算） */
    static Store.Order order(Api call) {
        Store.User user = call.user();
        Store.Order order = call.store.orders.get(call.longParam("orderId"));
        if (order == null || order.deleted || order.userMemberId != user.userMemberId) {
            throw Api.fail("500", "订单不存在");
        }
        return order;
    }

    static Store.Payment payment(Api call) {
        Store.User user = call.user();
        long paymentId = call.longParam("paymentId");
        for (Store.Order order : call.store.orders.values()) {
            for (Store.Payment payment : order.payments) {
                if (payment.paymentId == paymentId && order.userMemberId == user.userMemberId) {
                    return payment;
                }
            }
        }
        throw Api.fail("500", "缴费记录不存在");
    }

    static Store.Order create(Api call, Store.User user, JsonObject product) {
        Store store = call.store;
        Store.Order order = new Store.Order();
        order.orderId = store.nextId();
        order.orderNo = "GO" + Store.format(new Date(), "yyyyMMdd") + order.orderId;
        order.productId = product.get("productId").getAsInt();
        order.userMemberId = user.userMemberId;
        boolean consult = order.productId == call.content().get("consultProductId").getAsInt();
        order.chatId = consult ? ServiceApis.consultChatId(user) : "order-" + order.orderId;
        order.createdDate = Store.now();
        order.updatedDate = order.createdDate;
        order.phone = user.mobilePhone;
        order.email = user.email;
        for (JsonElement element : product.getAsJsonArray("payments")) {
            JsonObject template = element.getAsJsonObject();
            Store.Payment payment = new Store.Payment();
            payment.paymentId = store.nextId();
            payment.orderId = order.orderId;
            payment.nominal = Content.string(template, "nominal", "");
            payment.name = Content.string(template, "name", "");
            payment.createdDate = order.createdDate;
            payment.updatedDate = order.createdDate;
            for (JsonElement itemElement : template.getAsJsonArray("items")) {
                JsonObject itemTemplate = itemElement.getAsJsonObject();
                Store.PaymentItem item = new Store.PaymentItem();
                item.itemId = store.nextId();
                item.itemCode = Content.string(itemTemplate, "itemCode", "");
                item.itemName = Content.string(itemTemplate, "itemName", "");
                item.itemNominal = Content.string(itemTemplate, "itemNominal", "");
                item.itemMoney = Content.number(itemTemplate, "itemMoney", 0);
                item.itemDesc = Content.string(itemTemplate, "itemDesc", "");
                payment.money = Store.round2(payment.money + item.itemMoney);
                payment.items.add(item);
            }
            order.payments.add(payment);
        }
        Store.Result accepted = new Store.Result();
        accepted.resultId = store.nextId();
        accepted.content = Content.string(product, "acceptedResult", "订单已受理");
        accepted.updatedDate = order.createdDate;
        accepted.updatedBy = call.content().getAsJsonObject("counselor").get("trueName").getAsString();
        order.results.add(accepted);
        store.orders.put(order.orderId, order);
        return order;
    }

    static Object getOrAdd(Api call) {
        Store.User user = call.user();
        int productId = call.intParam("productId", 0);
        if (productId == 0) {
            productId = call.content().get("consultProductId").getAsInt();
        }
        JsonObject product = product(call, productId);
        Store.Order found = null;
        for (Store.Order order : call.store.orders.values()) {
            if (order.userMemberId == user.userMemberId && order.productId == productId
                    && !order.deleted && "1".equals(order.status)) {
                found = order;
            }
        }
        if (found == null) {
            found = create(call, user, product);
        }
        return Api.map("item", Api.map("userMemberId", user.userMemberId, "orderId", found.orderId,
                "mobile", user.mobilePhone, "chatId", found.chatId));
    }

    static Object add(Api call) {
        Store.User user = call.user();
        Store.Order order = create(call, user, product(call, call.intParam("productId", 0)));
        order.phone = call.param("phone").isEmpty() ? order.phone : call.param("phone");
        order.email = call.param("email").isEmpty() ? order.email : call.param("email");
        order.orderDesc = call.param("orderDesc");
        order.service = call.param("service");
        return Api.map("item", Api.map("id", String.valueOf(order.orderId), "chatId", order.chatId));
    }

    static Object list(Api call) {
        Store.User user = call.user();
        int productId = call.intParam("productId", 0);
        int typeId = call.intParam("typeId", 0);
        int pertain = call.intParam("pertain", 1);
        String status = call.param("status");
        List<Object> rows = new ArrayList<>();
        List<Store.Order> orders = new ArrayList<>(call.store.orders.values());
        for (int i = orders.size() - 1; i >= 0; i--) {
            Store.Order order = orders.get(i);
            JsonObject product = product(call, order.productId);
            if (order.userMemberId == user.userMemberId && !order.deleted
                    && (productId == 0 || order.productId == productId)
                    && (typeId == 0 || product.get("typeId").getAsInt() == typeId)
                    && (pertain == 0 || product.get("pertain").getAsInt() == pertain)
                    && (status.isEmpty() || status.equals(order.status))) {
                rows.add(row(call, user, order, product));
            }
        }
        return Api.map("totalCount", String.valueOf(rows.size()),
                "itemList", Api.pageByIndex(rows, call.intParam("pageIndex", 1), call.intParam("pageCount", 10)));
    }

    private static Map<String, Object> row(Api call, Store.User user, Store.Order order, JsonObject product) {
        double[] sums = sums(order);
        return Api.map("orderId", String.valueOf(order.orderId), "status", order.status,
                "statusName", statusName(order.status), "orderDesc", order.orderDesc,
                "paymentMoney", Store.money(sums[0] - sums[1]), "createdDate", order.createdDate,
                "productOuterName", Content.string(product, "outerName", ""),
                "productShortName", Content.string(product, "shortName", ""),
                "productInnerName", Content.string(product, "innerName", ""),
                "productTypeName", Content.string(product, "typeName", ""),
                "logo", Content.string(product, "logo", ""), "orderNo", order.orderNo,
                "usermemberId", String.valueOf(user.userMemberId),
                "payTotalMoney", Store.money(sums[0] - sums[2]), "refundTotalMoney", Store.money(sums[1] - sums[3]),
                "payPaidMoney", Store.money(sums[2]), "refundPaidMoney", Store.money(sums[3]),
                "mobile", order.phone, "parentTypeId", product.get("parentTypeId").getAsInt(),
                "parentTypeName", Content.string(product, "parentTypeName", ""),
                "typeId", product.get("typeId").getAsInt(), "typeName", Content.string(product, "typeName", ""),
                "loginName", user.accountName, "userType", "1", "userName", user.personalName,
                "userUpdatedDate", order.updatedDate, "paymentCnt", String.valueOf(unpaid(order)),
                "responsible", call.content().getAsJsonObject("counselor").get("trueName").getAsString(),
                "deadline", "", "categoryId", String.valueOf(product.get("typeId").getAsInt()),
                "chatProjectId", "", "chatId", order.chatId);
    }

    /** 未付的款项数 */
    private static int unpaid(Store.Order order) {
        int unpaid = 0;
        for (Store.Payment payment : order.payments) {
            unpaid += "1".equals(payment.paymentStatus) ? 1 : 0;
        }
        return unpaid;
    }

    /** 付款合计、退款合计、已付款、已退款 */
    private static double[] sums(Store.Order order) {
        double[] sums = new double[4];
        for (Store.Payment payment : order.payments) {
            int refund = "1".equals(payment.paymentType) ? 0 : 1;
            sums[refund] += payment.money;
            if ("2".equals(payment.paymentStatus)) {
                sums[2 + refund] += payment.money;
            }
        }
        return sums;
    }

    static Object detail(Api call) {
        Store.Order order = order(call);
        Store.User user = call.store.users.get(order.userMemberId);
        JsonObject product = product(call, order.productId);
        List<Object> service = new ArrayList<>();
        service.add(call.content().getAsJsonObject("counselor").get("trueName").getAsString());
        return Api.map("item", Api.map("orderId", String.valueOf(order.orderId), "orderNo", order.orderNo,
                "productId", String.valueOf(order.productId), "parentTypeId", product.get("parentTypeId").getAsInt(),
                "shortName", Content.string(product, "shortName", ""), "logo", Content.string(product, "logo", ""),
                "orderDesc", order.orderDesc, "createdDate", order.createdDate, "phone", order.phone,
                "email", order.email, "orderStatus", order.status, "statusName", statusName(order.status),
                "unPaymentCnt", String.valueOf(unpaid(order)), "innerName", Content.string(product, "innerName", ""),
                "outerName", Content.string(product, "outerName", ""),
                "parentTypeName", Content.string(product, "parentTypeName", ""),
                "typeName", Content.string(product, "typeName", ""), "createdRole", "user",
                "createdBy", user.personalName, "deadline", "", "userId", String.valueOf(user.userMemberId),
                "userName", user.personalName, "service", service, "firstResponsible", service,
                "currentResponsible", service, "coordinator", new ArrayList<>(), "attention", new ArrayList<>(),
                "charge", new ArrayList<>(), "srcPlatform", "app", "mark", order.service, "backUpdatedBy", "",
                "backUpdatedDate", "", "updatedDate", order.updatedDate, "backDesc", ""));
    }

    static Object addContent(Api call) {
        Store.Order order = order(call);
        Store.Record record = record(call, order);
        record.content = call.required("content", "请输入内容");
        return Api.map("item", Api.map("recordId", String.valueOf(record.recordId), "fileId", ""));
    }

    static Object addFile(Api call) {
        Store.Order order = order(call);
        String filePath = call.required("filePath", "请先上传文件");
        Store.Record record = record(call, order);
        record.fileId = String.valueOf(call.store.nextId());
        record.fileName = call.param("fileName");
        record.filePath = filePath;
        record.fileSize = call.param("fileSize");
        record.fileRemark = call.param("fileRemark");
        record.imgThumbnailPath = call.param("imgThumbnailPath");
        record.imgPreviewPath = call.param("imgPreviewPath");
        return Api.map("item", Api.map("recordId", String.valueOf(record.recordId), "fileId", record.fileId));
    }

    private static Store.Record record(Api call, Store.Order order) {
        Store.Record record = new Store.Record();
        record.recordId = call.store.nextId();
        record.userName = call.store.users.get(order.userMemberId).personalName;
        record.date = Store.now();
        order.records.add(record);
        order.updatedDate = record.date;
        return record;
    }

    static Object paymentList(Api call) {
        Store.Order order = order(call);
        double[] sums = sums(order);
        List<Object> rows = new ArrayList<>();
        for (int i = order.payments.size() - 1; i >= 0; i--) {
            Store.Payment payment = order.payments.get(i);
            rows.add(Api.map("paymentId", String.valueOf(payment.paymentId), "paymentType", payment.paymentType,
                    "paymentStatus", payment.paymentStatus, "paymentItemNominal", payment.nominal,
                    "paymentItemName", payment.name, "paymentFunction", payment.paymentFunction,
                    "paymentIsDelete", "0", "paymentMoney", Store.money(payment.money),
                    "updatedDate", payment.updatedDate, "updatedBy", "系统"));
        }
        return Api.map("totalCount", String.valueOf(rows.size()), "payTotalMoney", Store.money(sums[0]),
                "refundTotalMoney", Store.money(sums[1]), "payPaidMoney", Store.money(sums[2]),
                "refundPaidMoney", Store.money(sums[3]),
                "itemList", Api.pageByIndex(rows, call.intParam("pageIndex", 1), call.intParam("pageCount", 10)));
    }

    static Object resultList(Api call) {
        Store.Order order = order(call);
        List<Object> rows = new ArrayList<>();
        for (int i = order.results.size() - 1; i >= 0; i--) {
            Store.Result result = order.results.get(i);
            List<Object> files = new ArrayList<>();
            for (Store.Record file : result.files) {
                files.add(Api.map("fileName", file.fileName, "filePath", file.filePath, "fileSize", file.fileSize,
                        "fileRemark", file.fileRemark, "isDelete", "0", "userId", "", "userName", result.updatedBy,
                        "uploadDate", file.date));
            }
            rows.add(Api.map("resultId", String.valueOf(result.resultId), "resultContent", result.content,
                    "updatedDate", result.updatedDate, "updatedBy", result.updatedBy, "fileItem", files));
        }
        return Api.map("totalCount", String.valueOf(rows.size()),
                "itemList", Api.pageByIndex(rows, call.intParam("pageIndex", 1), call.intParam("pageCount", 10)));
    }

    /** 1 可直接取消，2 已有付款须申请，3 不可取消 */
    static String cancelStatus(Store.Order order) {
        if (!"1".equals(order.status)) {
            return "3";
        }
        for (Store.Payment payment : order.payments) {
            if ("2".equals(payment.paymentStatus)) {
                return "2";
            }
        }
        return "1";
    }

    /** operatorType 1 取消（关闭）进行中的订单，2 删除已结束的订单 */
    static Object modifyStatus(Api call) {
        Store.Order order = order(call);
        int operatorType = call.intParam("operatorType", 0);
        if (operatorType == 1) {
            if (!"1".equals(cancelStatus(order))) {
                throw Api.fail("500", "该订单不能直接取消，请申请取消");
            }
            order.status = "2";
        } else if (operatorType == 2) {
            if ("1".equals(order.status)) {
                throw Api.fail("500", "进行中的订单不能删除");
            }
            order.deleted = true;
        } else {
            throw Api.fail("500", "不支持的操作");
        }
        order.updatedDate = Store.now();
        return null;
    }

    /** 用户付款（未付）在余额够时从资金账户付清：记一笔订单支出，款项记为已付；余额不够时不变 */
    static Object pay(Api call) {
        Store.Payment payment = payment(call);
        Store.User user = call.user();
        if ("1".equals(payment.paymentType) && "1".equals(payment.paymentFunction) && "1".equals(payment.paymentStatus)
                && Store.round2(call.store.balance(user) - payment.money) >= 0) {
            WalletApis.addRecord(call.store, user, -payment.money, 1, "订单", 5, "订单", payment.name);
            payment.paymentStatus = "2";
            payment.paymentDate = Store.now();
            payment.updatedDate = payment.paymentDate;
        }
        return Api.map("item", Api.map("paymentStatus", payment.paymentStatus));
    }

    static Object paymentDetail(Api call) {
        Store.Payment payment = payment(call);
        List<Object> items = new ArrayList<>();
        for (Store.PaymentItem item : payment.items) {
            items.add(Api.map("itemId", String.valueOf(item.itemId), "itemCode", item.itemCode,
                    "itemName", item.itemName, "itemNominal", item.itemNominal,
                    "itemMoney", Store.money(item.itemMoney), "itemDesc", item.itemDesc));
        }
        return Api.map("item", Api.map("paymentId", String.valueOf(payment.paymentId),
                "paymentType", payment.paymentType, "paymentStatus", payment.paymentStatus, "isDelete", "0",
                "paymentDate", payment.paymentDate, "totalMoney", Store.money(payment.money),
                "createdDate", payment.createdDate, "paymentFunction", payment.paymentFunction,
                "paymentItem", items));
    }
}
