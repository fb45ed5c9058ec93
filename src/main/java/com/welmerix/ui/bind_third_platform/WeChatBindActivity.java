/*
 * Lets a WeChat user sign in to an existing account and bind the WeChat identity to it. Confirm
 * logs in through WeChatLoginManager with this screen's handler. handleMessage then reads message
 * 99's login info and binds at once if no openIds are listed, goes straight to the main screen if
 * the current openId is listed, and otherwise asks whether to replace the binding. The bind result
 * comes back as 198, which shows a notice dialog, or 199, which opens the main screen.
 */
package com.welmerix.ui.bind_third_platform;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dxl.utils.utils.ListUtils;
import com.dxl.utils.utils.MLog;
import com.welmerix.R;
import com.welmerix.base.BaseActivity;
import com.welmerix.base.BaseApplication;
import com.welmerix.dto.DtoLoginInfo;
import com.welmerix.dto.DtoResult;
import com.welmerix.entity.EntityOpenIdInfo;
import com.welmerix.entity.EntityWeChatUserInfo;
import com.welmerix.util.DialogUtils;
import com.welmerix.ui.MainActivity;
import com.welmerix.ui.base.FindPwdSendSMSActivity;

import org.xutils.view.annotation.ViewInject;

/**
 * 微信绑定手机号界面
 */
public class WeChatBindActivity extends BaseActivity implements Handler.Callback {

    @ViewInject(R.id.editUserName)
    EditText userNameInput;
    @ViewInject(R.id.editPassword)
    EditText passwordInput;// 用户输入的密码

    @ViewInject(R.id.btnVisiblePassword)
    ImageView passwordToggle;//是否显示密码
    private boolean passwordHidden = true;


    @ViewInject(R.id.textPrompt)
    TextView promptText;
    @ViewInject(R.id.btnConfirm)
    Button confirmButton;

    // 第三方登入后获取的用户信息
    EntityWeChatUserInfo wechatUserInfo;

    /**
     * Package-private so ChangeBindListener can pass it to bindWeChat; created in initData with
     * this screen as callback.
     */
    Handler handler;
    /**
     * Copy of wechatUserInfo.openid, compared with each openId the login returns.
     */
    private String openId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wechat_bind);
        subTag = "微信绑定界面";
        init();
    }

    @Override
    protected void initData() {
        // A missing identity or an empty openid ends the screen here, before handler and openId
        // are set.
        wechatUserInfo = (EntityWeChatUserInfo) getIntent().getSerializableExtra("entityWeChatUserInfo");
        if (wechatUserInfo == null || TextUtils.isEmpty(wechatUserInfo.openid)) {
            DialogUtils.showShortToast(context, "数据加载失败,请稍后重试!");
            finish();
            return;
        }
        openId = wechatUserInfo.openid;
        handler = new Handler(this);
    }

    @Override
    protected void initListener() {
        WeChatInputWatcher watcher = new WeChatInputWatcher();
        // 监听手机号输入框改变
        userNameInput.addTextChangedListener(watcher);
        // 监听用户密码输入框变化
        passwordInput.addTextChangedListener(watcher);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnVisiblePassword:// 显示或隐藏密码
                if (passwordHidden) {
                    passwordHidden = false;
                    passwordToggle.setImageResource(R.drawable.ic_see_nor);
                    passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    passwordHidden = true;
                    passwordToggle.setImageResource(R.drawable.ic_bukejian_nor);
                    passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            // Both fields are trimmed and must be non-empty; no password format check is made
            // before logging in.
            case R.id.btnConfirm:
                // 获取用户输入框中的账号密码
                userName = userNameInput.getText().toString().trim();
                password = passwordInput.getText().toString().trim();
                if (TextUtils.isEmpty(userName)) {
                    DialogUtils.showShortToast(context, "请输入" + getString(R.string.hint_phone_email_username));
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    DialogUtils.showShortToast(context, "请输入密码");
                    return;
                }
                // The login finishes the listed screens; this one still waits for its 99 and 198
                BaseApplication.removeActivity(this);
                // 第三方微信登录登录
                WeChatLoginManager.getInstance().login(userName, password, "", 0, this, handler, true, false);
                break;
            case R.id.buttonReturn:// 返回按钮
                onBackPressed();
                break;
            case R.id.btnForgetPwd:// 忘记密码页面
                startActivity(new Intent(context, FindPwdSendSMSActivity.class).putExtra("acTag", "微信绑定界面"));
                break;
            default:
                break;
        }

    }

    private String userName;// 用户名
    private String password;// 用户密码

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 99:// 登录成功,检查openId的绑定情况
                // A null login info is treated like an empty openId list, so binding goes ahead.
                DtoLoginInfo dtoLoginInfo = (DtoLoginInfo) msg.obj;
                // 情况1:该账号未绑定任何微信,执行账号绑定
                if (dtoLoginInfo == null || ListUtils.isEmpty(dtoLoginInfo.openIdList)) {
                    // 请求绑定账号
                    WeChatLoginManager.getInstance().bindWeChat(handler, wechatUserInfo, false);
                    return false;
                }
                // 情况2:已绑定的openId与当前微信相同,直接跳转主界面
                boolean sameOpenId = false;
                for (EntityOpenIdInfo bean : dtoLoginInfo.openIdList) {
                    // The list is checked as a whole. Any matching entry opens the main screen;
                    // otherwise the change-binding dialog is shown once.
                    if (TextUtils.equals(bean.openId, openId)) {
                        // 绑定过账号,但是是同一个账号
                        sameOpenId = true;
                        break;
                    }
                }
                // Example: if the login returns openIds A and B and this user's openId is B, the
                // loop stops at B and the main screen opens; with openId C, the change-binding
                // dialog appears.
                if (sameOpenId) {
                    navigateToMain();
                    break;
                }
                // 情况3:已经绑定了其他微信账号,弹出弹框询问是否更换绑定
                DialogUtils.showMessageDialog(context, "绑定提示", "您已绑定过微信账号,是否更换绑定关系", "是", "否",
                        new ChangeBindListener(this), new CancelBindListener(this));
                break;
            // A failed bind still takes the user to the main screen after a toast.
            case 199:// 绑定失败
                DialogUtils.showShortToast(context, "绑定失败,请下次登录重新绑定");
                navigateToMain();
                break;
            case 198:// 绑定成功
                // The notice names the account exactly as it was typed and trimmed at confirm.
                showBindPrompt(userName);
                break;
            case 98:// 显示失败信息
                // Only a non-empty errmsg is shown; anything else leaves the prompt unchanged.
                DtoResult dtoResult = (DtoResult) msg.obj;
                if (dtoResult != null && !TextUtils.isEmpty(dtoResult.errmsg)) {
                    promptText.setText(dtoResult.errmsg);
                }
                break;
        }
        return false;
    }

    class WeChatInputWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any edit clears the last error shown from message 98 and recolours the confirm
            // button by whether both fields have text.
            promptText.setText("");
            // 两个输入框都有值时, 确认按钮显示橙色背景
            if (!TextUtils.isEmpty(userNameInput.getText().toString().trim())
                    && !TextUtils.isEmpty(passwordInput.getText().toString().trim())) {
                confirmButton.setBackgroundResource(R.drawable.dot_circle_background_orange);
            } else {
                // 账号或用户密码中有一个输入框无值时, 确认按钮显示灰色背景
                confirmButton.setBackgroundResource(R.drawable.btn_circle_bg_gray_solid);
            }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Package-private so CancelBindListener can call it. The main screen is started before
     * finishAllActivities runs and this screen closes.
     */
    final void navigateToMain() {
        // 显示主页面
        startActivity(new Intent(context, MainActivity.class));
        // The explicit finish matters after confirm, which removes this screen from
        // BaseApplication's list before logging in.
        BaseApplication.finishAllActivities();
        finish();
    }

    /**
     * 显示提示信息
     */
    private void showBindPrompt(String userName) {
        // Uses the same layout and text as BindTipsDialog, but on this screen's context, with the
        // confirm button wired to WeChatBindClickListener; any exception is only logged.
        try {
            // 获取到布局填充器
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            // 参数1：上下文，参数2:Dialog主题
            Dialog dialog = new Dialog(context, R.style.full_screem_dialog3);
            final View view = layoutInflater.inflate(R.layout.dialog_bind_tips, null);
            Button confirmButton = (Button) view.findViewById(R.id.buttonPositive);
            // 设置显示信息
            TextView messageTextView = (TextView) view.findViewById(R.id.textContent);
            messageTextView.setText(userName + "账号已与您的微信账号绑定。\n绑定后，该账号和您的微信账号均可登录亲亲小保");
            confirmButton.setOnClickListener(new WeChatBindClickListener(this));
            dialog.setTitle(null);
            dialog.setContentView(view);
            dialog.show();
        } catch (Exception e) {
            MLog.e("DialogUtils", "showMessageDialog" + e.toString());
        }
    }

    @Override
    public void onBackPressed() {
        // When DialogUtils holds a message dialog, back cancels it and goes to the main screen, as
        // CancelBindListener does; otherwise normal back handling runs.
        if (DialogUtils.messageDialog != null) {
            DialogUtils.messageDialog.cancel();
            navigateToMain();
        } else {
            super.onBackPressed();
        }
    }

}
