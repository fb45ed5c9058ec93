package com.welmerix.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.Window;

import com.tencent.android.tpush.XGPushManager;
import com.umeng.analytics.MobclickAgent;
import com.welmerix.R;
import com.welmerix.util.DialogUtils;
import com.welmerix.util.StatusBarUtils;

/**
 * Base for activities that host support fragments: the same shared context, activity list,
 * analytics, push and dialog lifecycle as BaseActivity, on a FragmentActivity. Subclasses inject
 * their views and run their own init steps.
 */
public abstract class BaseFragmentActivity extends FragmentActivity {

    public String subTag = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        BaseActivity.context = this;
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        BaseApplication.addActivity(this);
    }

    @Override
    protected void onResume() {
        BaseActivity.context = this;
        MobclickAgent.onPageStart(subTag);
        MobclickAgent.onResume(this);
        super.onResume();
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        XGPushManager.onActivityStarted(this);
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPageEnd(subTag);
        MobclickAgent.onPause(this);
        DialogUtils.closeProgressDialog();
        DialogUtils.closeItemDialog();
        DialogUtils.closeMessageDialog();
        super.onPause();
        XGPushManager.onActivityStoped(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (BaseApplication.activityStack.contains(this)) {
            BaseApplication.removeActivity(this);
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
}
