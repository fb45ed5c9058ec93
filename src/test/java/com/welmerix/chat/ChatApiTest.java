package com.welmerix.chat;

import com.facebook.react.ReactPackage;
import com.github.welveria.fastjson.FastJsonCodec;
import com.github.welveria.rn.helper.ReactNativeHelper;
import com.github.welveria.rn.xrpc.RpcPackage;
import com.github.welveria.xchat.ForwardingPromise;
import com.github.welveria.xchat.Status;
import com.github.welveria.xchat.content.ImageContent;
import com.github.welveria.xchat.content.TextContent;
import com.github.welveria.xchat.content.handler.ChatHandler;
import com.github.welveria.xchat.model.ChatSession;
import com.github.welveria.xchat.model.MsgRange;
import com.github.welveria.xchat.model.msg.ChatRxMsg;
import com.welmerix.standin.chat.ChatPeer;
import com.welmerix.ui.message.GresultMessage;
import com.welmerix.ui.message.MessageTypes;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.realm.react.RealmReactPackage;
import rx.Observable;
import rx.functions.Func1;

import static com.github.welveria.rn.xrpc.XrpcClientTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The chat as the app starts it (React Native with the xrpc package, ChatApi on its bridge, the
 * content handler), talking to the chat peer stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatApiTest {
    static final String USER = "customer_1001";
    static final String CHAT = "group_1001";

    @Before
    public void startChat() throws Throwable {
        ReactNativeHelper.init(RuntimeEnvironment.getApplication(), false, Arrays.<ReactPackage>asList(
                new RealmReactPackage(), new RpcPackage(new HashMap<>())));
        ChatApi.init(ReactNativeHelper.getBridge());
        ChatApi.registerHandler("", new ChatHandler(new FastJsonCodec(), MessageTypes.typeClasses));
        ReactNativeHelper.start();

        await(ChatApi.connect(USER, "ws://127.0.0.1/xchat", "token-1001"));
        Status status = ChatApi.statusStream().filter(new Func1<Status, Boolean>() {
            @Override
            public Boolean call(Status s) {
                return s.state == Status.State.CONNECTED;
            }
        }).timeout(10, TimeUnit.SECONDS).toBlocking().first();
        assertEquals(Status.State.CONNECTED, status.state);
    }

    private static ChatSession session(String chatId) throws Throwable {
        List<ChatSession> sessions = await(ChatApi.loadSessions(new String[0]));
        for (ChatSession session : sessions) {
            if (session.chatId.equals(chatId)) {
                return session;
            }
        }
        return null;
    }

    @Test
    public void sentTextComesBackAsMsgEventAndInTheList() throws Throwable {
        Observable<ChatRxMsg> event = ChatApi.chatIdStream().first().replay().autoConnect(0);
        ChatApi.sendMessage(CHAT, TextContent.create("你好"));

        ChatRxMsg received = event.timeout(10, TimeUnit.SECONDS).toBlocking().first();
        assertEquals(CHAT, received.chatId);
        assertEquals(USER, received.user);
        assertEquals("你好", ((TextContent) received.msg).text);

        MsgRange range = await(ChatApi.loadMessages(CHAT, null, null, 30, true));
        assertEquals(1, range.msgs.size());
        assertEquals(received.msgId, range.msgs.get(0).msg.msgId);
        assertEquals("你好", ((TextContent) range.msgs.get(0).msg.msg).text);
        assertEquals(received.msgId, range.lastId);
    }

    @Test
    public void counselorMessageRaisesUnreadUntilMarkedRead() throws Throwable {
        long first = ChatPeer.get().postText(CHAT, "counselor_7", "您好，请问有什么可以帮您？");
        ChatPeer.get().postText(CHAT, "counselor_7", "在吗？");

        ChatSession session = session(CHAT);
        assertEquals(2, session.unreadCount);
        assertEquals("counselor_7", session.lastMsg.user);
        assertEquals(ChatPeer.CHAT_DOMAIN, session.chat.domain);

        ChatApi.markRead(CHAT, first);
        assertEquals(1, session(CHAT).unreadCount);
        MsgRange range = await(ChatApi.fetchChatMsgs(CHAT, null, null, 30, true));
        ChatApi.markRead(CHAT, range.maxRxId);
        assertEquals(0, session(CHAT).unreadCount);
        assertNull(session("group_other"));
    }

    @Test
    public void imageStillBeingSentIsListedWithTheMessages() throws Throwable {
        Observable<ForwardingPromise> cooking = ChatApi.messages().first().replay().autoConnect(0);
        ChatApi.sendMessage(CHAT, ImageContent.create("a.png", "/sdcard/a.png", 10, 1, 1));
        cooking.timeout(10, TimeUnit.SECONDS).toBlocking().first();

        MsgRange range = await(ChatApi.loadMessages(CHAT, null, null, 30, true));
        assertEquals(0, range.msgs.size());
        assertEquals(1, range.txs.size());
    }

    @Test
    public void resultMessageWithoutRemarkIsShownAsResult() throws Throwable {
        ChatPeer.get().postMessage(CHAT, "counselor_7", "{\"type\":\"gresult\",\"data\":{\"resultId\":\"88\"}}");

        MsgRange range = await(ChatApi.loadMessages(CHAT, null, null, 30, true));
        assertTrue(range.msgs.get(0).msg.msg instanceof GresultMessage);
        assertEquals("88", ((GresultMessage) range.msgs.get(0).msg.msg).resultId);
    }
}
