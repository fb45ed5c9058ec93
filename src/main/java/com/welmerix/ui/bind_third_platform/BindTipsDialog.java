/*
 * Builds and shows a full-screen bind notice dialog on the application context, naming the bound
 * account in its message; a null listener is replaced by one that only cancels the dialog.
 */
package com.welmerix.ui.bind_third_platform;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dxl.utils.utils.MLog;
import com.welmerix.R;
import com.welmerix.base.BaseApplication;

public class BindTipsDialog {

    /**
     * 显示提示信息
     */
    public static void show(String userName, View.OnClickListener clickListener) {
        try {
            // 获取到布局填充器
            LayoutInflater layoutInflater = LayoutInflater.from(BaseApplication.instance);
            // 参数1：上下文，参数2:Dialog主题
            Dialog dialog = new Dialog(BaseApplication.instance, R.style.full_screem_dialog3);
            final View view = layoutInflater.inflate(R.layout.dialog_bind_tips, null);
            Button confirmButton = (Button) view.findViewById(R.id.buttonPositive);
            // 设置显示信息
            TextView messageTextView = (TextView) view.findViewById(R.id.textContent);
            messageTextView.setText(userName + "账号已与您的微信账号绑定。\n绑定后，该账号和您的微信账号均可登录亲亲小保");
            // The default listener lets the confirm button close the dialog when the caller
            // supplies none.
            if (clickListener == null) {
                clickListener = new DialogDismissListener(dialog);
            }
            confirmButton.setOnClickListener(clickListener);
            dialog.setTitle(null);
            dialog.setContentView(view);
            dialog.show();
        } catch (Exception e) {
            // Any failure while building or showing the dialog is only logged, and the caller gets
            // no signal.
            MLog.e("DialogUtils", "showMessageDialog" + e.toString());
        }
    }
}
