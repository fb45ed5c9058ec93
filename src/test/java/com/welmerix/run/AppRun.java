package com.welmerix.run;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Insets;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.TextView;

import com.welmerix.base.BaseApplication;
import com.welmerix.testing.AppDriver;
import com.welmerix.testing.StandIn;
import com.welmerix.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Runs the app under Robolectric from the manifest's launcher to the main screen, as a returning
 * user (guide seen), against the server stand-in (started in-process, or the one -Dwelmerix.server
 * names); prints the main screen's texts and saves a PNG of its window to target/app-main.png.
 * <p>
 * mvn -q test-compile exec:java -Dexec.mainClass=com.welmerix.run.AppRun -Dexec.classpathScope=test
 */
public final class AppRun {

    static final File PNG = new File("target/app-main.png");

    private AppRun() {
    }

    public static void main(String[] args) {
        // as the pom gives the tests
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = new JUnitCore().run(MainScreen.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // Robolectric and the network leave threads running that exec:java would wait for.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The run itself, a Robolectric class (not a test: surefire's names don't match it). */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp")
    public static class MainScreen {

        @Test
        public void launcherToMainScreen() throws IOException {
            AppDriver.prepare();
            System.out.println("Server stand-in: " + StandIn.baseUrl());
            BaseApplication.preferences.setAppOpenTime(1);

            Intent launcher = BaseApplication.instance.getPackageManager()
                    .getLaunchIntentForPackage(BaseApplication.instance.getPackageName());
            Activity start = AppDriver.launch(activityClass(launcher), launcher).get();
            System.out.println("Launcher: " + start.getClass().getName());
            MainActivity main = AppDriver.open(MainActivity.class);
            // the home page's requests and images
            AppDriver.idle(3000);

            View window = main.getWindow().getDecorView();
            // A phone gives the window the status bar's inset and Robolectric gives none; without
            // it the tinted status bar would cover the title.
            int statusBar = (int) (24 * main.getResources().getDisplayMetrics().density);
            window.dispatchApplyWindowInsets(new WindowInsets.Builder()
                    .setInsets(WindowInsets.Type.statusBars(), Insets.of(0, statusBar, 0, 0)).build());
            window.requestLayout();
            AppDriver.idle(200);
            System.out.println("Main screen (" + main.getClass().getName() + ") texts:");
            printTexts(window);

            Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(bitmap));
            PNG.getAbsoluteFile().getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(PNG)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Saved " + PNG.getAbsolutePath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
            assertEquals(MainActivity.class, main.getClass());
        }

        @SuppressWarnings("unchecked")
        private static Class<? extends Activity> activityClass(Intent intent) {
            try {
                return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }

        /** The texts of the shown text views, in layout order. */
        private static void printTexts(View view) {
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            if (view instanceof TextView) {
                CharSequence text = ((TextView) view).getText();
                if (text != null && text.toString().trim().length() > 0) {
                    System.out.println("  " + text.toString().replace('\n', ' '));
                }
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    printTexts(group.getChildAt(i));
                }
            }
        }
    }
}
