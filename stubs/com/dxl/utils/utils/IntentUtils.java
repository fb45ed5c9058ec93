package com.dxl.utils.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Stand-in for the private com.dxl.utils library: intents for other apps (dialer, mail, SMS,
 * QQ, browser, settings, app store).
 */
public class IntentUtils {

    /** Opens the dialer with the number filled in. */
    public static Intent getDialIntent(String phone) {
        return new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
    }

    /** Opens the dialer from a tel: link as it is. */
    public static Intent getDialIntent2(String telUrl) {
        return new Intent(Intent.ACTION_DIAL, Uri.parse(telUrl));
    }

    /** Writes a mail to the address. */
    public static Intent getEmailIntent(String email) {
        return new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
    }

    /** Opens a QQ chat with the number. */
    public static Intent getQQIntent(String qq) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq));
    }

    /** Writes an SMS with the text to the number. */
    public static Intent getSendToIntent(String phone, String text) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
        intent.putExtra("sms_body", text);
        return intent;
    }

    /** Opens the address in a browser. */
    public static Intent getWebIntent(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    /** Opens an app's download address. */
    public static Intent getDownloadAppIntent(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        return intent;
    }

    /** The system's network settings page. */
    public static Intent getNetworkSettingPage() {
        return new Intent(Settings.ACTION_WIRELESS_SETTINGS);
    }

    /** This app's page in the app store, to rate it. */
    public static Intent geScoreToEncourage(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
