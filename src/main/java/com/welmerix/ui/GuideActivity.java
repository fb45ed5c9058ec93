package com.welmerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.welmerix.R;
import com.welmerix.adapter.ViewPagerAdapter;
import com.welmerix.base.BaseActivity;
import com.welmerix.ui.base.LoginActivity;

import org.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页面: shown on the first launch; its button goes on to login (needLogin) or to main.
 */
public class GuideActivity extends BaseActivity {

    /** 引导图 */
    private static final int[] GUIDE_PAGES = {R.drawable.guide_page_1, R.drawable.guide_page_2, R.drawable.guide_page_3};

    @ViewInject(R.id.viewPagerGuide)
    ViewPager guidePager;

    /** 是否需要登录, passed on by StartActivity */
    private boolean needLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        subTag = "引导页面";
        init();
    }

    @Override
    protected void initData() {
        needLogin = getIntent().getBooleanExtra("needLogin", false);
        List<View> pages = new ArrayList<>();
        for (int guidePage : GUIDE_PAGES) {
            ImageView page = new ImageView(context);
            page.setScaleType(ImageView.ScaleType.FIT_XY);
            page.setImageResource(guidePage);
            pages.add(page);
        }
        guidePager.setAdapter(new ViewPagerAdapter(pages));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnStart:
                if (needLogin) {
                    LoginActivity.pendingIntent = new Intent(context, MainActivity.class);
                    startActivity(new Intent(context, LoginActivity.class).putExtra("needJump", true)
                            .putExtra("acTag", "开始页面"));
                } else {
                    startActivity(new Intent(context, MainActivity.class));
                }
                finish();
                break;
            default:
                break;
        }
    }
}
