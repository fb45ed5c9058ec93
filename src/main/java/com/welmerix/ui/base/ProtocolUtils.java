/*
 * Looks up a protocol code in a user protocol list and returns the IsAgree value of the first
 * matching entry.
 */
package com.welmerix.ui.base;

import android.text.TextUtils;

import com.dxl.utils.utils.ListUtils;
import com.welmerix.entity.EntityUserProtocol;

import java.util.Iterator;
import java.util.List;

public class ProtocolUtils {
    /**
     * 根据协议Code查看用户是否同意协议
     *
     * @param protocolCode 协议Code
     * @param list         用户协议列表
     */
    public static boolean isProtocolAgreed(String protocolCode, List<EntityUserProtocol> list) {
        // An empty code, an empty or null list, and no match all give false. With duplicate codes,
        // only the first entry counts.
        if (TextUtils.isEmpty(protocolCode) || ListUtils.isEmpty(list)) {
            return false;
        }

        Iterator<EntityUserProtocol> iterator = list.iterator();
        while (iterator.hasNext()) {
            EntityUserProtocol item = iterator.next();
            if (TextUtils.equals(item.ProtocolCode, protocolCode)) {
                return item.IsAgree;
            }
        }

        return false;
    }
}
