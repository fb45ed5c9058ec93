/*
 * Lets the user pick a user name. Submit checks the field with InputValidator.isValidUserName and,
 * if it passes, sends it through UserAccountApi.setUserName with a SetUserNameCallback.
 */
package com.welmerix.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.welmerix.R;
import com.welmerix.base.BaseActivity;
import com.welmerix.network.UserAccountApi;
import com.welmerix.util.InputValidator;

import org.xutils.view.annotation.ViewInject;

/***
 * Description: 用户设置用户名
 * <p>
 */
public class PersonSetUserNameActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.editUserName)
    private EditText userNameEdit;
    String userName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_set_username);
        subTag = "修改用户名页面";
        init();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btnSubmit:

                // The text is not trimmed here, unlike the other screens' inputs, so surrounding
                // spaces reach the validator and the request.
                userName = userNameEdit.getText().toString();

                if(InputValidator.isValidUserName(context, false, userName)) {
                    UserAccountApi.getInstance().setUserName(userName, new SetUserNameCallback(this, context));
                }
                break;
            case R.id.buttonReturn:
                finish();
                break;
        }
    }
}
