/*
 * Shows a network error page whose text depends on the error_type extra. It offers three actions:
 * retry, open the network settings, or dial a support number. The acTag extra names the calling
 * screen and decides whether retry relaunches StartActivity.
 */
package com.welmerix.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dxl.utils.utils.IntentUtils;
import com.dxl.utils.utils.MLog;
import com.welmerix.R;
import com.welmerix.base.BaseActivity;
import com.welmerix.base.BaseApplication;
import com.welmerix.constants.AppConstants;
import com.welmerix.ui.StartActivity;

import org.xutils.view.annotation.ViewInject;

/**
 * 描述：无网络提示页
 */
public class PromptNetworkFailActivity extends BaseActivity {

    /**
     * Read from acTag in initData; only "开始页面" and "MainActivity" cause a relaunch on retry.
     */
    private String   tag; //来源页面标签
    public @ViewInject(R.id.textPrompt)
    TextView promptText;
    public @ViewInject(R.id.textTips)
    TextView tipsText;
    private @ViewInject(R.id.btnSettingNetwork)
    TextView settingNetworkButton;
    private @ViewInject(R.id.imageTips)
    ImageView tipsImage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prompt_network_fail);
        subTag = "无网络提示页面";
        init();
    }

    @Override
    protected void initData() {
        Intent i = getIntent();
        tag = i.getStringExtra("acTag");
        // A missing extra defaults to 1, the no-network case; any other value, such as 2, shows
        // the busy message and hides the settings button.
        int error_type = i.getIntExtra("error_type", 1);
        if (error_type == 1) {
            promptText.setText("当前无网络，小保已走失");
            tipsText.setText("亲亲小保需要有网络才可以使用");
            settingNetworkButton.setText("立即设置网络");

            tipsImage.setImageResource(R.drawable.ic_network_fail);
        } else {
            promptText.setText("系统繁忙或网速过慢，请稍后重试");
            tipsText.setText("");

            settingNetworkButton.setVisibility(View.GONE);
            tipsImage.setImageResource(R.drawable.ic_network_fail);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnRefresh:
                // The page is finished first. With no tag the user simply returns to the previous
                // screen, and with a start-page or MainActivity tag StartActivity is launched
                // again.
                finish();
                if (TextUtils.isEmpty(tag)) {
                    return;
                }
                if (TextUtils.equals(tag, "开始页面")||
                        TextUtils.equals(tag, "MainActivity")) {
                    startActivity(new Intent(context, StartActivity.class));
                }
                break;
            case R.id.btnSettingNetwork:
                try{
                    // If launching the settings intent throws, the exception is caught and a toast
                    // asks the user to set up the network by hand.
                    startActivity(IntentUtils.getNetworkSettingPage());
                }catch(Exception e){
                    showShortToast("请手动设置您的网络");
                }
                break;
            case R.id.btnCounselor:
                try {
                    // Prefers the phone number stored in preferences and falls back to
                    // AppConstants.SERVICE_PHONE when that is empty; dial failures are only
                    // logged.
                    if((!TextUtils.isEmpty(BaseApplication.preferences.getKefuPhone()))){
                        startActivity(new Intent(IntentUtils.getDialIntent(BaseApplication.preferences.getKefuPhone())));
                    }else{
                        startActivity(new Intent(IntentUtils.getDialIntent(AppConstants.SERVICE_PHONE)));
                    }
                } catch (Exception e) {
                    MLog.e("PromptNetworkFailActivity","onClick"+e.toString());
                }
                break;
        }
    }
}
