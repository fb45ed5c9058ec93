package com.welmerix.counselor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.github.welveria.xchat.content.AudioContent;
import com.github.welveria.xchat.content.FileContent;
import com.github.welveria.xchat.content.ImageContent;
import com.github.welveria.xchat.content.TextContent;
import com.github.welveria.xchat.model.ChatSession;
import com.welmerix.R;
import com.welmerix.base.BaseApplication;
import com.welmerix.cache.MessageCountCache;
import com.welmerix.cache.RYTokenCache;
import com.welmerix.cache.UserInfoCache;
import com.welmerix.cache.XChatInfoCache;
import com.welmerix.entity.EntityMessageCount;
import com.welmerix.standin.chat.ChatPeer;
import com.welmerix.testing.AppDriver;
import com.welmerix.testing.StandIn;
import com.welmerix.ui.MainActivity;
import com.welmerix.ui.counselor.ChatMessage;
import com.welmerix.ui.counselor.ConversationActivity;
import com.welmerix.ui.counselor.ConversationLauncher;
import com.welmerix.ui.counselor.CounselorChatManager;
import com.welmerix.ui.counselor.MessageListAdapter;
import com.welmerix.ui.counselor.OtherConversationActivity;
import com.welmerix.entity.custom_menu.EntityChatParams;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * The counselor chat of a logged-in user, from the home tab's counselor entry, against the server
 * stand-in and the chat peer: connection, session list and badge, history, sending, a counselor's
 * message with its notification.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationTest {
    static final String COUNSELOR = "counselor_7";

    @BeforeClass
    public static void server() {
        StandIn.ensureStarted();
    }

    /** Under Robolectric the app's static fields outlive a test's application; a new process starts with these. */
    @Before
    public void freshProcess() {
        BaseApplication.isChatConnected = false;
        BaseApplication.chatSessions = null;
        BaseApplication.sessionId = "";
        CounselorChatManager.getInstance().state = null;
    }

    static String consultChat() {
        return RYTokenCache.getInstance().queryToken().newImGroupId;
    }

    static String me() {
        return XChatInfoCache.getInstance().queryXChatInfo().username;
    }

    /** Taps the home tab's counselor entry and opens the conversation it starts. */
    static ConversationActivity openFromHome(MainActivity main) {
        AppDriver.click(main, R.id.relativeCounselor);
        Intent intent = AppDriver.started(ConversationActivity.class);
        assertEquals(consultChat(), intent.getStringExtra("chatId"));
        return AppDriver.launch(ConversationActivity.class, intent).get();
    }

    static ChatSession session(String chatId) {
        List<ChatSession> sessions = BaseApplication.chatSessions;
        if (sessions != null) {
            for (ChatSession session : sessions) {
                if (session.chatId.equals(chatId)) {
                    return session;
                }
            }
        }
        return null;
    }

    static int unreadBadgeCount() {
        EntityMessageCount count = MessageCountCache.getInstance().queryMessageCount();
        return count == null ? 0 : count.socialmsgcount;
    }

    static MessageListAdapter messages(Activity chat) {
        return chat instanceof ConversationActivity ? ((ConversationActivity) chat).historyMessageAdapter
                : ((OtherConversationActivity) chat).messageAdapter;
    }

    static int rows(Activity chat) {
        return messages(chat).getCount();
    }

    static ChatMessage row(Activity chat, int i) {
        return messages(chat).getMessage(i);
    }

    /** The text a list row shows in its view of this id. */
    static String rowText(Activity chat, int i, int id) {
        View view = messages(chat).getView(i, null, (ListView) chat.findViewById(R.id.listViewMessage));
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static void send(Activity chat, String text) {
        AppDriver.type(chat, R.id.editMessage, text);
        AppDriver.click(chat, R.id.btnSend);
    }

    @Test
    public void afterLoginTheChatConnectsAndTheSessionListAndBadgeShow() {
        MainActivity main = AppDriver.loginConnected("13800007001", "chat123");
        assertEquals("customer_" + UserInfoCache.getInstance().getUserMemberId(), me());
        ChatPeer.get().postText("order-7001", COUNSELOR, "您的订单资料已收到");

        AppDriver.waitUntil("session listed", () -> session("order-7001") != null);
        assertEquals(1, session("order-7001").unreadCount);
        assertEquals(1, unreadBadgeCount());
        ConversationActivity chat = openFromHome(main);
        assertEquals(View.VISIBLE, chat.imageMessagePrompt.getVisibility());
        assertEquals("1", chat.imageMessagePrompt.getText().toString());
    }

    @Test
    public void conversationOpensWithItsHistory() {
        MainActivity main = AppDriver.loginConnected("13800007002", "chat123");
        ChatPeer.get().postText(consultChat(), me(), "我想咨询社保转移");
        ChatPeer.get().postText(consultChat(), COUNSELOR, "您好，请提供参保城市");

        ConversationActivity chat = openFromHome(main);
        AppDriver.waitUntil("history", () -> rows(chat) == 2);
        assertEquals(ChatMessage.Type.SENT, row(chat, 0).type);
        assertEquals("我想咨询社保转移", rowText(chat, 0, R.id.textView_msg));
        assertEquals(ChatMessage.Type.RECEIVED, row(chat, 1).type);
        assertEquals("您好，请提供参保城市", rowText(chat, 1, R.id.textView_msg));
    }

    @Test
    public void textImageFileAndVoiceSendAndShowAsSent() throws Exception {
        MainActivity main = AppDriver.loginConnected("13800007003", "chat123");
        sendTextImageFileAndVoice(openFromHome(main));
    }

    /** Sends a text, an image, a file and a voice clip; each shows as sent, its media kept by the server. */
    static void sendTextImageFileAndVoice(Activity chat) throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        send(chat, "  请问怎么办理？  ");
        AppDriver.waitUntil("text sent", () -> rows(chat) == 1);
        assertEquals("请问怎么办理？", ((TextContent) row(chat, 0).message.msg).text);
        assertEquals("", AppDriver.text(chat, R.id.editMessage));

        File photo = new File(dir, "photo.png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", photo);
        pick(chat, R.id.tvSendPic, photo);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.relativeBigPic).getVisibility());
        AppDriver.click(chat, R.id.btnSendPic);
        AppDriver.waitUntil("image sent", () -> rows(chat) == 2);

        File form = new File(dir, "form.pdf");
        Files.write(form.toPath(), "%PDF-1.4 社保转移申请表".getBytes("UTF-8"));
        pick(chat, R.id.tvSendFile, form);
        assertEquals("form.pdf", AppDriver.text(chat, R.id.textFileName));
        AppDriver.click(chat, R.id.btnSendPic);
        AppDriver.waitUntil("file sent", () -> rows(chat) == 3);

        byte[] voice = recordVoice(chat);
        AppDriver.waitUntil("voice sent", () -> rows(chat) == 4);

        ImageContent image = (ImageContent) row(chat, 1).message.msg;
        FileContent file = (FileContent) row(chat, 2).message.msg;
        AudioContent audio = (AudioContent) row(chat, 3).message.msg;
        assertEquals("photo.png", image.name);
        assertEquals(40, image.width);
        assertArrayEquals(Files.readAllBytes(photo.toPath()), served(image.url));
        assertEquals(image.url, image.thumbnail);
        assertEquals("form.pdf", file.name);
        assertArrayEquals(Files.readAllBytes(form.toPath()), served(file.url));
        assertArrayEquals(voice, served(audio.url));
        assertTrue(audio.duration >= 2000);
        for (int i = 0; i < 4; i++) {
            assertEquals(ChatMessage.Type.SENT, row(chat, i).type);
        }
        assertEquals("form.pdf", rowText(chat, 2, R.id.textViewName));
        // each upload once
        assertEquals(3, StandIn.state().getAsJsonObject("uploads").entrySet().stream()
                .filter(e -> e.getValue().getAsJsonObject().get("userMemberId").getAsInt()
                        == UserInfoCache.getInstance().getUserMemberId()).count());
    }

    @Test
    public void emptyTextIsNotSent() {
        MainActivity main = AppDriver.loginConnected("13800007004", "chat123");
        ConversationActivity chat = openFromHome(main);

        send(chat, "   ");
        send(chat, "在吗");
        AppDriver.waitUntil("text sent", () -> rows(chat) == 1);
        AppDriver.idle(500);
        assertEquals(1, rows(chat));
        assertEquals("在吗", ((TextContent) row(chat, 0).message.msg).text);
    }

    @Test
    public void counselorMessageNotifiesRaisesTheBadgeAndIsReadWhenOpened() throws Exception {
        MainActivity main = AppDriver.loginConnected("13800007005", "chat123");
        NotificationManager notifications = (NotificationManager) BaseApplication.instance.getSystemService(Context.NOTIFICATION_SERVICE);
        ChatPeer.get().postText(consultChat(), COUNSELOR, "您的社保已办好");

        AppDriver.waitUntil("notification", () -> shadowOf(notifications).size() == 1);
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("广州社保客服回复了您一条消息，点击查看", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(Notification.CATEGORY_MESSAGE, notification.category);
        assertNotNull(notification.fullScreenIntent);
        assertEquals(1, unreadBadgeCount());

        notification.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        ConversationActivity chat = AppDriver.open(ConversationActivity.class);
        AppDriver.waitUntil("message shown", () -> rows(chat) == 1);
        assertEquals("您的社保已办好", rowText(chat, 0, R.id.textView_msg));
        AppDriver.waitUntil("read", () -> session(consultChat()).unreadCount == 0 && unreadBadgeCount() == 0);

        // while it is open: its messages show and are read, others' raise the badge
        ChatPeer.get().postText(consultChat(), COUNSELOR, "还有其他问题吗？");
        ChatPeer.get().postText("order-7005", COUNSELOR, "订单需要补充材料");
        AppDriver.waitUntil("badge", () -> chat.imageMessagePrompt.getVisibility() == View.VISIBLE);
        assertEquals("1", chat.imageMessagePrompt.getText().toString());
        AppDriver.waitUntil("second message", () -> rows(chat) == 2);
        assertEquals("还有其他问题吗？", rowText(chat, 1, R.id.textView_msg));
        AppDriver.waitUntil("read", () -> session(consultChat()).unreadCount == 0);
        assertEquals(2, shadowOf(notifications).size());
    }

    @Test
    public void nextUserWithNoChatsSeesNoBadgeOfTheLastOne() {
        AppDriver.loginConnected("13800007006", "chat123");
        ChatPeer.get().postText(consultChat(), COUNSELOR, "您好");
        AppDriver.waitUntil("badge", () -> unreadBadgeCount() == 1);

        BaseApplication.instance.logout();
        AppDriver.waitUntil("disconnected", () -> !BaseApplication.isChatConnected);
        MainActivity main = AppDriver.loginConnected("13800007007", "chat123");
        AppDriver.waitUntil("no sessions", () -> BaseApplication.chatSessions.isEmpty());
        assertEquals(0, unreadBadgeCount());
        ConversationActivity chat = openFromHome(main);
        assertEquals(View.GONE, chat.imageMessagePrompt.getVisibility());
    }

    @Test
    public void otherConversationOpensWithHistoryShowsAndReadsTheCounselorsMessages() {
        MainActivity main = AppDriver.loginConnected("13800007008", "chat123");
        ChatPeer.get().postText("order-7008", COUNSELOR, "请上传身份证照片");
        OtherConversationActivity chat = openOther(main, "order-7008");
        assertEquals("社保代缴咨询", AppDriver.text(chat, R.id.textTitleBar));
        AppDriver.waitUntil("history", () -> rows(chat) == 1);
        assertEquals("请上传身份证照片", rowText(chat, 0, R.id.textView_msg));
        AppDriver.waitUntil("read", () -> session("order-7008").unreadCount == 0);

        send(chat, " ");
        send(chat, "好的");
        AppDriver.waitUntil("sent", () -> rows(chat) == 2);
        ChatPeer.get().postText("order-7008", COUNSELOR, "收到");
        ChatPeer.get().postText("order-7008", COUNSELOR, "请稍等");
        AppDriver.waitUntil("replies", () -> rows(chat) >= 4);
        AppDriver.waitUntil("read", () -> session("order-7008").unreadCount == 0);
        assertEquals(4, rows(chat));
        assertEquals(ChatMessage.Type.SENT, row(chat, 1).type);
        assertEquals("收到", rowText(chat, 2, R.id.textView_msg));
        assertEquals("请稍等", rowText(chat, 3, R.id.textView_msg));
    }

    @Test
    public void otherConversationSendsTextImageFileAndVoice() throws Exception {
        MainActivity main = AppDriver.loginConnected("13800007009", "chat123");
        sendTextImageFileAndVoice(openOther(main, "order-7009"));
    }

    @Test
    public void voiceThePlayerCannotOpenShowsFailureAndIsNotSent() throws Exception {
        MainActivity main = AppDriver.loginConnected("13800007010", "chat123");
        // as on a device, a player call in a wrong state fails instead of being ignored
        ShadowMediaPlayer.setCreateListener((player, shadow) ->
                shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT));
        for (Activity chat : new Activity[]{openFromHome(main), openOther(main, "order-7010")}) {
            recordVoice(chat, source -> null); // the player cannot open the clip
            AppDriver.idle(500);
            assertEquals("语音录制失败", AppDriver.toast());
            assertEquals(0, rows(chat));
        }
    }

    /** Opens the other conversation as the launcher does for a push of a new online counselor. */
    static OtherConversationActivity openOther(MainActivity main, String chatId) {
        EntityChatParams params = new EntityChatParams();
        params.name = "社保代缴咨询";
        ConversationLauncher.getInstance().openOtherConversation(main, params, chatId, false);
        return AppDriver.open(OtherConversationActivity.class);
    }

    /** Picks a file in the more panel's picker (image or file) and returns with it, as the picker app would. */
    static void pick(Activity chat, int button, File file) {
        AppDriver.click(chat, R.id.buttonMore);
        AppDriver.click(chat, button);
        Intent picker = shadowOf(chat).getNextStartedActivityForResult().intent;
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /**
     * Holds the press-and-say button for two seconds; the shadowed recorder writes nothing, so the
     * test plays the microphone and writes the clip to the recorder's output file. Returns its bytes.
     */
    static byte[] recordVoice(Activity chat) throws Exception {
        return recordVoice(chat, source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
    }

    /** As {@link #recordVoice(Activity)}, the player reading the clip as this provider says. */
    static byte[] recordVoice(Activity chat, ShadowMediaPlayer.MediaInfoProvider player) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowMediaPlayer.setMediaInfoProvider(player);
        AppDriver.click(chat, R.id.buttonVoice);
        View button = chat.findViewById(R.id.buttonPressAndSay);
        long down = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        Object presenter = field(chat, chat instanceof ConversationActivity ? "uiEntityConversation" : "voiceHelper");
        ShadowMediaRecorder recorder = Shadow.extract(field(presenter, "recorder"));
        byte[] clip = new byte[3000];
        clip[0] = (byte) 0xFF;
        try (FileOutputStream out = new FileOutputStream(recorder.getOutputPath())) {
            out.write(clip);
        }
        AppDriver.idle(2000);
        button.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        return clip;
    }

    static Object field(Object owner, String name) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    static byte[] served(String url) throws IOException {
        String prefix = StandIn.baseUrl() + "/files/";
        assertTrue(url, url.startsWith(prefix));
        return StandIn.file(url.substring(prefix.length()));
    }
}
