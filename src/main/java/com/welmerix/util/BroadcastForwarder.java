/*
 * Receiver that passes every broadcast it gets to handleBroadcast on the FileDownloader given at
 * construction, ignoring the intent's contents.
 */
package com.welmerix.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BroadcastForwarder extends BroadcastReceiver {

    BroadcastForwarder(FileDownloader downloader) {
        super();
        this.downloader = downloader;
    }

    final FileDownloader downloader;
    @Override
    public void onReceive(Context context, Intent intent) {
        downloader.handleBroadcast();
    }
}
