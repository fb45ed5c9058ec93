/*
 * Click handler that opens the about screen from the context given at construction.
 */
package com.welmerix.util;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.welmerix.ui.home.AboutActivity;

class AboutClickListener implements View.OnClickListener {
    final Context context;

    AboutClickListener(CustomMenuJumper customMenuJumper, Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // The shared message dialog is closed before the new screen starts.
        DialogUtils.closeMessageDialog();
        context.startActivity(new Intent(context,AboutActivity.class));
    }
}
