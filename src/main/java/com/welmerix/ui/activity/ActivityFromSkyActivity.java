/*
 * Shows a full-screen pager of banner images passed in through the intent. The images advance
 * every five seconds, and tapping one opens its description page in a web view. init() from the
 * base class drives two overrides: initView sizes the images, and initData reads the list, builds
 * the pager, starts the timer and loads the images. The timer thread only posts message 1 to
 * handler, so page changes run on the main thread. ActivityImageLoadCallback posts message 4 after
 * a successful load to reveal the indicator and close button. onDestroy stops the timer and clears
 * pending messages.
 */
package com.welmerix.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dxl.utils.utils.GetAndroidScreenSize;
import com.dxl.utils.utils.ListUtils;
import com.dxl.utils.view.MViewPager;
import com.squareup.picasso.Picasso;
import com.welmerix.R;
import com.welmerix.adapter.ViewPagerAdapter;
import com.welmerix.base.BaseActivity;
import com.welmerix.entity.EntityRedPackageBanner;
import com.welmerix.entity.custom_menu.EntityMenu;
import com.welmerix.entity.custom_menu.EntityParams;
import com.welmerix.util.CustomMenuJumper;
import com.welmerix.ui.tool.BaseWebViewActivity;
import com.welmerix.view.MyViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.ViewInject;

/**
 * 从天而降的活动页面
 */
public class ActivityFromSkyActivity extends BaseActivity implements Handler.Callback {
    @ViewInject(R.id.viewPagerActivity)
    private MViewPager viewPager;
    @ViewInject(R.id.myViewPagerIndicator)
    private MyViewPagerIndicator viewPagerIndicator;
    @ViewInject(R.id.relativeLoadingProgress)
    RelativeLayout loadingProgress;
    @ViewInject(R.id.imageBtnClose)
    ImageView closeButton;

    private int imageWidth, imageHeight;
    private ViewPagerAdapter adapter;
    /**
     * One inflated ImageView per banner, added in the same order as banners, so a pager index maps
     * straight to a banner.
     */
    private ArrayList<View> imageViews;

    private List<EntityRedPackageBanner> banners;
    private BannerClickListener clickListener;
    /**
     * Package-private because ActivityImageLoadCallback posts message 4 to it; it is built with
     * this activity as its callback, so handleMessage receives both messages.
     */
    Handler handler;
    private Timer rotateTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_from_sky);
        // 全屏
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        subTag = "从天而降的活动页面";
        init();
    }

    @Override
    protected void initView() {
        // Decode size is 70% of the screen width, with a height of 4/3 of that; a 1080-pixel-wide
        // screen gives 756 x 1008.
        imageWidth = GetAndroidScreenSize.getScreenWidth(context) * 7 / 10;
        imageHeight = imageWidth * 4 / 3;
    }

    @Override
    protected void initData() {
        banners = (List<EntityRedPackageBanner>) getIntent().getSerializableExtra("entity1");
        if (ListUtils.isEmpty(banners)) {// 未传递列表数据时直接销毁
            finish();
            return;
        }
        ImageOptions options = new ImageOptions.Builder()// xUtils加载图片配置
                .setImageScaleType(ImageView.ScaleType.FIT_CENTER)
                .build();

        imageViews = new ArrayList<>();
        // The adapter is given the same list object that loadBanners fills afterwards.
        adapter = new ViewPagerAdapter(imageViews);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);

        clickListener = new BannerClickListener();
        // The handler must exist before the timer starts: with zero delay the first run() can fire
        // at once on the timer thread and would dereference a null handler.
        handler = new Handler(this);
        // 每隔5秒滚动一次
        rotateTimer = new Timer();
        // With several banners, the first tick moves the pager off page 0 soon after the page
        // opens.
        rotateTimer.schedule(new BannerRotateTask(), 0, 5000);

        // The spinner is hidden by any image load result, at once for a single banner, or by the
        // first back press.
        loadingProgress.setVisibility(View.VISIBLE);
        loadBanners();
    }

    private void loadBanners() {
        for (int i = 0; i < banners.size(); i++) {
            EntityRedPackageBanner banner = banners.get(i);
            ImageView view = (ImageView) LayoutInflater.from(context).inflate(R.layout.item_h_top_image, null);
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Each image is scaled to fit inside imageWidth x imageHeight, keeping its aspect
            // ratio. A failed load shows the fallback drawable, and the callback reports the load
            // either way.
            Picasso.with(context)
                    .load(banner.homePageUrl)
                    .resize(imageWidth, imageHeight)
                    .centerInside()
                    .error(R.drawable.image_bg)
                    .into(view, new ActivityImageLoadCallback(this));
            // Every view shares one listener, which uses the pager's current page rather than the
            // tapped view to pick the banner.
            view.setOnClickListener(clickListener);
            imageViews.add(view);
        }
        adapter.setList(imageViews);
        adapter.notifyDataSetChanged();
        // 创建小圆点
        viewPagerIndicator.setViewPager(viewPager);
        // With one banner there is nothing to wait for, so the spinner and indicator are hidden
        // and the close button shown immediately instead of waiting for message 4.
        if (banners.size() > 1) {
            viewPagerIndicator.setVisibility(View.VISIBLE);
        } else {// 只有一个图片时则不显示小圆点
            loadingProgress.setVisibility(View.GONE);
            viewPagerIndicator.setVisibility(View.GONE);
            closeButton.setVisibility(View.VISIBLE);
        }
    }

    private class BannerClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (imageViews == null || imageViews.isEmpty() || banners == null || banners.isEmpty()) {
                return;
            }
            // Correct only while imageViews and banners stay the same length and order.
            EntityRedPackageBanner banner = banners.get(viewPager.getCurrentItem());
            EntityMenu menu = new EntityMenu();
            EntityParams params = new EntityParams(banner.ID, banner.descriptionUrl, banner.title);
            menu.params = CustomMenuJumper.getInstance().toJson(params);
            menu.id = String.valueOf(banner.ID);
            menu.name = banner.title;
            // Only descriptionUrl is passed on to the web view.
            startActivity(new Intent(context, BaseWebViewActivity.class)
                    .putExtra("url", banner.descriptionUrl));
        }
    }

    private class BannerRotateTask extends TimerTask {
        @Override
        public void run() {
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageBtnClose:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                scrollToNextPage();
                break;
            // Posted one second after each successful image load, so it can arrive several times;
            // repeating the visibility changes is harmless.
            case 4:
                if (banners.size() > 1) {
                    viewPagerIndicator.setVisibility(View.VISIBLE);
                }
                closeButton.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // Returning false lets the Handler's own handleMessage run too, which does nothing for the
        // plain Handler built here.
        return false;
    }

    /**
     * 滚动ViewPager到下一页
     */
    private void scrollToNextPage() {
        int currentPage = viewPager.getCurrentItem();
        if (banners == null || banners.size() <= 0) {
            return;
        }

        // The pager wraps around: with 3 banners page 2 goes to 0, and page 1 goes to 2.
        if (currentPage == (banners.size() - 1)) {
            viewPager.setCurrentItem(0);// 获取最后一页就到第0页
        } else {
            viewPager.setCurrentItem(++currentPage);// 切换到下一页
        }
    }

    @Override
    public void onBackPressed() {
        // While the spinner shows, back only hides it and keeps the page open.
        if (loadingProgress.getVisibility() == View.VISIBLE) {
            loadingProgress.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (rotateTimer != null) {
            rotateTimer.cancel();
            rotateTimer = null;
        }
        // Removes pending rotate ticks and delayed message 4, so none reach views after
        // destruction.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
