package com.welmerix.util;

import android.app.Activity;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 在窗口顶部状态栏的位置放一个同高的着色视图，用于透明状态栏时显示状态栏颜色
 */
public class StatusBarTintHelper {

    private static final String TINT_VIEW_TAG = "statusBarTintView";

    private final View statusBarTintView;

    public StatusBarTintHelper(Activity activity) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        // 每次 onResume 都会设置状态栏，已添加过的着色视图直接复用
        View existing = decorView.findViewWithTag(TINT_VIEW_TAG);
        if (existing != null) {
            statusBarTintView = existing;
            return;
        }
        statusBarTintView = new View(activity);
        statusBarTintView.setTag(TINT_VIEW_TAG);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity.getResources()));
        params.gravity = Gravity.TOP;
        statusBarTintView.setLayoutParams(params);
        statusBarTintView.setVisibility(View.GONE);
        decorView.addView(statusBarTintView);
    }

    private static int getStatusBarHeight(Resources resources) {
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setTintColor(int color) {
        statusBarTintView.setBackgroundColor(color);
    }
}
