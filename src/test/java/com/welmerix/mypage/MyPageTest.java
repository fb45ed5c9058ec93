package com.welmerix.mypage;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.welmerix.R;
import com.welmerix.base.BaseApplication;
import com.welmerix.testing.AppDriver;
import com.welmerix.testing.StandIn;
import com.welmerix.ui.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My page of a logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class MyPageTest {

    @BeforeClass
    public static void server() {
        StandIn.ensureStarted();
    }

    @Test
    public void myPageShowsNameAndBalanceAfterLogin() {
        AppDriver.start();
        StandIn.createUser("13800004001", "abc123");
        // The new-user gift (10) and one more gift make a balance of this account's own.
        StandIn.control("money-record", "account", "13800004001", "businessType", "7", "payment", "25.5");
        Steps.loginAs("13800004001", "abc123");
        AppDriver.waitUntil("balance", () -> BaseApplication.latitude == 35.5);
        MainActivity main = AppDriver.launch(MainActivity.class,
                new Intent(BaseApplication.instance, MainActivity.class)).get();
        AppDriver.click(main, R.id.textTabMyPage);
        AppDriver.idle(200);

        assertEquals("138****4001", AppDriver.text(main, R.id.textLoginName));
        assertEquals("35.50元", AppDriver.text(main, R.id.textMoney));
    }
}
