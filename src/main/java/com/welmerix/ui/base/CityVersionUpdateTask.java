/*
 * Runnable started by CityVersionCallback. It walks the returned city-version items in order and
 * passes each qualifying change string, with its version, to the CityDao held by the callback. It
 * logs an analytics event for each item the store reports it could not apply.
 */
package com.welmerix.ui.base;

import android.text.TextUtils;

import com.dxl.utils.utils.ListUtils;
import com.dxl.utils.utils.MLog;
import com.umeng.analytics.MobclickAgent;
import com.welmerix.dto.DtoCityVersion;
import com.welmerix.dto.DtoResult;
import com.welmerix.entity.EntityCityVersion;

import java.util.HashMap;

class CityVersionUpdateTask implements Runnable {
    final CityVersionCallback callback;
    final DtoResult result;

    CityVersionUpdateTask(CityVersionCallback callback, DtoResult result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        MLog.i("UpdateCityVersion", "run dtoResult = " + result);
        DtoCityVersion cityVersion = (DtoCityVersion) result.dataObject;
        // A null payload or an empty item list ends the task without touching local data.
        if (cityVersion == null || ListUtils.isEmpty(cityVersion.itemList)) {
            return;
        }
        for (EntityCityVersion item : cityVersion.itemList) {
            String changeString = item.changeString;
            // Only non-empty strings containing "where" or "insert" are applied, and the others
            // are skipped with no event. A failed item does not stop the items after it.
            if (!TextUtils.isEmpty(changeString) && (changeString.contains("where") || changeString.contains("insert"))) {
                boolean res = callback.localCity.applyChange(changeString, item.version);
                if (!res) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("version", String.valueOf(item.version));
                    MobclickAgent.onEvent(callback.context, "CityUpdateError", map);
                }
            }
        }
    }
}
