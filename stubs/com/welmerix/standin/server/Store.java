/*
 * Stand-in for the app's backend server (not the real service): its whole in-memory state
 * (accounts, tokens, codes and outbox, wallets, orders, uploads, devices).
 */
package com.welmerix.standin.server;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 服务端内存状态；所有访问都在 synchronized (store) 内进行
 */
final class Store {

    static final class User {
        int userMemberId;
        String accountName = "";
        String mobilePhone = "";
        boolean mobileCheck;
        String mobileCheckDate = "";
        String email = "";
        boolean emailCheck;
        String emailCheckDate = "";
        String password = "";
        String smallCategory = "";
        String personalName = "";
        String personalBirthday = "";
        int personalSex;
        int residenceProvinceId;
        int residenceCityId;
        int residenceCountyId;
        String residenceAddress = "";
        String emergencyLinkman = "";
        String emergencyContactInfo = "";
        String headPortrait01 = "";
        String headPortrait02 = "";
        String newImToken = "";
        String searchJwt = "";
        String createdDate;
        /** 要 App 上传通讯录（登录时 App 据此设 SPIDER_CONTACT_FLAG）；上传后为 false */
        boolean isContact = true;
        String contacts = "";
        final Map<String, String> agreedProtocols = new LinkedHashMap<>();
        final List<OpenId> openIds = new ArrayList<>();
        final List<String> boundDevices = new ArrayList<>();
        final List<MoneyRecord> moneyRecords = new ArrayList<>();
        final List<RedPacket> redPackets = new ArrayList<>();
        final List<Recharge> recharges = new ArrayList<>();
        final List<Remittance> remittances = new ArrayList<>();
        SiRecord siRecord;
    }

    /** 绑定的第三方账号 */
    static final class OpenId {
        String openId;
        String openName;
        int opentype;
        String city;
        String province;
        String photoUrl;
        int sex;
        String remark;
        String otherInfo;
        String bindDate;
    }

    /** 发出的验证码 */
    static final class Code {
        String sender;
        int type;
        String code;
        long sentAt;
        long expiresAt;
        boolean used;
    }

    /** 发件箱中的一条短信或邮件 */
    static final class Message {
        String to;
        String text;
        String code;
        String time;
    }

    static final class MoneyRecord {
        int accountRecordId;
        String payByName;
        int accountType;
        String accountTypeName;
        int accountCode;
        String accountCodeName;
        int businessType;
        String changeDate;
        double payment;
        double currentBalance;
        String paymentDesc;
    }

    static final class RedPacket {
        int vouchersId;
        String vouchersType;
        double vouchersBalance;
        double vouchersValue;
        String getDate;
        String expiredDate;
    }

    /** 充值单：只建单，不入账 */
    static final class Recharge {
        String orderNo;
        String channel;
        long totalFee;
        long poundageFee;
        String status = "未支付";
        String createdDate;
    }

    /** 银行汇款登记：待人工确认，不入账 */
    static final class Remittance {
        int id;
        int remitType;
        double remitAmount;
        String accountNo;
        String description;
        String remitDate;
        String status = "待确认";
        String createdDate;
    }

    static final class Order {
        long orderId;
        String orderNo;
        int productId;
        int userMemberId;
        String status = "1";
        String orderDesc = "";
        String phone = "";
        String email = "";
        String service = "";
        String chatId;
        String createdDate;
        String updatedDate;
        boolean deleted;
        final List<Payment> payments = new ArrayList<>();
        final List<Result> results = new ArrayList<>();
        final List<Record> records = new ArrayList<>();
    }

    static final class Payment {
        long paymentId;
        long orderId;
        String paymentType = "1";
        String paymentStatus = "1";
        String paymentFunction = "1";
        String nominal;
        String name;
        double money;
        String createdDate;
        String updatedDate;
        String paymentDate = "";
        final List<PaymentItem> items = new ArrayList<>();
    }

    static final class PaymentItem {
        long itemId;
        String itemCode;
        String itemName;
        String itemNominal;
        double itemMoney;
        String itemDesc;
    }

    /** 办理结果 */
    static final class Result {
        long resultId;
        String content;
        String updatedDate;
        String updatedBy;
        final List<Record> files = new ArrayList<>();
    }

    /** 订单沟通记录（文字或文件） */
    static final class Record {
        long recordId;
        String content = "";
        String fileId = "";
        String fileName = "";
        String filePath = "";
        String fileSize = "";
        String fileRemark = "";
        String imgThumbnailPath = "";
        String imgPreviewPath = "";
        String userName = "";
        String date;
    }

    /** 上传并保存的文件，以 /files/{path} 提供 */
    static final class Upload {
        String path;
        String name;
        String contentType;
        long size;
        int userMemberId;
        String time;
        transient byte[] bytes;
    }

    static final class Device {
        String deviceToken;
        String platform;
        int userMemberId;
        String time;
    }

    /** 社保参保记录（查询任务页提交后生成） */
    static final class SiRecord {
        String name;
        int state;
        String stateName;
        String company;
        String payMonth;
        double perMoney;
        double comMoney;
        int totalMonth;
        String updateTime;
    }

    static final class CityChange {
        int version;
        String changeString;
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new LinkedHashMap<>();
    final Map<String, Integer> imTokens = new LinkedHashMap<>();
    final Map<String, Integer> searchJwts = new LinkedHashMap<>();
    final List<Code> codes = new ArrayList<>();
    final List<Message> outbox = new ArrayList<>();
    final Map<Long, Order> orders = new LinkedHashMap<>();
    final Map<String, Upload> uploads = new LinkedHashMap<>();
    final List<Device> devices = new ArrayList<>();
    final List<CityChange> cityChanges = new ArrayList<>();
    /** 资讯、问题页面的阅读数 */
    final Map<String, Integer> views = new LinkedHashMap<>();
    /** 测试可设定的最新版本号与强制更新版本号；为空时用数据文件中的值 */
    String latestVersion = "";
    String forcedVersion = "";
    /** 设备上登录着的微信账号（control op=wechat-user）；为 null 时取数据文件的 wechatUser */
    JsonObject wechatUser;
    /** 微信登录替身发出的一次性 code 与 access_token，各对应其微信账号 */
    final Map<String, JsonObject> wechatCodes = new LinkedHashMap<>();
    final Map<String, JsonObject> wechatTokens = new LinkedHashMap<>();
    private long nextId = 1000;

    long nextId() {
        return ++nextId;
    }

    static String now() {
        return format(new Date(), "yyyy-MM-dd HH:mm:ss");
    }

    static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    static String randomHex(int bytes) {
        byte[] data = new byte[bytes];
        RANDOM.nextBytes(data);
        return HexFormat.of().formatHex(data);
    }

    static int randomDigits(int count) {
        int bound = (int) Math.pow(10, count);
        return bound / 10 + RANDOM.nextInt(bound - bound / 10);
    }

    static double round2(double value) {
        return Math.round(value * 100) / 100.0;
    }

    static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    User userByToken(String token) {
        Integer id = token == null || token.isEmpty() ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    /** 按手机号、邮箱或用户名查找账号 */
    User findUser(String account) {
        if (account == null || account.isEmpty()) {
            return null;
        }
        for (User user : users.values()) {
            if (account.equals(user.mobilePhone) || account.equalsIgnoreCase(user.email)
                    || account.equals(user.accountName)) {
                return user;
            }
        }
        return null;
    }

    User userByOpenId(String openId) {
        for (User user : users.values()) {
            for (OpenId bound : user.openIds) {
                if (bound.openId.equals(openId)) {
                    return user;
                }
            }
        }
        return null;
    }

    String issueToken(User user) {
        String token = randomHex(16);
        tokens.put(token, user.userMemberId);
        return token;
    }

    /** 把一条短信或邮件放进发件箱 */
    void send(String to, String text, String code) {
        Message message = new Message();
        message.to = to;
        message.text = text;
        message.code = code;
        message.time = now();
        outbox.add(message);
    }

    /** 发给 sender 的最新一条验证码，没有时为 null */
    String latestCode(String sender) {
        for (int i = outbox.size() - 1; i >= 0; i--) {
            Message message = outbox.get(i);
            if (message.code != null && message.to.equalsIgnoreCase(sender)) {
                return message.code;
            }
        }
        return null;
    }

    int codesSentToday(String sender) {
        long since = System.currentTimeMillis() - 24L * 3600 * 1000;
        int count = 0;
        for (Code code : codes) {
            if (code.sender.equalsIgnoreCase(sender) && code.sentAt > since) {
                count++;
            }
        }
        return count;
    }

    /** sender 收到的、类型在 types 中、未过期未用过的验证码里是否有 value */
    Code matchCode(String sender, String value, int... types) {
        long now = System.currentTimeMillis();
        for (int i = codes.size() - 1; i >= 0; i--) {
            Code code = codes.get(i);
            if (!code.used && code.expiresAt > now && code.sender.equalsIgnoreCase(sender)
                    && code.code.equals(value)) {
                for (int type : types) {
                    if (code.type == type) {
                        return code;
                    }
                }
            }
        }
        return null;
    }

    double balance(User user) {
        return user.moneyRecords.isEmpty() ? 0 : user.moneyRecords.get(user.moneyRecords.size() - 1).currentBalance;
    }
}
