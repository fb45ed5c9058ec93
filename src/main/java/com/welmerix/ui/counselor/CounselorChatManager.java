/*
 * Process-wide singleton that drives the customer service chat connection. fetchImToken drops the
 * current subscriptions and requests a token, and ImTokenCallback then requests chat info and
 * either sessions or a resubscribe. connect opens the ChatApi connection and listens to its status
 * and log streams. subscribe attaches the session, notify and chat id streams, each paired with a
 * PromiseWorker that its handler refreshes, and loads the session list. The handler classes in
 * this package read and write the package-private fields here, so those fields are the state
 * shared between stream events and loaders.
 */
package com.welmerix.ui.counselor;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.dxl.utils.utils.Base64;
import com.dxl.utils.utils.ListUtils;
import com.dxl.utils.utils.MLog;
import com.github.welveria.mainthread.MainExecutor;
import com.github.welveria.convert.Value;
import com.github.welveria.promise.Promise;
import com.github.welveria.promise.worker.PromiseWorker;
import com.github.welveria.xchat.ForwardingPromise;
import com.github.welveria.xchat.Status;
import com.github.welveria.xchat.model.ChatSession;
import com.google.gson.Gson;
import com.welmerix.R;
import com.welmerix.base.BaseApplication;
import com.welmerix.cache.UserInfoCache;
import com.welmerix.cache.XChatInfoCache;
import com.welmerix.chat.ChatApi;
import com.welmerix.constants.ConstantsState;
import com.welmerix.constants.UrlConstants;
import com.welmerix.entity.EntityUserInfo;
import com.welmerix.entity.EntityXChatInfo;
import com.welmerix.entity.EntityXGReceiveMessage;
import com.welmerix.entity.chat.EntityChatOtherInfo;
import com.welmerix.network.CounselorService;
import com.welmerix.e.MessageObserverManager;
import com.welmerix.receive.NotificationClickReceiver;
import com.welmerix.util.HttpDownloader;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

import rx.Observable;

public class CounselorChatManager {
    private static CounselorChatManager instance;
    /**
     * Shared by all members; gson and unreadManager are set only when getInstance first creates
     * the instance.
     */
    static Gson gson;
    private static MessageObserverManager unreadManager;

    /**
     * Handles returned by the subscribe helpers; unsubscribe releases the ones that are non-null.
     */
    private rx.Subscription messageSubscription;
    private rx.Subscription sessionSubscription;
    private rx.Subscription chatListSubscription;

    /**
     * Customer fields written by CustomerInfoHandler from notify messages and read by
     * SessionLoader when it opens a session.
     */
    long customerId;
    String businessId;
    int identity;
    String customerName;
    /**
     * Set by ChatIdUpdateAction, read by ChatListLoader, and reset to the empty string by
     * unsubscribe.
     */
    String chatId = "";

    /**
     * Workers created only by the subscribe helpers and refreshed by the stream handlers, so they
     * stay null until subscribe has run once.
     */
    PromiseWorker historyPromise;
    PromiseWorker sessionPromise;
    PromiseWorker chatListPromise;
    /**
     * sendMessage reconnects instead of sending unless this is CONNECTED.
     */
    public Status.State state;
    /**
     * Id and dedupe key of the last notification, written back to preferences by showNotification.
     */
    public int notificationId;
    public String lastChatKey;

    private CounselorChatManager() {
    }

    public static CounselorChatManager getInstance() {
        if (instance == null) {
            instance = new CounselorChatManager();
            gson = new Gson();
            unreadManager = MessageObserverManager.getInstance();

        }
        return instance;
    }

    /**
     * 获取ImToken
     */
    public void fetchImToken(int identity) {
        CounselorChatManager.getInstance().unsubscribe();
        CounselorService.getInstance()
                .getRongToken(identity,
                        new ImTokenCallback(this, BaseApplication.instance));
    }

    public void requestXChatInfo() {
        EntityUserInfo entityUserInfo = UserInfoCache.getInstance().queryUserInfo();
        // Does nothing unless a stored user has a non-empty new IM token. The token goes in the
        // X-CUSTOMER-JWT header, and ChatInfoResponseHandler handles the response.
        if (entityUserInfo != null && !TextUtils.isEmpty(entityUserInfo.newImToken)) {
            RequestParams params = new RequestParams(
                    UrlConstants.CUSTOMER_SERVICE_URL + "/xchat");
            params.setHeader("X-CUSTOMER-JWT", entityUserInfo.newImToken);
            HttpDownloader.download(params, new ChatInfoResponseHandler(this));
        }

    }

    public void requestSessions() {
        EntityUserInfo entityUserInfo = UserInfoCache.getInstance().queryUserInfo();
        // Same token guard as requestXChatInfo; the session list response goes to
        // DomainListCallback.
        if (entityUserInfo != null && !TextUtils.isEmpty(entityUserInfo.newImToken)) {
            RequestParams params =
                    new RequestParams(UrlConstants.CUSTOMER_SERVICE_URL + "/sessions");
            params.setHeader("X-CUSTOMER-JWT", "" + entityUserInfo.newImToken);
            HttpDownloader.download(params, new DomainListCallback(this));
        }

    }

    /**
     * 连接
     *
     * @param token 聊天token
     */
    public boolean connect(String token, String serverId, String brokerId, Handler handler,
                           Value chatInfo) {
        // A null token returns false without touching ChatApi. Otherwise true means only that the
        // connect was started; the outcome goes to ConnectDoneHandler or ConnectErrorHandler
        // together with the handler and chatInfo.
        if (token == null) {
            return false;
        }
        ChatApi.connect(serverId, brokerId, token)
                .onFulfilled(new ConnectDoneHandler(this, handler, chatInfo))
                .onRejected(new ConnectErrorHandler(this, handler));

        // Status events are subscribed on an io thread and delivered on the main thread. These
        // stream subscriptions are not stored, so unsubscribe does not end them, and each connect
        // call adds another pair.
        ChatApi.statusStream()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new StatusChangeListener(this));
        // Log events are buffered under backpressure so a burst is kept while the main thread
        // catches up.
        ChatApi.logStream()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .onBackpressureBuffer()
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new MessageLogListener(this));
        return true;
    }

    public void disconnect() {
        // Stream subscriptions are released and chatId is cleared before the ChatApi connection
        // closes.
        unsubscribe();
        ChatApi.disconnect();
    }


    public void subscribe() {
        // Each helper assigns its worker before subscribing its stream, so the matching handler
        // never sees that worker null.
        messageSubscription = subscribeMessages();
        sessionSubscription = subscribeSessions();
        chatListSubscription = subscribeChatList();

        // The local promise is the one-time session list load, with ReleaseTask attached to its
        // completion; this.chatListPromise is the worker built by subscribeChatList and started
        // next.
        Promise chatListPromise = loadChatList();
        chatListPromise.onComplete(new ReleaseTask(this));
        this.chatListPromise.start();
    }

    public void unsubscribe() {
        if (messageSubscription != null) {
            messageSubscription.unsubscribe();
        }
        if (sessionSubscription != null) {
            sessionSubscription.unsubscribe();
        }
        if (chatListSubscription != null) {
            chatListSubscription.unsubscribe();
        }
        // Any chat list load that runs before a new chat id arrives uses the empty string.
        chatId = "";
    }

    private rx.Subscription subscribeMessages() {
        historyPromise = new PromiseWorker(new PromiseSupplier(this), false);

        return ChatApi.sessionStream()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new ChatUpdateAction(this));
    }

    private rx.Subscription subscribeSessions() {
        sessionPromise = new PromiseWorker(new SessionLoader(this), false);

        return ChatApi.notifyStream()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new CustomerInfoHandler(this));
    }

    private rx.Subscription subscribeChatList() {
        chatListPromise = new PromiseWorker(new ChatListLoader(this), false);

        return ChatApi.chatIdStream()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new ChatIdUpdateAction(this));
    }


    final Promise loadChat(String chatId) {
        // Callbacks run on the main executor: ChatSessionFilter receives the loaded result and the
        // other two only log.
        return ChatApi.loadChat(chatId)
                .setCallbackExecutor(MainExecutor.getExecutor())
                .onFulfilled(new ChatSessionFilter(this))
                .onRejected(new ChatListErrorHandler(this))
                .onComplete(new ChatListLoadedLogger(this));
    }

    /**
     * 获取所有企业的会话---最近的聊天记录里
     */
    final Promise loadChatList() {
        Log.i("ChatList", "获取会话列表开始");
        final String[] chatIds = new String[0];
        return ChatApi.loadSessions(chatIds)
                .setCallbackExecutor(MainExecutor.getExecutor())
                .onFulfilled(new ChatListCallback(this))
                .onRejected(new ChatErrorHandler(this))
                .onComplete(new SessionListDoneLogger(this));
    }

    /**
     * Keeps only sessions whose domain contains "personal" or starts with "qqxb_", sums their
     * unread counts, publishes the kept list through BaseApplication and an EventBus event, and
     * updates the unread counter. Example: unread 2 in a personal session and 5 in another domain
     * gives a total of 2.
     */
    void handleChatList(List<ChatSession> chats) {
        MLog.i("XChatUtils", "run chats = " + chats);
        MLog.i("XChatUtils", "run chats = " + chats.size());
        // 获取最后一条未读消息，更新未读数
        if (chats != null) {
            List<ChatSession> filterList = new ArrayList<>();
            int totalUnreadCount = 0;
            for (ChatSession session : chats) {
                String domain = session.chat.domain;
                if (domain.contains("personal") || domain.startsWith("qqxb_")) {
                    filterList.add(session);
                    totalUnreadCount += session.unreadCount;
                    // A kept session that has no last message triggers loadHistory for its chat
                    // id.
                    if (session.lastMsg == null) {
                        ChatApi.loadHistory(session.chatId, null, null, 1, true);
                    }
                }
            }
            // The list is replaced on every call, so input with no matching session clears the
            // previous list and sets the count to 0.
            BaseApplication.chatSessions = filterList;
            org.greenrobot.eventbus.EventBus.getDefault().post(ConstantsState.EventBusMsgWhatEnum.updateChatList);
            unreadManager.updateUnreadCount(totalUnreadCount);
        }
    }
    /**
     * The promise's value is read immediately; chatId and that value then reach
     * UploadMessageAction on the main thread after subscribing on an io thread.
     */
    public static void notifyChatMessage(ForwardingPromise promise, String chatId) {
        Value value = promise.value;
        Observable.just(promise)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new UploadMessageAction(chatId, value));
    }

    public boolean sendMessage(String chatId, Value chatInfo, Handler handler) {
        try {
            // When not connected, nothing is sent here: a reconnect from the cached chat info is
            // started with chatInfo passed along, and false is returned.
            if (state == null || state != Status.State.CONNECTED) {
                connectWithChatInfo(handler, chatInfo);
                return false;
            }
            ChatApi.sendMessage(chatId, chatInfo);
        } catch (Exception e) {
            MLog.e("XChatUtils", "sendMessage" + e.toString());
            return false;
        }
        return true;
    }

    void connectWithChatInfo(Handler handler, Value chatInfo) {
        EntityXChatInfo entityXChatInfo = XChatInfoCache.getInstance().queryXChatInfo();
        // Does nothing when no chat info is cached; the cached username and ws_url are passed as
        // connect's serverId and brokerId.
        if (entityXChatInfo != null) {
            connect(entityXChatInfo.token, entityXChatInfo.username,
                    entityXChatInfo.ws_url, handler, chatInfo);
        }
    }

    /**
     * 标记会话为已读
     */
    public void markChatRead(String chatId, String msgId) {
        // Only a fulfillment callback is attached; the call's result is not returned to the
        // caller.
        ChatApi.markChatRead(chatId, msgId)
                .onFulfilled(new XrpcNoopCallback(this));
    }

    @SuppressLint("NewApi")
    public void showNotification(ChatSession chatSession) {

        // The stored id is read and then replaced by the low 32 bits of the current time, so each
        // shown notification gets a fresh id.
        notificationId = BaseApplication.preferences.getNotificationId();
        lastChatKey = BaseApplication.preferences.getLastChatKey();
        notificationId = (int) System.currentTimeMillis();
        // The dedupe key is chatId followed by the last message id, e.g. "c1" and "m9" give
        // "c1m9"; chatSession.lastMsg must be non-null. A key equal to the last shown one returns
        // early.
        String chatKey = chatSession.chatId + chatSession.lastMsg.msgId;
        if (TextUtils.equals(chatKey, lastChatKey)) {
            return;
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(BaseApplication.instance);
        builder.setSmallIcon(R.drawable.ic_launcher);
        builder.setContentText("广州社保客服回复了您一条消息，点击查看");
        builder.setPriority(Notification.PRIORITY_MAX);
        // Payload that the click receiver gets under the "entity1" extra; identity is fixed at 1
        // and the chat fields come from the session.
        EntityXGReceiveMessage entityXGReceiveMessage = new EntityXGReceiveMessage();
        entityXGReceiveMessage.title = "";
        entityXGReceiveMessage.content = "广州社保客服回复了您一条消息，点击查看";
        entityXGReceiveMessage.pmode = "native";
        entityXGReceiveMessage.pname = "在线咨询";
        entityXGReceiveMessage.name = "在线咨询";
        entityXGReceiveMessage.url = "OnlineCounselor";
        entityXGReceiveMessage.id = chatSession.chatId;
        entityXGReceiveMessage.chatId = chatSession.chatId;
        entityXGReceiveMessage.domain = chatSession.chat.domain;
        entityXGReceiveMessage.domain_type = chatSession.chat.domainType;
        entityXGReceiveMessage.biz_id = chatSession.chat.bizId;
        entityXGReceiveMessage.identity = 1;
        entityXGReceiveMessage.userId = UserInfoCache.getInstance().getUserMemberId();
        String businessData = chatSession.chat.businessData;
        // Business data is attached only when parseBusinessData returns a non-null result.
        EntityChatOtherInfo entityChatOtherInfo = parseBusinessData(businessData);
        if (entityChatOtherInfo != null) {
            entityXGReceiveMessage.chatOtherInfo = entityChatOtherInfo;
        }
        MLog.i("XChatUtils", "sendNotification entityXGReceiveMessage = " + entityXGReceiveMessage);
        Intent intent = new Intent(BaseApplication.instance, NotificationClickReceiver.class);
        intent.putExtra("entity1", entityXGReceiveMessage);
        intent.setAction("notification_click_action");
        // Every call reuses request code 1 with FLAG_CANCEL_CURRENT, so the previous
        // notification's PendingIntent is canceled and only the newest one stays usable.
        PendingIntent toastPendingIntent = PendingIntent.getBroadcast(BaseApplication.instance, 1, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
        builder.setContentIntent(toastPendingIntent);//点击跳转

        builder.setAutoCancel(true);//点击后让通知将消失
        builder.setDefaults(Notification.DEFAULT_LIGHTS);
        builder.setDefaults(Notification.DEFAULT_SOUND);
        builder.setDefaults(Notification.DEFAULT_VIBRATE);
        // Each setDefaults call replaces the previous value, so DEFAULT_ALL is the one that takes
        // effect.
        builder.setDefaults(Notification.DEFAULT_ALL);
        //获取系统服务来发送通知
        NotificationManager notificationManager = (NotificationManager) BaseApplication.instance.getSystemService(Service.NOTIFICATION_SERVICE);
        // Visibility and category are set only on API 21 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setVisibility(Notification.VISIBILITY_PUBLIC);
            builder.setCategory(Notification.CATEGORY_MESSAGE);
        }
        builder.addAction(R.drawable.ic_launcher, "您有新的广州社保客服消息", toastPendingIntent);
        // 使用计时器
        builder.setUsesChronometer(true);
        builder.setFullScreenIntent(toastPendingIntent, true);//显示悬浮
        Notification notification = builder.build();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notificationManager.notify(notificationId, notification);//发送通知
        // Id and key are saved only after notify, so an early return leaves the stored values
        // untouched.
        BaseApplication.preferences.setNotificationId(notificationId);
        BaseApplication.preferences.setLastChatKey(chatKey);
    }

    /**
     * Decodes the Base64 text to JSON and parses it with Gson. Returns null for empty input, for
     * any decode or parse exception, and for a result whose identity and usermemberId are both 0.
     */
    public EntityChatOtherInfo parseBusinessData(String businessData) {
        EntityChatOtherInfo entityChatOtherInfo = null;
        if (!TextUtils.isEmpty(businessData)) {
            try {
                MLog.i("XChatUtils", "getPushBusinessData business_data = " + businessData);
                String businessJson = new String(Base64.decode(businessData));
                MLog.i("XChatUtils", "getPushBusinessData business_data = " + businessJson);
                entityChatOtherInfo = gson.fromJson(businessJson, EntityChatOtherInfo.class);
                MLog.i("XChatUtils", "getPushBusinessData entityChatOtherInfo = " + entityChatOtherInfo);
                if (entityChatOtherInfo != null && entityChatOtherInfo.identity == 0 &&
                        entityChatOtherInfo.usermemberId == 0) {
                    return null;
                }
            } catch (Exception e) {
                MLog.e("XChatUtils", "handlerChatList" + e.toString());
                entityChatOtherInfo = null;
            }
        }
        return entityChatOtherInfo;
    }

    /**
     * Prefers the order id from business data. Otherwise it takes the text after the last ':' of
     * chatId up to the first '#', e.g. "a:b:123#x" gives "123"; with no ':' the whole id up to '#'
     * is used. Empty input or any exception yields the empty string.
     */
    public String getEnterpriseOrderId(String chatId, String businessData) {
        String enterpriseOrderId = "";
        try {
            EntityChatOtherInfo entityChatOtherInfo = parseBusinessData(businessData);
            if (entityChatOtherInfo != null) {
                enterpriseOrderId = ""+entityChatOtherInfo.orderId;
            } else if (!TextUtils.isEmpty(chatId)) {
                enterpriseOrderId = chatId.substring(chatId.lastIndexOf(":") + 1).split("#")[0];
            }
        } catch (Exception e) {
            MLog.e("XChatUtils", "enterpriseOrderId" + e.toString());
        }
        return enterpriseOrderId;
    }
}
