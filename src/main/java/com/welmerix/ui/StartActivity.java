package com.welmerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.dxl.utils.utils.MLog;
import com.tencent.android.tpush.XGPushManager;
import com.welmerix.R;
import com.welmerix.base.BaseActivity;
import com.welmerix.base.BaseApplication;
import com.welmerix.data.CityDao;
import com.welmerix.entity.EntityVersion;
import com.welmerix.network.GeneralService;
import com.welmerix.ui.base.AppInitializer;
import com.welmerix.util.UpdateChecker;

/**
 * 启动页面: prepares storage, screen size and the city database, asks for the app info and the
 * push token, then shows the guide on the first launch or goes on to login, auto-login or main.
 */
public class StartActivity extends BaseActivity {

    /** 是否需要登录, taken from the version info */
    boolean needLogin;
    /**
     * Receives the auto-login results 99 and 98; its callback is the UpdateChecker, which opens
     * MainActivity and finishes this screen.
     */
    Handler handler;
    /** 信鸽推送token */
    String xgDeviceToken;
    /** 本地城市数据库 */
    CityDao operateCitiesDatabase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        subTag = "开始页面";
        init();
    }

    @Override
    protected void initData() {
        try {
            AppInitializer.setupAppEnvironment(this);
        } catch (Exception e) {
            MLog.e("StartActivity", "initData" + e.toString());
        }
        operateCitiesDatabase = new CityDao(this);
        GeneralService.getInstance().getAppInfo(new StartAppInfoCallback(this, this));
        XGPushManager.registerPush(this, new StartDeviceTokenCallback(this));
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 上传信鸽推送token
     */
    void uploadDeviceToken() {
        GeneralService.getInstance().sendDeviceToken(xgDeviceToken, new StartResultCallback(this, this));
    }

    /**
     * 检查强制更新, then after a second the guide (first launch) or the navigation runs.
     */
    void startUpdateVersion(EntityVersion version) {
        needLogin = version.needLogin;
        UpdateChecker updateChecker = new UpdateChecker(this, version);
        handler = new Handler(updateChecker);
        // A forced update keeps this screen under the update dialog.
        if (updateChecker.whetherMustUpdate()) {
            return;
        }
        int openTime = BaseApplication.preferences.getAppOpenTime();
        BaseApplication.preferences.setAppOpenTime(openTime + 1);
        if (openTime == 0) {
            handler.postDelayed(new StartGuideRunnable(this), 1000);
        } else {
            handler.postDelayed(new StartNavigationRunnable(this), 1000);
        }
    }

    /**
     * 跳转到下一个页面并关闭启动页
     */
    void startActivityToIntent(Intent intent) {
        startActivity(intent);
        finish();
    }
}
