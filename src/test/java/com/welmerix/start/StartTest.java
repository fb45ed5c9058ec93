package com.welmerix.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.welmerix.R;
import com.welmerix.base.BaseApplication;
import com.welmerix.standin.server.StandInServer;
import com.welmerix.testing.AppDriver;
import com.welmerix.testing.StandIn;
import com.welmerix.ui.GuideActivity;
import com.welmerix.ui.MainActivity;
import com.welmerix.ui.StartActivity;
import com.welmerix.ui.base.PromptNetworkFailActivity;
import com.welmerix.ui.home.HomeFragment;
import com.welmerix.ui.home.MyPageFragment;
import com.welmerix.ui.information.InformationFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.Socket;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

/**
 * The program's start from the launcher (StartActivity) against the server stand-in: the guide on
 * the first start, the main screen with its three tabs later, the network-failure screen without a
 * server.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        AppDriver.prepare();
    }

    /** Starts the launcher; returns the screen it goes on to, once the start screen has closed. */
    public static Intent start(Class<? extends Activity> screen) {
        StartActivity start = AppDriver.launch(StartActivity.class,
                new Intent(Intent.ACTION_MAIN).setClass(BaseApplication.instance, StartActivity.class)).get();
        Intent next = AppDriver.started(screen);
        assertTrue(start.isFinishing());
        return next;
    }

    /** The main screen shows its three tabs, and each tab's page is the one shown once clicked. */
    public static void assertMainWithTabs(MainActivity main) {
        assertEquals("首页", AppDriver.text(main, R.id.textTabHome));
        assertEquals("资讯", AppDriver.text(main, R.id.textTabInformation));
        assertEquals("我的", AppDriver.text(main, R.id.textTabMyPage));
        assertEquals(HomeFragment.class, shownTab(main));
        AppDriver.click(main, R.id.textTabInformation);
        assertEquals(InformationFragment.class, shownTab(main));
        AppDriver.click(main, R.id.textTabMyPage);
        assertEquals(MyPageFragment.class, shownTab(main));
        AppDriver.click(main, R.id.textTabHome);
        assertEquals(HomeFragment.class, shownTab(main));
    }

    private static Class<?> shownTab(MainActivity main) {
        AppDriver.idle(100);
        List<Class<?>> shown = new ArrayList<>();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.mainContent && !fragment.isHidden()) {
                shown.add(fragment.getClass());
            }
        }
        assertEquals(1, shown.size());
        return shown.get(0);
    }

    @Test
    public void firstStartShowsTheGuideWhichLeadsToMain() {
        Intent next = start(GuideActivity.class);

        GuideActivity guide = AppDriver.launch(GuideActivity.class, next).get();
        AppDriver.click(guide, R.id.btnStart);
        assertMainWithTabs(AppDriver.open(MainActivity.class));
    }

    @Test
    public void laterStartReachesMainWithItsTabs() {
        BaseApplication.preferences.setAppOpenTime(1);
        Intent next = start(MainActivity.class);
        assertMainWithTabs(AppDriver.launch(MainActivity.class, next).get());
    }

    @Test
    public void startWithTheServerDownShowsTheNetworkFailureScreen() {
        int port = URI.create(StandIn.baseUrl()).getPort();
        StandIn.control("stop");
        PromptNetworkFailActivity fail;
        try {
            AppDriver.waitUntil("the server down", () -> !listening(port));
            fail = AppDriver.launch(PromptNetworkFailActivity.class, start(PromptNetworkFailActivity.class)).get();
        } finally {
            StandInServer.start(port);
        }
        assertEquals("系统繁忙或网速过慢，请稍后重试", AppDriver.text(fail, R.id.textPrompt));
        // 刷新: the start runs again
        AppDriver.click(fail, R.id.btnRefresh);
        AppDriver.started(StartActivity.class);
    }

    private static boolean listening(int port) {
        try (Socket socket = new Socket("127.0.0.1", port)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
