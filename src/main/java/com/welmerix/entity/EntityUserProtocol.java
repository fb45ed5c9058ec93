/*
 * Serializable record pairing a protocol code with an agreed flag and an agreement date kept as
 * text. The two-argument constructor fills only the code and flag, leaving greendaoId and
 * agreeDate null. The four-argument one sets every stored field.
 */
package com.welmerix.entity;

import java.io.Serializable;

public class EntityUserProtocol implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long greendaoId;

    public String ProtocolCode;

    public boolean IsAgree;

    public String agreeDate;

    public EntityUserProtocol() {
    }

    /**
     * Leaves agreeDate and greendaoId null, so the date must be set separately if needed.
     */
    public EntityUserProtocol(String protocolCode, boolean isAgree) {
        ProtocolCode = protocolCode;
        IsAgree = isAgree;
    }

    public EntityUserProtocol(Long greendaoId, String protocolCode, boolean isAgree, String agreeDate) {
        this.greendaoId = greendaoId;
        ProtocolCode = protocolCode;
        IsAgree = isAgree;
        this.agreeDate = agreeDate;
    }

    /**
     * Omits greendaoId. An object from the two-argument constructor prints agreeDate='null'.
     */
    @Override
    public String toString() {
        return "EntityUserProtocol{" +
                "ProtocolCode='" + ProtocolCode + '\'' +
                ", IsAgree='" + IsAgree + '\'' +
                ", agreeDate='" + agreeDate + '\'' +
                '}';
    }

    public Long getGreendaoId() {
        return greendaoId;
    }

    public void setGreendaoId(Long greendaoId) {
        this.greendaoId = greendaoId;
    }

    public String getProtocolCode() {
        return ProtocolCode;
    }

    public void setProtocolCode(String protocolCode) {
        ProtocolCode = protocolCode;
    }

    public boolean getIsAgree() {
        return IsAgree;
    }

    /**
     * The parameter is named agree, so the assignment needs no this. qualifier.
     */
    public void setIsAgree(boolean agree) {
        IsAgree = agree;
    }

    public String getAgreeDate() {
        return agreeDate;
    }

    public void setAgreeDate(String agreeDate) {
        this.agreeDate = agreeDate;
    }
}
