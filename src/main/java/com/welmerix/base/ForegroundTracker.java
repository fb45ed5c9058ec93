/*
 * Tracks whether any app activity is visible by counting start and stop callbacks in
 * BaseApplication.activityStartCount. It keeps application.currentActivity pointing at the last
 * resumed activity. When the count drops to zero the app is flagged as being in the background.
 * When the count returns to one while that flag is set, app info is requested, and a
 * VersionCheckCallback may start an update check on the activity that just started.
 */
package com.welmerix.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.dxl.utils.utils.MLog;
import com.welmerix.network.GeneralService;

class ForegroundTracker implements Application.ActivityLifecycleCallbacks {
    final BaseApplication application;

    ForegroundTracker(BaseApplication application) {
        this.application = application;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        BaseApplication.activityStartCount++;

        Log.e("onActivityStarted", "" + BaseApplication.activityStartCount);
        // A count of 1 also occurs on first launch; since isAppInBackground starts false, that
        // first start triggers no check.
        if (BaseApplication.activityStartCount == 1 && BaseApplication.isAppInBackground) {//从后台回到前台
            GeneralService.getInstance().getAppInfo(new VersionCheckCallback(this, BaseApplication.instance, activity));
            Log.e("BaseApplication", "onActivityStarted后台回到前台");

        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        application.currentActivity = activity;

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        BaseApplication.activityStartCount--;
        Log.i("onActivityStopped", "" + BaseApplication.activityStartCount);
        if (BaseApplication.activityStartCount == 0) {
            //应用回到后台
            BaseApplication.isAppInBackground = true;
            MLog.i("BaseApplication", "onActivityStopped 前台回到后台 ");
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The reference is cleared only when the destroyed activity is the current one, so
        // destroying an older screen keeps it.
        if (application.currentActivity == activity) {
            application.currentActivity = null;
        }
    }
}
