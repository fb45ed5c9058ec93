/*
 * Drives account login with a typed username and password, with a quick mode that sends an SMS
 * code, and with WeChat login. initData prefills the fields from stored preferences. When allowed,
 * it schedules an automatic login one second later, using the stored credentials or, if those are
 * missing, the stored openid and third-party type. Results return through a Handler whose callback
 * is this activity. Message 99 either launches the static pendingIntent or finishes, and message
 * 98 turns a DtoResult into a prompt or a dialog. Any edit to the username or password resets the
 * mode, hides the code row and lifts the resend guard.
 */
package com.welmerix.ui.base;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dxl.utils.utils.HardwareStateCheck;
import com.dxl.utils.utils.MLog;
import com.dxl.utils.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;
import com.welmerix.R;
import com.welmerix.base.BaseActivity;
import com.welmerix.base.BaseApplication;
import com.welmerix.dto.DtoResult;
import com.welmerix.network.UserAccountApi;
import com.welmerix.receive.VerifySMSReceiver;
import com.welmerix.ui.bind_third_platform.WeChatLoginManager;
import com.welmerix.util.AccountPrefs;
import com.welmerix.util.DialogUtils;
import com.welmerix.util.SmsCountDownTimer;
import com.welmerix.util.WechatLoginHelper;
import com.welmerix.view.MyRelativeTitle;

import org.xutils.view.annotation.ViewInject;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity implements Handler.Callback {

    /**
     * Static, so it outlives this activity. handleMessage starts it once when needJump is true and
     * then sets it back to null.
     */
    public static Intent pendingIntent = null;
    String username;
    @ViewInject(R.id.editUserName)
    EditText usernameInput;

    String password;
    @ViewInject(R.id.editPassword)
    EditText passwordInput;

    //验证码控件
    @ViewInject(R.id.relativeVerification)
    RelativeLayout verificationLayout;
    @ViewInject(R.id.editSecurityCode)
    EditText securityCodeInput;
    @ViewInject(R.id.btnSendAgain)
    Button resendButton;

    @ViewInject(R.id.btnVisiblePassword)
    ImageView visiblePasswordButton;
    @ViewInject(R.id.textPrompt)
    TextView promptText;
    @ViewInject(R.id.buttonTips)
    Button tipsButton;

    /**
     * Created in initData and passed to WeChatLoginManager.login, so login results come back to
     * handleMessage.
     */
    Handler handler;
    @ViewInject(R.id.relativeTitle)
    MyRelativeTitle titleBar;

    private String securityCode;
    /**
     * Holds the channel value from AccountPrefs. It is sent with checkRegister during quick login.
     */
    private String savedAccount;
    /**
     * Null or finished allows a new send. The input watcher marks it finished on any edit.
     */
    private SmsCountDownTimer countDownTimer;
    @ViewInject(R.id.btnConfirm)
    Button confirmButton;

    @ViewInject(R.id.btnImageClear)
    ImageView clearButton;

    private VerifySMSReceiver smsReceiver;
    /**
     * 是否需要跳转(需在登录成功时跳转)
     */
    private boolean needJump = false;
    /**
     * Used for the token auto-login when the stored username or password is missing.
     */
    String savedToken;
    /**
     * Token auto-login runs only when savedToken is non-empty and this value is not zero.
     */
    int savedType;

    /**
     * 登录模式：
     * 默认模式：输入账号和密码
     * 快捷登录：账号+验证码
     */
    int loginMode = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        subTag = "登录页面";
        init();
    }

    @Override
    protected void initData() {
        // Every start begins in password mode with the code row hidden.
        loginMode = 0;
        verificationLayout.setVisibility(View.GONE);
        savedAccount = AccountPrefs.getChannel(context);
        handler = new Handler(this);
        smsReceiver = new VerifySMSReceiver(securityCodeInput);
        Intent intent = getIntent();
        // Auto-login stays on unless the caller passes isAutoLogin as false.
        boolean isAutoLogin = intent.getBooleanExtra("isAutoLogin", true);
        needJump = intent.getBooleanExtra("needJump", false);
        String acTag = intent.getStringExtra("acTag");
        // When the tag equals the start-page tag, the back arrow is hidden. A null tag or any
        // other tag shows it.
        if(!TextUtils.isEmpty(acTag) && TextUtils.equals(acTag, "开始页面")){
            titleBar.setBackVisible(View.GONE);
        } else {
            titleBar.setBackVisible(View.VISIBLE);
        }
        username = BaseApplication.preferences.getUsername();
        password = BaseApplication.preferences.getLoginPwd();

        savedToken = BaseApplication.preferences.getOpenid();
        savedType = BaseApplication.preferences.getThirdType();


        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            usernameInput.setText(username);
            passwordInput.setText(password);
            // With both stored, both fields are prefilled. Auto-login runs after a 1000 ms
            // delay, and only if the network is up. Otherwise a tip is shown and no retry follows.
            if (isAutoLogin) {
                if (HardwareStateCheck.isConnectInternet(context)) {
                    /**
                     * 延迟进行一键登录
                     */
                    new Handler().postDelayed(new LoginBindRunnable(this), 1000);
                } else {
                    DialogUtils.showTip(context, "您的网络出错了，请检查网络连接");
                }
            }
        } else {
            // The token fallback runs only when the stored username or password is empty. For
            // example, an empty password with a stored openid and a third type of 2 schedules
            // LoginBindWithoutIdRunnable after 1000 ms.
            if (!TextUtils.isEmpty(savedToken) && savedType != 0) {
                if (isAutoLogin) {
                    if (HardwareStateCheck.isConnectInternet(context)) {
                        new Handler().postDelayed(new LoginBindWithoutIdRunnable(this), 1000);

                    } else {
                        DialogUtils.showTip(context, "您的网络出错了，请检查网络连接");
                    }
                }
            }
        }
    }

    @Override
    protected void initListener() {
        InputWatcher watcher = new InputWatcher();
        usernameInput.addTextChangedListener(watcher);
        passwordInput.addTextChangedListener(watcher);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnForgetPwd:
                startActivity(new Intent(context, FindPwdSendSMSActivity.class));
                break;
            case R.id.btnImageClear:
                usernameInput.setText("");
                break;
            case R.id.btnVisiblePassword:
                if (passwordHidden) {
                    passwordHidden = false;
                    visiblePasswordButton.setImageResource(R.drawable.ic_see_nor);
                    passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    passwordHidden = true;
                    visiblePasswordButton.setImageResource(R.drawable.ic_bukejian_nor);
                    passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.btnSendAgain:
                // Requires only a non-empty trimmed username. No phone format check happens here,
                // and requestSmsCode always uses the register code type.
                String phone = usernameInput.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    showShortToast("请输入正确的手机号码");
                } else {
                    requestSmsCode(phone);
                }
                break;
            case R.id.btnRegister:
                startActivity(new Intent(context, RegisterActivity.class));
                break;
            case R.id.buttonTips:
                try {
                    Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + BaseApplication.checkCodePhone));
                    startActivity(intent);
                } catch (Exception e) {
                    MLog.e("LoginActivity", "onClick" + e.toString());
                }
                break;
            case R.id.buttonReturn:
                onBackPressed();
                break;
            case R.id.btnConfirm:
                username = usernameInput.getText().toString().trim();
                password = passwordInput.getText().toString().trim();
                securityCode = securityCodeInput.getText().toString().trim();
                // Username and password are both required in either mode, so the quick-login
                // branch is reached only when the password field is also filled.
                if (TextUtils.isEmpty(username)) {
                    DialogUtils.showTip(context, "请输入" + getString(R.string.hint_phone_email_username));
                    return;
                } else if (TextUtils.isEmpty(password)) {
                    DialogUtils.showTip(context, "请输入密码");
                    return;
                } else {
                    if (HardwareStateCheck.isConnectInternet(context)) {
                        if(loginMode == 0) {
                            // The result is delivered to handleMessage through the handler passed
                            // here.
                            WeChatLoginManager.getInstance().login(username, password, "", 0, context, handler, true, false);
                        } else if (loginMode == 1){
                            loginWithSecurityCode();
                        }
                    } else {
                        DialogUtils.showTip(context, "您的网络出错了，请检查网络连接");
                    }
                }
                break;
            case R.id.btnWeChatLogin:
                WechatLoginHelper.sendWechatLoginRequest(this);
                break;
            default:
                break;
        }
    }

    /**
     * 快捷登录
     */
    private void loginWithSecurityCode() {
        // securityCode was read from its field in the btnConfirm branch just before this call, so
        // it reflects the field's content at confirm time.
        if(TextUtils.isEmpty(securityCode)) {
            showShortToast("请输入验证码");
        } else {
            // Sends the typed username and the channel from AccountPrefs.
            UserAccountApi.getInstance().checkRegister(username, savedAccount, securityCode, new LoginBindCallback(this, context));
        }
    }

    @Override
    public void onBackPressed() {
        // The mode reset and the hiding of the code row run after super.onBackPressed.
        super.onBackPressed();
        verificationLayout.setVisibility(View.GONE);
        loginMode = 0;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 99:
                // Redirects only when the caller asked for it through needJump and a target is
                // pending. Otherwise the screen simply closes.
                if (needJump && pendingIntent != null) {
                    try {
                        pendingIntent.putExtra("acTag", "登录页面");
                        startActivity(pendingIntent);
                        // Cleared only after startActivity returns. If starting throws, the intent
                        // stays set, and the error is logged and reported with the login-success
                        // tag.
                        pendingIntent = null;
                        BaseApplication.onLoginRedirect();
                    } catch (Exception e) {
                        MLog.e("LoginActivity", " handleMessage" + e.toString());
                        MobclickAgent.reportError(context, "TAG=登录页面 MSG_WHAT_LOGIN_SUCCESS " + e);
                    }
                } else {
                    finish();
                }
                break;
            case 98:
                DtoResult dtoResult = (DtoResult) msg.obj;
                MLog.i("LoginActivity", " onFailureResult dtoResult = " + dtoResult);
                if (dtoResult != null) {
                    // Errcode "4" writes its text into promptText instead of opening a dialog. The
                    // "22" branch does the same.
                    if (dtoResult.errcode.equals("4")) {
                        promptText.setText("该手机号码未注册");
                    } else if (dtoResult.errcode.equals("18") || dtoResult.errcode.equals("2")) {
                        //未验证
                        if (StringUtils.isPhoneNumber(username)) {
                            // Keeps the first four and the last three characters. For example,
                            // "13812345678" becomes "1381" + "****" + "678" = "1381****678".
                            // substring(8, 11) needs at least 11 characters.
                            String phone = username.substring(0, 4) + "****" + username.substring(8, 11);
                            promptText.setText("检测到“" + phone + "”未验证\n验证码已发送，请查收");
                            // Requests a VERIFY_TYPE_REGISTER code for the username and is subject to the
                            // countdown guard in requestSmsCode.
                            requestSmsCode(username);
                        } else {
                            promptText.setText("请您使用手机号码进行登录或注册");
                        }
                    } else if (dtoResult.errcode.equals("22")) {
                        // For "22", the wording depends on the form of the username: the email
                        // check comes first, then all-digit input, and anything else gets the
                        // generic text.
                        if (StringUtils.isEmail(username)) {
                            promptText.setText("邮箱或密码错误\n您可以尝试修改密码");
                        } else {
                            if (StringUtils.isNum(username)) {
                                promptText.setText("手机或密码错误\n您可以尝试修改密码");
                            } else {
                                promptText.setText("用户名或密码错误\n您可以尝试修改密码");
                            }
                        }
                    } else if (dtoResult.errcode.equals("100")) {
                        DialogUtils.showDialog(context, "服务器繁忙，请稍候重试");
                    } else if (!dtoResult.errcode.equals("0")) {
                        DialogUtils.showDialog(context, dtoResult.errmsg);
                    }
                } else {
                    DialogUtils.showDialog(context, "服务器繁忙，请稍候重试");
                }
                break;
            default:
                break;

        }
        // Returning false lets the Handler fall through to its own handleMessage, which is empty.
        return false;
    }

    /**
     * Starts true for masked display. The eye button flips it together with the icon and the
     * transformation.
     */
    private boolean passwordHidden = true;


    /**
     * Always uses the register code type, whether called from the resend button or after a reply
     * with errcode "18" or "2".
     */
    private void requestSmsCode(String phone) {
        if (countDownTimer == null) {
            sendSmsCode(phone, UserAccountApi.VERIFY_TYPE_REGISTER);
        } else if (countDownTimer.finished) {
            countDownTimer.cancel();
            countDownTimer = null;
            sendSmsCode(phone, UserAccountApi.VERIFY_TYPE_REGISTER);
        }
    }

    private void sendSmsCode(String phone, int type) {
        // Counts down 60 ticks of 1000 ms. The timer is created and started before the request, so
        // the guard applies at once.
        countDownTimer = new SmsCountDownTimer(60000, 1000, resendButton, getResources());
        countDownTimer.start();
        // Shown on each send. The input watcher hides it again on the next edit.
        tipsButton.setVisibility(View.VISIBLE);
        UserAccountApi.getInstance().sendVerifyCode(type, phone, new LoginShowBindCallback(this, context));

    }

    @Override
    protected void onStart() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.provider.Telephony.SMS_RECEIVED");
        // Registered only while the screen is started. Without the matching call in onStop, the
        // receiver would stay registered to a stopped activity.
        registerReceiver(smsReceiver, filter);
        super.onStart();
    }

    @Override
    protected void onStop() {
        // Paired with onStart. Android throws IllegalArgumentException when a receiver that is not
        // registered is unregistered.
        unregisterReceiver(smsReceiver);// 删除短信广播
        super.onStop();
    }

    /**
     * 输入框规则
     */
    class InputWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any keystroke in either field returns to password mode, hides the code row, clears
            // the prompt and hides tips. It also marks the timer finished so the next resend tap
            // sends at once.
            loginMode = 0;
            verificationLayout.setVisibility(View.GONE);
            if (countDownTimer != null) {
                countDownTimer.finished = true;
            }
            promptText.setText("");
            tipsButton.setVisibility(View.GONE);
            // The clear button follows only the username field. The confirm color needs both
            // fields non-empty, and with an empty username the confirm background is left
            // unchanged.
            if (!TextUtils.isEmpty(usernameInput.getText().toString().trim())) {
                clearButton.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(passwordInput.getText().toString().trim())) {
                    confirmButton.setBackgroundResource(R.drawable.dot_circle_background_orange);
                } else {
                    confirmButton.setBackgroundResource(R.drawable.btn_circle_bg_gray_solid);
                }
            } else {
                clearButton.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
