/*
 * Password change screen: on submit it trims both fields and checks them locally. Only when every
 * check passes does it send the old and new password to UserAccountApi, with an UpdatePwdCallback
 * that gets this activity as both arguments.
 */
package com.welmerix.ui.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dxl.utils.utils.StringUtils;
import com.welmerix.R;
import com.welmerix.base.BaseActivity;
import com.welmerix.network.UserAccountApi;

import org.xutils.view.annotation.ViewInject;

/**
 *  修改密码界面
 */
public class PersonUpdatePwdActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.editOldPwd)
    private EditText oldPwdEdit;
    @ViewInject(R.id.editNewPwd)
    private EditText newPwdEdit;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_pwd);
        subTag = "修改密码页面";
        init();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonReturn:
                finish();
                break;
            case R.id.btnSubmit:
                String oldPwd = oldPwdEdit.getText().toString().trim();
                String newPwd = newPwdEdit.getText().toString().trim();
                // Nothing is sent when hasInputError reports a problem, and its toast is the only
                // feedback.
                if (!hasInputError(oldPwd, newPwd)) {
                    UserAccountApi.getInstance().updatePassword(
                        oldPwd, newPwd, new UpdatePwdCallback(this, this));
                }
                break;
        }
    }

    /**
     * Returns true after one toast for the first failed check, in this order: old empty, new
     * empty, StringUtils.isNumAndLetter false, length outside 6 to 16. For example, a 5-character
     * new password that passes the character check gets the length toast; false means all checks
     * passed.
     */
    private boolean hasInputError(String oldPwd, String newPwd) {
        if (TextUtils.isEmpty(oldPwd)) {
            showShortToast("请输入旧密码");
        } else if (TextUtils.isEmpty(newPwd)) {
            showShortToast("请输入新密码");
        } else if (!StringUtils.isNumAndLetter(newPwd)) {
            showLongToast("密码中不能包含中文");
        } else if (newPwd.length() < 6 || newPwd.length() > 16) {
            showShortToast("新密码长度要求6~16位");
        } else {
            return false;
        }
        return true;
    }
}
