package cn.sharesdk.system.email;

import android.content.Intent;
import android.net.Uri;

import cn.sharesdk.framework.Platform;

/**
 * Stand-in for ShareSDK (sharing stand-in): the mail share target; opens the device's mail
 * composer with the title and text.
 */
public class Email extends Platform {

    public static final String NAME = "Email";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected Intent composer(ShareParams params) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, field(params, "title"));
        intent.putExtra(Intent.EXTRA_TEXT, field(params, "text"));
        return intent;
    }
}
