/*
 * Dialog button listener that opens the payment app's download page with an ACTION_VIEW intent;
 * WebUrlJumpUtils attaches it when the payment app itself cannot be launched.
 */
package com.welmerix.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * 打开支付宝下载页面
 */
final class AlipayInstallClickListener implements DialogInterface.OnClickListener {
	final Context context;

	AlipayInstallClickListener(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Uri uri = Uri.parse("https://d.alipay.com");
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		context.startActivity(intent);
	}
}
