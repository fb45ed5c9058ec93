/*
 * Holds messaging tokens from the server: a general token, a user token and a manager token, the
 * manager id, and the token and group id for a newly created group chat. It offers public fields,
 * two constructors and bean accessors over the same storage, so it can be filled either way.
 * greendaoId is private and reachable only through its getter and setter, and status comes from
 * DtoResult.
 */
package com.welmerix.dto;

/**
 * Abstract description：得到一个TOKEN的信息Dto/Entity
 */
public class DtoRYToken extends DtoResult<DtoRYToken>{

    /**
     * Pins the serialization version, since DtoResult is Serializable. Changing it breaks the
     * reading of instances written earlier.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Id
     */
    private Long greendaoId;

    public String rcToken;          // TOKEN
    public String rc_userToken;     // 用户TOKEN
    public String rc_ManagerToken;  // 商户TOKEN
    public int rc_ManagerId;        // 商户ID
    public String newImToken;       //新建群聊融云TOKEN
    public String newImGroupId;     // 新建群聊融云群组ID

    /**
     * Assigns every declared field in order. errcode stays null, so isSuccess is false on such an
     * instance until errcode is set to "0".
     */
    public DtoRYToken(Long greendaoId, String rcToken, String rc_userToken, String rc_ManagerToken, int rc_ManagerId, String newImToken, String newImGroupId) {
        this.greendaoId = greendaoId;
        this.rcToken = rcToken;
        this.rc_userToken = rc_userToken;
        this.rc_ManagerToken = rc_ManagerToken;
        this.rc_ManagerId = rc_ManagerId;
        this.newImToken = newImToken;
        this.newImGroupId = newImGroupId;
    }
    /**
     * Needed because declaring the full constructor removes Java's implicit no-argument one, which
     * reflective creation relies on.
     */
    public DtoRYToken() {
    }

    /**
     * Unlike the counselor DTO, this output includes greendaoId, and it prints every token in
     * plain text.
     */
    @Override
    public String toString() {
        return "DtoRYToken{" +
                "greendaoId=" + greendaoId +
                ", rcToken='" + rcToken + '\'' +
                ", rc_userToken='" + rc_userToken + '\'' +
                ", rc_ManagerToken='" + rc_ManagerToken + '\'' +
                ", rc_ManagerId=" + rc_ManagerId +
                ", newImToken='" + newImToken + '\'' +
                ", newImGroupId='" + newImGroupId + '\'' +
                '}';
    }

    /**
     * The only outside access to the private greendaoId. The remaining accessors mirror the public
     * fields one to one.
     */
    public Long getGreendaoId() {
        return greendaoId;
    }

    public void setGreendaoId(Long greendaoId) {
        this.greendaoId = greendaoId;
    }

    public String getRcToken() {
        return rcToken;
    }

    public void setRcToken(String rcToken) {
        this.rcToken = rcToken;
    }

    public String getRc_userToken() {
        return rc_userToken;
    }

    public void setRc_userToken(String rc_userToken) {
        this.rc_userToken = rc_userToken;
    }

    public String getRc_ManagerToken() {
        return rc_ManagerToken;
    }

    public void setRc_ManagerToken(String rc_ManagerToken) {
        this.rc_ManagerToken = rc_ManagerToken;
    }

    public int getRc_ManagerId() {
        return rc_ManagerId;
    }

    public void setRc_ManagerId(int rc_ManagerId) {
        this.rc_ManagerId = rc_ManagerId;
    }

    public String getNewImToken() {
        return newImToken;
    }

    public void setNewImToken(String newImToken) {
        this.newImToken = newImToken;
    }

    public String getNewImGroupId() {
        return newImGroupId;
    }

    public void setNewImGroupId(String newImGroupId) {
        this.newImGroupId = newImGroupId;
    }
}
