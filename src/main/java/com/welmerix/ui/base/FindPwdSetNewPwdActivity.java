/*
 * Runs the last step of password recovery. The user types a new password, which is sent along with
 * the phone number and security code taken from the launching intent. A toggle switches the
 * password field between masked and plain display. Server replies reach handleMessage through a
 * Handler created in initData with this activity as its callback. Message 99 opens MainActivity,
 * and message 98 carries a DtoResult whose errcode picks what is shown.
 */
package com.welmerix.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.welmerix.R;
import com.welmerix.base.BaseActivity;
import com.welmerix.dto.DtoResult;
import com.welmerix.network.UserAccountApi;
import com.welmerix.ui.MainActivity;
import com.welmerix.util.DialogUtils;
import com.welmerix.util.InputValidator;

import org.xutils.view.annotation.ViewInject;

/**
 * 设定新密码界面
 */
public class FindPwdSetNewPwdActivity extends BaseActivity implements Handler.Callback {
    @ViewInject(R.id.btnVisiblePassword)
    ImageView visiblePasswordButton;
    @ViewInject(R.id.btnLogin)
    Button loginButton;
    @ViewInject(R.id.editPassword)
    EditText passwordInput;

    /**
     * 手机号
     */
    String phoneNumber;

    /**
     * 登录密码
     */
    String password;

    /**
     * 验证码
     */
    private String securityCode;

    /**
     * Created in initData with this activity as its callback. Messages sent to it are handled by
     * handleMessage on the thread that ran initData.
     */
    Handler handler;

    /**
     * 源界面TAG
     */
    String sourceTag;

    /**
     * True means the password is masked. Each tap on the eye button flips it and swaps the icon
     * and the transformation together, so all three stay in step.
     */
    private boolean passwordHidden = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_pwd_step_two);
        subTag = "设定新密码界面";
        init();
    }

    @Override
    protected void initData() {
        handler = new Handler(this);
        Intent intent = getIntent();
        sourceTag = intent.getStringExtra("acTag");
        // The phone and code come only from the intent. A missing extra leaves the field null.
        phoneNumber = intent.getStringExtra("phoneNumber");
        securityCode = intent.getStringExtra("securityCode");
        intent.getStringExtra("username");
    }

    @Override
    protected void initListener() {
        passwordInput.addTextChangedListener(new NewPwdInputWatcher(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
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
            case R.id.buttonReturn:
                finish();
                break;
            case R.id.btnLogin:
                password = passwordInput.getText().toString().trim();
                // Password rules are checked first. The code is not typed on this screen, so the
                // empty check catches an absent or empty intent extra.
                if (InputValidator.validatePassword(context, password)) {
                    if (TextUtils.isEmpty(securityCode)) {
                        showShortToast("请输入验证码");
                    } else {
                        // The callback gets this activity in both positions. Replies are expected
                        // back as messages 99 and 98 in handleMessage.
                        UserAccountApi.getInstance().resetPassword(phoneNumber, securityCode, password, new FindPwdSetNewPwdCallback(this, this));
                    }
                }
            default:
                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 99:
                startActivity(new Intent(context, MainActivity.class));
                break;
            case 98:
                // obj may be null. That case falls through to the busy dialog in the else branch.
                DtoResult dtoResult = (DtoResult) msg.obj;
                if (dtoResult != null) {
                    // Errcode "100" shows a busy dialog. "4", "18" and "2" show the same dialog
                    // text, "22" shows a toast, and "0" shows nothing. Any other code shows the
                    // server's errmsg. For example, errcode "7" with an errmsg displays that
                    // errmsg in a dialog.
                    if (dtoResult.errcode.equals("100")) {
                        DialogUtils.showDialog(context, "服务器繁忙，请稍候重试");
                    } else if (dtoResult.errcode.equals("4")) {
                        DialogUtils.showDialog(context, "修改成功，请使用手机号直接登录");
                    } else if (dtoResult.errcode.equals("18") || dtoResult.errcode.equals("2")) {
                        DialogUtils.showDialog(context, "修改成功，请使用手机号直接登录");
                    } else if (dtoResult.errcode.equals("22")) {
                        showShortToast("用户名或密码错误");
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
        // Returning false lets the Handler also run its own handleMessage, which does nothing for
        // a plain Handler.
        return false;
    }
}
