package com.welmerix.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import com.welmerix.R;
import com.welmerix.base.BaseApplication;
import com.welmerix.start.StartTest;
import com.welmerix.testing.AppDriver;
import com.welmerix.testing.StandIn;
import com.welmerix.tools.SendResultTest;
import com.welmerix.ui.MainActivity;
import com.welmerix.ui.account.AccountRecordListActivity;
import com.welmerix.ui.base.FindPwdSendSMSActivity;
import com.welmerix.ui.base.FindPwdSetNewPwdActivity;
import com.welmerix.ui.base.LoginActivity;
import com.welmerix.ui.base.RegisterActivity;
import com.welmerix.ui.home.UserSettingActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The account jobs as a new user does them from the main screen against the server stand-in:
 * register, log in (password, SMS code, by itself at the next start), find password, log out, a
 * session that expires, and the phone's contacts uploaded at the first login.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    static final String PASSWORD = "abc12345";

    @Before
    public void setUp() {
        AppDriver.prepare();
        // as in a new process: these statics outlive a test under Robolectric
        BaseApplication.isRefreshing = false;
        LoginActivity.pendingIntent = null;
    }

    static MainActivity main() {
        return AppDriver.launch(MainActivity.class, new Intent(BaseApplication.instance, MainActivity.class)).get();
    }

    /** 我的 -> 登录 */
    static LoginActivity loginScreen() {
        MainActivity main = main();
        AppDriver.click(main, R.id.textTabMyPage);
        AppDriver.idle(100);
        AppDriver.click(main, R.id.relativeLogin);
        return AppDriver.open(LoginActivity.class);
    }

    /** Types the account and password and taps 登录. */
    static void logIn(LoginActivity login, String phone, String password) {
        AppDriver.type(login, R.id.editUserName, phone);
        AppDriver.type(login, R.id.editPassword, password);
        AppDriver.click(login, R.id.btnConfirm);
    }

    /** 注册: phone and password, 下一步; the code is sent. */
    static RegisterActivity registerUpToTheCode(String phone) {
        LoginActivity login = loginScreen();
        AppDriver.click(login, R.id.btnRegister);
        RegisterActivity register = AppDriver.open(RegisterActivity.class);
        AppDriver.type(register, R.id.editPhone, phone);
        AppDriver.type(register, R.id.editPassword, PASSWORD);
        AppDriver.click(register, R.id.buttonNext);
        AppDriver.waitUntil("the code", () -> StandIn.latestCode(phone) != null
                && register.findViewById(R.id.relativeVerification).getVisibility() == View.VISIBLE);
        return register;
    }

    @Test
    public void registerWithPhoneSmsCodeAndPasswordLogsInToMain() {
        String phone = "13800001101";
        RegisterActivity register = registerUpToTheCode(phone);
        AppDriver.type(register, R.id.editSecurityCode, StandIn.latestCode(phone));
        AppDriver.click(register, R.id.buttonNext);

        AppDriver.started(MainActivity.class);
        assertTrue(StandIn.user(phone).get("mobileCheck").getAsBoolean());
        assertTrue(BaseApplication.isRefreshing);
    }

    @Test
    public void logInWithThePasswordLeadsBackToMain() {
        String phone = "13800001102";
        StandIn.createUser(phone, PASSWORD);
        LoginActivity login = loginScreen();
        logIn(login, phone, PASSWORD);

        AppDriver.started(MainActivity.class);
        assertTrue(BaseApplication.isRefreshing);
        assertTrue(login.isFinishing());
    }

    @Test
    public void logInWithAnSmsCodeVerifiesTheRegisteredPhone() {
        String phone = "13800001103";
        registerUpToTheCode(phone).finish();
        String registerCode = StandIn.latestCode(phone);

        LoginActivity login = loginScreen();
        logIn(login, phone, PASSWORD);
        AppDriver.waitUntil("the code row", () -> login.findViewById(R.id.relativeVerification).getVisibility() == View.VISIBLE);
        assertEquals("检测到“1380****103”未验证\n验证码已发送，请查收", AppDriver.text(login, R.id.textPrompt));
        String code = StandIn.latestCode(phone);
        assertNotEquals(registerCode, code);
        AppDriver.type(login, R.id.editSecurityCode, code);
        AppDriver.click(login, R.id.btnConfirm);

        AppDriver.started(MainActivity.class);
        assertTrue(StandIn.user(phone).get("mobileCheck").getAsBoolean());
    }

    @Test
    public void refusedLoginsShowTheirPrompts() {
        String phone = "13800001104";
        StandIn.createUser(phone, PASSWORD);
        LoginActivity login = loginScreen();

        logIn(login, phone, "wrong123");
        AppDriver.waitUntil("prompt", () -> !AppDriver.text(login, R.id.textPrompt).isEmpty());
        assertEquals("手机或密码错误\n您可以尝试修改密码", AppDriver.text(login, R.id.textPrompt));

        logIn(login, "13800001199", PASSWORD);
        AppDriver.waitUntil("prompt", () -> !AppDriver.text(login, R.id.textPrompt).isEmpty());
        assertEquals("该手机号码未注册", AppDriver.text(login, R.id.textPrompt));
        assertFalse(BaseApplication.isRefreshing);
        assertFalse(login.isFinishing());
    }

    @Test
    public void findPasswordSetsANewOneThatLogsIn() {
        String phone = "13800001105";
        StandIn.createUser(phone, PASSWORD);
        LoginActivity login = loginScreen();
        AppDriver.click(login, R.id.btnForgetPwd);
        FindPwdSendSMSActivity stepOne = AppDriver.open(FindPwdSendSMSActivity.class);
        AppDriver.type(stepOne, R.id.editPhone, phone);
        AppDriver.click(stepOne, R.id.btnSendAgain);
        AppDriver.waitUntil("the code", () -> StandIn.latestCode(phone) != null);
        AppDriver.type(stepOne, R.id.editSecurityCode, StandIn.latestCode(phone));
        AppDriver.click(stepOne, R.id.buttonNext);

        FindPwdSetNewPwdActivity stepTwo = AppDriver.open(FindPwdSetNewPwdActivity.class);
        AppDriver.type(stepTwo, R.id.editPassword, "new12345");
        AppDriver.click(stepTwo, R.id.btnLogin);
        AppDriver.started(MainActivity.class);
        assertTrue(StandIn.state().getAsJsonObject("tokens").has(BaseApplication.getPersonalToken()));

        // the old password is refused now
        LoginActivity again = loginScreen();
        logIn(again, phone, PASSWORD);
        AppDriver.waitUntil("prompt", () -> !AppDriver.text(again, R.id.textPrompt).isEmpty());
        assertEquals("手机或密码错误\n您可以尝试修改密码", AppDriver.text(again, R.id.textPrompt));
    }

    @Test
    public void nextStartLogsInByItself() {
        String phone = "13800001106";
        AppDriver.login(phone, PASSWORD);
        String token = BaseApplication.getPersonalToken();
        BaseApplication.preferences.setAppOpenTime(1);

        StartTest.start(MainActivity.class);
        assertNotEquals(token, BaseApplication.getPersonalToken());
        assertTrue(StandIn.state().getAsJsonObject("tokens").has(BaseApplication.getPersonalToken()));
    }

    @Test
    public void logOutFromSettingsWipesTheStoredAccount() {
        String phone = "13800001107";
        AppDriver.login(phone, PASSWORD);
        MainActivity main = main();
        AppDriver.click(main, R.id.textTabMyPage);
        AppDriver.idle(100);
        AppDriver.click(main, R.id.relativeInfoSetting);
        UserSettingActivity settings = AppDriver.open(UserSettingActivity.class);
        AppDriver.click(settings, R.id.btnLogout);
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonPositive).performClick();

        assertTrue(settings.isFinishing());
        assertFalse(BaseApplication.isRefreshing);
        assertTrue(BaseApplication.getPersonalToken() == null || BaseApplication.getPersonalToken().isEmpty());
        // the next start goes to main without logging in
        BaseApplication.preferences.setAppOpenTime(1);
        StartTest.start(MainActivity.class);
        assertFalse(BaseApplication.isRefreshing);
    }

    /** The phone's contacts: name, number and sort key per row of ROWS. */
    public static class PhoneContacts extends SendResultTest.PhoneContacts {
        static final List<Object[]> ROWS = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            ROWS.forEach(cursor::addRow);
            return cursor;
        }
    }

    /** The contacts the server keeps for this account. */
    static JsonArray serverContacts(String phone) {
        return JsonParser.parseString(StandIn.user(phone).get("contacts").getAsString()).getAsJsonArray();
    }

    @Test
    public void firstLoginUploadsThePhoneContactsAndTheNextLoginNone() {
        String phone = "13800001109";
        PhoneContacts.ROWS.add(new Object[]{"张三", "138 0000 8811", "zhang san"});
        PhoneContacts.ROWS.add(new Object[]{"李四", "138 0000 8812", "li si"});
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        AppDriver.login(phone, PASSWORD);
        main();
        AppDriver.waitUntil("the contacts", () -> !StandIn.user(phone).get("contacts").getAsString().isEmpty());
        assertEquals("13800008812", serverContacts(phone).get(1).getAsJsonObject().get("mobile").getAsString());

        // a contact saved since; the next start logs in by itself and sends none
        PhoneContacts.ROWS.add(new Object[]{"王五", "138 0000 8813", "wang wu"});
        BaseApplication.preferences.setAppOpenTime(1);
        AppDriver.launch(MainActivity.class, StartTest.start(MainActivity.class));
        AppDriver.idle(1000);
        assertEquals(2, serverContacts(phone).size());
    }

    @Test
    public void expiredSessionLogsInAgainAndReturnsToMain() {
        String phone = "13800001108";
        AppDriver.login(phone, PASSWORD);
        MainActivity main = main();
        AppDriver.click(main, R.id.textTabMyPage);
        AppDriver.idle(100);
        StandIn.control("session-expire", "account", phone);
        AppDriver.click(main, R.id.relativeMyBalance);
        AccountRecordListActivity balance = AppDriver.open(AccountRecordListActivity.class);

        LoginActivity login = AppDriver.open(LoginActivity.class);
        assertTrue(balance.isFinishing());
        AppDriver.started(MainActivity.class);
        assertTrue(BaseApplication.isRefreshing);
    }
}
