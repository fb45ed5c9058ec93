package cn.sharesdk.system.text;

import android.content.Intent;
import android.net.Uri;

import cn.sharesdk.framework.Platform;

/**
 * Stand-in for ShareSDK (sharing stand-in): the SMS share target; opens the device's SMS
 * composer with the text.
 */
public class ShortMessage extends Platform {

    public static final String NAME = "ShortMessage";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected Intent composer(ShareParams params) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", field(params, "text"));
        return intent;
    }
}
