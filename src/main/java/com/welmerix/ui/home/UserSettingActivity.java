/*
 * Shows the account name, masked phone number and email state from UserInfoCache. It opens the
 * screens that change them, plus the password, about and logout screens. The static needRefresh
 * flag controls reloading: initData clears it and loads once, and onResume reloads only while it
 * is true. The phone and email read at load are passed as extras to the bind and set screens.
 */
package com.welmerix.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.welmerix.R;
import com.welmerix.base.BaseActivity;
import com.welmerix.cache.UserInfoCache;
import com.welmerix.entity.EntityUserInfo;
import com.welmerix.util.DialogUtils;

import org.xutils.view.annotation.ViewInject;

/**
 * 用户信息设置界面
 */
public class  UserSettingActivity extends BaseActivity {

    @ViewInject(R.id.textUserName)
    TextView userNameText;
    @ViewInject(R.id.textPhoneNumber)
    TextView phoneText;
    @ViewInject(R.id.textEmail)
    TextView emailText;

    /**
     * Kept from the last refresh so the bind and set screens get the values currently shown.
     */
    private String email;
    private String phoneNumber;
    /**
     * Static, so it is shared by every instance; when true, the next onResume reloads the views
     * and clears it.
     */
    public static boolean needRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_setting);
        subTag = "我的信息页面";
        init();
    }

    @Override
    protected void initData() {
        // Cleared before the first load so a leftover true does not cause an extra reload in
        // onResume.
        needRefresh = false;
        refreshUserInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both the button and the text open the set-name screen, but refreshUserInfo disables
            // the text once a name exists.
            case R.id.btnUserName:
            case R.id.textUserName:
                startActivity(new Intent(context, PersonSetUserNameActivity.class));
                break;
            case R.id.btnUpdatePwd:
                startActivity(new Intent(context, PersonUpdatePwdActivity.class));
                break;
            case R.id.relativePhone:
                startActivity(new Intent(context, PersonBindPhoneActivity.class)
                    .putExtra("phoneNumber", phoneNumber));
                break;
            case R.id.relativeEmail:
                startActivity(new Intent(context, PersonSetEmailActivity.class)
                    .putExtra("email", email));
                break;
            case R.id.btnAbout:
                startActivity(new Intent(context, AboutActivity.class));
                break;
            case R.id.btnLogout:
                // Confirm logs out and finishes this activity; cancel only closes the dialog.
                DialogUtils.showMessageDialog(context,
                    "注销登录",
                    "确定注销登录吗?",
                    "确定",
                    "取消",
                    new LogoutConfirmListener(this),
                    new LogoutCancelListener(this));
                break;
            case R.id.buttonReturn:
                finish();
                break;
        }
    }

    // 刷新用户信息
    private void refreshUserInfo() {
        EntityUserInfo userInfo = UserInfoCache.getInstance().queryUserInfo();
        // With no cached user info the views keep their current contents.
        if (userInfo != null) {
            // A set account name is shown without the arrow and disabled, so it cannot be tapped;
            // an empty name shows the arrow and stays enabled.
            if (!TextUtils.isEmpty(userInfo.accountName)) {
                userNameText.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, null, null);
                userNameText.setText(userInfo.accountName);
                userNameText.setEnabled(false);
            } else {
                userNameText.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, ContextCompat.getDrawable(context, R.drawable.arrow_right), null);
                userNameText.setText("");
                userNameText.setEnabled(true);
            }

            phoneNumber = userInfo.mobilePhone;
            // Keeps characters 0-2 and 7-10, so an 11-digit number such as 12345678901 shows as
            // 123****8901.
            phoneText.setText(TextUtils.isEmpty(phoneNumber)
                ? "未设置" : phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7, 11));

            email = userInfo.email;
            // emailCheck only matters when an email is set: it chooses between verified and
            // unverified, otherwise the text shows not set.
            if (!TextUtils.isEmpty(email)) {
                if (!userInfo.emailCheck) {
                    emailText.setText("未验证");
                } else {
                    emailText.setText("已验证");
                }
            } else {
                emailText.setText("未设置");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared before reloading, so one request gives one refresh.
        if (needRefresh) {
            needRefresh = false;
            refreshUserInfo();
        }
    }
}
