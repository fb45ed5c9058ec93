package com.mob.a;

import android.content.Context;

import com.mob.b;
import com.mob.tools.c.s;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * Stand-in for MobSDK: the record cache that g writes (".mcli" in MobSDK's cache folder: the
 * JSON text {"list": ...}, AES-encoded) and h sends. Member names are the ones h calls:
 * N() reads the cache, b(text) parses it into a, O() drops the cache, c = a send is running.
 */
final class f {

    /** Cache file name and key, as g writes them. */
    static final String CACHE_FILE = ".mcli";
    static final String CACHE_KEY = "CACHE_KEY_16CHAR";

    /**
     * The cached records parsed by b(String), values as JSON gives them (h writes them back as
     * JSON); null before.
     */
    static HashMap<String, Object> a;

    /** True while a send runs. */
    static volatile boolean c;

    private f() {
    }

    /** The cache's JSON text, or "" when there is none or it cannot be read. */
    static String N() {
        File file = cacheFile();
        if (file == null || !file.isFile()) {
            return "";
        }
        try {
            String encoded = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim();
            return encoded.isEmpty() ? "" : com.mob.tools.c.g.b(CACHE_KEY, encoded);
        } catch (Exception e) {
            com.mob.tools.g.a().d(e);
            return "";
        }
    }

    /** Parses the JSON text into a (empty when it is not a JSON object). */
    static void b(String text) {
        HashMap<String, Object> map = new HashMap<>();
        try {
            JSONObject json = new JSONObject(text);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, json.get(key));
            }
        } catch (Exception e) {
            com.mob.tools.g.a().d(e);
        }
        a = map;
    }

    /** Nothing (more) to send: drops the cache. */
    static void O() {
        File file = cacheFile();
        if (file != null) {
            file.delete();
        }
    }

    private static File cacheFile() {
        Context context = b.a();
        return context == null ? null : new File(s.d(context), CACHE_FILE);
    }
}
