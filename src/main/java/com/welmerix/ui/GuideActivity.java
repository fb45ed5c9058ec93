package com.welmerix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welmerix.R;
import com.welmerix.base.BaseActivity;
import com.welmerix.ui.base.LoginActivity;

import org.xutils.view.annotation.ViewInject;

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
        guidePager.setAdapter(new GuidePagerAdapter());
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

    class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return GUIDE_PAGES.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView page = new ImageView(container.getContext());
            page.setScaleType(ImageView.ScaleType.FIT_XY);
            page.setImageResource(GUIDE_PAGES[position]);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
