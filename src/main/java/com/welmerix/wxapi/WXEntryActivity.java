package com.welmerix.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.tencent.a.a.d.BaseResp;
import com.tencent.a.a.d.c.SendAuth;
import com.tencent.a.a.f.IWXAPIEventHandler;
import com.welmerix.base.BaseActivity;
import com.welmerix.constants.UrlConstants;
import com.welmerix.entity.EntityWeChatUserInfo;
import com.welmerix.ui.bind_third_platform.WeChatBindOrRegisterActivity;
import com.welmerix.ui.bind_third_platform.WeChatLoginManager;
import com.welmerix.util.HttpDownloader;

import org.xutils.http.RequestParams;

/**
 * 微信登录回调页面：微信授权后由微信打开。用 code 向微信登录服务换 access_token 与 openid，
 * 取微信用户信息，再以 openid 登录；该微信未绑定账号时进入微信绑定或注册界面
 */
public class WXEntryActivity extends BaseActivity implements Handler.Callback, IWXAPIEventHandler {

    Handler handler;
    private EntityWeChatUserInfo wechatUserInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        subTag = "微信登录回调页面";
        init();
    }

    @Override
    protected void initData() {
        handler = new Handler(this);
        if (!com.tencent.a.a.f.e.a(this, "YOUR_WECHAT_APP_ID", false).handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        // 拒绝或取消授权
        if (resp.errCode != BaseResp.ERR_OK) {
            fail();
            return;
        }
        request("/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET"
                + "&grant_type=authorization_code&code=" + ((SendAuth.Resp) resp).code, false);
    }

    void requestUserInfo(String accessToken, String openid) {
        request("/sns/userinfo?access_token=" + accessToken + "&openid=" + openid, true);
    }

    private void request(String path, boolean userInfo) {
        HttpDownloader.download(new RequestParams(UrlConstants.WECHAT_SERVER + path), new WeChatAuthCallback(this, userInfo));
    }

    void login(EntityWeChatUserInfo userInfo) {
        wechatUserInfo = userInfo;
        // 1: 微信
        WeChatLoginManager.getInstance().login("", "", userInfo.openid, 1, this, handler, true, true);
    }

    void fail() {
        showShortToast("登录失败,请稍后重试");
        finish();
    }

    /** 透明页面，不显示内容，不设置状态栏 */
    @Override
    protected void setStatusBar() {
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean handleMessage(Message msg) {
        // 99 时登录管理已打开主界面
        if (msg.what == 98) {// 该微信未绑定账号
            startActivity(new Intent(context, WeChatBindOrRegisterActivity.class).putExtra("entity1", wechatUserInfo));
            finish();
        }
        return false;
    }
}
