package com.welmerix.home;

import android.app.Activity;
import android.content.Intent;

import com.welmerix.base.BaseApplication;
import com.welmerix.testing.AppDriver;
import com.welmerix.ui.MainActivity;
import com.welmerix.ui.StartActivity;

/** Opens the app as its launcher does, and finds the screens it starts. */
final class Launch {

    private Launch() {
    }

    /** The start screen, then the main screen it leads to. */
    static MainActivity openApp() {
        AppDriver.prepare();
        StartActivity start = AppDriver.launch(StartActivity.class, new Intent(Intent.ACTION_MAIN)).get();
        AppDriver.waitUntil("start screen", () -> AppDriver.nextStarted(start) != null);
        return AppDriver.launch(MainActivity.class, new Intent(BaseApplication.instance, MainActivity.class)).get();
    }

    /**
     * Waits until the app starts this screen, passing over others started meanwhile (the home
     * tab's red-packet page arrives whenever its answer does).
     */
    static Intent started(Activity from, Class<? extends Activity> screen) {
        Intent[] found = new Intent[1];
        AppDriver.waitUntil(screen.getSimpleName(), () -> {
            for (Intent next = AppDriver.nextStarted(from); next != null; next = AppDriver.nextStarted(from)) {
                if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }
}
