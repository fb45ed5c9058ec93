/*
 * Static helpers that hand special link schemes to other apps. handleSpecialScheme checks
 * app-store, chat-app, payment-app and phone links in that order and starts an ACTION_VIEW or dial
 * intent. It returns false for anything else so the caller handles the link. Launch failures are
 * caught: the store and phone helpers only log, while the chat and payment helpers show a dialog,
 * and the payment one offers to open the install page.
 */
package com.welmerix.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dxl.utils.utils.IntentUtils;
import com.dxl.utils.utils.MLog;

/**
 * webView、Html5页面跳转工具类
  */
public class WebUrlJumpUtils {
	public static int jumpCode = 39;

	/**
	 * 根据跳转URL格式特征处理系统相关（电话、应用跳转等）
	 *
	 * @param url     拦截的URL
	 * @return true:是关联跳转；false:不是关联跳转
	 */
	public static boolean handleSpecialScheme(Context context, String url) {
		boolean handled = true;
		if (url.startsWith("tmast://appdetails?")) {// 打开应用商店
			openAppStore(context, url);
		} else if (url.contains("weixin://")) {// 跳转微信
			openWeChat(context, url);
		} else if (url.startsWith("alipays:") || url.startsWith("alipay")) {// 跳转支付宝
			openAlipay(context, url);
		} else if (url.startsWith("tel:")) {// 拨打电话
			dialPhone(context, url);
		} else {// 非已知的跳转
			handled = false;
		}
		return handled;
	}

	/**
	 * 拨打电话
	 *
	 * @param url     格式：tel:xxxxxxxxxxx
	 */
	public static void dialPhone(Context context, String url) {
		try {
			context.startActivity(IntentUtils.getDialIntent2(url));
		} catch (Exception e) {
			MLog.e("WebUrlJumpIntentUtils", "jumpToCallPhone" + e.toString());
		}
	}

	/**
	 * 在应用商店打开应用
	 */
	public static void openAppStore(Context context, String url) {
		// Repeats the prefix check so direct calls with other urls do nothing.
		if (url.startsWith("tmast://appdetails?")) {
			try {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				Uri mUri = Uri.parse(url);
				intent.setData(mUri);
				context.startActivity(intent);
			} catch (Exception e) {
				MLog.e("BaseWebView", "shouldOverrideUrlLoading" + e.toString());
			}
		}
	}

	public static void openWeChat(Context context, String url) {
		try {
			Intent wechatIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			context.startActivity(wechatIntent);
		} catch (Exception e) {
			new AlertDialog.Builder(context)
					.setMessage("未检测到微信客户端，请安装后重试。")
					.setPositiveButton("知道了", null).show();
		}
	}

	public static void openAlipay(Context context, String url) {
		try {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (Exception e) {
			new AlertDialog.Builder(context)
					.setMessage("未检测到支付宝客户端，请安装后重试。")
					.setPositiveButton("立即安装", new AlipayInstallClickListener(context))
					.setNegativeButton("取消", null).show();
		}
	}

}
