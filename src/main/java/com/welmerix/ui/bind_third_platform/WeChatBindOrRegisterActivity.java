/*
 * Entry screen for a WeChat user: it shows the WeChat avatar and nickname and forwards the
 * identity to either the register screen or the bind screen.
 */
package com.welmerix.ui.bind_third_platform;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welmerix.R;
import com.welmerix.base.BaseActivity;
import com.welmerix.base.BaseApplication;
import com.welmerix.entity.EntityWeChatUserInfo;
import com.welmerix.util.DialogUtils;

import org.xutils.view.annotation.ViewInject;

/**
 * 微信账号绑定或者注册界面
 */
public class WeChatBindOrRegisterActivity extends BaseActivity {

    @ViewInject(R.id.imageHeaderPic)
    ImageView avatarView;
    @ViewInject(R.id.textName)
    TextView nameView;

    private EntityWeChatUserInfo wechatUserInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wechat_bind_or_register);
        subTag = "微信绑定或注册页面";
        init();
    }

    @Override
    protected void initData() {
        // The identity arrives under the key entity1 but is forwarded under entityWeChatUserInfo,
        // the key both next screens read. Only null is rejected here, while those screens also
        // reject an empty openid.
        wechatUserInfo = (EntityWeChatUserInfo) getIntent().getSerializableExtra("entity1");
        if (wechatUserInfo == null) {
            DialogUtils.showShortToast(context, "获取信息有误,请稍后重试");
            finish();
            return;
        }
        // The avatar URL is loaded with the image loader's circle option.
        BaseApplication.imageLoader.loadDrawable(avatarView, wechatUserInfo.headimgurl, BaseApplication.imageLoader.getCircleOption());
        nameView.setText(wechatUserInfo.nickname);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonReturn:// 返回
                finish();
                break;
            // Register and bind open the next screen without finishing this one, so going back
            // from either returns here.
            case R.id.btnRegister:// 注册
                startActivity(new Intent(context, BindRegisterActivity.class).
                        putExtra("entityWeChatUserInfo", wechatUserInfo));
                break;
            case R.id.btnBind:// 绑定
                startActivity(new Intent(context, WeChatBindActivity.class)
                        .putExtra("entityWeChatUserInfo", wechatUserInfo));
                break;
        }

    }

}
