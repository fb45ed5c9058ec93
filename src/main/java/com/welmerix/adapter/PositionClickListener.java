/*
 * Turns a view click into a position callback by reading the clicked view's tag, which must be an
 * Integer.
 */
package com.welmerix.adapter;

import android.view.View;

public abstract class PositionClickListener implements View.OnClickListener {

    public abstract void onPositionClick(int position, View view);

    @Override
    public void onClick(View v) {
        onPositionClick((Integer) v.getTag(),v);
    }
}
