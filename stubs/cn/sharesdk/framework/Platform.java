package cn.sharesdk.framework;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * Stand-in for ShareSDK (sharing stand-in): a share target (QQ, WeChat, SMS, mail). share()
 * sends nothing over the network (SMS and mail open the device's composer): it reports the share
 * to the listener as done, on the main thread, with the shared fields in the result map.
 */
public abstract class Platform {

    /** Share type: a web page (title, text, image and link). */
    public static final int SHARE_WEBPAGE = 4;
    /** Action code of a share. */
    public static final int ACTION_SHARE = 9;

    private PlatformActionListener listener;
    private static volatile HashMap<String, Object> lastShare;

    /** The platform's name, e.g. "QQ", "Wechat", "WechatMoments". */
    public abstract String getName();

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Shares the params; the listener gets onComplete. */
    public void share(ShareParams params) {
        open(composer(params));
        final HashMap<String, Object> result = new HashMap<>(params == null ? new HashMap<String, Object>() : params.values);
        HashMap<String, Object> shared = new HashMap<>(result);
        shared.put("platform", getName());
        lastShare = shared;
        final PlatformActionListener target = listener;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.onComplete(Platform.this, ACTION_SHARE, result);
            }
        });
    }

    /** The fields of the newest share on any platform, with its "platform" name, or null. */
    public static HashMap<String, Object> lastShare() {
        return lastShare;
    }

    /** The device's composer for the share where a platform hands it there (SMS, mail); by default none. */
    protected Intent composer(ShareParams params) {
        return null;
    }

    /** Opens the composer when the device has an app for it (needs MobSDK's com.mob.b init for the context). */
    private static void open(Intent composer) {
        Context context = com.mob.b.a();
        if (composer == null || context == null) {
            return;
        }
        composer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (composer.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(composer);
        }
    }

    /** The text of a share field, or null. */
    protected static String field(ShareParams params, String key) {
        return params == null ? null : params.getString(key);
    }

    @Override
    public String toString() {
        return getName();
    }

    /** What to share. */
    public static class ShareParams {

        final HashMap<String, Object> values = new HashMap<>();

        public void setShareType(int shareType) {
            values.put("shareType", shareType);
        }

        public void setTitle(String title) {
            values.put("title", title);
        }

        public void setTitleUrl(String titleUrl) {
            values.put("titleUrl", titleUrl);
        }

        public void setText(String text) {
            values.put("text", text);
        }

        public void setImagePath(String imagePath) {
            values.put("imagePath", imagePath);
        }

        public void setImageUrl(String imageUrl) {
            values.put("imageUrl", imageUrl);
        }

        public void setImageData(Bitmap imageData) {
            values.put("imageData", imageData);
        }

        public void setUrl(String url) {
            values.put("url", url);
        }

        public void setComment(String comment) {
            values.put("comment", comment);
        }

        public void setSite(String site) {
            values.put("site", site);
        }

        public void setSiteUrl(String siteUrl) {
            values.put("siteUrl", siteUrl);
        }

        public void setVenueName(String venueName) {
            values.put("venueName", venueName);
        }

        public void setVenueDescription(String venueDescription) {
            values.put("venueDescription", venueDescription);
        }

        String getString(String key) {
            Object value = values.get(key);
            return value == null ? null : String.valueOf(value);
        }
    }
}
