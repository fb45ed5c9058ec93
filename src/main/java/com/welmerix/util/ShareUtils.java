/*
 * Builds a OneKeyShareParams from the caller's strings and shows it silently, attaching a
 * per-platform customizer that reworks the text for email, SMS and WechatMoments. showShare
 * derives the link from the text and writes any failure to the log. showShareWithImage takes the
 * link as given and lets exceptions reach the caller.
 */
package com.welmerix.util;

import android.content.Context;
import android.text.TextUtils;

import com.dxl.utils.utils.MLog;
import com.welmerix.R;
import com.welmerix.constants.UrlConstants;
import com.welmerix.onekeyshare.OneKeyShareParams;

public class ShareUtils {

	/**
	 * 分享（带文字跟链接地址）
     */
	public static void showShare(final Context context, String title,
								 String text, String imagePath, String imageUrl, int workId) {
		// Any exception, including a null text failing at split, is logged and nothing is shown.
		try {
			String webUrl;
			String ss[] = text.split("http");
			if (ss.length > 1) {
				webUrl = "http" + ss[1];
			}else {
				webUrl = UrlConstants.BASE_URL;
			}
			OneKeyShareParams oks = new OneKeyShareParams();
			String SHARE_DESC = context.getString(R.string.app_name);

			String tagLine = "";
			oks.setTagline(tagLine);
			final String mWebUrl = webUrl;
			// title标题
			oks.setTitle(title);
			// titleUrl是标题的网络链接
			oks.setTitleUrl(mWebUrl);
			// text是分享文本
			oks.setText(text);
			// 没有网络图片地址时使用本地图片路径
			if(TextUtils.isEmpty(imageUrl)){
				oks.setImagePath(imagePath);
			}else{
				oks.setImageUrl(imageUrl);
			}
			// url是分享链接
			oks.setUrl(mWebUrl);
			// comment是对这条分享的评论
			oks.setComment("欢迎大家关注"+context.getString(R.string.app_name));
			// site是分享此内容的网站名称
			oks.setSite(SHARE_DESC);
			// siteUrl是分享此内容的网站地址
			oks.setSiteUrl(mWebUrl);
			// venueName是分享社区名称
			oks.setVenueName(SHARE_DESC);
			// venueDescription是分享社区描述
			oks.setVenueDescription(SHARE_DESC
					+ "  手机就能缴纳五险、公积金、个税");
			// 是否直接分享
			oks.setSilent(true);

			//针对不同平台定制分享内容
			oks.setShareCustomizer(new ShareParamsCustomizer(text,imageUrl,imagePath,title));

			// 启动分享GUI
			oks.show(context);
		} catch (Exception e) {
			MLog.e("ShareSDKUtils", "showShare" + e.toString());
		}
	}

	/**
	 * 分享（带文字跟链接地址）
	 *
     */
	public static void showShareWithImage(final Context context, String title,
								 String text, String imagePath, String webUrl,
								 String iconUrl, int workId) {
		// There is no try block here, so a null context or any failure while building or showing
		// propagates to the caller.
		OneKeyShareParams oks = new OneKeyShareParams();
		String SHARE_DESC = context.getString(R.string.app_name);

		String tagLine = "";
		oks.setTagline(tagLine);
		final String mWebUrl = webUrl;
		// title标题
		oks.setTitle(title);
		// titleUrl是标题的网络链接
		oks.setTitleUrl(mWebUrl);
		// text是分享文本
		oks.setText(text);
		// 没有网络图片地址时使用本地图片路径
		if(TextUtils.isEmpty(iconUrl)){
			oks.setImagePath(imagePath);
		}else{
			oks.setImageUrl(iconUrl);
		}
		// url是分享链接
		oks.setUrl(mWebUrl);
		// 是否直接分享
		oks.setSilent(true);

		//针对不同平台定制分享内容
		oks.setShareCustomizer(new ShareParamsCustomizerWithTitle(text,webUrl,iconUrl,imagePath,title));

		// 启动分享GUI
		oks.show(context);
	}
}
