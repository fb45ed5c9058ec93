/*
 * Shows a web page passed in through the launching Intent and lets the user share it through
 * ShareSDK. initData reads the url, title and share fields from the extras; it closes the screen
 * when the url is empty, otherwise sets the title, opens a loading dialog and loads the page, and
 * onPageFinished closes that dialog. onClick sends share buttons either to the ShareUtils panel or
 * to one of three direct platform shares. Each direct share builds a SHARE_WEBPAGE ShareParams and
 * registers this activity as listener, so the callbacks below report the result with a toast. All
 * share paths read the url, shareTitle, shareDesc and imageUrl fields that initData filled.
 */
package com.welmerix.ui.information;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.dxl.utils.utils.MLog;
import com.welmerix.R;
import com.welmerix.base.BaseActivity;
import com.welmerix.base.BaseApplication;
import com.welmerix.constants.Constants;
import com.welmerix.util.ShareUtils;
import com.welmerix.util.DialogUtils;
import com.welmerix.view.BaseWebView;
import com.welmerix.view.MyRelativeTitle;

import java.util.HashMap;

import org.xutils.view.annotation.ViewInject;

/** 资讯详情页面 */
public class InformationDetailActivity extends BaseActivity implements PlatformActionListener, BaseWebView.PageFinishedListener {
    @ViewInject(R.id.webView)
    BaseWebView webView;//展示内容的WebView
    @ViewInject(R.id.relativeTitle)
    MyRelativeTitle relativeTitle;//标题

    /**
     * Required: initData finishes the activity when it is empty, and it serves both as the page
     * loaded in the web view and as the link of every share.
     */
    private String url;//要加载的Url
    private String shareTitle;//要分享的标题
    private String shareDesc;//要分享的描述
    /**
     * Empty string when the launcher gave no shareLogo extra; each share path then falls back to
     * the local Constants.SHARE_IMAGE_PATH image instead of a network image.
     */
    private String imageUrl;//要分享的图片网络地址

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information_detail);
        subTag = "资讯详情页面";
        init();
    }

    protected void initData() {
        Intent intent = getIntent();
        url = intent.getStringExtra("url");//要加载的Url
        String title = intent.getStringExtra("title");//要加载的标题
        shareTitle = intent.getStringExtra("shareTitle");//要分享的标题
        shareDesc = intent.getStringExtra("shareDesc");//要分享的描述
        String shareLogo = intent.getStringExtra("shareLogo");//要分享的图片
        // finish() does not end this method, so it returns right after finishing.
        if (TextUtils.isEmpty(url)) {
            DialogUtils.showShortToast(context, "数据获取有误,请稍后重试");
            this.finish();
            return;
        }
        //设置标题
        if (!TextUtils.isEmpty(title)) {
            relativeTitle.setTitleText(title);
        } else {
            // Fallback title used when the launcher passed no title extra.
            relativeTitle.setTitleText("详情");
        }
        //设置webView加载页面完毕以后的监听
        webView.setPageFinishedListener(this);
        //取要分享的图片的网络路径
        imageUrl = TextUtils.isEmpty(shareLogo) ? "" : BaseApplication.getImageCmsUrl(shareLogo);
        MLog.i("InformationDetailActivity", "initData imageUrl = " + imageUrl);
        //显示加载进度
        DialogUtils.showLoadingDialog(context);
        // The loading dialog opened just before this call is closed only in onPageFinished.
        webView.loadUrl(url);
        com.mob.b.a(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonReturn: {//返回
                finish();
                break;
            }
            // Falls through, so btnMoreShare and btnImageRight both open the same share panel.
            case R.id.btnMoreShare://更多
            case R.id.btnImageRight: {//右侧图片
                //分享到
                try {
                    // Any exception from the share panel is caught and turned into a toast instead
                    // of ending the activity; the link is the loaded page url and the image is the
                    // network imageUrl or the local path.
                    ShareUtils.showShareWithImage(this, shareTitle, shareDesc, Constants.SHARE_IMAGE_PATH, url, imageUrl, R.layout.activity_information_detail);
                } catch (Exception e) {
                    MLog.e("InformationDetailActivity", "onClick" + e.toString());
                    DialogUtils.showShortToast(context, "分享功能暂时不能使用,请稍后重试");
                }
                break;
            }
            case R.id.btnWeChatShare: {//分享到微信朋友
                shareToWeChat();
                break;
            }
            case R.id.btnWeChatFriendShare: {//分享到微信朋友圈
                shareToWeChatMoments();
                break;
            }
            case R.id.btnQQShare: {//分享到QQ
                shareToQQ();
                break;
            }
        }
    }

    /**
     * 分享到QQ
     */
    private void shareToQQ() {
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        Platform.ShareParams sp = new Platform.ShareParams();
        // QQ carries the link through setTitleUrl and uses shareDesc alone as text, unlike the two
        // WeChat paths, which append the url to the text and also call setUrl.
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(shareTitle);
        sp.setTitleUrl(url); // 标题的超链接
        sp.setText(shareDesc);

        // Prefers the network logo; an empty imageUrl means no shareLogo extra was given, so the
        // bundled local image is used.
        if (TextUtils.isEmpty(imageUrl)) {
            sp.setImagePath(Constants.SHARE_IMAGE_PATH);
        } else {
            sp.setImageUrl(imageUrl);
        }
        // Routes the outcome of this share to onComplete, onError or onCancel in this activity.
        qq.setPlatformActionListener(this); // 设置分享事件回调
        // 执行图文分享
        qq.share(sp);
    }

    /**
     * 分享到微信朋友
     */
    private void shareToWeChat() {
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(shareTitle);
        sp.setText(shareDesc + url);
        sp.setImageData(null);
        if (TextUtils.isEmpty(imageUrl)) {
            sp.setImagePath(Constants.SHARE_IMAGE_PATH);
        } else {
            sp.setImageUrl(imageUrl);
        }
        sp.setUrl(url);
        wechat.setPlatformActionListener(this); // 设置分享事件回调
        // 执行图文分享
        wechat.share(sp);
    }

    /**
     * 分享到微信朋友圈
     */
    private void shareToWeChatMoments() {
        // Same parameters as shareToWeChat; only the target platform differs.
        Platform circle = ShareSDK.getPlatform(WechatMoments.NAME);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(shareTitle);
        sp.setText(shareDesc + url);
        sp.setImageData(null);
        if (TextUtils.isEmpty(imageUrl)) {
            sp.setImagePath(Constants.SHARE_IMAGE_PATH);
        } else {
            sp.setImageUrl(imageUrl);
        }
        sp.setUrl(url);
        circle.setPlatformActionListener(this); // 设置分享事件回调
        // 执行图文分享
        circle.share(sp);
    }

    /**
     * Shows the same success toast whichever platform finished; the action code and result map are
     * not read.
     */
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        MLog.i("InformationDetailActivity", "onComplete platform = " + platform);
        DialogUtils.showShortToast(context, "分享成功");
    }

    public void onError(Platform platform, int i, Throwable throwable) {
        MLog.i("InformationDetailActivity", "onError i = " + i + " throwable = " + throwable);
        DialogUtils.showShortToast(context, "分享失败");
    }

    /**
     * A cancelled share is only logged, with no toast, unlike success and failure.
     */
    public void onCancel(Platform platform, int i) {
        MLog.i("InformationDetailActivity", "onCancel platform = " + platform);
    }

    /**
     * 当页面加载结束以后关闭进度框
     *
     * @param url 加载完毕的页面地址
     */
    @Override
    public void onPageFinished(String url) {
        // Closes the dialog opened in initData before loadUrl.
        DialogUtils.closeProgressDialog();
    }
}
