package com.welmerix.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.welmerix.R;
import com.welmerix.base.BaseApplication;
import com.welmerix.cache.SearchTokenCache;
import com.welmerix.testing.AppDriver;
import com.welmerix.testing.StandIn;
import com.welmerix.ui.MainActivity;
import com.welmerix.ui.activity.ActivityFromSkyActivity;
import com.welmerix.ui.activity.ShareWebViewActivity;
import com.welmerix.ui.information.InformationDetailActivity;
import com.welmerix.ui.tool.BaseWebViewActivity;
import com.welmerix.ui.tool.SICalcSplashActivity;
import com.welmerix.ui.tool.WebsiteQueryGuideActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/** The home tab of a logged-in user: the social-insurance record, menus, banner and articles. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @BeforeClass
    public static void server() {
        StandIn.ensureStarted();
    }

    static void visible(MainActivity main, int id) {
        AppDriver.waitUntil(main.getResources().getResourceEntryName(id),
                () -> main.findViewById(id).getVisibility() == View.VISIBLE);
    }

    /** Posts the query form of the task page, as its submit button does. */
    static void submitTaskPage(String url, String name) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("name=" + java.net.URLEncoder.encode(name, "UTF-8") + "&idCard=").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, connection.getResponseCode());
    }

    @Test
    public void recordQueriedOnTheTaskPageShowsOnHome() throws IOException {
        AppDriver.login("13800003001", "abc123");
        MainActivity main = Launch.openApp();
        AppDriver.waitUntil("search token", () -> SearchTokenCache.getInstance().querySearchToken() != null
                && StandIn.user("13800003001").get("searchJwt").getAsString()
                .equals(SearchTokenCache.getInstance().querySearchToken().task_agency_jwt));
        assertEquals(View.VISIBLE, main.findViewById(R.id.relativeNoSearchRecord).getVisibility());

        AppDriver.click(main, R.id.btnSearch);
        WebsiteQueryGuideActivity query = AppDriver.open(WebsiteQueryGuideActivity.class);
        String taskUrl = shadowOf((WebView) query.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(taskUrl, taskUrl.startsWith(StandIn.baseUrl() + "/pages/task/si?jwt="));
        submitTaskPage(taskUrl, "张三");

        main = Launch.openApp();
        visible(main, R.id.relativeHaveDetail);
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.add(Calendar.MONTH, -1);
        assertEquals("张三", AppDriver.text(main, R.id.textName));
        assertEquals("正常参保", AppDriver.text(main, R.id.textStatus));
        assertEquals(new SimpleDateFormat("yyyy-MM").format(lastMonth.getTime()), AppDriver.text(main, R.id.textRecentPayMonth));
        assertEquals("468.44", AppDriver.text(main, R.id.textPersonPayment));
        assertEquals("36个月", AppDriver.text(main, R.id.textTotalPayMonth));
        assertEquals(View.GONE, main.findViewById(R.id.relativeNoSearchRecord).getVisibility());
    }

    @Test
    public void serviceMenuAndBannerShowAndTheirTapsOpenTheirPages() {
        AppDriver.login("13800003006", "abc123");
        MainActivity main = Launch.openApp();
        GridView grid = (GridView) main.findViewById(R.id.gridViewService);
        AppDriver.waitUntil("service menu", () -> grid.getAdapter().getCount() > 0);
        visible(main, R.id.viewPagerEnterpriseService);

        assertEquals(10, grid.getAdapter().getCount());
        View first = grid.getAdapter().getView(0, null, grid);
        assertEquals("社保计算器", ((TextView) first.findViewById(R.id.textServiceTag)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.relativeSelfService).getVisibility());
        assertEquals(2, ((ViewPager) main.findViewById(R.id.viewPagerEnterpriseService)).getAdapter().getCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.myViewPagerIndicatorService).getVisibility());

        grid.performItemClick(null, 0, 0);
        AppDriver.started(SICalcSplashActivity.class);
        grid.performItemClick(null, 7, 7);
        BaseWebViewActivity guide = AppDriver.open(BaseWebViewActivity.class);
        assertEquals("办事指南", AppDriver.text(guide, R.id.textTitleBar));
        String loaded = shadowOf((WebView) guide.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(StandIn.baseUrl() + "/pages/guide?token="));
        assertEquals(View.VISIBLE, guide.findViewById(R.id.btnImageRight).getVisibility());

        ViewPager banner = (ViewPager) main.findViewById(R.id.viewPagerEnterpriseService);
        banner.getChildAt(banner.getCurrentItem()).performClick();
        ShareWebViewActivity activity = AppDriver.open(ShareWebViewActivity.class);
        assertEquals("新用户红包", AppDriver.text(activity, R.id.textTitleBar));
        loaded = shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(StandIn.baseUrl() + "/pages/activity/1?token=") && loaded.contains("&activityId=1&"));
    }

    /** A link followed inside a page, and every load after it, comes from the network while online. */
    @Test
    public void linksFollowedInPagesLoadFreshWhileOnline() {
        AppDriver.login("13800003008", "abc123");
        MainActivity main = Launch.openApp();
        GridView grid = (GridView) main.findViewById(R.id.gridViewService);
        AppDriver.waitUntil("service menu", () -> grid.getAdapter().getCount() > 0);
        visible(main, R.id.viewPagerEnterpriseService);
        String link = StandIn.baseUrl() + "/pages/article/1";

        grid.performItemClick(null, 7, 7);
        WebView guide = (WebView) AppDriver.open(BaseWebViewActivity.class).findViewById(R.id.webView);
        shadowOf(guide).getWebViewClient().shouldOverrideUrlLoading(guide, link);
        assertEquals(link, shadowOf(guide).getLastLoadedUrl());
        assertEquals(WebSettings.LOAD_DEFAULT, guide.getSettings().getCacheMode());

        ViewPager banner = (ViewPager) main.findViewById(R.id.viewPagerEnterpriseService);
        banner.setCurrentItem(0, false); // the banner turns by itself; its first page is an activity page
        banner.getChildAt(0).performClick();
        WebView share = (WebView) AppDriver.open(ShareWebViewActivity.class).findViewById(R.id.webView);
        shadowOf(share).getWebViewClient().shouldOverrideUrlLoading(share, link);
        assertEquals(link, shadowOf(share).getLastLoadedUrl());
        assertEquals(WebSettings.LOAD_DEFAULT, share.getSettings().getCacheMode());
    }

    /** A link on the banner's page whose values are not encoded as the pages encode them loads in the page. */
    @Test
    public void bannerPageLinkThatCannotBeDecodedLoadsInThePage() {
        AppDriver.login("13800003009", "abc123");
        MainActivity main = Launch.openApp();
        visible(main, R.id.viewPagerEnterpriseService);
        ViewPager banner = (ViewPager) main.findViewById(R.id.viewPagerEnterpriseService);
        banner.setCurrentItem(0, false); // the banner turns by itself; its first page is an activity page
        banner.getChildAt(0).performClick();
        WebView web = (WebView) AppDriver.open(ShareWebViewActivity.class).findViewById(R.id.webView);
        String link = StandIn.baseUrl() + "/pages/activity/1?pmode=web&pname=" + Uri.encode("缴费立减5%");
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        assertEquals(link, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void topArticleAndArticlesShowAndOpenTheirDetail() {
        AppDriver.login("13800003007", "abc123");
        MainActivity main = Launch.openApp();
        visible(main, R.id.imageTopPic);
        ListView articles = (ListView) main.findViewById(R.id.listViewQuickMsg);
        AppDriver.waitUntil("articles", () -> articles.getAdapter().getCount() == 5);
        View row = articles.getAdapter().getView(1, null, articles);
        assertEquals("灵活就业人员参保指南", ((TextView) row.findViewById(R.id.textTitle)).getText().toString());
        assertEquals("06-20", ((TextView) row.findViewById(R.id.textTime)).getText().toString());

        AppDriver.click(main, R.id.imageTopPic);
        assertEquals(StandIn.baseUrl() + "/pages/article/1", AppDriver.started(InformationDetailActivity.class).getStringExtra("url"));
        articles.performItemClick(row, 1, 1);
        Intent detail = AppDriver.started(InformationDetailActivity.class);
        assertEquals("资讯详情", detail.getStringExtra("title"));
        assertEquals(StandIn.baseUrl() + "/pages/article/3", detail.getStringExtra("url"));
    }

    @Test
    public void offlineHomeShowsRetryThatReloadsOnceOnline() {
        AppDriver.login("13800003003", "abc123");
        ConnectivityManager connectivity = (ConnectivityManager) BaseApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        MainActivity main = Launch.openApp();
        assertEquals(View.VISIBLE, main.findViewById(R.id.btnNetworkFail).getVisibility());

        AppDriver.click(main, R.id.btnNetworkFail);
        assertEquals("请检查您的网络", AppDriver.toast());
        assertEquals(View.VISIBLE, main.findViewById(R.id.btnNetworkFail).getVisibility());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        AppDriver.click(main, R.id.btnNetworkFail);
        assertEquals(View.GONE, main.findViewById(R.id.btnNetworkFail).getVisibility());
        ListView articles = (ListView) main.findViewById(R.id.listViewQuickMsg);
        AppDriver.waitUntil("articles", () -> articles.getAdapter().getCount() == 5);
    }

    @Test
    public void redPacketActivityPageOpensItsDescription() {
        AppDriver.login("13800003004", "abc123");
        MainActivity main = Launch.openApp();
        ActivityFromSkyActivity sky = AppDriver.open(ActivityFromSkyActivity.class);
        assertEquals(View.VISIBLE, sky.findViewById(R.id.imageBtnClose).getVisibility());

        ((ViewPager) sky.findViewById(R.id.viewPagerActivity)).getChildAt(0).performClick();
        assertEquals(StandIn.baseUrl() + "/pages/activity/1", AppDriver.started(BaseWebViewActivity.class).getStringExtra("url"));
        AppDriver.click(sky, R.id.imageBtnClose);
        assertTrue(sky.isFinishing());
    }

    @Test
    public void queryGuideWithoutSearchTokenShowsItsFailureText() {
        AppDriver.login("13800003005", "abc123");
        SearchTokenCache.getInstance().deleteSearchToken(); // as before the token has arrived
        WebsiteQueryGuideActivity query = AppDriver.launch(WebsiteQueryGuideActivity.class,
                new Intent(BaseApplication.instance, WebsiteQueryGuideActivity.class)).get();
        assertEquals(View.VISIBLE, query.findViewById(R.id.textFailMessage).getVisibility());
        assertEquals(View.GONE, query.findViewById(R.id.relativeLoadingProgress).getVisibility());
        assertNull(shadowOf((WebView) query.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
