/*
 * Wraps a list of EntityCityVersion records under the common DtoResult status. toString puts
 * quotes around the list output.
 */
package com.welmerix.dto;

import com.welmerix.entity.EntityCityVersion;

import java.util.List;

/**
 * Abstract description:保存城市数据库版本信息Dto
 */
public class DtoCityVersion extends DtoResult<DtoCityVersion>{

    public List<EntityCityVersion> itemList;

    @Override
    public String toString() {
        return "DtoCityVersion{" +
                "itemList='" + itemList + '\'' +
                '}';
    }
}
