package com.welmerix.mypage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.welmerix.R;
import com.welmerix.base.BaseApplication;
import com.welmerix.cache.UserInfoCache;
import com.welmerix.testing.AppDriver;
import com.welmerix.testing.StandIn;
import com.welmerix.ui.home.PersonBindPhoneActivity;
import com.welmerix.ui.home.PersonSetEmailActivity;
import com.welmerix.ui.home.PersonSetUserNameActivity;
import com.welmerix.ui.home.PersonUpdatePwdActivity;
import com.welmerix.ui.home.PersonalPartInfoUpdateActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Entries the settings and profile screens refuse, and the server's refusals they show. */
@RunWith(RobolectricTestRunner.class)
public class EntryPromptsTest {

    @BeforeClass
    public static void server() {
        StandIn.ensureStarted();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent extras) {
        return AppDriver.launch(screen, extras.setClass(BaseApplication.instance, screen)).get();
    }

    /** Types the text, submits, and checks the prompt and that the screen stays open. */
    private static void refused(Activity screen, int field, String text, int submit, String prompt) {
        AppDriver.type(screen, field, text);
        AppDriver.click(screen, submit);
        assertEquals(prompt, AppDriver.toast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void emptyOrInvalidEntriesShowTheirPrompts() {
        Steps.startAndLogin("13800004041", "abc123");

        PersonSetUserNameActivity name = open(PersonSetUserNameActivity.class, new Intent());
        refused(name, R.id.editUserName, "", R.id.btnSubmit, "请输入用户名");
        refused(name, R.id.editUserName, "123456", R.id.btnSubmit, "用户名不能为纯数字");

        PersonUpdatePwdActivity pwd = open(PersonUpdatePwdActivity.class, new Intent());
        refused(pwd, R.id.editOldPwd, "", R.id.btnSubmit, "请输入旧密码");
        AppDriver.type(pwd, R.id.editOldPwd, "abc123");
        refused(pwd, R.id.editNewPwd, "abc", R.id.btnSubmit, "新密码长度要求6~16位");
        refused(pwd, R.id.editNewPwd, "密码abc123", R.id.btnSubmit, "密码中不能包含中文");

        PersonBindPhoneActivity phone = open(PersonBindPhoneActivity.class, new Intent().putExtra("phoneNumber", "13800004041"));
        refused(phone, R.id.editPhone, "1380000", R.id.btnSendAgain, "请输入正确的手机号码");
        refused(phone, R.id.editPhone, "13800004042", R.id.btnSubmit, "请输入验证码");

        PersonSetEmailActivity email = open(PersonSetEmailActivity.class, new Intent());
        refused(email, R.id.editEmail, "wu4041@", R.id.btnSubmit, "请输入正确的邮箱地址");

        PersonalPartInfoUpdateActivity address = open(PersonalPartInfoUpdateActivity.class,
                new Intent().putExtra("updateType", R.id.relativeNowAddress));
        refused(address, R.id.editNowDetailAddress, "科技园一路1号", R.id.btnUpdate, "请选择当前居住地");
        PersonalPartInfoUpdateActivity contact = open(PersonalPartInfoUpdateActivity.class,
                new Intent().putExtra("updateType", R.id.relativeEmergencyContact));
        refused(contact, R.id.editEmergencyContactName, "赵六", R.id.btnUpdate, "请填联系方式");
    }

    @Test
    public void serverRefusalsShowItsMessage() {
        Steps.startAndLogin("13800004043", "abc123");

        PersonUpdatePwdActivity pwd = open(PersonUpdatePwdActivity.class, new Intent());
        AppDriver.type(pwd, R.id.editOldPwd, "wrong123");
        AppDriver.type(pwd, R.id.editNewPwd, "newpass99");
        AppDriver.click(pwd, R.id.btnSubmit);
        AppDriver.waitUntil("原密码错误", () -> "原密码错误".equals(AppDriver.toast()));
        assertFalse(pwd.isFinishing());

        PersonSetEmailActivity email = open(PersonSetEmailActivity.class, new Intent());
        AppDriver.type(email, R.id.editEmail, "wu4043@mail.example");
        AppDriver.click(email, R.id.btnSubmit);
        AppDriver.waitUntil("code row", () -> email.findViewById(R.id.relativeSecurityCode).getVisibility() == View.VISIBLE);
        AppDriver.type(email, R.id.editSecurityCode, "000000");
        AppDriver.click(email, R.id.btnSubmit);
        AppDriver.waitUntil("验证码错误", () -> "验证码错误或已过期".equals(AppDriver.toast()));
        // Until its code is accepted the address stays unverified.
        assertFalse(UserInfoCache.getInstance().queryUserInfo().emailCheck);
    }
}
