package com.welmerix.network;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.welmerix.base.BaseActivity;
import com.welmerix.base.BaseApplication;
import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.constants.AppConstants;
import com.welmerix.constants.ConstantTokenType;
import com.welmerix.constants.UrlConstants;
import com.welmerix.dto.DtoAppBaseInfo;
import com.welmerix.dto.DtoGeneralize;
import com.welmerix.dto.DtoHotCity;
import com.welmerix.dto.DtoResult;
import com.welmerix.dto.DtoUploadFile;
import com.welmerix.testing.AppDriver;
import com.welmerix.testing.StandIn;
import com.welmerix.ui.base.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;

/**
 * Requests as the services send them through ApiRequester and xUtils, answered by a loopback server
 * in the two envelopes with RSA-encrypted chunks, and the answers as ApiRequestCallback hands them
 * on.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiRequesterTest {

    static {
        // UrlConstants is read once per test JVM: give it the stand-in's address that later tests use
        StandIn.ensureStarted();
    }

    private LoopbackServer server;
    private ProxySelector previousSelector;
    private Activity activity;

    @Before
    public void setUp() throws IOException {
        server = new LoopbackServer();
        previousSelector = ProxySelector.getDefault();
        // The app's server address is fixed for the whole run; requests to it are routed here.
        ProxySelector.setDefault(server.selector());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaseActivity.context = activity;
    }

    @After
    public void tearDown() {
        ProxySelector.setDefault(previousSelector);
        server.stop();
    }

    @Test
    public void dotNetAnswerIsDecryptedFromItsChunks() throws Exception {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("telphone", "4001234567");
        info.put("kefuEmail", "kefu@service.example");
        info.put("needLogin", true);
        info.put("serviceWeiXin", "社保服务号：为您提供参保、缴费、查询、转移接续与待遇领取等一站式咨询服务");
        info.put("cityDBVersion", 3);
        List<String> chunks = encryptChunks(new Gson().toJson(info));
        assertTrue(chunks.size() > 1);
        server.answer(200, dotNet("0", "", chunks));

        Capture<DtoAppBaseInfo> capture = new Capture<>(activity);
        GeneralService.getInstance().getAppInfo(capture);
        await(capture);

        assertEquals("POST", server.method);
        assertEquals("/api/base_GetAppInfo", server.path);
        DtoAppBaseInfo appInfo = (DtoAppBaseInfo) capture.success.dataObject;
        assertEquals("4001234567", appInfo.telphone);
        assertEquals(info.get("serviceWeiXin"), appInfo.serviceWeiXin);
        assertTrue(appInfo.needLogin);
        assertEquals(3, appInfo.cityDBVersion);
    }

    @Test
    public void javaAnswerAndTheTokenItIsSentWith() throws Exception {
        BaseApplication.setPersonalToken("personal-1");
        server.answer(200, java("200", "", encryptChunks("{\"itemList\":[{\"Id\":247,\"name\":\"广州\"}]}")));

        Capture<DtoHotCity> capture = new Capture<>(activity);
        CityService.getInstance().getHotCityList(capture);
        await(capture);

        assertEquals("/cms/cms_GetHotCityList", server.path);
        // Java requests without a token of their own get the session's.
        assertEquals(Collections.singletonList("personal-1"), server.form.get("token"));
        DtoHotCity hotCity = (DtoHotCity) capture.success.dataObject;
        assertEquals(247, hotCity.itemList.get(0).Id);
        assertEquals("广州", hotCity.itemList.get(0).name);

        // A token the caller chose is the only one sent.
        BaseApplication.enterpriseToken = "enterprise-1";
        server.answer(200, java("200", "", new ArrayList<String>()));
        Capture<DtoGeneralize> bargain = new Capture<>(activity);
        GeneralizeApi.getInstance().getBargainActivity(ConstantTokenType.ENTERPRISE_TOKEN, 12, bargain);
        await(bargain);
        assertEquals("/manifest/Bargain_Activity_My", server.path);
        assertEquals(Collections.singletonList("enterprise-1"), server.form.get("token"));
        assertEquals(Collections.singletonList("12"), server.form.get("strActivityId"));
        assertNull(bargain.success.dataObject);
    }

    @Test
    public void filesGoAsMultipartWithThePartNamedFile() throws Exception {
        BaseApplication.setPersonalToken("personal-2");
        BaseApplication.isRefreshing = true;
        File upload = new File(activity.getCacheDir(), "receipt.txt");
        try (OutputStream out = new FileOutputStream(upload)) {
            out.write("receipt-content".getBytes(UTF_8));
        }
        server.answer(200, dotNet("0", "", encryptChunks("{\"filepath\":\"/files/receipt.txt\"}")));

        Capture<DtoUploadFile> capture = new Capture<>(activity);
        OrderApi.getInstance().uploadFile(upload.getPath(), capture);
        await(capture);

        assertEquals("/api/base_GeneralUploadFiles", server.path);
        assertTrue(server.contentType, server.contentType.startsWith("multipart/form-data"));
        assertTrue(server.body.contains("name=\"file\"; filename=\"receipt.txt\""));
        assertTrue(server.body.contains("receipt-content"));
        assertTrue(server.body.contains("name=\"token\""));
        assertTrue(server.body.contains("personal-2"));
        assertEquals("/files/receipt.txt", ((DtoUploadFile) capture.success.dataObject).filepath);
    }

    @Test
    public void failuresReachTheUser() throws Exception {
        // Busy.
        server.answer(200, dotNet("100", "", null));
        Capture<DtoAppBaseInfo> busy = new Capture<>(activity);
        GeneralService.getInstance().getAppInfo(busy);
        await(busy);
        assertEquals("100", busy.failure.errcode);
        assertEquals("服务器繁忙，请稍候重试", AppDriver.toast());

        // Any other code shows the server's message.
        server.answer(200, java("22", "密码错误", null));
        Capture<DtoHotCity> refused = new Capture<>(activity);
        CityService.getInstance().getHotCityList(refused);
        await(refused);
        assertEquals("22", refused.failure.errcode);
        assertEquals("密码错误", AppDriver.toast());

        // No answer the app can read.
        server.answer(500, "oops");
        Capture<DtoAppBaseInfo> broken = new Capture<>(activity);
        GeneralService.getInstance().getAppInfo(broken);
        await(broken);
        assertNull(broken.failure);
        assertEquals("服务器繁忙，请稍候重试", AppDriver.toast());

        // An expired session closes the screen and asks for a new login.
        for (String code : new String[]{"1", "9"}) {
            Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
            server.answer(200, dotNet(code, "", null));
            Capture<DtoAppBaseInfo> expired = new Capture<>(screen);
            GeneralService.getInstance().getAppInfo(expired);
            await(expired);
            assertEquals("登录信息已过期，请重新登录", AppDriver.toast());
            assertTrue(screen.isFinishing());
            Intent login = shadowOf(screen).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
            assertTrue(login.getBooleanExtra("isAutoLogin", false));
        }
    }

    private static void await(Capture<?> capture) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!capture.done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("no answer reached the callback", capture.done);
    }

    private static String dotNet(String errcode, String errmsg, List<String> data) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("errcode", errcode);
        envelope.put("errmsg", errmsg);
        envelope.put("data", data);
        return new Gson().toJson(envelope);
    }

    private static String java(String code, String message, List<String> data) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("code", code);
        envelope.put("message", message);
        envelope.put("data", data);
        return new Gson().toJson(envelope);
    }

    /** The server's side: UTF-8 pieces of at most 117 bytes, each encrypted with the public key. */
    private static List<String> encryptChunks(String json) throws Exception {
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
                new X509EncodedKeySpec(Base64.getDecoder().decode(AppConstants.RSA_PUBLIC_KEY)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        List<String> chunks = new ArrayList<>();
        int start = 0;
        while (start < json.length()) {
            int end = start;
            int bytes = 0;
            while (end < json.length()) {
                int codePoint = json.codePointAt(end);
                int size = new String(Character.toChars(codePoint)).getBytes(UTF_8).length;
                if (bytes + size > 117) {
                    break;
                }
                bytes += size;
                end += Character.charCount(codePoint);
            }
            cipher.init(Cipher.ENCRYPT_MODE, key);
            chunks.add(Base64.getEncoder().encodeToString(cipher.doFinal(json.substring(start, end).getBytes(UTF_8))));
            start = end;
        }
        return chunks;
    }

    /** Records the result ApiRequestCallback hands on, after its own handling. */
    static class Capture<T> extends ApiRequestCallback<T> {
        volatile boolean done;
        DtoResult success;
        DtoResult failure;

        Capture(Activity activity) {
            super(activity);
        }

        @Override
        public void onSuccessResult(DtoResult dtoResult) {
            success = dtoResult;
            done = true;
        }

        @Override
        public void onFailureResult(DtoResult dtoResult) {
            super.onFailureResult(dtoResult);
            failure = dtoResult;
            done = true;
        }
    }

    /** Answers every request with the queued answer and keeps the last request. */
    static class LoopbackServer {
        private final HttpServer http;
        private final Deque<Object[]> answers = new ArrayDeque<>();
        volatile String method;
        volatile String path;
        volatile String contentType;
        volatile String body;
        volatile Map<String, List<String>> form;

        LoopbackServer() throws IOException {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            http.createContext("/", this::handle);
            http.start();
        }

        synchronized void answer(int status, String text) {
            answers.add(new Object[]{status, text});
        }

        private void handle(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath();
            contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] raw = readAll(exchange.getRequestBody());
            body = new String(raw, ISO_8859_1);
            form = new HashMap<>();
            if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                for (String pair : new String(raw, UTF_8).split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        String name = URLDecoder.decode(pair.substring(0, eq), "UTF-8");
                        form.computeIfAbsent(name, k -> new ArrayList<>())
                                .add(URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    }
                }
            }
            Object[] answer;
            synchronized (this) {
                answer = answers.isEmpty() ? new Object[]{404, ""} : answers.poll();
            }
            byte[] out = ((String) answer[1]).getBytes(UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders((Integer) answer[0], out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        }

        /** Sends requests for the app's server to this one, acting as their proxy. */
        ProxySelector selector() {
            final URI app = URI.create(UrlConstants.SERVER);
            final Proxy here = new Proxy(Proxy.Type.HTTP, http.getAddress());
            return new ProxySelector() {
                @Override
                public List<Proxy> select(URI uri) {
                    boolean toApp = app.getHost().equals(uri.getHost()) && app.getPort() == uri.getPort();
                    return Collections.singletonList(toApp ? here : Proxy.NO_PROXY);
                }

                @Override
                public void connectFailed(URI uri, SocketAddress address, IOException e) {
                }
            };
        }

        void stop() {
            http.stop(0);
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        }
    }
}
