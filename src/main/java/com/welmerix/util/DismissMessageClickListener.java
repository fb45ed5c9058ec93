/*
 * Click handler that closes the shared DialogUtils message dialog; nothing happens when none is
 * showing.
 */
package com.welmerix.util;

import android.view.View;

class DismissMessageClickListener implements View.OnClickListener {

    DismissMessageClickListener(CustomMenuJumper customMenuJumper) {
    }

    @Override
    public void onClick(View view) {
        DialogUtils.closeMessageDialog();
    }
}
