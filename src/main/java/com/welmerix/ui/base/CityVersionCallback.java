/*
 * Receives the response to a city-version history request. On success it hands the result to a
 * CityVersionUpdateTask on a new thread, so the local city changes are applied off the calling
 * thread. On failure it only records an analytics event.
 */
package com.welmerix.ui.base;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.data.CityDao;
import com.welmerix.dto.DtoCityVersion;
import com.welmerix.dto.DtoResult;

import java.util.HashMap;

class CityVersionCallback extends ApiRequestCallback<DtoCityVersion> {
    /**
     * Local city store that CityVersionUpdateTask reaches through this callback to apply each
     * change.
     */
    final CityDao localCity;
    final CityVersionChecker checker;

    CityVersionCallback(CityVersionChecker checker, Context context, CityDao localCity) {
        super(context);
        this.checker = checker;
        this.localCity = localCity;
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onSuccessResult(final DtoResult dtoResult) {
        new Thread(new CityVersionUpdateTask(this, dtoResult)).start();
    }

    @Override
    public void onFailureResult(DtoResult dtoResult) {
        HashMap<String, String> map = new HashMap<>();
        // The failure event carries a fixed version value rather than one taken from the response.
        map.put("version", String.valueOf(-100));
        MobclickAgent.onEvent(context, "CityUpdateError", map);
    }
}
