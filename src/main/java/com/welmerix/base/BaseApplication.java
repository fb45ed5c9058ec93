/*
 * Application class that holds process-wide state in static fields and sets up services at
 * startup. That state covers tokens, image base URLs, location values, login and foreground flags
 * and the list of open activities. The services are location listening, xUtils, React Native, the
 * chat message stream and the foreground tracker. The token and URL getters load lazily from
 * SharedPreferencesHelper, and the setters write through to it. BaseActivity adds itself to and
 * removes itself from activityStack. finishAllActivities and logout close every listed screen;
 * logout also wipes caches, stored credentials and tokens, then either opens login or marks
 * fragments to refresh.
 */
package com.welmerix.base;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClientOption;
import com.baidu.location.c_2;
import com.baidu.location.g_2;
import com.dxl.utils.utils.MLog;
import com.dxl.utils.utils.XUtilsImageLoader;
import com.facebook.react.ReactPackage;
import com.github.welveria.fastjson.FastJsonCodec;
import com.github.welveria.rn.helper.ReactNativeHelper;
import com.github.welveria.rn.helper.ReactNativeInitializer;
import com.github.welveria.rn.xrpc.RpcPackage;
import com.github.welveria.xchat.content.handler.ChatHandler;
import com.github.welveria.xchat.model.ChatSession;
import com.tencent.android.tpush.XGPushManager;
import com.welmerix.cache.CounselorCache;
import com.welmerix.cache.OpenIdInfoCache;
import com.welmerix.cache.SearchTokenCache;
import com.welmerix.cache.UserInfoCache;
import com.welmerix.cache.UserProtocolCache;
import com.welmerix.cache.VersionCache;
import com.welmerix.chat.ChatApi;
import com.welmerix.constants.ConstantTokenType;
import com.welmerix.entity.EntityVersion;
import com.welmerix.entity.EntityXGReceiveMessage;
import com.welmerix.ui.MainActivity;
import com.welmerix.ui.base.LoginActivity;
import com.welmerix.ui.base.LoginHelper;
import com.welmerix.ui.counselor.CounselorChatManager;
import com.welmerix.ui.message.MessageTypes;
import com.welmerix.util.SharedPreferencesHelper;
import io.realm.react.RealmReactPackage;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.xutils.x;

/**
 * app 主体信息
 */

public class BaseApplication extends Application {

    private static String personalToken;
    private static String imageUrl;
    private static String imageCmsUrl;
    public static String enterpriseToken;
    public static BaseApplication instance;
    public static XUtilsImageLoader imageLoader;
    public static SharedPreferencesHelper preferences;

    public static List<ChatSession> chatSessions;

    public static double latitude;
    public static double longitude;
    public static String locationAddress = null;
    public static String locationLatitudeText = null;
    public static String locationDescription = null;
    public static float locationAccuracy = 0;
    public static String locationCity;
    public static String locationDistrict;
    public static String locationStreet;
    public static boolean isLocationReady;
    public static String checkCodePhone;
    /**
     * Set by the chat status listener: true while the chat connection is up.
     */
    public static boolean isChatConnected;

    /**
     * Open activities in the order they called addActivity; BaseActivity.init adds,
     * BaseActivity.onDestroy removes, and finishAllActivities empties it.
     */
    public static List<Activity> activityStack = new LinkedList<>();

    public static boolean isLoggedIn;

    public static String sessionId;

    public g_2 locationClient = new g_2(this);
    public LocationReceiver locationListener = new LocationReceiver();

    public static boolean isRefreshing = false;
    public static boolean isNeedRefresh = false;

    public static boolean isAppInBackground;
    public static long sessionTimeout = 5 * 60;
    /**
     * Number of activities started but not yet stopped, maintained by ForegroundTracker; 0 means
     * no screen of the app is visible.
     */
    public static long activityStartCount;

    public static EntityXGReceiveMessage receivedPushMessage;
    public static boolean isNotificationEnabled;

    @Override
    public void onCreate() {
        // preferences is assigned before any other setup so the static token and URL helpers have
        // something to read from.
        instance = this;
        imageLoader = new XUtilsImageLoader(BaseApplication.this);
        preferences = new SharedPreferencesHelper(instance);

        initLocation();
        super.onCreate();

        com.mob.b.a(instance);
        org.xutils.x.Ext.init(this);

        // initChat reads ReactNativeHelper.getBridge(), so React Native has to be initialized
        // before it.
        initReactNative();
        initChat();
        ReactNativeInitializer.setDebug(false);

        ReactNativeHelper.start();

        registerLifecycleCallbacks();

    }

    private void registerLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(new ForegroundTracker(this));
    }

    private void initLocation(){
        locationClient.b(locationListener);

        LocationClientOption option = new LocationClientOption();
        option.b(false);
        option.a("bd09ll");
        option.a(60 * 1000);
        option.a(true);

        locationClient.a(option);
        locationClient.c();
    }

    /**
     * Registered in initLocation; copies each delivered result into the static location fields,
     * and a null result leaves the previous values in place.
     */
    public class LocationReceiver implements c_2 {

        @Override
        public void a(BDLocation bdLocation) {
            if (null != bdLocation) {

                locationLatitudeText = String.valueOf(bdLocation.h());
                locationAddress = String.valueOf(bdLocation.g());
                locationDescription = bdLocation.p();
                locationAccuracy = bdLocation.j();

                locationCity = bdLocation.q();
                locationDistrict = bdLocation.r();
                locationStreet = bdLocation.s();

            }

        }

    }

    /**
     * Walks the list from the end, finishing and counting every non-null entry, then empties it.
     * For [A, null, B] it finishes B, then A, and returns 2. If a finish throws, the error is
     * logged, the list is left uncleared and the count reached so far is returned.
     */
    public static int finishAllActivities() {
        int finished = 0;
        try {
            for (int i = BaseApplication.activityStack.size() - 1; i >= 0; i--) {
                if (BaseApplication.activityStack.get(i) != null) {
                    BaseApplication.activityStack.get(i).finish();
                    finished++;
                }
            }
            BaseApplication.activityStack.clear();

        } catch (Exception e) {
            Log.e("BaseApplication",e.toString());
        }
        return finished;

    }

    /**
     * Called by login once it has opened its pending screen: closes the screens left in the list.
     */
    public static void onLoginRedirect() {
        finishAllActivities();
    }

    public static int addActivity(final Activity activity) {

        BaseApplication.activityStack.add(activity);

        return BaseApplication.activityStack.size();

    }

    public static void removeActivity(final Activity activity) {

        if (null != activity) {

            BaseApplication.activityStack.remove(activity);
        }

    }

    /**
     * PERSONAL_TOKEN and EMPLOYEE_TOKEN both use the personal token; any other type, or an
     * encoding failure, yields null.
     */
    public static String getEncodedToken(ConstantTokenType tokenType) {
        String encodedToken = null;

        try {
            switch (tokenType) {
                case PERSONAL_TOKEN:
                case EMPLOYEE_TOKEN:
                    encodedToken = URLEncoder.encode(getPersonalToken(), "UTF-8");
                    break;
                case ENTERPRISE_TOKEN:
                    encodedToken = URLEncoder.encode(getEnterpriseToken(), "UTF-8");
                    break;
                default:
                    break;
            }
        } catch (UnsupportedEncodingException ex) {
            MLog.e("BaseApplication", "tokenWithUrlEncode" + ex.toString());
        }

        return encodedToken;
    }
    /**
     * Reloads from preferences whenever the in-memory value is null or empty, so nulling it makes
     * the next call read storage.
     */
    public static String getEnterpriseToken() {
        if (TextUtils.isEmpty(enterpriseToken)) {
            enterpriseToken = preferences.getEnterpriseToken();
        }
        return enterpriseToken;
    }
    public static String getPersonalToken() {

        if (TextUtils.isEmpty(personalToken)) {
            personalToken = preferences.getToken();
        }

        return personalToken;
    }

    /**
     * Writes through to preferences so getPersonalToken can reload the value after the process
     * restarts.
     */
    public static void setPersonalToken(String newToken) {

        personalToken = newToken;
        preferences.setToken(personalToken);
    }

    /**
     * Appends file to the base URL, loading the base from preferences when memory holds none; base
     * "img/" with file "a.png" gives "img/a.png".
     */
    public static String getImageUrl(String file) {

        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = preferences.getImageUrl();
        }
        return imageUrl + file;

    }

    public static void setImageUrl(String newUrl) {
        imageUrl = newUrl;
        preferences.setImageUrl(imageUrl);

    }

    public static void setImageCmsUrl(String newUrl) {
        imageCmsUrl = newUrl;
        preferences.setImageCmsUrl(imageCmsUrl);

    }

    /**
     * Same pattern as getImageUrl, backed by the image CMS URL preference.
     */
    public static String getImageCmsUrl(String file) {

        if (TextUtils.isEmpty(imageCmsUrl)) {
            imageCmsUrl = preferences.getImageCmsUrl();
        }
        return imageCmsUrl + file;

    }

    public Activity currentActivity;

    @Override

    public void onTerminate() {

        if (null != locationClient && locationClient.b()) {
            locationClient.d();
        }

        super.onTerminate();

    }

    /**
     * Unregisters push, deletes the cached counselor, user, search token, protocol and open-id
     * data, and clears every stored credential before touching in-memory state.
     */
    public void logout() {

        XGPushManager.unregisterPush(this);

        CounselorCache.getInstance().deleteCounselor();
        UserInfoCache.getInstance().deleteUserInfo();
        SearchTokenCache.getInstance().deleteSearchToken();
        UserProtocolCache.getInstance().deleteProtocol();
        OpenIdInfoCache.getInstance().deleteAll();

        preferences.setUsername(null);
        preferences.setNickname(null);
        preferences.setPhoneNumber(null);
        preferences.setEmail(null);
        preferences.setEmailState(0);
        preferences.setLoginPwd(null);
        preferences.setToken(null);
        preferences.setEnterpriseToken(null);
        preferences.setOpenid(null);
        preferences.setThirdType(0);

        // Nulled after the preferences are cleared, so the getters, which reload only when empty,
        // find nothing stale in memory or in storage.
        personalToken = null;
        enterpriseToken = null;
        isRefreshing = false;
        CounselorChatManager.getInstance().disconnect();

        latitude = 0;
        longitude = 0;

        // Every listed screen is closed before deciding what to show next.
        finishAllActivities();

        EntityVersion version = VersionCache.getInstance().queryVersion();

        // When the cached version requires login, MainActivity is finished as well and the login
        // screen opens with a MainActivity intent stored in LoginActivity.pendingIntent; otherwise
        // fragments are only marked for refresh.
        if (version != null && version.needLogin) {

            if (MainActivity.mainActivity != null) MainActivity.mainActivity.finish();
            LoginActivity.pendingIntent = new Intent(instance, MainActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
            // Application context, not from an Activity.
            startActivity(new Intent(this, LoginActivity.class).putExtra("needJump", true).putExtra("isAutoLogin", false).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            LoginHelper.markFragmentsForRefresh();
        }
    }



    /**
     * Sets up React Native with the Realm package and an RPC package that receives an empty module
     * data map.
     */
    private void initReactNative() {
        HashMap<String, Bundle> moduleDataMap = new HashMap<>();
        ReactNativeHelper.init(this, false, Arrays.asList(new ReactPackage[]{
                new RealmReactPackage(),
                new RpcPackage(moduleDataMap),
        }));
    }

    /**
     * Must run after initReactNative because ChatApi is bound to the React Native bridge.
     */
    private void initChat() {
        ChatApi.init(ReactNativeHelper.getBridge());
        FastJsonCodec fastJsonCodec = new FastJsonCodec();
        // The primary and secondary handlers are separate ChatHandler instances sharing one
        // FastJsonCodec and the MessageTypes type table.
        ChatApi.registerHandler("", new ChatHandler(fastJsonCodec, MessageTypes.typeClasses));
        ChatApi.registerSecondaryHandler("", new ChatHandler(fastJsonCodec, MessageTypes.typeClasses));

        // Every incoming message is handed to ChatMessageSubscriber on an IO scheduler thread, so
        // its handling stays off the main thread.
        ChatApi.messages().subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.schedulers.Schedulers.io()).subscribe(new ChatMessageSubscriber(this));
    }

}
