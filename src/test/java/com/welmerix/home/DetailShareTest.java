package com.welmerix.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.welmerix.R;
import com.welmerix.base.BaseApplication;
import com.welmerix.constants.StoragePaths;
import com.welmerix.constants.UrlConstants;
import com.welmerix.testing.AppDriver;
import com.welmerix.testing.StandIn;
import com.welmerix.ui.MainActivity;
import com.welmerix.ui.information.InformationDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import cn.sharesdk.framework.Platform;

/** An article's detail page and the share panel over the ShareSDK stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DetailShareTest {

    @BeforeClass
    public static void server() {
        StandIn.ensureStarted();
    }

    /** Opens the first article of the information tab, as a tap on it does. */
    static InformationDetailActivity openFirstArticle() {
        ListView list = (ListView) Launch.informationTab(Launch.openApp()).findViewById(R.id.listViewQuickMsg);
        AppDriver.waitUntil("articles", () -> list.getAdapter().getCount() > 0);
        list.performItemClick(null, 0, 0);
        return AppDriver.open(InformationDetailActivity.class);
    }

    /** Picks a platform of the open share panel. */
    static void pick(String label) {
        ListView platforms = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView_dialog_content);
        for (int i = 0; i < platforms.getAdapter().getCount(); i++) {
            if (label.equals(platforms.getAdapter().getItem(i))) {
                platforms.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no platform " + label);
    }

    @Test
    public void detailPageOpensAndSharesToQQ() {
        InformationDetailActivity detail = openFirstArticle();
        String url = StandIn.baseUrl() + "/pages/article/1";
        assertEquals(url, shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("资讯详情", AppDriver.text(detail, R.id.textTitleBar));

        AppDriver.click(detail, R.id.btnQQShare);
        AppDriver.idle(100);
        assertEquals("分享成功", AppDriver.toast());
        Map<String, Object> shared = Platform.lastShare();
        assertEquals("QQ", shared.get("platform"));
        assertEquals("示例社服App全新上线", shared.get("title"));
        assertEquals(url, shared.get("titleUrl"));
        assertEquals(StandIn.baseUrl() + "/files/cms/article_1.png", shared.get("imageUrl"));
    }

    @Test
    public void sharePanelMailsTheArticleLink() {
        InformationDetailActivity detail = openFirstArticle();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btnImageRight).getVisibility());
        ResolveInfo composer = new ResolveInfo();
        composer.activityInfo = new ActivityInfo();
        composer.activityInfo.packageName = "org.example.mail";
        composer.activityInfo.name = "org.example.mail.Compose";
        shadowOf(BaseApplication.instance.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), composer);

        AppDriver.click(detail, R.id.btnImageRight);
        pick("邮件");

        Intent sent = shadowOf(BaseApplication.instance).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sent.getAction());
        assertEquals("示例社服App全新上线", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT),
                sent.getStringExtra(Intent.EXTRA_TEXT).contains(StandIn.baseUrl() + "/pages/article/1"));
    }

    @Test
    public void recommendingTheAppToMomentsSharesTheAppLinkWithTheLocalPicture() {
        AppDriver.login("13800003101", "abc123");
        MainActivity main = Launch.openApp();
        AppDriver.click(main, R.id.textTabMyPage);
        AppDriver.idle(100);
        AppDriver.click(main, R.id.btnRecommendToFriend);
        pick("微信朋友圈");

        Map<String, Object> shared = Platform.lastShare();
        assertEquals("WechatMoments", shared.get("platform"));
        assertEquals(UrlConstants.BASE_URL, shared.get("url"));
        assertEquals(StoragePaths.IMAGE_DIR, shared.get("imagePath"));
        assertNull(shared.get("imageUrl"));
    }
}
