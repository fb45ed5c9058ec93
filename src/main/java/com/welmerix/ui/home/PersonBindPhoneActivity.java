/*
 * Verifies a phone number by SMS code in one of two modes, chosen in initData by the "phoneNumber"
 * extra. Tapping send validates the typed number and starts requestSmsCode. That method starts a
 * 60-second countdown on the resend button, shows the support-call button, and asks for a code of
 * the mode's type. Submit validates the number again and needs a non-empty code. It then calls
 * checkRegister with the channel in bind mode, or validateMobile in change mode. An SMS receiver
 * bound to the code field is registered in onStart and unregistered in onStop.
 */
package com.welmerix.ui.home;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dxl.utils.utils.MLog;
import com.welmerix.R;
import com.welmerix.base.BaseActivity;
import com.welmerix.base.BaseApplication;
import com.welmerix.network.UserAccountApi;
import com.welmerix.receive.VerifySMSReceiver;
import com.welmerix.util.AccountPrefs;
import com.welmerix.util.DialogUtils;
import com.welmerix.util.InputValidator;
import com.welmerix.util.SmsCountDownTimer;

import org.xutils.view.annotation.ViewInject;

/***
 * Description: 用户验证手机页面
 * <p>
 */
public class PersonBindPhoneActivity extends BaseActivity{

    @ViewInject(R.id.editPhone)
    TextView phoneEdit;
    @ViewInject(R.id.editSecurityCode)
    EditText securityCodeEdit;
    @ViewInject(R.id.btnSendAgain)
    Button sendAgainButton;
    @ViewInject(R.id.textTips)
    TextView tipsText;
    @ViewInject(R.id.buttonTips)
    private Button tipsButton;
    /**
     * Made in initData, which has to run before onStart registers it, or registerReceiver gets a
     * null receiver.
     */
    private VerifySMSReceiver smsReceiver;
    private SmsCountDownTimer countDownTimer;
    /**
     * Holds the intent extra until the first send or submit, then the trimmed text last read from
     * the field.
     */
    String phoneNumber;

    private String channel;
    private boolean isBindMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_change_phone);

        subTag = "用户验证手机页面";

        init();
    }

    @Override
    protected void initData() {

        smsReceiver = new VerifySMSReceiver(securityCodeEdit);

        Intent intent = getIntent();
        phoneNumber = intent.getStringExtra("phoneNumber");
        channel = intent.getStringExtra("channel");

        if(TextUtils.isEmpty(channel)) {
            // The channel from the intent extra wins; AccountPrefs supplies it only when the extra
            // is missing or empty.
            channel = AccountPrefs.getChannel(context);
        }

        // A non-empty "phoneNumber" extra selects change mode: editable field, validateMobile on
        // submit. An empty one selects bind mode: editable field, checkRegister on submit.
        if(!TextUtils.isEmpty(phoneNumber)) {
            isBindMode = false;
            phoneEdit.setEnabled(true);
            tipsText.setText("请输入要更换的手机号码并验证");
        } else {
            isBindMode = true;
            tipsText.setText("请输入要绑定的手机号码并验证");
            if(!TextUtils.isEmpty(phoneNumber)) {
                phoneEdit.setText(phoneNumber);
                requestSmsCode();
            }
            phoneEdit.setEnabled(true);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btnSubmit:

                String securityCode = securityCodeEdit.getText().toString().trim();
                // The number is read from the field again on each submit, so edits made after the
                // code was sent are what gets verified.
                phoneNumber = phoneEdit.getText().toString().trim();

                if(InputValidator.validatePhone(context, false, phoneNumber)) {
                    if (TextUtils.isEmpty(securityCode)) {
                        showShortToast("请输入验证码");
                    } else {
                        if(isBindMode) {
                            UserAccountApi.getInstance().checkRegister(phoneNumber, channel, securityCode, new BindPhoneCallback(this , context));
                        } else {
                            UserAccountApi.getInstance().validateMobile(phoneNumber, securityCode, new BindPhoneSuccessCallback(this , context));
                        }
                    }
                }
                break;
            case R.id.btnSendAgain:
                phoneNumber = phoneEdit.getText().toString().trim();
                if(InputValidator.validatePhone(context, false, phoneNumber)) {
                    // A new code is requested only when no timer exists or the last one has
                    // finished; taps during the countdown do nothing.
                    if (countDownTimer == null) {
                        requestSmsCode();
                    } else if (countDownTimer.finished) {
                        // The finished timer is canceled and dropped before requestSmsCode
                        // replaces it with a new one.
                        countDownTimer.cancel();
                        countDownTimer = null;
                        requestSmsCode();
                    }
                }
                break;
            case R.id.buttonTips:
                try {
                    // A preferences lookup or dial failure is logged and reported with a toast
                    // instead of closing the screen.
                    startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + BaseApplication.preferences.getKefuPhone())));
                } catch (Exception e) {
                    MLog.i("用户验证手机页面", "onClick e = " + e);
                    DialogUtils.showShortToast(context, "未获取到客服电话,请稍后重试!");
                }
                break;
            case R.id.buttonReturn:
                finish();
                break;
        }
    }

    private void requestSmsCode() {

        // 60000 ms total with 1000 ms ticks, so the resend button counts down 60 one-second steps.
        countDownTimer = new SmsCountDownTimer(60000L , 1000L , sendAgainButton , getResources());
        countDownTimer.start();

        tipsButton.setVisibility(View.VISIBLE);

        // Bind mode sends type VERIFY_TYPE_REGISTER, change mode VERIFY_TYPE_CHANGE_PHONE.
        int smsType = isBindMode ? UserAccountApi.VERIFY_TYPE_REGISTER : UserAccountApi.VERIFY_TYPE_CHANGE_PHONE;

        UserAccountApi.getInstance().sendVerifyCode(smsType , phoneNumber, new BindPhoneCodeCallback(this , context));
    }

    @Override
    protected void onStart() {
        IntentFilter intentFilter = new IntentFilter();
        // 注册广播
        intentFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
        // Registered in onStart and unregistered in onStop, so it listens only while the screen is
        // visible.
        registerReceiver(smsReceiver, intentFilter);
        super.onStart();
    }

    @Override
    protected void onStop() {
        unregisterReceiver(smsReceiver);
        super.onStop();
    }
}
