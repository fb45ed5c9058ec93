/*
 * Runs the first step of password recovery. The user enters a phone number, requests an SMS code,
 * and submits the phone and code for server validation. The resend button starts a 60-second
 * SmsCountDownTimer and sends the request, and the timer reference also serves as the guard
 * against repeat sends. A VerifySMSReceiver built around the code field is registered for incoming
 * SMS broadcasts in onStart and unregistered in onStop. A text watcher recolors the next button as
 * both fields fill.
 */
package com.welmerix.ui.base;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dxl.utils.utils.MLog;
import com.welmerix.R;
import com.welmerix.base.BaseActivity;
import com.welmerix.base.BaseApplication;
import com.welmerix.network.UserAccountApi;
import com.welmerix.receive.VerifySMSReceiver;
import com.welmerix.util.DialogUtils;
import com.welmerix.util.InputValidator;
import com.welmerix.util.SmsCountDownTimer;

import org.xutils.view.annotation.ViewInject;

/**
 * 找回密码-填写手机验证码界面
 */
public class FindPwdSendSMSActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Null until the first send. While it exists and is not finished, resend taps are ignored.
     */
    private SmsCountDownTimer countDownTimer;

    @ViewInject(R.id.editPhone)
    private EditText phoneInput;
    @ViewInject(R.id.editSecurityCode)
    private EditText codeInput;
    /**
     * 重新发送
     */
    @ViewInject(R.id.btnSendAgain)
    private Button resendButton;
    @ViewInject(R.id.buttonTips)
    private Button tipsButton;

    /**
     * 下一步按钮
     */
    @ViewInject(R.id.buttonNext)
    private Button nextButton;

    /**
     * 电话号码
     */
    String phone;
    /**
     * 验证码
     */
    String code;
    /**
     * 跳转源界面的TAG
     */
    String sourceTag;

    String pendingValue;
    /**
     * Created in initData with the code field. onStart registers it, so it must exist before the
     * activity becomes visible.
     */
    private VerifySMSReceiver smsReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_pwd_step_one);
        subTag = "找回密码界面";
        init();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        sourceTag = intent.getStringExtra("acTag");
        smsReceiver =  new VerifySMSReceiver(codeInput);
    }

    @Override
    protected void initListener() {
        InputWatcher watcher =  new InputWatcher();
        phoneInput.addTextChangedListener(watcher);
        codeInput.addTextChangedListener(watcher);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.buttonReturn:
                finish();
                break;
            case R.id.btnSendAgain:
                // The phone is re-read from the field on every tap, so the next send uses any edit
                // made after a previous send.
                phone = phoneInput.getText().toString().trim();
                if(InputValidator.validatePhone(context,false,phone)){
                    // There are three cases. With no timer yet, the code is sent at once. A
                    // finished timer is cancelled, cleared and replaced. A running timer makes the
                    // tap do nothing, which limits sends to one per countdown.
                    if(countDownTimer == null) {
                        sendVerificationCode();
                    } else if(countDownTimer.finished) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                        sendVerificationCode();
                    }
                }
                break;
            case R.id.buttonNext:
                phone = phoneInput.getText().toString().trim();
                code = codeInput.getText().toString().trim();
                // The phone is validated before the code is checked, so an invalid phone shows
                // only the validator's feedback and never reaches the empty-code toast.
                if(InputValidator.validatePhone(context,false,phone)) {
                    if(TextUtils.isEmpty(code)) {
                        showShortToast("请输入验证码");
                    } else {
                        UserAccountApi.getInstance().validateCode(phone,code,new FindPwdLoginNameCallback(this,this));
                    }
                }

                break;
            case R.id.buttonTips:
                try {
                    // checkCodePhone is read at tap time. If the dialer cannot be started, a tip
                    // dialog is shown instead.
                    Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:"+ BaseApplication.checkCodePhone));
                    startActivity(intent);
                } catch (Exception e) {
                    MLog.i("FindPwdSendSMSActivity","onClick e = "+e);
                    DialogUtils.showTip(context, "未获取到客服电话,请稍后重试!");
                }
                break;
            case R.id.textView_call_service:
                // The working-hours toast is shown before the dialer opens. If the dialer cannot
                // start, the failure is only logged, unlike buttonTips, which shows a tip dialog.
                showLongToast("工作时间:周一至周五 09:30~18:00\n请在工作时间内拨打");
                try {
                    startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:"+ BaseApplication.preferences.getKefuPhone())));
                } catch (Exception e) {
                    MLog.e("FindPwdSendSMSActivity", "onClick" + e.toString());
                }
                break;
            default:
                break;
        }
    }

    /**
     * 发送验证码
     */
    private void sendVerificationCode() {
        // Counts down 60000 ms in 1000 ms steps, so 60 ticks pass before the timer can report
        // finished. The timer starts before the network request, so the guard applies even if the
        // request fails.
        countDownTimer = new SmsCountDownTimer(60000, 1000, resendButton, getResources());
        countDownTimer.start();
        // The tips button becomes visible only after a send attempt.
        tipsButton.setVisibility(View.VISIBLE);
        UserAccountApi.getInstance().sendVerifyCode(UserAccountApi.VERIFY_TYPE_FIND_PWD, phone, new FindPwdSendSmsCallback(this, context));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This screen closes only on a RESULT_OK reply whose request code equals the step-one
        // layout id. Any other result is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case R.layout.activity_find_pwd_step_one:
                    finish();
                    break;
                default:
                    break;
            }

        }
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
            // Both fields are trimmed, so whitespace-only input keeps the gray background. The
            // watcher only changes the look and does not disable the button.
            if (TextUtils.isEmpty(phoneInput.getText().toString().trim())
                    || TextUtils.isEmpty(codeInput.getText().toString().trim())) {
                nextButton.setBackgroundResource(R.drawable.btn_circle_bg_gray_solid);
            } else {
                nextButton.setBackgroundResource(R.drawable.dot_circle_background_orange);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    @Override
    protected void onStart() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.provider.Telephony.SMS_RECEIVED");
        // Listens for the platform SMS-received action only while the screen is started.
        registerReceiver(smsReceiver, filter);
        super.onStart();
    }

    @Override
    protected void onStop() {
        // Paired with the registration in onStart. Android throws IllegalArgumentException when a
        // receiver that is not registered is unregistered, so the two calls must stay matched.
        unregisterReceiver(smsReceiver);// 删除短信广播
        super.onStop();
    }
}
