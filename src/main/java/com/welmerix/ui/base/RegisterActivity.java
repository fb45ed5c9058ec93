/*
 * Drives phone registration in two steps: a plain register request, and, once an SMS code has been
 * sent, a checkRegister request that carries that code. The verifyStep field selects which request
 * the Next button sends. startSmsVerification sets it to 1, and any edit to the phone or password
 * field resets it to 0 and hides the code area. A SmsCountDownTimer throttles resends, and a
 * VerifySMSReceiver built around the code field is registered only between onStart and onStop.
 * handleMessage reacts to messages on this activity's Handler by showing an error, requesting a
 * code, or opening the main screen.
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

import com.dxl.utils.utils.MLog;
import com.dxl.utils.utils.StringUtils;
import com.welmerix.R;
import com.welmerix.base.BaseActivity;
import com.welmerix.base.BaseApplication;
import com.welmerix.dto.DtoResult;
import com.welmerix.network.UserAccountApi;
import com.welmerix.receive.VerifySMSReceiver;
import com.welmerix.ui.MainActivity;
import com.welmerix.util.AccountPrefs;
import com.welmerix.util.DialogUtils;
import com.welmerix.util.InputValidator;
import com.welmerix.util.SmsCountDownTimer;
import com.welmerix.view.MyRelativeTitle;

import org.xutils.view.annotation.ViewInject;

/**
 * 描述：注册页面
 *
 */
public class RegisterActivity extends BaseActivity implements Handler.Callback {


    /**
     * Captured from the phone field on each Next click and reused by handleMessage, so an error
     * reply is checked against the number submitted last.
     */
    String phoneNumber;// 电话号码
    String password;    // 密码
    /**
     * Filled from AccountPrefs.getChannel in initData and sent with both register and
     * checkRegister.
     */
    private String deviceId;// 设备序列号
    private @ViewInject(R.id.editPhone)
    EditText phoneEdit;// 电话号码输入框
    private @ViewInject(R.id.editPassword)
    EditText passwordEdit;// 密码输入框
    @ViewInject(R.id.btnVisiblePassword)
    ImageView passwordToggleIcon;//密码显示切换
    /**
     * A click while this is true switches the field to plain text with the open-eye icon, and a
     * click while false masks it again; the flag starts true.
     */
    private boolean isPwdVisible = true; //不可见
    /**
     * Null until the first code request; requestSmsCode replaces it only once its finished flag is
     * set.
     */
    private SmsCountDownTimer countDown;
    @ViewInject(R.id.btnSendAgain)
    Button sendAgainButton;
    @ViewInject(R.id.editSecurityCode)
    EditText securityCodeEdit;
    @ViewInject(R.id.buttonTips)
    Button tipsButton;
    @ViewInject(R.id.buttonNext)
    Button nextButton;
    Handler handler;
    @ViewInject(R.id.relativeTitle)
    MyRelativeTitle titleBar;
    private VerifySMSReceiver receiver;// 短信广播动态注册类
    @ViewInject(R.id.relativeVerification)
    RelativeLayout verifyLayout;
    @ViewInject(R.id.textViewAlreadyRegister)
    TextView alreadyRegisteredText;
    int verifyStep = 0; // 0 没有验证码操作,1 已发送验证码

    @ViewInject(R.id.textPrompt)
    TextView promptText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        subTag = "注册页面";
        init();
    }

    @Override
    protected void initData() {
        // Resets to the plain register step. The receiver built here is the one onStart registers,
        // so it must exist before the activity starts.
        verifyStep = 0;
        handler = new Handler(this);
        verifyLayout.setVisibility(View.GONE);
        receiver = new VerifySMSReceiver(securityCodeEdit);
        tipsButton.setVisibility(View.GONE);
        deviceId = AccountPrefs.getChannel(context);
        Intent it = getIntent();
        String tag = it.getStringExtra("acTag");
        try {
            // An empty or missing acTag shows the back button, and any tag hides it.
            if (TextUtils.isEmpty(tag)) {
                titleBar.setBackVisible(View.VISIBLE);
            } else {
                titleBar.setBackVisible(View.GONE);
            }
        }catch (Exception e){
            MLog.e("RegisterActivity","initData"+e.toString());
        }
    }

    @Override
    protected void initListener() {
        RegisterTextWatcher textWatcher = new RegisterTextWatcher();
        phoneEdit.addTextChangedListener(textWatcher);
        passwordEdit.addTextChangedListener(textWatcher);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnVisiblePassword:
                if (isPwdVisible) {
                    isPwdVisible = false;
                    passwordToggleIcon.setImageResource(R.drawable.ic_see_nor);
                    passwordEdit
                            .setTransformationMethod(HideReturnsTransformationMethod
                                    .getInstance());
                } else {
                    isPwdVisible = true;
                    passwordToggleIcon.setImageResource(R.drawable.ic_bukejian_nor);
                    passwordEdit.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                }
                break;
            case R.id.btnSendAgain:
                String phone = phoneEdit.getText().toString().trim();
                // Only emptiness is checked here; the phone format is validated on Next.
                if (TextUtils.isEmpty(phone)) {
                    showShortToast("请输入正确的手机号码");
                    return;
                }
                requestSmsCode(phone);
                break;
            case R.id.buttonNext:
                phoneNumber = phoneEdit.getText().toString().trim();
                password = passwordEdit.getText().toString().trim();
                if (!InputValidator.validatePhone(context, false, phoneNumber)) {
                    return;
                }
                if (!InputValidator.validatePassword(context, password)) {
                    return;
                }
                // Step 0 sends a fresh register request. After a code has been sent, this sends
                // checkRegister with the typed code instead, and that code must not be empty.
                if (verifyStep == 0) {
                    UserAccountApi.getInstance().register(phoneNumber, password, deviceId,
                            new RegisterCallback(this, context));
                } else {
                    String code = securityCodeEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(code)){
                        DialogUtils.showShortToast(context,"请输入验证码");
                        return;
                    }
                    UserAccountApi.getInstance().checkRegister(phoneNumber, deviceId, code,
                            new BindPlatformCallback(this, context));
                }
                break;
            case R.id.buttonTips:
                try {
                    Intent localIntent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:" + BaseApplication.checkCodePhone));
                    startActivity(localIntent);
                } catch (Exception e) {
                    MLog.i("RegisterActivity", "onClick e = " + e);
                    DialogUtils.showShortToast(context, "未获取到客服电话,请稍后重试!");
                }
                break;
            case R.id.buttonReturn:
                finish();
                break;
            case R.id.textViewAlreadyRegister:
                // Sets the static LoginActivity.pendingIntent to a MainActivity intent before
                // opening login with auto-login off and this screen as acTag.
                LoginActivity.pendingIntent = new Intent(context, MainActivity.class);
                startActivity(new Intent(context, LoginActivity.class)
                        .putExtra("isAutoLogin", false)
                        .putExtra("needJump", true)
                        .putExtra("acTag","注册页面"));
                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Maps the errcode: "0" does nothing, "4" says the number is not registered, "18" or
            // "2" requests an SMS code when the number is a phone number, and "22" reports wrong
            // credentials. "100" or a null result shows the busy toast, and any other code shows
            // errmsg.
            case 98: {
                DtoResult result = (DtoResult) msg.obj;
                if (result != null) {
                    if (result.errcode.equals("0")) {
                    } else if (result.errcode.equals("4")) {
                        promptText.setText("该手机号码未注册");
                    } else if (result.errcode.equals("18")
                            || result.errcode.equals("2")) {
                        if (StringUtils.isPhoneNumber(phoneNumber)) {
                            requestSmsCode(phoneNumber);
                        } else{
                            promptText.setText("请您使用手机号码进行注册");
                        }
                    } else if (result.errcode.equals("22")) {
                        if (StringUtils.isPhoneNumber(phoneNumber)) {
                            promptText.setText("手机或密码错误\n您可以修改密码");
                        }else{
                            promptText.setText("用户名或密码错误\n您可以修改密码");
                        }
                    } else if (result.errcode.equals("100")) {
                        DialogUtils.showLongToast(context, "服务器繁忙，请稍候重试");
                    } else {
                        if (!result.errcode.equals("0"))
                            DialogUtils.showLongToast(context, result.errmsg);
                    }
                } else {
                    DialogUtils.showLongToast(context, "服务器繁忙，请稍候重试");
                }
            }
            break;
            // On success MainActivity is started first, and then
            // BaseApplication.finishAllActivities is called.
            case 99:
                MLog.i("RegisterActivity", "handleMessage 注册成功,我去登录啦");
                startActivity(new Intent(context, MainActivity.class));
                BaseApplication.finishAllActivities();
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well, which for a plain
        // Handler does nothing.
        return false;
    }

    /**
     * 获取验证码
     */
    final void requestSmsCode(String phone) {
        // While a countdown is running (not null and not finished) this does nothing. For example,
        // a second tap 10 s after sending is ignored, but once finished is set, for instance by a
        // text edit, the old timer is cancelled and a new request starts.
        if (countDown == null) {
            startSmsVerification(phone);
        } else if (countDown.finished) {
            countDown.cancel();
            countDown = null;
            startSmsVerification(phone);
        }
    }

    private void startSmsVerification(String phone) {
        // Switching to step 1 before the request goes out means the next Next click sends
        // checkRegister even if this request fails.
        verifyLayout.setVisibility(View.VISIBLE);
        verifyStep = 1;
        // 60000 ms in total at 1000 ms per tick, so 60 ticks, shown on the resend button.
        countDown = new SmsCountDownTimer(60000L,
                1000L, sendAgainButton,getResources());
        countDown.start();
        tipsButton.setVisibility(View.VISIBLE);
        UserAccountApi.getInstance().sendVerifyCode(UserAccountApi.VERIFY_TYPE_REGISTER, phone,
                new SmsCodeCallback(this, context));
    }

    @Override
    protected void onStart() {
        // Registered before super.onStart and removed in onStop, so each registration has a
        // matching unregister and the receiver listens only while the activity is started.
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.provider.Telephony.SMS_RECEIVED");
        registerReceiver(receiver, filter);
        super.onStart();
    }

    @Override
    protected void onStop() {
        unregisterReceiver(receiver);
        super.onStop();
    }

    /**
     * Shared by the phone and password fields; any change returns the form to step 0.
     */
    class RegisterTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Editing invalidates a code already sent: the code area hides, and marking the timer
            // finished lets the next resend start immediately.
            verifyStep = 0;
            verifyLayout.setVisibility(View.GONE);
            alreadyRegisteredText.setVisibility(View.VISIBLE);
            tipsButton.setVisibility(View.GONE);
            if (countDown != null) {
                countDown.finished = true;
            }
            promptText.setText("");
            // Next turns orange only when both trimmed fields are non-empty; a phone field holding
            // only spaces keeps it gray whatever the password is.
            if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())
                    || TextUtils.isEmpty(passwordEdit.getText().toString().trim()))
                nextButton.setBackgroundResource(R.drawable.btn_circle_bg_gray_solid);
            else
                nextButton.setBackgroundResource(R.drawable.dot_circle_background_orange);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

}
