package com.welmerix.testing;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welmerix.standin.server.StandInServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * The backend server stand-in for the jobs' tests: started once per JVM on a free port, with the
 * system property "welmerix.server" pointing the app at it (and "welmerix.wechat", WeChat's
 * sign-in server, unless set). Call {@link #ensureStarted()} before any app class loads (a static
 * initializer or @BeforeClass of the test class).
 * <p>
 * Everything else goes over HTTP (/outbox, /standin/state, /standin/control), so it works the same
 * from Robolectric's sandbox class loader and from plain JUnit.
 */
public final class StandIn {

    public static final String SERVER_PROPERTY = "welmerix.server";

    private StandIn() {
    }

    /** Starts the server unless a live one is already set; returns its base address. */
    public static synchronized String ensureStarted() {
        String url = System.getProperty(SERVER_PROPERTY);
        if (url == null || status(url + "/outbox?sender=") <= 0) {
            url = "http://127.0.0.1:" + StandInServer.start(0);
            System.setProperty(SERVER_PROPERTY, url);
        }
        System.getProperties().putIfAbsent("welmerix.wechat", url);
        return url;
    }

    /** The server's base address; starts it only when none is set yet (no check that it still answers). */
    public static String baseUrl() {
        String url = System.getProperty(SERVER_PROPERTY);
        return url != null ? url : ensureStarted();
    }

    /** The newest code sent to this phone number or e-mail address, or null. */
    public static String latestCode(String sender) {
        Reply reply = request("GET", "/outbox?sender=" + encode(sender), null);
        return reply.status == 200 ? reply.body : null;
    }

    /** The whole text of the newest message (SMS or e-mail) sent to this phone number or e-mail address, or null. */
    public static String sentTo(String to) {
        String text = null;
        for (JsonElement element : state().getAsJsonArray("outbox")) {
            JsonObject message = element.getAsJsonObject();
            if (to.equals(message.get("to").getAsString())) {
                text = message.get("text").getAsString();
            }
        }
        return text;
    }

    /** The whole server state (users, tokens, outbox, orders, uploads, devices ...). */
    public static JsonObject state() {
        return JsonParser.parseString(request("GET", "/standin/state", null).body).getAsJsonObject();
    }

    /** The server's record of the account with this phone number, e-mail or user name, or null. */
    public static JsonObject user(String account) {
        for (JsonElement element : state().getAsJsonObject("users").asMap().values()) {
            JsonObject user = element.getAsJsonObject();
            if (account.equals(user.get("mobilePhone").getAsString()) || account.equals(user.get("email").getAsString())
                    || account.equals(user.get("accountName").getAsString())) {
                return user;
            }
        }
        return null;
    }

    /** The bytes of a kept upload or served file, by its path under /files/. */
    public static byte[] file(String path) {
        return bytes("/files/" + path);
    }

    /**
     * Creates an account whose phone is already verified (with the new-user gifts) and returns a
     * login token for it, so a test can start logged in without going through registration.
     */
    public static String createUser(String phone, String password) {
        return control("user", "phone", phone, "password", password);
    }

    /**
     * A change only a test may make (the answer is "ok"): op "reset", "payment-paid" (paymentId), "order-result" (orderId,
     * content[, fileName, filePath, fileSize]), "money-record" (account, businessType, payment), "app-version" (version, updateversion), "city-change"
     * (version, changeString), "si-record" (account, name), "session-expire" (account: its login tokens
     * stop working), "wechat-user" (openid, nickname ...: the WeChat account signed in on the device), "stop" (the server stops after answering; StandInServer.start(port) brings it back). Fields come as name, value pairs.
     */
    public static String control(String op, String... fields) {
        StringBuilder form = new StringBuilder("op=").append(encode(op));
        for (int i = 0; i + 1 < fields.length; i += 2) {
            form.append('&').append(encode(fields[i])).append('=').append(encode(fields[i + 1]));
        }
        Reply reply = request("POST", "/standin/control", form.toString());
        if (reply.status != 200) {
            throw new IllegalStateException("stand-in control " + op + ": " + reply.body);
        }
        return reply.body;
    }

    private static final class Reply {
        int status;
        String body;
    }

    private static Reply request(String method, String path, String form) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl() + path).openConnection();
            connection.setRequestMethod(method);
            if (form != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            Reply reply = new Reply();
            reply.status = connection.getResponseCode();
            InputStream in = reply.status < 400 ? connection.getInputStream() : connection.getErrorStream();
            reply.body = in == null ? "" : new String(readAll(in), StandardCharsets.UTF_8);
            return reply;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static byte[] bytes(String path) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl() + path).openConnection();
            return connection.getResponseCode() == 200 ? readAll(connection.getInputStream()) : null;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static int status(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(1000);
            connection.setReadTimeout(2000);
            return connection.getResponseCode();
        } catch (IOException e) {
            return -1;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream stream = in) {
            return stream.readAllBytes();
        }
    }

    private static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }
}
