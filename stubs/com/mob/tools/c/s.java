package com.mob.tools.c;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for MobSDK: file helpers. d(Context) answers MobSDK's cache folder (made when
 * missing), a(path, text) writes the text there as UTF-8.
 */
public class s {

    public static String d(Context context) {
        File dir = new File(context.getCacheDir(), "mob");
        dir.mkdirs();
        return dir.getPath();
    }

    public static void a(String path, String text) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8));
        }
    }
}
