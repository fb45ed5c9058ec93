/*
 * Shows the about screen: the service phone number, the app version, a new-version marker, and
 * buttons for feedback, calling, terms, about-us, version check, social accounts and sharing.
 * During setup it fills the phone and version texts and takes a cached version record for the
 * update button. It also requests the latest app info asynchronously, and showUpdateStatus can
 * display that result. The version string 1.2.5 is written in two places, the displayed text and
 * the comparison, and the two must agree.
 */
package com.welmerix.ui.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dxl.utils.utils.IntentUtils;
import com.dxl.utils.utils.MLog;
import com.umeng.analytics.MobclickAgent;
import com.welmerix.R;
import com.welmerix.base.ApiRequester;
import com.welmerix.base.BaseActivity;
import com.welmerix.base.BaseApplication;
import com.welmerix.cache.VersionCache;
import com.welmerix.constants.StoragePaths;
import com.welmerix.constants.UrlConstants;
import com.welmerix.entity.EntityVersion;
import com.welmerix.network.GeneralService;
import com.welmerix.ui.counselor.ConversationLauncher;
import com.welmerix.ui.tool.BaseWebViewActivity;
import com.welmerix.util.ClipboardUtils;
import com.welmerix.util.DialogUtils;
import com.welmerix.util.ShareUtils;
import com.welmerix.util.UpdateChecker;

import org.xutils.view.annotation.ViewInject;

public class AboutActivity extends BaseActivity {
    @ViewInject(R.id.textServicesPhone)
    private TextView servicesPhoneView;

    @ViewInject(R.id.textVersion)
    private TextView versionView;

    @ViewInject(R.id.imageHaveNewVersion)
    private ImageView newVersionImage;

    @ViewInject(R.id.textIsNeedUpdate)
    private TextView updateStatusView;

    /**
     * This is the cached version record read in initData. When it is null, the version button only
     * says the app is up to date; otherwise UpdateChecker decides.
     */
    EntityVersion latestVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        subTag = "关于页面";
        init();
    }

    @Override
    protected void initData() {
        //客服电话
        servicesPhoneView.setText(BaseApplication.preferences.getKefuPhone());
        //版本信息
        versionView.setText("版本号：1.2.5");
        latestVersion = VersionCache.getInstance().queryVersion();
        //加载最新版本
        loadLatestVersion();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnFeedback:
                ConversationLauncher.getInstance().openConversation(this);
                break;
            case R.id.buttonCallService:
                // ACTION_DIAL only opens the dialer with the number filled in. If no activity can
                // handle it, the exception is logged and reported to MobclickAgent instead of
                // crashing the screen.
                try {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + BaseApplication.preferences.getKefuPhone());
                    intent.setData(data);
                    startActivity(intent);
                } catch (Exception e) {
                    MLog.e("AboutActivity", "onClick" + e.toString());
                    MobclickAgent.reportError(context, "TAG=关于页面 buttonCallService " + e);
                }
                break;
            case R.id.buttonAgreement:
                // The terms page receives a fixed document code, the service base url from
                // ApiRequester, and an isAgree flag set to true.
                startActivity(new Intent(context, TermsOfServiceActivity.class)
                        .putExtra("code", "P_AgentOrder001")
                        .putExtra("url", ApiRequester.getInstance().getServiceUrl())
                        .putExtra("isAgree", true));
                break;
            case R.id.buttonAboutUs:
                startActivity(new Intent(context, BaseWebViewActivity.class)
                        .putExtra("title", "关于广州社保")
                        .putExtra("url", UrlConstants.ABOUT_US_URL));
                break;
            case R.id.relativeVersionUpdate:
                if (latestVersion == null) {
                    showShortToast("已经是最新版本");
                } else {
                    new UpdateChecker(this, latestVersion).checkNeedUpdate();
                }
                break;
            case R.id.textViewSina:
                try {
                    startActivity(IntentUtils.getWebIntent("http://weibo.com/u/1000000000"));
                } catch (Exception e) {
                    MLog.e("AboutActivity", "onClick" + e.toString());
                    MobclickAgent.reportError(context, "TAG=关于页面 textViewSina " + e);
                }
                break;
            case R.id.textViewWeixin:
                // The account name is copied to the clipboard before the dialog opens, so the text
                // the dialog mentions is already in place. WeChatShareListener handles the confirm
                // button, and the other button has no listener.
                ClipboardUtils.copyText(context, BaseApplication.preferences.getKefuWeixin());
                DialogUtils.showMessageDialog(
                        context,
                        "微信公众账号",
                        "已为您复制悦享管家公众账号(" + BaseApplication.preferences.getKefuWeixin() + ")\n"
                                + "您可以通过微信“添加朋友”功能关注悦享管家公众账号\n"
                                + "这样您就可以了解到最新的社保资讯信息啦",
                        "立即添加",
                        "以后再说",
                        new WeChatShareListener(this),
                        null);
                break;
            case R.id.buttonReturn:
                finish();
                break;
            case R.id.btnImageRight:
                // Shares a fixed title and text with the image directory and an empty link,
                // passing this screen's layout id.
                ShareUtils.showShare(AboutActivity.this, "悦享管家 - 您的专属社保顾问",
                        "悦享管家，手机就能缴纳社保、公积金、个税，快来试试吧！~",
                        StoragePaths.IMAGE_DIR, "",R.layout.activity_about);
                break;
            default:
                break;
        }
    }

    private void loadLatestVersion() {
        // The request is asynchronous, and its result is handled by VersionCallback.
        GeneralService.getInstance().getAppInfo(new VersionCallback(this, context));
    }

    /**
     * Compares versions by deleting the dots and parsing the rest as integers. For example, 1.3.0
     * becomes 130, which is above the current 125, so the marker turns visible with a green label;
     * equal or lower values hide it. A null record leaves the views untouched. A version that
     * fails to parse is logged and reported without changing them.
     */
    final void showUpdateStatus(EntityVersion versionInfo) {
        if (versionInfo != null) {
            try {
                int lastVersionCode = Integer.parseInt(versionInfo.version.replace(".", ""));
                int currentVersionCode = Integer.parseInt("1.2.5".replace(".", ""));
                if (currentVersionCode < lastVersionCode) {
                    newVersionImage.setVisibility(View.VISIBLE);
                    updateStatusView.setText("发现新版本");
                    updateStatusView.setTextColor(ContextCompat.getColor(context, R.color.green));
                } else {
                    newVersionImage.setVisibility(View.GONE);
                    updateStatusView.setText("已是最新版本");
                    updateStatusView.setTextColor(ContextCompat.getColor(context, R.color.text_hint_color_deep));
                }
            } catch (Exception e) {
                MLog.e("AboutActivity", "initData" + e.toString());
                MobclickAgent.reportError(context, "TAG=关于页面 initData " + e);
            }
        }
    }
}
