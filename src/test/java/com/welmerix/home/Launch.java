package com.welmerix.home;

import android.content.Intent;

import com.welmerix.base.BaseApplication;
import com.welmerix.testing.AppDriver;
import com.welmerix.ui.MainActivity;
import com.welmerix.ui.StartActivity;

/** Opens the app as its launcher does. */
final class Launch {

    private Launch() {
    }

    /** The start screen, then the main screen it leads to. */
    static MainActivity openApp() {
        StartActivity start = AppDriver.start();
        AppDriver.waitUntil("start screen", () -> AppDriver.nextStarted(start) != null);
        return AppDriver.launch(MainActivity.class, new Intent(BaseApplication.instance, MainActivity.class)).get();
    }
}
