package com.welmerix.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.welmerix.R;
import com.welmerix.base.BaseApplication;
import com.welmerix.ui.MainActivity;
import com.welmerix.ui.StartActivity;
import com.welmerix.ui.base.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Drives the app for the jobs' tests: the server stand-in, the main looper together with the
 * network threads, and a login through the app's own login screen.
 */
public final class AppDriver {

    private AppDriver() {
    }

    /** Starts the server stand-in and mounts the external storage the app writes to. */
    public static void prepare() {
        StandIn.ensureStarted();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** Runs the main looper for about this long, letting network replies arrive meanwhile. */
    public static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep(20);
        }
    }

    public static <T extends Activity> ActivityController<T> launch(Class<T> activity, Intent intent) {
        return Robolectric.buildActivity(activity, intent).setup();
    }

    /** Clicks a view of the activity, found by id. */
    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (view == null) {
            throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id));
        }
        view.performClick();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The next activity the app started from this one, or null. */
    public static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The program's start: the server stand-in, then the launcher's start screen. */
    public static StartActivity start() {
        prepare();
        return launch(StartActivity.class, new Intent(Intent.ACTION_MAIN)).get();
    }

    /**
     * Waits until the app starts a screen of this class and returns its intent; screens started
     * meanwhile (e.g. the home page's red-packet page) are passed over. The app has one queue of
     * started screens, whichever activity started them.
     */
    public static Intent started(Class<? extends Activity> screen) {
        Intent[] found = new Intent[1];
        waitUntil(screen.getSimpleName(), () -> {
            Intent next;
            while ((next = shadowOf(BaseApplication.instance).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Launches the screen of this class that the app starts (see {@link #started}). */
    public static <T extends Activity> T open(Class<T> screen) {
        return launch(screen, started(screen)).get();
    }

    /** The text of the newest toast (the app's toasts show it in a view of their own), or null. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView()).getText().toString();
    }

    /**
     * Creates an account on the server stand-in and logs in to it through the login screen, as a
     * user would; returns the login screen.
     */
    public static LoginActivity login(String phone, String password) {
        prepare();
        StandIn.createUser(phone, password);
        LoginActivity login = launch(LoginActivity.class,
                new Intent(BaseApplication.instance, LoginActivity.class).putExtra("isAutoLogin", false)).get();
        type(login, R.id.editUserName, phone);
        type(login, R.id.editPassword, password);
        BaseApplication.isRefreshing = false; // a login earlier in this JVM left it set
        click(login, R.id.btnConfirm);
        waitUntil("login", () -> BaseApplication.isRefreshing);
        return login;
    }

    /**
     * Logs in (see {@link #login}) and opens the main screen; returns it once the counselor chat
     * has connected (BaseApplication.isChatConnected).
     */
    public static MainActivity loginConnected(String phone, String password) {
        BaseApplication.isChatConnected = false; // a chat connected earlier in this JVM left it set
        login(phone, password);
        MainActivity main = launch(MainActivity.class, new Intent(BaseApplication.instance, MainActivity.class)).get();
        waitUntil("chat connected", () -> BaseApplication.isChatConnected);
        return main;
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
