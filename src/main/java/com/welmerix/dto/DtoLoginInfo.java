/*
 * Login response: the user entity, a token string, the user's protocol entries and a list of open
 * id records, on top of DtoResult's status fields and isSuccess check.
 */
package com.welmerix.dto;

import com.welmerix.entity.EntityOpenIdInfo;
import com.welmerix.entity.EntityUserInfo;
import com.welmerix.entity.EntityUserProtocol;

import java.util.List;

/**
 * Abstract description:登录信息Dto
 */
public class DtoLoginInfo extends DtoResult<DtoLoginInfo>{

    public EntityUserInfo user;
    public String token;
    public List<EntityUserProtocol> userProtocol;
    public List<EntityOpenIdInfo> openIdList;

    @Override
    public String toString() {
        return "DtoLoginInfo{" +
                "user=" + user +
                ", token='" + token + '\'' +
                ", userProtocol=" + userProtocol +
                ", openIdList=" + openIdList +
                '}';
    }
}
