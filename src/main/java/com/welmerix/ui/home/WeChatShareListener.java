/*
 * Click handler holding an AboutActivity. It closes the message dialog first, then passes the
 * shared BaseActivity context and a string to e.a and calls c on the returned object.
 */
package com.welmerix.ui.home;

import android.view.View;

import com.tencent.a.a.f.e;
import com.welmerix.base.BaseActivity;
import com.welmerix.util.DialogUtils;

/**
 * 关闭对话框并调用微信接口
 */
class WeChatShareListener implements View.OnClickListener {

    final AboutActivity activity;

    WeChatShareListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.closeMessageDialog();

        e.a(BaseActivity.context, "WECHAT_APP_ID").c();
    }
}
