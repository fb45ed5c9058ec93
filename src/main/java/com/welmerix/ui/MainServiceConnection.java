/*
 * Service binding callbacks for MainActivity. onServiceConnected and onServiceDisconnected are
 * both empty, so the binder passed on connection is neither stored nor used.
 */
package com.welmerix.ui;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class MainServiceConnection implements ServiceConnection {
    final MainActivity activity;

    MainServiceConnection(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
