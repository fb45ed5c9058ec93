package com.welmerix.mypage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.welmerix.R;
import com.welmerix.base.BaseApplication;
import com.welmerix.cache.UserInfoCache;
import com.welmerix.testing.AppDriver;
import com.welmerix.testing.StandIn;
import com.welmerix.ui.home.AboutActivity;
import com.welmerix.ui.home.TermsOfServiceActivity;
import com.welmerix.ui.home.UserSettingActivity;
import com.welmerix.util.DialogViewsUtils;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;

/** The About page (service phone, version check, update download) and the terms page. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @BeforeClass
    public static void server() {
        StandIn.ensureStarted();
    }

    private static AboutActivity about() {
        UserSettingActivity settings = AppDriver.launch(UserSettingActivity.class,
                new Intent(BaseApplication.instance, UserSettingActivity.class)).get();
        AppDriver.click(settings, R.id.btnAbout);
        return Steps.next(settings, AboutActivity.class);
    }

    @Test
    public void aboutShowsTheVersionCheckAndDownloadsANewerVersion() throws Exception {
        Steps.startAndLogin("13800004031", "abc123");
        AboutActivity about = about();
        assertEquals("020-66660000", AppDriver.text(about, R.id.textServicesPhone));
        AppDriver.waitUntil("已是最新版本", () -> "已是最新版本".equals(AppDriver.text(about, R.id.textIsNeedUpdate)));

        StandIn.control("app-version", "version", "1.3.0", "updateversion", "1.0.0");
        try {
            AboutActivity again = about();
            AppDriver.waitUntil("发现新版本", () -> "发现新版本".equals(AppDriver.text(again, R.id.textIsNeedUpdate)));
            assertEquals(View.VISIBLE, again.findViewById(R.id.imageHaveNewVersion).getVisibility());

            AppDriver.click(again, R.id.relativeVersionUpdate);
            DialogViewsUtils.messageDialog.findViewById(R.id.buttonPositive).performClick();
            ShadowDownloadManager downloads = shadowOf((DownloadManager) again.getSystemService(Context.DOWNLOAD_SERVICE));
            assertEquals(1, downloads.getRequestCount());
            assertEquals(StandIn.baseUrl() + "/files/download/welmerix-1.2.5.apk",
                    shadowOf(downloads.getRequest(0)).getUri().toString());
            assertTrue(DialogViewsUtils.progressDialog.isShowing());

            // the system's downloader fetches the file to the end and says so; the app installs it
            ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(0));
            byte[] apk = StandIn.file("download/welmerix-1.2.5.apk");
            Files.write(Paths.get(request.getDestination().getPath()), apk);
            request.setTotalSize(apk.length);
            request.setBytesSoFar(apk.length);
            request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
            again.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                    .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, request.getId()));
            AppDriver.waitUntil("the install screen", () -> shadowOf(again).peekNextStartedActivity() != null);
            Intent install = AppDriver.nextStarted(again);
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals(request.getDestination(), install.getData());
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertEquals("下载完成，请点击按钮安装新版本。", ((TextView) DialogViewsUtils.progressDialog
                    .findViewById(R.id.textView_dialog_content)).getText().toString());
        } finally {
            StandIn.control("app-version", "version", "", "updateversion", "");
        }
    }

    @Test
    public void termsPageRecordsAgreement() {
        Steps.startAndLogin("13800004032", "abc123");
        // From About the agreement is only shown; the service order's protocol row offers to agree.
        AboutActivity about = about();
        AppDriver.click(about, R.id.buttonAgreement);
        TermsOfServiceActivity shown = Steps.next(about, TermsOfServiceActivity.class);
        assertEquals(View.GONE, shown.findViewById(R.id.btnAgree).getVisibility());

        TermsOfServiceActivity terms = AppDriver.launch(TermsOfServiceActivity.class,
                new Intent(BaseApplication.instance, TermsOfServiceActivity.class).putExtra("code", "P_AgentOrder001")
                        .putExtra("url", StandIn.baseUrl() + "/pages/terms").putExtra("isAgree", false)).get();
        assertFalse(UserInfoCache.getInstance().queryUserInfo().isAgreeProtocol);
        AppDriver.click(terms, R.id.btnAgree);
        AppDriver.waitUntil("agreed", terms::isFinishing);

        assertFalse(StandIn.user("13800004032").getAsJsonObject("agreedProtocols").get("P_AgentOrder001")
                .getAsString().isEmpty());
        assertTrue(UserInfoCache.getInstance().queryUserInfo().isAgreeProtocol);
    }
}
