package com.welmerix.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.welmerix.base.BaseApplication;
import com.welmerix.cache.RYTokenCache;
import com.welmerix.testing.AppDriver;
import com.welmerix.testing.StandIn;
import com.welmerix.ui.MainActivity;
import com.welmerix.ui.StartActivity;
import com.welmerix.ui.account.AccountRecordListActivity;
import com.welmerix.ui.counselor.ConversationActivity;
import com.welmerix.ui.information.InformationDetailActivity;
import com.welmerix.ui.tool.BaseWebViewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * A click on an XG push notification, delivered as the push service does: a broadcast to the
 * app's XGMessageReceiver carrying the notification's custom content.
 */
@RunWith(RobolectricTestRunner.class)
public class PushClickTest {

    @BeforeClass
    public static void server() {
        AppDriver.prepare();
    }

    private static void click(String customContent) {
        BaseApplication.instance.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_PUSH_MESSAGE)
                .setPackage(BaseApplication.instance.getPackageName())
                .putExtra(XGPushBaseReceiver.EXTRA_TYPE, XGPushBaseReceiver.TYPE_NOTIFACTION_CLICKED)
                .putExtra(XGPushBaseReceiver.EXTRA_RESULT, new XGPushClickedResult(
                        XGPushClickedResult.NOTIFACTION_CLICKED_TYPE, "通知标题", "通知内容", customContent)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitForChat() {
        AppDriver.waitUntil("chat connected", () -> BaseApplication.isChatConnected);
    }

    @Test
    public void counselorPushClickedWhileLoggedOutOpensTheConversationAfterStart() {
        BaseApplication.isChatConnected = false; // a chat connected earlier in this JVM left it set
        AppDriver.login("13800002101", "pass1234");
        waitForChat();
        String chatId = RYTokenCache.getInstance().queryToken().newImGroupId;
        // the app was opened before; now its process is gone: no session, no chat connection
        BaseApplication.preferences.setAppOpenTime(1);
        BaseApplication.isRefreshing = false;
        BaseApplication.isChatConnected = false;

        click("{\"pmode\":\"native\",\"url\":\"OnlineCounselor\",\"pname\":\"在线咨询\","
                + "\"params\":\"{\\\"chatId\\\":\\\"" + chatId + "\\\"}\"}");
        AppDriver.open(StartActivity.class);
        Intent main = AppDriver.started(MainActivity.class);
        assertEquals(true, BaseApplication.isRefreshing);
        waitForChat();
        AppDriver.launch(MainActivity.class, main);

        Intent conversation = AppDriver.started(ConversationActivity.class);
        assertEquals(chatId, conversation.getStringExtra("chatId"));
    }

    @Test
    public void pushClickWhileLoggedInOpensItsScreen() {
        AppDriver.login("13800002102", "pass1234");
        AppDriver.launch(MainActivity.class, new Intent(BaseApplication.instance, MainActivity.class));

        click("{\"pmode\":\"native\",\"url\":\"AccountRecord\",\"pname\":\"账单\"}");
        AppDriver.started(AccountRecordListActivity.class);

        String page = StandIn.baseUrl() + "/pages/about";
        click("{\"pmode\":\"ShareWeb_Details\",\"url\":\"" + page + "\",\"name\":\"关于我们\"}");
        Intent web = AppDriver.started(BaseWebViewActivity.class);
        assertEquals(page, web.getStringExtra("url"));
        assertEquals("关于我们", web.getStringExtra("title"));

        click("{\"pmode\":\"native\",\"url\":\"ShareWeb_Details\",\"params\":\"{\\\"url\\\":\\\"" + page + "\\\"}\"}");
        Intent detail = AppDriver.started(InformationDetailActivity.class);
        assertEquals(page, detail.getStringExtra("url"));
        assertEquals("通知标题", detail.getStringExtra("shareTitle"));
    }

    @Test
    public void twoCounselorPushesEachOpenTheirOwnConversation() {
        AppDriver.loginConnected("13800002103", "pass1234");

        click("{\"pmode\":\"native\",\"url\":\"OnlineCounselor\",\"params\":\"{\\\"chatId\\\":\\\"group_a\\\"}\"}");
        click("{\"pmode\":\"native\",\"url\":\"OnlineCounselor\",\"params\":\"{\\\"chatId\\\":\\\"group_b\\\"}\"}");
        Set<String> opened = new HashSet<>();
        opened.add(AppDriver.started(ConversationActivity.class).getStringExtra("chatId"));
        opened.add(AppDriver.started(ConversationActivity.class).getStringExtra("chatId"));
        assertEquals(new HashSet<>(Arrays.asList("group_a", "group_b")), opened);
    }
}
