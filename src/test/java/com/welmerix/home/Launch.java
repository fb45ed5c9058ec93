package com.welmerix.home;

import android.content.Intent;
import android.view.View;

import com.welmerix.R;
import com.welmerix.base.BaseApplication;
import com.welmerix.testing.AppDriver;
import com.welmerix.ui.MainActivity;
import com.welmerix.ui.StartActivity;

/** Opens the app as its launcher does, and its information tab. */
final class Launch {

    private Launch() {
    }

    /** The start screen, then the main screen it leads to. */
    static MainActivity openApp() {
        StartActivity start = AppDriver.start();
        AppDriver.waitUntil("start screen", () -> AppDriver.nextStarted(start) != null);
        return AppDriver.launch(MainActivity.class, new Intent(BaseApplication.instance, MainActivity.class)).get();
    }

    /** The information tab, once shown. */
    static View informationTab(MainActivity main) {
        AppDriver.click(main, R.id.textTabInformation);
        AppDriver.idle(100);
        return main.findViewById(R.id.information_content);
    }
}
