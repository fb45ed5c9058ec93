/*
 * Stand-in for the app's backend server (not the real service): the money account, its records
 * and red packets, recharge orders (never paid here) and bank-remittance records.
 */
package com.welmerix.standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 资金账户与充值接口（api 前缀）。充值单只建单、保持未支付；余额只由账户记录决定。
 * fm_* 列表的 begin 按调用方的用法当作从 1 起的页码。
 */
final class WalletApis {

    static final int PAGE_SIZE = 10;

    private WalletApis() {
    }

    static void register(Map<String, Api.Handler> apis) {
        apis.put("fm_UserMoneyTotal", call -> account(call, new ArrayList<>(), 0));
        apis.put("fm_UserMoneyRecordSomeList", WalletApis::moneyRecords);
        apis.put("fm_MoneyAccountTypeList", call -> listFor(call, "accountTypes"));
        apis.put("fm_UserRedPacketsList", WalletApis::redPackets);
        apis.put("pay_GetRechargeConfig", call -> listFor(call, "rechargeConfig"));
        apis.put("pay_aliRecharge", WalletApis::aliRecharge);
        apis.put("pay_wxRecharge", WalletApis::weChatRecharge);
        apis.put("pay_payaccount", call -> Api.map("info", payAccount(call)));
        apis.put("pay_sendpayaccount", WalletApis::sendPayAccount);
        apis.put("pay_remittancerecharge", WalletApis::remittance);
    }

    /** 登录用户可见的数据文件列表 {itemList} */
    private static Object listFor(Api call, String name) {
        call.user();
        return Api.map("itemList", call.content().get(name));
    }

    /** 新用户的赠送金额与红包（数据文件 newUser） */
    static void welcome(Store store, Store.User user, JsonObject newUser) {
        for (JsonElement element : newUser.getAsJsonArray("gifts")) {
            JsonObject gift = element.getAsJsonObject();
            addRecord(store, user, Content.number(gift, "payment", 0), 3, "系统赠送", 7,
                    Content.string(gift, "payByName", "系统赠送"), Content.string(gift, "paymentDesc", ""));
        }
        for (JsonElement element : newUser.getAsJsonArray("redPackets")) {
            JsonObject template = element.getAsJsonObject();
            Store.RedPacket packet = new Store.RedPacket();
            packet.vouchersId = (int) store.nextId();
            packet.vouchersType = Content.string(template, "vouchersType", "红包");
            packet.vouchersValue = Content.number(template, "vouchersValue", 0);
            packet.vouchersBalance = packet.vouchersValue;
            packet.getDate = Store.now();
            long days = (long) Content.number(template, "days", 30);
            packet.expiredDate = Store.format(new Date(System.currentTimeMillis() + days * 86400000L),
                    "yyyy-MM-dd 23:59:59");
            user.redPackets.add(packet);
        }
    }

    /** 记一笔账；accountCode 1 订单 2 座机 3 赠送 4 充值，businessType 见 fm_MoneyAccountTypeList */
    static void addRecord(Store store, Store.User user, double payment, int accountCode, String codeName,
                          int businessType, String payByName, String description) {
        Store.MoneyRecord record = new Store.MoneyRecord();
        record.accountRecordId = (int) store.nextId();
        record.payByName = payByName;
        record.accountType = payment >= 0 ? 1 : 2;
        record.accountTypeName = payment >= 0 ? "收入" : "支出";
        record.accountCode = accountCode;
        record.accountCodeName = codeName;
        record.businessType = businessType;
        record.changeDate = Store.now();
        record.payment = Store.round2(payment);
        record.currentBalance = Store.round2(store.balance(user) + payment);
        record.paymentDesc = description;
        user.moneyRecords.add(record);
    }

    /** 按业务类型记一笔账（名称取自 accountTypes），只供测试 */
    static void businessRecord(Store store, JsonObject content, Store.User user, int businessType, double payment) {
        String name = "";
        for (JsonElement element : content.getAsJsonArray("accountTypes")) {
            if (element.getAsJsonObject().get("accountType").getAsInt() == businessType) {
                name = element.getAsJsonObject().get("accountTypeName").getAsString();
            }
        }
        int accountCode = businessType == 5 ? 1 : businessType == 6 ? 2 : businessType == 7 ? 3 : 4;
        addRecord(store, user, payment, accountCode, accountCode == 4 ? "充值" : name, businessType, name, name);
    }

    static Object moneyRecords(Api call) {
        Store.User user = call.user();
        int type = call.intParam("businessType", 0);
        List<Store.MoneyRecord> matching = new ArrayList<>();
        for (int i = user.moneyRecords.size() - 1; i >= 0; i--) {
            Store.MoneyRecord record = user.moneyRecords.get(i);
            if (type <= 1 || record.businessType == type) {
                matching.add(record);
            }
        }
        int limit = call.intParam("limit", PAGE_SIZE);
        return account(call, Api.pageByIndex(matching, call.intParam("begin", 1), limit), matching.size());
    }

    /** DtoMoneyAccount：余额、应缴金额（未付的订单款项）与一页记录 */
    private static Object account(Api call, List<Store.MoneyRecord> page, int totalCount) {
        Store.User user = call.user();
        double due = 0;
        for (Store.Order order : call.store.orders.values()) {
            if (order.userMemberId == user.userMemberId && !order.deleted && "1".equals(order.status)) {
                for (Store.Payment payment : order.payments) {
                    if ("1".equals(payment.paymentType) && "1".equals(payment.paymentFunction)
                            && "1".equals(payment.paymentStatus)) {
                        due += payment.money;
                    }
                }
            }
        }
        return Api.map("accountId", user.userMemberId, "balance", call.store.balance(user),
                "currorcextMoney", Store.round2(due), "currorcextMonth", Integer.parseInt(Store.format(new Date(), "M")),
                "depositBalance", 0.0, "totalCount", totalCount, "isNeedConfirm", false, "itemList", page);
    }

    static Object redPackets(Api call) {
        Store.User user = call.user();
        String today = Store.now();
        List<Object> items = new ArrayList<>();
        int usable = 0;
        double usableMoney = 0;
        for (int i = user.redPackets.size() - 1; i >= 0; i--) {
            Store.RedPacket packet = user.redPackets.get(i);
            String status = packet.expiredDate.compareTo(today) < 0 ? "已过期"
                    : packet.vouchersBalance <= 0 ? "已使用" : "可用";
            if ("可用".equals(status)) {
                usable++;
                usableMoney += packet.vouchersBalance;
            }
            items.add(Api.map("vouchersId", packet.vouchersId, "vouchersType", packet.vouchersType,
                    "vouchersBalance", packet.vouchersBalance, "vouchersValue", packet.vouchersValue,
                    "vouchersStatus", status, "getDate", packet.getDate, "expiredDate", packet.expiredDate));
        }
        return Api.map("vouchersCount", usable, "totalCount", items.size(), "vouchersMoney", Store.round2(usableMoney),
                "itemList", Api.pageByIndex(items, call.intParam("begin", 1), call.intParam("limit", PAGE_SIZE)));
    }

    /** 建一张未支付的充值单；金额单位为分 */
    static Store.Recharge recharge(Store store, Store.User user, String channel, long totalFee, long poundageFee) {
        if (totalFee <= 0 || poundageFee < 0 || poundageFee >= totalFee) {
            throw Api.fail("3", "请输入正确的充值金额");
        }
        Store.Recharge recharge = new Store.Recharge();
        recharge.orderNo = "R" + Store.format(new Date(), "yyyyMMddHHmmss") + store.nextId();
        recharge.channel = channel;
        recharge.totalFee = totalFee;
        recharge.poundageFee = poundageFee;
        recharge.createdDate = Store.now();
        user.recharges.add(recharge);
        return recharge;
    }

    static Object aliRecharge(Api call) {
        Store.User user = call.user();
        Store.Recharge order = recharge(call.store, user, "alipay", call.longParam("total_fee"), call.longParam("poundage_fee"));
        String notifyUrl = call.base() + "/pay/notify/alipay";
        String source = "partner=\"2088000000000000\"&seller_id=\"pay@welmerix.example\"&out_trade_no=\"" + order.orderNo
                + "\"&subject=\"账户充值\"&body=\"示例社服资金账户充值\"&total_fee=\"" + Store.money(order.totalFee / 100.0)
                + "\"&notify_url=\"" + notifyUrl + "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\""
                + "&_input_charset=\"utf-8\"&it_b_pay=\"30m\"";
        String sign = Base64.getEncoder().encodeToString(digest("SHA-256", source));
        return Api.map("source", source, "sign", sign, "tradeNum", order.orderNo, "notifyUrl", notifyUrl);
    }

    static Object weChatRecharge(Api call) {
        Store.User user = call.user();
        Store.Recharge order = recharge(call.store, user, "wechat", call.longParam("total_fee"), call.longParam("poundage_fee"));
        Map<String, String> request = new TreeMap<>();
        request.put("appid", "wx0000000000000000");
        request.put("partnerid", "1000000000");
        request.put("prepayid", "wx" + order.orderNo);
        request.put("package", "Sign=WXPay");
        request.put("noncestr", Store.randomHex(16));
        request.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder signed = new StringBuilder();
        for (Map.Entry<String, String> entry : request.entrySet()) {
            signed.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        signed.append("key=standin");
        String sign = HexFormat.of().withUpperCase().formatHex(digest("MD5", signed.toString()));
        return Api.map("textsource", Envelope.GSON.toJson(request), "textsign", sign, "tradeNum", order.orderNo);
    }

    /** 收款账户："户名$开户行$账号$提示" */
    static String payAccount(Api call) {
        call.user();
        JsonObject accounts = call.content().getAsJsonObject("payAccounts");
        String payType = call.param("payType");
        if (!accounts.has(payType)) {
            throw Api.fail("3", "请选择您要操作的方式");
        }
        return accounts.get(payType).getAsString();
    }

    static Object sendPayAccount(Api call) {
        String info = payAccount(call);
        String to = call.required("send", "请填写接收的手机号码或邮箱");
        String[] parts = info.split("\\$");
        call.store.send(to, "【示例社服】收款账户 户名：" + parts[0] + "，开户行：" + parts[1] + "，账号：" + parts[2]
                + "。" + (parts.length > 3 ? parts[3] : ""), null);
        return null;
    }

    static Object remittance(Api call) {
        Store.User user = call.user();
        double amount = call.doubleParam("remitamount", 0);
        if (amount <= 0) {
            throw Api.fail("3", "请输入正确的汇款金额");
        }
        Store.Remittance remittance = new Store.Remittance();
        remittance.id = (int) call.store.nextId();
        remittance.remitType = call.intParam("RemitType", 0);
        remittance.remitAmount = Store.round2(amount);
        remittance.accountNo = call.required("accountno", "请输入汇款账号");
        remittance.description = call.param("description");
        remittance.remitDate = call.param("remitdate");
        remittance.createdDate = Store.now();
        user.remittances.add(remittance);
        return null;
    }

    static byte[] digest(String algorithm, String text) {
        try {
            return MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
