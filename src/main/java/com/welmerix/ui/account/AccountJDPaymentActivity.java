/*
 * Runs the card quick-pay recharge inside a WebView. It POSTs the encoded personal token and the
 * amount taken from the intent to UrlConstants.JD_PAY_URL, and the page flow is handled by
 * JDPaymentWebViewClient. It also sets AccountRecordListActivity.needReload, so the record list
 * fetches fresh balances when the user returns to it. The right title button reloads the page.
 */
package com.welmerix.ui.account;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dxl.utils.utils.HardwareStateCheck;
import com.welmerix.R;
import com.welmerix.base.BaseActivity;
import com.welmerix.base.BaseApplication;
import com.welmerix.constants.ConstantTokenType;
import com.welmerix.constants.StoragePaths;
import com.welmerix.constants.UrlConstants;
import com.welmerix.util.DialogUtils;
import com.welmerix.view.MyRelativeTitle;

import org.xutils.view.annotation.ViewInject;

public class AccountJDPaymentActivity extends BaseActivity {
	
	@ViewInject(R.id.webView) WebView webView;
	@ViewInject(R.id.relativeTitle) MyRelativeTitle titleBar;

	private Intent intent;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached here, although initData() reads the amount through getIntent() directly.
        intent = getIntent();
        setContentView(R.layout.activity_webview);
		subTag = "京东充值金额页面";
        init();   
    }
	
	@SuppressLint({ "SetJavaScriptEnabled", "AddJavascriptInterface" })
	@Override 
	protected void initData() {
		// Set on every open of this page, before the payment result is known, so the record list
		// reloads on its next resume.
		AccountRecordListActivity.needReload = true;
		titleBar.setTitleText("银行卡快捷支付");
		// The amount defaults to 0 when the extra is absent. Since it is a double, 100 is sent as
		// "fee=100.0".
		double fee = getIntent().getDoubleExtra("payMoney", 0);
		String postParams = "token="+BaseApplication.getEncodedToken(ConstantTokenType.PERSONAL_TOKEN)+"&fee="+fee;
		String weburl = UrlConstants.JD_PAY_URL;
		// With an empty URL the WebView is hidden and no loading dialog or request is started.
		if(!TextUtils.isEmpty(weburl)){
			webView.setVisibility(View.VISIBLE);
			DialogUtils.showLoadingDialog(context);
		    
            WebSettings webSettings= webView.getSettings();  
            webSettings.setJavaScriptEnabled(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
            // Online the normal cache policy applies. Offline, cached pages are preferred and the
            // network is used only if nothing is cached.
            if (HardwareStateCheck.isConnectInternet(context)) { //无网络时缓存
            	webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            } else {
            	webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            }
            webSettings.setDomStorageEnabled(true);
            webSettings.setDatabaseEnabled(true);
            // The database and app-cache paths both point at the log directory.
            webSettings.setDatabasePath(StoragePaths.LOG_DIR);
            webSettings.setAppCachePath(StoragePaths.LOG_DIR);
            webSettings.setAppCacheEnabled(true);
			webView.setWebChromeClient(new WebChromeClient());
			// Sends the parameters as a form-style POST body made from the string's bytes in the
			// platform default charset.
			webView.postUrl(weburl, postParams.getBytes());
			webView.setWebViewClient(new JDPaymentWebViewClient(AccountJDPaymentActivity.this));
		} else {
			webView.setVisibility(View.GONE);
		}
	
	}
	
	@Override 
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.buttonReturn:
			finish();
			break;
		case R.id.btnImageRight:
			webView.reload();
			break;
		}
	}
	
}
