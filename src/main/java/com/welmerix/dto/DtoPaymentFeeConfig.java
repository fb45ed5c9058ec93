/*
 * Response listing service fee settings as EntityPaymentFeeConfig items, under the common
 * DtoResult status.
 */
package com.welmerix.dto;

import com.welmerix.entity.EntityPaymentFeeConfig;

import java.util.List;

/**
 * Abstract description:服务费配置Dto
 */
public class DtoPaymentFeeConfig extends DtoResult<DtoPaymentFeeConfig>{

    public List<EntityPaymentFeeConfig> itemList;

    @Override
    public String toString() {
        return "DtoPaymentFeeConfig{" +
                "itemList=" + itemList +
                '}';
    }
}
