/*
 * Stand-in for the app's backend server (not the real service): a small HTTP server on the JDK's
 * com.sun.net.httpserver that answers every api name the app sends, on its own in-memory state.
 */
package com.welmerix.standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台服务替身。地址：{server}/{prefix}/{apiName}（POST 表单），prefix 决定返回信封；
 * 另有网页、文件、客服接口，微信登录服务替身 /sns/*，以及供测试读写状态的 /outbox 与 /standin/*。
 * 端口取系统属性 welmerix.server.port（默认 8080，0 为任一空闲端口）。
 */
public final class StandInServer {

    static final Set<String> PREFIXES = Set.of("api", "guwen", "java", "cms", "wechat", "enterprise",
            "trusteeship", "manifest", "contact", "search");

    private static final Map<String, Api.Handler> APIS = new HashMap<>();
    private static HttpServer server;
    private static ExecutorService executor;
    private static volatile Store store = new Store();

    static {
        AccountApis.register(APIS);
        WalletApis.register(APIS);
        OrderApis.register(APIS);
        ContentApis.register(APIS);
        ServiceApis.register(APIS);
        CalcApis.register(APIS);
    }

    private StandInServer() {
    }

    /** 启动（已启动时不再重复），返回实际端口 */
    public static synchronized int start(int port) {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress(port), 0);
            } catch (IOException e) {
                throw new UncheckedIOException("stand-in server cannot listen on port " + port, e);
            }
            executor = Executors.newFixedThreadPool(8, runnable -> {
                Thread thread = new Thread(runnable, "stand-in-server");
                thread.setDaemon(true);
                return thread;
            });
            server.setExecutor(executor);
            server.createContext("/", StandInServer::exchange);
            server.start();
        }
        return server.getAddress().getPort();
    }

    /** 当前端口；未启动时为 -1 */
    public static synchronized int port() {
        return server == null ? -1 : server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public static void main(String[] args) throws InterruptedException {
        int port = start(Integer.getInteger("welmerix.server.port", 8080));
        System.out.println("Stand-in server listening on http://127.0.0.1:" + port);
        Thread.currentThread().join();
    }

    /** 丢弃全部状态，回到只有数据文件的初始状态 */
    static void reset() {
        store = new Store();
    }

    private static void exchange(HttpExchange exchange) {
        try {
            HttpCall http = new HttpCall(exchange);
            Store current = store;
            synchronized (current) {
                route(http, current);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                byte[] body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(500, body.length);
                exchange.getResponseBody().write(body);
            } catch (IOException ignored) {
                // the response had already started
            }
        } finally {
            exchange.close();
        }
    }

    private static void route(HttpCall http, Store store) throws IOException {
        String[] parts = http.path.split("/");
        if (parts.length == 3 && PREFIXES.contains(parts[1]) && !http.path.startsWith("/api/customer/")) {
            api(http, store, parts[1], parts[2]);
        } else if (http.path.equals("/outbox") || http.path.startsWith("/standin/")) {
            Control.handle(http, store);
        } else if (http.path.startsWith("/sns/")) {
            WeChatSignIn.handle(http, store);
        } else {
            Pages.handle(http, store);
        }
    }

    private static void api(HttpCall http, Store store, String prefix, String name) throws IOException {
        Api.Handler handler = APIS.get(name);
        String body;
        try {
            if (handler == null) {
                throw Api.fail("404", "未知接口：" + name);
            }
            body = Envelope.success(prefix, handler.handle(new Api(http, prefix, name, store)));
        } catch (Envelope.Fail fail) {
            body = Envelope.failure(prefix, fail);
        }
        http.sendText(200, "application/json", body);
    }
}
