package com.welmerix.mypage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.welmerix.R;
import com.welmerix.base.BaseApplication;
import com.welmerix.testing.AppDriver;
import com.welmerix.testing.StandIn;
import com.welmerix.ui.MainActivity;
import com.welmerix.ui.home.PersonBindPhoneActivity;
import com.welmerix.ui.home.PersonSetEmailActivity;
import com.welmerix.ui.home.PersonSetUserNameActivity;
import com.welmerix.ui.home.PersonUpdatePwdActivity;
import com.welmerix.ui.home.UserSettingActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Account settings: user name, password, phone and e-mail, reached from My page. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest {

    @BeforeClass
    public static void server() {
        StandIn.ensureStarted();
    }

    private static UserSettingActivity settings() {
        return AppDriver.launch(UserSettingActivity.class,
                new Intent(BaseApplication.instance, UserSettingActivity.class)).get();
    }

    @Test
    public void userNameIsSetFromMyPage() {
        Steps.startAndLogin("13800004021", "abc123");
        MainActivity main = AppDriver.launch(MainActivity.class,
                new Intent(BaseApplication.instance, MainActivity.class)).get();
        AppDriver.click(main, R.id.textTabMyPage);
        AppDriver.idle(100);
        AppDriver.click(main, R.id.relativeInfoSetting);
        UserSettingActivity settings = Steps.next(main, UserSettingActivity.class);
        assertEquals("138****4021", AppDriver.text(settings, R.id.textPhoneNumber));
        assertEquals("未设置", AppDriver.text(settings, R.id.textEmail));

        AppDriver.click(settings, R.id.textUserName);
        PersonSetUserNameActivity setName = Steps.next(settings, PersonSetUserNameActivity.class);
        AppDriver.type(setName, R.id.editUserName, "wangwu88");
        AppDriver.click(setName, R.id.btnSubmit);
        AppDriver.waitUntil("user name set", setName::isFinishing);

        assertEquals("wangwu88", StandIn.user("13800004021").get("accountName").getAsString());
        UserSettingActivity again = settings();
        assertEquals("wangwu88", AppDriver.text(again, R.id.textUserName));
        assertFalse(again.findViewById(R.id.textUserName).isEnabled());
    }

    @Test
    public void passwordChangesAndTheNewOneLogsIn() {
        Steps.startAndLogin("13800004022", "abc123");
        UserSettingActivity settings = settings();
        AppDriver.click(settings, R.id.btnUpdatePwd);
        PersonUpdatePwdActivity update = Steps.next(settings, PersonUpdatePwdActivity.class);
        AppDriver.type(update, R.id.editOldPwd, "abc123");
        AppDriver.type(update, R.id.editNewPwd, "newpass99");
        AppDriver.click(update, R.id.btnSubmit);
        AppDriver.waitUntil("修改成功", update::isFinishing);
        assertEquals("修改成功", AppDriver.toast());

        Steps.loginAs("13800004022", "newpass99");
    }

    @Test
    public void phoneChangesWithTheCodeSentToIt() {
        Steps.startAndLogin("13800004023", "abc123");
        UserSettingActivity settings = settings();
        AppDriver.click(settings, R.id.relativePhone);
        PersonBindPhoneActivity bind = Steps.next(settings, PersonBindPhoneActivity.class);
        AppDriver.type(bind, R.id.editPhone, "13800004024");
        AppDriver.click(bind, R.id.btnSendAgain);
        AppDriver.waitUntil("code sent", () -> StandIn.latestCode("13800004024") != null);
        AppDriver.type(bind, R.id.editSecurityCode, StandIn.latestCode("13800004024"));
        AppDriver.click(bind, R.id.btnSubmit);
        AppDriver.waitUntil("绑定成功", () -> "绑定成功".equals(AppDriver.toast()));

        assertEquals("13800004024", StandIn.user("13800004024").get("mobilePhone").getAsString());
        assertEquals("138****4024", AppDriver.text(settings(), R.id.textPhoneNumber));
    }

    @Test
    public void emailIsSetThenVerifiedWithItsCode() {
        Steps.startAndLogin("13800004025", "abc123");
        UserSettingActivity settings = settings();
        AppDriver.click(settings, R.id.relativeEmail);
        PersonSetEmailActivity email = Steps.next(settings, PersonSetEmailActivity.class);
        AppDriver.type(email, R.id.editEmail, "wu4025@mail.example");
        AppDriver.click(email, R.id.btnSubmit);
        AppDriver.waitUntil("code row", () -> email.findViewById(R.id.relativeSecurityCode).getVisibility() == View.VISIBLE);
        assertEquals("未验证", AppDriver.text(settings(), R.id.textEmail));

        AppDriver.click(email, R.id.btnSendAgain);
        AppDriver.waitUntil("code sent", () -> StandIn.latestCode("wu4025@mail.example") != null);
        AppDriver.type(email, R.id.editSecurityCode, StandIn.latestCode("wu4025@mail.example"));
        AppDriver.click(email, R.id.btnSubmit);
        AppDriver.waitUntil("验证成功", () -> "验证成功".equals(AppDriver.toast()));

        JsonObject stored = StandIn.user("13800004025");
        assertEquals("wu4025@mail.example", stored.get("email").getAsString());
        assertTrue(stored.get("emailCheck").getAsBoolean());
        assertEquals("已验证", AppDriver.text(settings(), R.id.textEmail));
    }
}
