/*
 * Drives the register-then-bind path for a WeChat user who has no account yet, in two steps held
 * in stepState. At step 0 the Next button sends phone, password and channel to
 * UserAccountApi.register. RegisterCheckCallback then calls requestSmsCode, which shows the code
 * row, switches to step 1 and starts a 60-second countdown. At step 1 Next submits the code to
 * checkRegister, and BindVerifyCallback logs in through WeChatLoginManager with this screen's
 * handler. handleMessage turns message 99 into a bind request, and 198 or 199 into opening
 * MainActivity; any edit to phone or password drops back to step 0.
 */
package com.welmerix.ui.bind_third_platform;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dxl.utils.utils.MLog;
import com.welmerix.R;
import com.welmerix.base.BaseActivity;
import com.welmerix.base.BaseApplication;
import com.welmerix.network.UserAccountApi;
import com.welmerix.dto.DtoResult;
import com.welmerix.entity.EntityWeChatUserInfo;
import com.welmerix.util.AccountPrefs;
import com.welmerix.util.DialogUtils;
import com.welmerix.util.InputValidator;
import com.welmerix.util.SmsCountDownTimer;
import com.welmerix.receive.VerifySMSReceiver;
import com.welmerix.ui.MainActivity;

import org.xutils.view.annotation.ViewInject;

/**
 * 微信账号手机号注册页面
 */
public class BindRegisterActivity extends BaseActivity implements Handler.Callback {

    @ViewInject(R.id.editPhone)
    private EditText phoneInput;// 用户输入的账号
    @ViewInject(R.id.editPassword)
    private EditText passwordInput;// 用户输入的密码
    /**
     * Package-private, like phoneNumber and handler, because BindVerifyCallback reads them to log
     * in once the code is accepted; both are set only when Next is clicked.
     */
    String password;// 用户密码
    @ViewInject(R.id.relativeVerification)
    RelativeLayout verificationLayout;

    // 第三方登入后获取的用户信息
    private EntityWeChatUserInfo wechatUserInfo;
    /**
     * Channel value from AccountPrefs, sent with both the register check and the code check.
     */
    private String clientId;

    @ViewInject(R.id.editSecurityCode)
    EditText securityCodeInput;
    @ViewInject(R.id.buttonTips)
    Button tipsButton;
    /**
     * Null until the first code request; requestSmsCode sends again only when this is null or its
     * finished flag is set.
     */
    private SmsCountDownTimer smsCountDownTimer;
    @ViewInject(R.id.btnSendAgain)
    Button sendAgainButton;
    @ViewInject(R.id.textPrompt)
    TextView promptText;

    @ViewInject(R.id.btnVisiblePassword)
    ImageView passwordToggle;
    private boolean passwordHidden = true;

    @ViewInject(R.id.buttonNext)
    Button nextButton;
    private int stepState = 0;// 区分是从注册到点击下一步 还是 下一步注册页发送验证码

    /**
     * Created in initData with this screen as callback, so login and bind results posted to it
     * arrive in handleMessage.
     */
    Handler handler;
    /**
     * Built around the code input field; registered in onStart and unregistered in onStop for
     * SMS_RECEIVED broadcasts.
     */
    private VerifySMSReceiver smsReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_register);
        subTag = "注册页面";
        init();
    }

    @Override
    protected void initData() {
        // A null identity or an empty openid shows a toast and closes the screen, and the return
        // skips every later setup step.
        wechatUserInfo = (EntityWeChatUserInfo) getIntent().getSerializableExtra("entityWeChatUserInfo");
        if (wechatUserInfo == null || TextUtils.isEmpty(wechatUserInfo.openid)) {
            DialogUtils.showShortToast(context, "数据加载失败,请稍后重试!");
            finish();
            return;
        }
        // Start at step 0 with the code row and tips button hidden; they appear only after a code
        // is requested.
        stepState = 0;
        handler = new Handler(this);
        verificationLayout.setVisibility(View.GONE);
        // 短信验证码广播接收者
        smsReceiver = new VerifySMSReceiver(securityCodeInput);
        tipsButton.setVisibility(View.GONE);
        clientId = AccountPrefs.getChannel(context);
    }

    @Override
    protected void initListener() {
        // One watcher serves both fields, since a change to either must reset the flow in the same
        // way.
        BindInputWatcher watcher = new BindInputWatcher();
        // 监听手机号输入框改变
        phoneInput.addTextChangedListener(watcher);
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
            // 重新发送验证码
            case R.id.btnSendAgain:
                // Resend uses the phone field's current text and checks only that it is non-empty;
                // requestSmsCode ignores the click while a countdown is still running.
                String phone = phoneInput.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    showShortToast("请输入正确的手机号码");
                } else {
                    // 开始倒计时,请求服务器发送验证码
                    requestSmsCode(phone);
                }
                break;
            // Phone and password are stored in fields first because the callbacks read them later.
            // A password rejected by InputValidator.validatePassword stops here; otherwise
            // stepState chooses between the register check (0) and the code check (1).
            case R.id.buttonNext:
                // 获取用户名
                phoneNumber = phoneInput.getText().toString().trim();
                // 获取用户密码
                password = passwordInput.getText().toString().trim();
                // 验证用户输入的密码
                if (InputValidator.validatePassword(context, password)) {
                    // 可以注册,请求服务端验证是否可以注册
                    if (stepState == 0) {
                        UserAccountApi.getInstance().register(phoneNumber, password, clientId, new RegisterCheckCallback(this, context));
                    } else {
                        // 验证验证码
                        String phoneCode = securityCodeInput.getText().toString().trim();
                        // At step 1 an empty code is stopped with a toast before any request is
                        // made.
                        if (TextUtils.isEmpty(phoneCode)) {
                            DialogUtils.showShortToast(context, "请输入验证码");
                            return;
                        }
                        // 验证验证码
                        UserAccountApi.getInstance().checkRegister(phoneNumber, clientId, phoneCode, new BindVerifyCallback(this, context));
                    }
                }
                break;
            case R.id.buttonReturn:// 返回按钮
                finish();
                break;
            default:
                break;
        }

    }

    class BindInputWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Editing either field invalidates a sent code: the flow returns to step 0, the code
            // row and tips hide, and the timer is marked finished, so the next request cancels it
            // and starts a new countdown at once.
            stepState = 0;
            nextButton.setText("下一步");
            verificationLayout.setVisibility(View.GONE);
            tipsButton.setVisibility(View.GONE);
            if (smsCountDownTimer != null) {
                smsCountDownTimer.finished = true;
            }
            promptText.setText("");
            // 两个输入框都有值时, 下一步按钮显示橙色背景
            if (!TextUtils.isEmpty(phoneInput.getText().toString().trim())
                    && !TextUtils.isEmpty(passwordInput.getText().toString().trim())) {
                nextButton.setBackgroundResource(R.drawable.dot_circle_background_orange);
            } else {
                // 手机号或用户密码中有一个输入框无值时, 下一步按钮显示灰色背景
                nextButton.setBackgroundResource(R.drawable.btn_circle_bg_gray_solid);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Message 99 starts binding the WeChat identity, passing true as the third argument
            // where WeChatBindActivity passes false; bindWeChat gets this screen's handler, whose
            // 198 and 199 cases below end the flow.
            case 99:// 登录成功,绑定微信
                WeChatLoginManager.getInstance().bindWeChat(handler, wechatUserInfo, true);
                break;
            case 98:// 显示失败信息
                // Message 98 carries a DtoResult; only a non-empty errmsg is shown, so a null
                // object leaves the prompt unchanged.
                DtoResult dtoResult = (DtoResult) msg.obj;
                if (dtoResult != null && !TextUtils.isEmpty(dtoResult.errmsg)) {
                    promptText.setText(dtoResult.errmsg);
                }
                break;
            case 199:// 绑定失败
                Log.i("BindRegisterActivity", "handleMessage 绑定失败啦 = ");
                DialogUtils.showShortToast(context, "绑定失败,请下次登录重新绑定");
                // Both bind outcomes open MainActivity and then finish every tracked screen, so a
                // failed bind still ends on the main screen.
                startActivity(new Intent(context, MainActivity.class));
                BaseApplication.finishAllActivities();
                break;
            case 198:// 绑定成功
                MLog.i("BindRegisterActivity", "handleMessage 绑定成功啦 = ");
                startActivity(new Intent(context, MainActivity.class));
                BaseApplication.finishAllActivities();
                break;
        }
        // Returning false lets Handler fall through to its own handleMessage, which does nothing
        // for a plain Handler.
        return false;
    }

    // 用户输入的手机号
    String phoneNumber;

    /**
     * Guards against repeat sends. With no timer it sends at once, and with a finished timer it
     * cancels and drops the old one first; while a countdown runs, the call does nothing. Both
     * RegisterCheckCallback and the resend button come through here.
     */
    final void requestSmsCode(String phone) {
        if (smsCountDownTimer == null) {
            sendSmsAndStartCountdown(phone);
        } else if (smsCountDownTimer.finished) {
            smsCountDownTimer.cancel();
            smsCountDownTimer = null;
            sendSmsAndStartCountdown(phone);
        }
    }

    private void sendSmsAndStartCountdown(String phone) {
        verificationLayout.setVisibility(View.VISIBLE);
        // Switching to step 1 and relabelling Next makes the following Next click check the code
        // instead of the account.
        stepState = 1;
        nextButton.setText("注册");
        // 60秒倒计时
        smsCountDownTimer = new SmsCountDownTimer(60000L, 1000L, sendAgainButton, getResources());
        // The countdown (60000 ms total, ticking every 1000 ms) starts before the SMS request is
        // sent, and SmsCodeCallback only updates the prompt or shows toasts.
        smsCountDownTimer.start();
        tipsButton.setVisibility(View.VISIBLE);

        // The request uses the register verify type, and its reply is handled by SmsCodeCallback.
        UserAccountApi.getInstance().sendVerifyCode(UserAccountApi.VERIFY_TYPE_REGISTER, phone, new SmsCodeCallback(this, context));
    }

    /**
     * 注册动态注册广播
     */
    @Override
    protected void onStart() {
        // 注册广播接收器
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.provider.Telephony.SMS_RECEIVED");
        registerReceiver(smsReceiver, filter);
        super.onStart();
    }

    /**
     * 注销动态注册广播
     */
    @Override
    protected void onStop() {
        // 注销广播接收器
        unregisterReceiver(smsReceiver);
        // Unregistering here pairs with the registration in onStart, so the receiver is attached
        // only between start and stop.
        super.onStop();
    }

}
