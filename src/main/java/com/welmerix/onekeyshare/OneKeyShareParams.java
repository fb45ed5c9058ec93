package com.welmerix.onekeyshare;

import android.content.Context;

import com.welmerix.util.DialogUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * 一键分享：收集分享内容，弹出平台列表，选中后按平台定制内容并分享到该平台
 */
public class OneKeyShareParams {

    /** 列表中显示的平台名称 */
    static final String[] PLATFORM_LABELS = {"微信好友", "微信朋友圈", "QQ", "短信", "邮件"};
    /** 与名称对应的 ShareSDK 平台名 */
    static final String[] PLATFORM_NAMES = {Wechat.NAME, WechatMoments.NAME, QQ.NAME, ShortMessage.NAME, Email.NAME};

    private String tagline;
    private String title;
    private String titleUrl;
    private String text;
    private String imagePath;
    private String imageUrl;
    private String url;
    private String comment;
    private String site;
    private String siteUrl;
    private String venueName;
    private String venueDescription;
    /** 直接分享(不经过编辑页)，本实现没有编辑页 */
    private boolean silent;
    private ShareCustomizer shareCustomizer;

    public void setTagline(String tagline) {
        this.tagline = tagline;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public void setVenueName(String venueName) {
        this.venueName = venueName;
    }

    public void setVenueDescription(String venueDescription) {
        this.venueDescription = venueDescription;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public void setShareCustomizer(ShareCustomizer shareCustomizer) {
        this.shareCustomizer = shareCustomizer;
    }

    /**
     * 弹出分享平台列表
     */
    public void show(Context context) {
        DialogUtils.showItemDialog(context, "分享到", PLATFORM_LABELS, new PlatformItemClickListener(this, context));
    }

    /**
     * 分享到指定平台；平台不可用时提示
     */
    void share(Context context, String platformName) {
        Platform platform = ShareSDK.getPlatform(platformName);
        if (platform == null) {
            DialogUtils.showShortToast(context, "暂不支持该分享方式");
            return;
        }
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(title);
        params.setTitleUrl(titleUrl);
        params.setText(text);
        params.setImagePath(imagePath);
        params.setImageUrl(imageUrl);
        params.setUrl(url);
        params.setComment(comment);
        params.setSite(site);
        params.setSiteUrl(siteUrl);
        params.setVenueName(venueName);
        params.setVenueDescription(venueDescription);
        if (shareCustomizer != null) {
            shareCustomizer.customize(platform, params);
        }
        platform.share(params);
    }
}
