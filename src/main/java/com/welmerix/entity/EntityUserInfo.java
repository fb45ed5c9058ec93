/*
 * Serializable record of one member's account, contact, verification, residence, default-location
 * and messaging-token data, held in plain fields with no behaviour beyond storing and printing.
 * Values arrive either all at once through the all-fields constructor, or one at a time through
 * setters or direct field writes, since every instance field except greendaoId is public. Nothing
 * here validates, copies or links fields. A name and its matching id, or a check flag and its
 * date, are set independently, so keeping them consistent is up to the caller. toString renders
 * every field as one line of text.
 */
package com.welmerix.entity;

import java.io.Serializable;

public class EntityUserInfo implements Serializable {

    /**
     * Fixed at 1, so Java serialization keeps reading older streams after compatible changes such
     * as adding a field; the new field then gets its default of null, 0 or false. Changing a
     * field's type is incompatible and makes reading old streams fail, and changing this number
     * rejects every stream written before the change.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The only instance field kept private, reachable only through getGreendaoId/setGreendaoId or
     * the full constructor. Being a boxed Long, it starts as null rather than 0 and stays null
     * until one of those supplies a value.
     */
    private Long greendaoId;

    /**
     * An int, so an object built with the no-arg constructor reports 0 here until set, and 0
     * cannot be told apart from a real id of 0. Like every field below, it is public, so direct
     * writes bypass the setter and both reach the same storage.
     */
    public int userMemberId;

    public String headPortrait01;

    public String headPortrait02;

    public String accountName;

    public String mobilePhone;

    /**
     * This flag and mobileCheckDate are separate fields, and setting one never touches the other.
     * So true with a null date, or a date with false, is possible. The date is plain text and is
     * never parsed here.
     */
    public boolean mobileCheck;

    public String mobileCheckDate;

    public String email;

    /**
     * Independent of emailCheckDate in the same way mobileCheck is independent of its date.
     */
    public boolean emailCheck;

    public String emailCheckDate;

    public int socialConsultantId;

    public boolean isLock;

    public boolean isMajor;

    /**
     * The only field with an initializer. The no-arg constructor leaves it true while the other
     * booleans start false, and the full constructor overwrites it with its argument. Java
     * deserialization does not run field initializers, so an object read from a stream takes this
     * value from the stream, or false if the stream has none.
     */
    public boolean isAgreeProtocol = true;

    public String comment;

    public boolean isVirtual;

    public int projectId;

    public int roleId;

    public boolean isContact;

    public int accountCategory;

    public String personalName;

    /**
     * Held as text like the check dates. No format is enforced, so any parsing belongs to whoever
     * reads it.
     */
    public String personalBirthday;

    public String personalIdCardNo;

    public int personalSex;

    /**
     * Each residence place is kept as both a name and a numeric id: residenceProvince with
     * residenceProvinceId, plus the city and county pairs below. The two halves are set
     * separately, and nothing here checks that they refer to the same place. Unset ids read 0 and
     * unset names read null.
     */
    public String residenceProvince;

    public int residenceProvinceId;

    public String residenceCity;

    public String residenceAddress;

    public int residenceCityId;

    public int residenceCountyId;

    public String residenceCounty;

    public String emergencyLinkman;

    public String emergencyContactInfo;

    public int lastAuthenticationId;

    public String ryManagerUserId;

    public String ryMsgToken;

    /**
     * The default province, city and defaultThirdCity values follow the same id-plus-name pattern
     * as the residence fields, with no cross-check between id and name.
     */
    public int defaultProvinceId;

    public String defaultProvinceName;

    public int defaultCityId;

    public String defaultCityName;

    public int defaultThirdCityId;

    public String defaultThirdCityName;

    public boolean isBusiness;

    public String newImToken;


    /**
     * Leaves every field at its Java default (null, 0 or false) except isAgreeProtocol, which its
     * initializer sets to true. Callers then fill values through setters or the public fields.
     */
    public EntityUserInfo() {
    }

    /**
     * Assigns each argument to the field of the same name, in field declaration order, storing the
     * references as passed with no checks. Neighbouring parameters often share a type, for example
     * residenceAddress sits between residenceCity and residenceCityId. Swapping two same-typed
     * arguments therefore compiles without error and silently stores values in the wrong fields.
     * Passing false for isAgreeProtocol here replaces the true default.
     */
    public EntityUserInfo(Long greendaoId, int userMemberId, String headPortrait01, String headPortrait02, String accountName, String mobilePhone, boolean mobileCheck, String mobileCheckDate, String email, boolean emailCheck, String emailCheckDate, int socialConsultantId, boolean isLock, boolean isMajor, boolean isAgreeProtocol, String comment, boolean isVirtual, int projectId, int roleId, boolean isContact, int accountCategory, String personalName, String personalBirthday, String personalIdCardNo, int personalSex, String residenceProvince, int residenceProvinceId, String residenceCity, String residenceAddress, int residenceCityId, int residenceCountyId, String residenceCounty, String emergencyLinkman, String emergencyContactInfo, int lastAuthenticationId, String ryManagerUserId, String ryMsgToken, int defaultProvinceId, String defaultProvinceName, int defaultCityId, String defaultCityName, int defaultThirdCityId, String defaultThirdCityName, boolean isBusiness, String newImToken) {
        this.greendaoId = greendaoId;
        this.userMemberId = userMemberId;
        this.headPortrait01 = headPortrait01;
        this.headPortrait02 = headPortrait02;
        this.accountName = accountName;
        this.mobilePhone = mobilePhone;
        this.mobileCheck = mobileCheck;
        this.mobileCheckDate = mobileCheckDate;
        this.email = email;
        this.emailCheck = emailCheck;
        this.emailCheckDate = emailCheckDate;
        this.socialConsultantId = socialConsultantId;
        this.isLock = isLock;
        this.isMajor = isMajor;
        this.isAgreeProtocol = isAgreeProtocol;
        this.comment = comment;
        this.isVirtual = isVirtual;
        this.projectId = projectId;
        this.roleId = roleId;
        this.isContact = isContact;
        this.accountCategory = accountCategory;
        this.personalName = personalName;
        this.personalBirthday = personalBirthday;
        this.personalIdCardNo = personalIdCardNo;
        this.personalSex = personalSex;
        this.residenceProvince = residenceProvince;
        this.residenceProvinceId = residenceProvinceId;
        this.residenceCity = residenceCity;
        this.residenceAddress = residenceAddress;
        this.residenceCityId = residenceCityId;
        this.residenceCountyId = residenceCountyId;
        this.residenceCounty = residenceCounty;
        this.emergencyLinkman = emergencyLinkman;
        this.emergencyContactInfo = emergencyContactInfo;
        this.lastAuthenticationId = lastAuthenticationId;
        this.ryManagerUserId = ryManagerUserId;
        this.ryMsgToken = ryMsgToken;
        this.defaultProvinceId = defaultProvinceId;
        this.defaultProvinceName = defaultProvinceName;
        this.defaultCityId = defaultCityId;
        this.defaultCityName = defaultCityName;
        this.defaultThirdCityId = defaultThirdCityId;
        this.defaultThirdCityName = defaultThirdCityName;
        this.isBusiness = isBusiness;
        this.newImToken = newImToken;
    }

    /**
     * Builds one line of text covering every field, greendaoId included. String concatenation
     * prints null references as the word null, so an unset accountName appears as
     * accountName='null', the same as a stored text 'null'. A field added to the class must also
     * be added here to show up.
     */
    @Override
    public String toString() {
        return "EntityUserInfo{" +
                "greendaoId=" + greendaoId +
                ", userMemberId=" + userMemberId +
                ", headPortrait01='" + headPortrait01 + '\'' +
                ", headPortrait02='" + headPortrait02 + '\'' +
                ", accountName='" + accountName + '\'' +
                ", mobilePhone='" + mobilePhone + '\'' +
                ", mobileCheck=" + mobileCheck +
                ", mobileCheckDate='" + mobileCheckDate + '\'' +
                ", email='" + email + '\'' +
                ", emailCheck=" + emailCheck +
                ", emailCheckDate='" + emailCheckDate + '\'' +
                ", socialConsultantId=" + socialConsultantId +
                ", isLock=" + isLock +
                ", isMajor=" + isMajor +
                ", isAgreeProtocol=" + isAgreeProtocol +
                ", comment='" + comment + '\'' +
                ", isVirtual=" + isVirtual +
                ", projectId=" + projectId +
                ", roleId=" + roleId +
                ", isContact=" + isContact +
                ", accountCategory=" + accountCategory +
                ", personalName='" + personalName + '\'' +
                ", personalBirthday='" + personalBirthday + '\'' +
                ", personalIdCardNo='" + personalIdCardNo + '\'' +
                ", personalSex=" + personalSex +
                ", residenceProvince='" + residenceProvince + '\'' +
                ", residenceProvinceId=" + residenceProvinceId +
                ", residenceCity='" + residenceCity + '\'' +
                ", residenceAddress='" + residenceAddress + '\'' +
                ", residenceCityId=" + residenceCityId +
                ", residenceCountyId=" + residenceCountyId +
                ", residenceCounty='" + residenceCounty + '\'' +
                ", emergencyLinkman='" + emergencyLinkman + '\'' +
                ", emergencyContactInfo='" + emergencyContactInfo + '\'' +
                ", lastAuthenticationId=" + lastAuthenticationId +
                ", ryManagerUserId='" + ryManagerUserId + '\'' +
                ", ryMsgToken='" + ryMsgToken + '\'' +
                ", defaultProvinceId=" + defaultProvinceId +
                ", defaultProvinceName='" + defaultProvinceName + '\'' +
                ", defaultCityId=" + defaultCityId +
                ", defaultCityName='" + defaultCityName + '\'' +
                ", defaultThirdCityId=" + defaultThirdCityId +
                ", defaultThirdCityName='" + defaultThirdCityName + '\'' +
                ", isBusiness=" + isBusiness +
                ", newImToken='" + newImToken + '\'' +
                '}';
    }

    /**
     * Returns the boxed value, so a caller that unboxes it into a long gets a NullPointerException
     * while it is still null.
     */
    public Long getGreendaoId() {
        return greendaoId;
    }

    public void setGreendaoId(Long greendaoId) {
        this.greendaoId = greendaoId;
    }

    public int getUserMemberId() {
        return userMemberId;
    }

    public void setUserMemberId(int userMemberId) {
        this.userMemberId = userMemberId;
    }

    public String getHeadPortrait01() {
        return headPortrait01;
    }

    public void setHeadPortrait01(String headPortrait01) {
        this.headPortrait01 = headPortrait01;
    }

    public String getHeadPortrait02() {
        return headPortrait02;
    }

    public void setHeadPortrait02(String headPortrait02) {
        this.headPortrait02 = headPortrait02;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    /**
     * Boolean accessors here are named getX (getMobileCheck, getIsLock and so on) rather than isX.
     * Under JavaBeans naming, getIsLock therefore exposes a property called isLock, matching the
     * field name.
     */
    public boolean getMobileCheck() {
        return mobileCheck;
    }

    public void setMobileCheck(boolean mobileCheck) {
        this.mobileCheck = mobileCheck;
    }

    public String getMobileCheckDate() {
        return mobileCheckDate;
    }

    public void setMobileCheckDate(String mobileCheckDate) {
        this.mobileCheckDate = mobileCheckDate;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean getEmailCheck() {
        return emailCheck;
    }

    public void setEmailCheck(boolean emailCheck) {
        this.emailCheck = emailCheck;
    }

    public String getEmailCheckDate() {
        return emailCheckDate;
    }

    public void setEmailCheckDate(String emailCheckDate) {
        this.emailCheckDate = emailCheckDate;
    }

    public int getSocialConsultantId() {
        return socialConsultantId;
    }

    public void setSocialConsultantId(int socialConsultantId) {
        this.socialConsultantId = socialConsultantId;
    }

    public boolean getIsLock() {
        return isLock;
    }

    /**
     * Assigns without this. because the parameter is named lock, not isLock. Renaming the
     * parameter to isLock would make this line assign the parameter to itself and leave the field
     * unchanged; the other setIsX methods rely on the same naming.
     */
    public void setIsLock(boolean lock) {
        isLock = lock;
    }

    public boolean getIsMajor() {
        return isMajor;
    }

    public void setIsMajor(boolean major) {
        isMajor = major;
    }

    public boolean getIsAgreeProtocol() {
        return isAgreeProtocol;
    }

    /**
     * Can replace the true value that the field initializer gives a freshly built object.
     */
    public void setIsAgreeProtocol(boolean agreeProtocol) {
        isAgreeProtocol = agreeProtocol;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public boolean getIsVirtual() {
        return isVirtual;
    }

    public void setIsVirtual(boolean virtual) {
        isVirtual = virtual;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public int getRoleId() {
        return roleId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    public boolean getIsContact() {
        return isContact;
    }

    public void setIsContact(boolean contact) {
        isContact = contact;
    }

    public int getAccountCategory() {
        return accountCategory;
    }

    public void setAccountCategory(int accountCategory) {
        this.accountCategory = accountCategory;
    }

    public String getPersonalName() {
        return personalName;
    }

    public void setPersonalName(String personalName) {
        this.personalName = personalName;
    }

    public String getPersonalBirthday() {
        return personalBirthday;
    }

    public void setPersonalBirthday(String personalBirthday) {
        this.personalBirthday = personalBirthday;
    }

    public String getPersonalIdCardNo() {
        return personalIdCardNo;
    }

    public void setPersonalIdCardNo(String personalIdCardNo) {
        this.personalIdCardNo = personalIdCardNo;
    }

    public int getPersonalSex() {
        return personalSex;
    }

    public void setPersonalSex(int personalSex) {
        this.personalSex = personalSex;
    }

    public String getResidenceProvince() {
        return residenceProvince;
    }

    public void setResidenceProvince(String residenceProvince) {
        this.residenceProvince = residenceProvince;
    }

    public int getResidenceProvinceId() {
        return residenceProvinceId;
    }

    public void setResidenceProvinceId(int residenceProvinceId) {
        this.residenceProvinceId = residenceProvinceId;
    }

    public String getResidenceCity() {
        return residenceCity;
    }

    public void setResidenceCity(String residenceCity) {
        this.residenceCity = residenceCity;
    }

    public String getResidenceAddress() {
        return residenceAddress;
    }

    public void setResidenceAddress(String residenceAddress) {
        this.residenceAddress = residenceAddress;
    }

    public int getResidenceCityId() {
        return residenceCityId;
    }

    public void setResidenceCityId(int residenceCityId) {
        this.residenceCityId = residenceCityId;
    }

    public int getResidenceCountyId() {
        return residenceCountyId;
    }

    public void setResidenceCountyId(int residenceCountyId) {
        this.residenceCountyId = residenceCountyId;
    }

    public String getResidenceCounty() {
        return residenceCounty;
    }

    public void setResidenceCounty(String residenceCounty) {
        this.residenceCounty = residenceCounty;
    }

    public String getEmergencyLinkman() {
        return emergencyLinkman;
    }

    public void setEmergencyLinkman(String emergencyLinkman) {
        this.emergencyLinkman = emergencyLinkman;
    }

    public String getEmergencyContactInfo() {
        return emergencyContactInfo;
    }

    public void setEmergencyContactInfo(String emergencyContactInfo) {
        this.emergencyContactInfo = emergencyContactInfo;
    }

    public int getLastAuthenticationId() {
        return lastAuthenticationId;
    }

    public void setLastAuthenticationId(int lastAuthenticationId) {
        this.lastAuthenticationId = lastAuthenticationId;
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

    public int getDefaultProvinceId() {
        return defaultProvinceId;
    }

    public void setDefaultProvinceId(int defaultProvinceId) {
        this.defaultProvinceId = defaultProvinceId;
    }

    public String getDefaultProvinceName() {
        return defaultProvinceName;
    }

    public void setDefaultProvinceName(String defaultProvinceName) {
        this.defaultProvinceName = defaultProvinceName;
    }

    public int getDefaultCityId() {
        return defaultCityId;
    }

    public void setDefaultCityId(int defaultCityId) {
        this.defaultCityId = defaultCityId;
    }

    public String getDefaultCityName() {
        return defaultCityName;
    }

    public void setDefaultCityName(String defaultCityName) {
        this.defaultCityName = defaultCityName;
    }

    public int getDefaultThirdCityId() {
        return defaultThirdCityId;
    }

    public void setDefaultThirdCityId(int defaultThirdCityId) {
        this.defaultThirdCityId = defaultThirdCityId;
    }

    public String getDefaultThirdCityName() {
        return defaultThirdCityName;
    }

    public void setDefaultThirdCityName(String defaultThirdCityName) {
        this.defaultThirdCityName = defaultThirdCityName;
    }

    /**
     * Like the other flags, a freshly constructed object reports false here until it is set.
     */
    public boolean getIsBusiness() {
        return isBusiness;
    }

    public void setIsBusiness(boolean business) {
        isBusiness = business;
    }

    public String getNewImToken() {
        return newImToken;
    }

    /**
     * Stores the reference as given. Null is accepted and later prints as newImToken='null' in
     * toString.
     */
    public void setNewImToken(String newImToken) {
        this.newImToken = newImToken;
    }
}
