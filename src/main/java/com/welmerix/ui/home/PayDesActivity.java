/*
 * Shows a web page in a titled screen, with a button that opens one fixed app or its app-store
 * listing. initData reads the "title" and "url" extras, loads the page, and checks once whether
 * the app's package is installed. The result is kept in appInstalled, which sets the button label
 * and later decides what a tap does. Back navigation walks the web view's history before leaving
 * the screen.
 */
package com.welmerix.ui.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.dxl.utils.utils.MLog;
import com.welmerix.R;
import com.welmerix.base.BaseActivity;
import com.welmerix.util.DialogUtils;
import com.welmerix.view.BaseWebView;
import com.welmerix.view.MyRelativeTitle;

import org.xutils.view.annotation.ViewInject;

public class PayDesActivity extends BaseActivity{

    @ViewInject(R.id.webView)
    BaseWebView webView;
    @ViewInject(R.id.relativeTitle)
    MyRelativeTitle relativeTitle;
    @ViewInject(R.id.btnDownload)
    Button downloadButton;
    /**
     * Set only in initData, so an install or uninstall made while this screen stays open is not
     * seen until the screen is created again.
     */
    private boolean appInstalled ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pay_des);

        subTag = "PayDesActivity";

        init();
    }
    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface", "SetJavaScriptEnabled"})
    @Override
    protected void initData() {
        String title;

        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        String url = intent.getStringExtra("url");

        relativeTitle.setTitleText(title);
        webView.loadUrl(url);

        // The same fixed package name is used in openInstalledApp and in the store URI, so all
        // three must change together.
        appInstalled = isAppInstalled(context, "com.insurance.agency");

        if(appInstalled) {
            downloadButton.setText("打开亲亲小保");
        } else {
            downloadButton.setText("下载亲亲小保");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.buttonReturn:
                // RESULT_OK is returned only through the title bar's return button; the system
                // back path in onBackPressed sets no result.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.btnDownload:
                if(appInstalled) {
                    openInstalledApp();
                } else {
                    openAppStore();
                }
                break;
            case R.id.btnImageRight:
                webView.reload();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first steps through pages the user opened inside the web view, and closes the
        // screen only when no history is left.
        if(webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Answers by asking PackageManager for the package's ApplicationInfo. Any exception, such as
     * NameNotFoundException for an unknown package, counts as not installed. A null or empty name
     * returns false without a lookup.
     */
    public boolean isAppInstalled(Context context , String uri) {

        boolean installed;

        if(uri == null || "".equals(uri)) {
            return false;
        } else {
            try {
                // GET_UNINSTALLED_PACKAGES also finds packages that were removed but kept their
                // data, so such a package counts as installed too.
                context.getPackageManager().getApplicationInfo(uri, PackageManager.GET_UNINSTALLED_PACKAGES);
                installed = true;
            } catch (Exception e) {
                installed = false;
            }
        }
        return installed;
    }

    private void openInstalledApp() {

        Intent appIntent;

        try {

            appIntent = getPackageManager().getLaunchIntentForPackage("com.insurance.agency");
            startActivity(appIntent);

        } catch (Exception e) {
            // Launch failures are only logged; the user sees no message.
            MLog.i("PayDesActivity", "openXBApp e = " + e);
        }
    }

    private void openAppStore() {

        Intent appIntent;

        try {

            Uri uri = Uri.parse("market://details?id=com.insurance.agency");
            appIntent = new Intent(Intent.ACTION_VIEW, uri);
            // A market: URI needs an installed store app to handle it; when none is found,
            // startActivity throws and the catch shows a toast.
            appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(appIntent);

        } catch (Exception e) {
            DialogUtils.showShortToast(context, "您没有安装应用市场");
        }
    }
}
