/*
 * Holds one counselor's contact and messaging details from the server. It offers public fields, a
 * full and an empty constructor, and bean getters and setters, so it can be filled either through
 * the fields or through the accessors. The accessors read and write the same fields, so a change
 * made one way is seen the other way. greendaoId is the only private field and can be reached only
 * through its own getter and setter. isSuccess and the status fields come from DtoResult.
 */
package com.welmerix.dto;

/**
 * Abstract description：顾问信息响应Dto/Entity
 */
public class DtoCounselorInfo extends DtoResult<DtoCounselorInfo> {

    /**
     * Pins the serialized form's version, which matters because DtoResult implements Serializable.
     * Changing it makes instances serialized earlier fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Id
     */
    private Long greendaoId;

    public int systemMemberId;// 顾问Id
    public String trueName;// 顾问名称
    public String sex;// 顾问性别
    public String mobile;// 顾问手机
    public String phone;// 顾问电话
    public String qq;// 顾问QQ号
    public String email;// 顾问邮箱
    public String weiXin;// 顾问微信
    public long sendLimit;// 属性定义， 1， 表示暂时不能发推广消息；
    public String ryManagerUserId;// 商户ID{大商户}
    public String ryMsgToken;// 商户密钥
    public String avatarUrl;// 商户图像


    /**
     * Assigns every declared field in parameter order. The inherited errcode stays null, so
     * isSuccess returns false on an instance built this way until errcode is set to "0".
     */
    public DtoCounselorInfo(Long greendaoId, int systemMemberId, String trueName, String sex, String mobile, String phone, String qq, String email, String weiXin, long sendLimit, String ryManagerUserId, String ryMsgToken, String avatarUrl) {
        this.greendaoId = greendaoId;
        this.systemMemberId = systemMemberId;
        this.trueName = trueName;
        this.sex = sex;
        this.mobile = mobile;
        this.phone = phone;
        this.qq = qq;
        this.email = email;
        this.weiXin = weiXin;
        this.sendLimit = sendLimit;
        this.ryManagerUserId = ryManagerUserId;
        this.ryMsgToken = ryMsgToken;
        this.avatarUrl = avatarUrl;
    }
    /**
     * Written out because declaring the full constructor removes Java's implicit no-argument one.
     * Code that creates instances reflectively needs that constructor.
     */
    public DtoCounselorInfo() {
    }

    /**
     * Prints the counselor fields, including ryMsgToken. greendaoId and the inherited status
     * fields are not part of the output.
     */
    @Override
    public String toString() {
        return "DtoCounselorInfo{" +
                "systemMemberId=" + systemMemberId +
                ", trueName='" + trueName + '\'' +
                ", sex='" + sex + '\'' +
                ", mobile='" + mobile + '\'' +
                ", phone='" + phone + '\'' +
                ", qq='" + qq + '\'' +
                ", email='" + email + '\'' +
                ", weiXin='" + weiXin + '\'' +
                ", sendLimit=" + sendLimit +
                ", ryManagerUserId='" + ryManagerUserId + '\'' +
                ", ryMsgToken='" + ryMsgToken + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                '}';
    }
    /**
     * Since greendaoId is private, this getter and the setter below are the only way to reach it
     * from outside the class.
     */
    public Long getGreendaoId() {
        return greendaoId;
    }

    public void setGreendaoId(Long greendaoId) {
        this.greendaoId = greendaoId;
    }

    public int getSystemMemberId() {
        return systemMemberId;
    }

    public void setSystemMemberId(int systemMemberId) {
        this.systemMemberId = systemMemberId;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getWeiXin() {
        return weiXin;
    }

    public void setWeiXin(String weiXin) {
        this.weiXin = weiXin;
    }

    public long getSendLimit() {
        return sendLimit;
    }

    public void setSendLimit(long sendLimit) {
        this.sendLimit = sendLimit;
    }

    public String getRyManagerUserId() {
        return ryManagerUserId;
    }

    public void setRyManagerUserId(String ryManagerUserId) {
        this.ryManagerUserId = ryManagerUserId;
    }

    public String getRyMsgToken() {
        return ryMsgToken;
    }

    public void setRyMsgToken(String ryMsgToken) {
        this.ryMsgToken = ryMsgToken;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
}
