/*
 * Click listener for MainActivity whose one action, for any view clicked, is closing the message
 * dialog through DialogUtils.
 */
package com.welmerix.ui;

import android.view.View;

import com.welmerix.util.DialogUtils;

class MainClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        DialogUtils.closeMessageDialog();
    }
}
