/*
 * Base class for the app's activities. It removes the title bar, sets a white status bar on each
 * resume and reports page and duration analytics under subTag. It also closes the shared dialogs
 * on pause, applies a custom transition on finish and keeps the activity in
 * BaseApplication.activityStack. onCreate does not call init(), so subclasses must call it
 * themselves.
 */
package com.welmerix.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;

import com.tencent.android.tpush.XGPushManager;
import com.umeng.analytics.MobclickAgent;
import com.welmerix.R;
import com.welmerix.util.DialogUtils;
import com.welmerix.util.StatusBarUtils;

import org.xutils.x;

public abstract class BaseActivity extends Activity implements View.OnClickListener {

    public static final String TAG = "BaseActivity";
    /**
     * Overwritten in both onCreate and onResume, so it holds whichever activity was created or
     * resumed last; the toast helpers pass this shared value, not the current instance.
     */
    public static Context context = null;

    public  String  subTag = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        context = this;
        super.onCreate(savedInstanceState);
        // Window features must be requested before any content is added, so subclasses must call
        // setContentView only after this super.onCreate returns.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

    }

    protected void setStatusBar(){
        StatusBarUtils.setStatusBarColor(BaseActivity.this,ContextCompat.getColor(context, R.color.white));
    }

    /**
     * 初始化
     */
    public void init() {

        // xUtils injection runs first so annotated view fields are bound before initView and
        // initData use them; the activity is then listed so finishAllActivities and logout can
        // close it.
        x.view().inject(this);
        addToActivityList();
        initView();
        initData();

        initListener();

    }

    protected void initView() {

    }

    /**
     * 初始化数据
     */
    protected abstract void initData();

    protected void initListener() {

    }

    @Override
    public void finish() {
        super.finish();
        // The transition must be set right after finish() to apply to this exit.
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    public void showShortToast(final String text) {
        DialogUtils.showShortToast(context, text);
    }


    public void showLongToast(final String text) {
        DialogUtils.showLongToast(context, text);
    }

    @Override
    protected void onResume() {
        context = this;
        MobclickAgent.onPageStart(subTag); //统计页面
        MobclickAgent.onResume(this); //统计时长

        super.onResume();
        setStatusBar();

        if (XGPushManager.onActivityStarted(this) != null) {
        }
    }


    @Override
    protected void onPause() {
        MobclickAgent.onPageEnd(subTag);
        MobclickAgent.onPause(this); //统计时长
        // DialogUtils closes its dialogs through static calls with no activity argument, so
        // closing them here stops an open dialog from carrying over past the paused screen.
        DialogUtils.closeProgressDialog();
        DialogUtils.closeItemDialog();
        DialogUtils.closeMessageDialog();
        super.onPause();

        XGPushManager.onActivityStoped(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // finishAllActivities clears the list before the finished activities reach onDestroy, so
        // by then this activity may already be gone from it.
        if (BaseApplication.activityStack.contains(this))
        {
            BaseApplication.removeActivity(this);
        }

    }

    protected void addToActivityList() {
        BaseApplication.addActivity(this);

    }
    /**
     * Returns true only when the web view exists and has history, after stepping back one page;
     * false tells the caller the back press is still unhandled.
     */
    protected boolean onBackWebView(WebView webViewProtocol){
        boolean backWebView=false;

        if (null != webViewProtocol)
        {
            if (webViewProtocol.canGoBack())
            {
                webViewProtocol.goBack();
                backWebView=true;
            }
        }
        return backWebView;
    }
}
