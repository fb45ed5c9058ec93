package com.welmerix.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.welmerix.base.BaseApplication;
import com.welmerix.cache.RYTokenCache;
import com.welmerix.standin.chat.ChatPeer;
import com.welmerix.testing.AppDriver;
import com.welmerix.ui.counselor.ConversationActivity;
import com.welmerix.ui.generalorder.GeneralServiceRecordDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A counselor's message shows a chat notification; clicking it (its broadcast to
 * NotificationClickReceiver) opens that chat.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatNotificationTest {

    @BeforeClass
    public static void server() {
        AppDriver.prepare();
    }

    /** The counselor writes in this chat; the user clicks the notification that shows. */
    private static Intent clickNotificationOf(String chatId, Class<? extends Activity> screen) throws PendingIntent.CanceledException {
        NotificationManager manager = (NotificationManager) BaseApplication.instance.getSystemService(Context.NOTIFICATION_SERVICE);
        ChatPeer.get().postText(chatId, "counselor_7", "您好，请问有什么可以帮您？");
        AppDriver.waitUntil("notification", () -> !shadowOf(manager).getAllNotifications().isEmpty());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        notification.contentIntent.send();
        return AppDriver.started(screen);
    }

    @Test
    public void consultationNotificationOpensItsConversation() throws Exception {
        AppDriver.loginConnected("13800002201", "pass1234");
        String chatId = RYTokenCache.getInstance().queryToken().newImGroupId;

        Intent conversation = clickNotificationOf(chatId, ConversationActivity.class);
        assertEquals(chatId, conversation.getStringExtra("chatId"));
    }

    @Test
    public void serviceOrderNotificationOpensItsServiceRecord() throws Exception {
        AppDriver.loginConnected("13800002202", "pass1234");

        Intent record = clickNotificationOf("order-2202", GeneralServiceRecordDetailActivity.class);
        assertEquals("order-2202", record.getStringExtra("chatId"));
    }
}
