/*
 * Lazily created singleton that compares a latest city version with the version stored in CityDao.
 * Only when the latest version is strictly higher does it request the change history from
 * GeneralService, starting at the local version; the CityVersionCallback it builds then applies
 * the changes.
 */
package com.welmerix.ui.base;

import android.content.Context;

import com.welmerix.data.CityDao;
import com.welmerix.network.GeneralService;

public class CityVersionChecker {
    private static CityVersionChecker instance;

    private CityVersionChecker() {
    }

    /**
     * Synchronized so that two first calls on different threads cannot create two instances.
     */
    public synchronized static CityVersionChecker getInstance() {
        if (instance == null) {
            instance = new CityVersionChecker();
        }
        return instance;
    }

    /**
     * 检查城市版本，如果需要更新的话，网络请求更新数据
     *
     * @param latestCityVersion 最新城市版本号
     * @param localCity         本地城市信息处理
     * @param context           上下文环境
     */
    public void checkCityVersion(int latestCityVersion, CityDao localCity, Context context) {
        int localCityVersion = localCity.getCityVersion();

        // An equal or lower latest version does nothing: latest 5 with local 5 sends no request,
        // while latest 6 with local 5 requests the history from version 5.
        if (latestCityVersion > localCityVersion) {
            // 城市信息数据需要更新
            requestCityVersion(localCity, context, localCityVersion);
        }
    }

    /**
     * 访问数据更新城市信息
     *
     * @param localCity    本地城市信息
     * @param context      上下文环境
     * @param cityVersion  本地城市版本号
     */
    private void requestCityVersion(CityDao localCity, Context context, int cityVersion) {
        GeneralService.getInstance()
                .getCityVersionHistory(cityVersion,
                        new CityVersionCallback(this, context, localCity));
    }
}
