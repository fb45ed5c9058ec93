/*
 * Forwards every touch on the record detail view to the activity's onVoiceTouch and returns its
 * result, so that method decides whether the event is consumed.
 */
package com.welmerix.ui.generalorder;

import android.view.MotionEvent;
import android.view.View;

/**
 * 服务记录消息触摸事件
 * */


class RecordDetailTouchListener implements View.OnTouchListener {
    final GeneralServiceRecordDetailActivity activity;

    RecordDetailTouchListener(GeneralServiceRecordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return activity.onVoiceTouch(v, event);
    }
}
