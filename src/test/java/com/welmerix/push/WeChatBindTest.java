package com.welmerix.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.welmerix.R;
import com.welmerix.base.BaseApplication;
import com.welmerix.start.StartTest;
import com.welmerix.testing.AppDriver;
import com.welmerix.testing.StandIn;
import com.welmerix.ui.GuideActivity;
import com.welmerix.ui.MainActivity;
import com.welmerix.ui.base.LoginActivity;
import com.welmerix.ui.bind_third_platform.BindRegisterActivity;
import com.welmerix.ui.bind_third_platform.WeChatBindActivity;
import com.welmerix.ui.bind_third_platform.WeChatBindOrRegisterActivity;
import com.welmerix.util.DialogUtils;
import com.welmerix.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * 微信登录 from the login screen (the WeChat SDK stand-in answers for the WeChat user the server
 * stand-in has signed in on the device): a user no account has bound gets the bind-or-register
 * screen, which binds an account or registers one; a bound user logs straight in.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatBindTest {

    /** The program's first start from the launcher, as a user's: 微信登录 comes after it. */
    @Before
    public void start() {
        AppDriver.prepare();
        StartTest.start(GuideActivity.class);
    }

    private static LoginActivity loginScreen() {
        return AppDriver.launch(LoginActivity.class,
                new Intent(BaseApplication.instance, LoginActivity.class).putExtra("isAutoLogin", false)).get();
    }

    /** 微信登录 on the login screen; WeChat's answer opens the app's entry screen, returned. */
    private static WXEntryActivity weChatLogin() {
        AppDriver.click(loginScreen(), R.id.btnWeChatLogin);
        return AppDriver.open(WXEntryActivity.class);
    }

    /** 微信登录 as this WeChat user, whom no account has bound: the bind-or-register screen, then the screen its button opens. */
    private static Intent choose(String openId, int button) {
        StandIn.control("wechat-user", "openid", openId, "nickname", "微信用户" + openId);
        weChatLogin();
        WeChatBindOrRegisterActivity choose = AppDriver.open(WeChatBindOrRegisterActivity.class);
        assertEquals("微信用户" + openId, AppDriver.text(choose, R.id.textName));
        AppDriver.click(choose, button);
        return AppDriver.nextStarted(choose);
    }

    private static WeChatBindActivity bindScreen(String openId, String account, String password) {
        WeChatBindActivity bind = AppDriver.launch(WeChatBindActivity.class, choose(openId, R.id.btnBind)).get();
        AppDriver.type(bind, R.id.editUserName, account);
        AppDriver.type(bind, R.id.editPassword, password);
        AppDriver.click(bind, R.id.btnConfirm);
        return bind;
    }

    /** The bind-success prompt with its text. */
    private static Dialog prompt() {
        AppDriver.waitUntil("bind prompt", () -> content(ShadowDialog.getLatestDialog()).contains("账号已与您的微信账号绑定"));
        return ShadowDialog.getLatestDialog();
    }

    private static String content(Dialog dialog) {
        TextView text = dialog == null ? null : (TextView) dialog.findViewById(R.id.textContent);
        return text == null ? "" : text.getText().toString();
    }

    private static JsonArray openIds(String phone) {
        return StandIn.user(phone).getAsJsonArray("openIds");
    }

    @Test
    public void bindingAnAccountLogsInAndRecordsTheBindingThenWeChatLogsIn() {
        StandIn.createUser("13800002001", "pass1234");
        WeChatBindActivity bind = bindScreen("wx-2001", "13800002001", "pass1234");

        Dialog prompt = prompt();
        assertTrue(BaseApplication.isRefreshing);
        assertEquals("wx-2001", openIds("13800002001").get(0).getAsJsonObject().get("openId").getAsString());
        assertTrue(content(prompt).startsWith("13800002001账号已与您的微信账号绑定"));
        assertFalse(bind.isFinishing());

        prompt.findViewById(R.id.buttonPositive).performClick();
        assertEquals(MainActivity.class.getName(), AppDriver.nextStarted(bind).getComponent().getClassName());
        assertTrue(bind.isFinishing());

        // bound now: 微信登录 logs straight in, and so does the next start, by the saved WeChat id
        BaseApplication.isRefreshing = false;
        WXEntryActivity entry = weChatLogin();
        AppDriver.started(MainActivity.class);
        assertTrue(BaseApplication.isRefreshing);
        BaseApplication.isRefreshing = false;
        BaseApplication.preferences.setAppOpenTime(1);
        StartTest.start(MainActivity.class);
        assertTrue(BaseApplication.isRefreshing);
        // the same answer again, over the login screen: the sign-in server refuses the used code
        LoginActivity login = loginScreen();
        WXEntryActivity again = AppDriver.launch(WXEntryActivity.class, entry.getIntent()).get();
        AppDriver.waitUntil("refused", again::isFinishing);
        assertEquals("登录失败,请稍后重试", AppDriver.toast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void bindingWithAWrongPasswordShowsItsPrompt() {
        StandIn.createUser("13800002002", "pass1234");
        WeChatBindActivity bind = bindScreen("wx-2002", "13800002002", "wrong999");

        AppDriver.waitUntil("prompt", () -> !AppDriver.text(bind, R.id.textPrompt).isEmpty());
        assertEquals("账号或密码错误", AppDriver.text(bind, R.id.textPrompt));
        assertEquals(0, openIds("13800002002").size());
        assertFalse(bind.isFinishing());
    }

    @Test
    public void accountBoundToAnotherWeChatChangesItsBindingWhenTheUserAgrees() {
        StandIn.createUser("13800002003", "pass1234");
        bindScreen("wx-2003-old", "13800002003", "pass1234");
        prompt().findViewById(R.id.buttonPositive).performClick();

        bindScreen("wx-2003-new", "13800002003", "pass1234");
        AppDriver.waitUntil("change dialog", () -> content(DialogUtils.messageDialog).equals("您已绑定过微信账号,是否更换绑定关系"));
        DialogUtils.messageDialog.findViewById(R.id.buttonPositive).performClick();

        prompt();
        assertEquals(1, openIds("13800002003").size());
        assertEquals("wx-2003-new", openIds("13800002003").get(0).getAsJsonObject().get("openId").getAsString());
    }

    @Test
    public void registeringForTheWeChatIdentityLogsInAndBinds() {
        BindRegisterActivity register = AppDriver.launch(BindRegisterActivity.class, choose("wx-2004", R.id.btnRegister)).get();
        AppDriver.type(register, R.id.editPhone, "13800002004");
        AppDriver.type(register, R.id.editPassword, "pass1234");
        AppDriver.click(register, R.id.buttonNext);
        AppDriver.waitUntil("code sent", () -> StandIn.latestCode("13800002004") != null);
        AppDriver.type(register, R.id.editSecurityCode, StandIn.latestCode("13800002004"));
        AppDriver.click(register, R.id.buttonNext);

        Intent[] main = new Intent[1];
        AppDriver.waitUntil("main", () -> (main[0] = AppDriver.nextStarted(register)) != null);
        assertEquals(MainActivity.class.getName(), main[0].getComponent().getClassName());
        assertTrue(BaseApplication.isRefreshing);
        assertEquals("wx-2004", openIds("13800002004").get(0).getAsJsonObject().get("openId").getAsString());
    }
}
