/*
 * Turns a Button into a countdown. Each tick shows the remaining seconds in the deep hint colour,
 * and when the timer finishes the button is enabled again, labelled 确定 and coloured orange.
 */
package com.welmerix.ui.account;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.widget.Button;

import com.welmerix.R;

/**
 * 按钮倒计时
 */
final class ButtonCountDownTimer extends CountDownTimer {

    final Button button;
    final Context context;

    ButtonCountDownTimer(long millisInFuture, long countDownInterval, Button button, Context context) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        this.context = context;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59,500 ms left displays as "59s".
        button.setText(millisUntilFinished / 1000 + "s");
        button.setTextColor(ContextCompat.getColor(context, R.color.text_hint_color_deep));
    }

    @Override
    public void onFinish() {
        // The timer itself never disables the button; it only re-enables it at the end.
        button.setEnabled(true);
        button.setText("确定");
        button.setTextColor(ContextCompat.getColor(context, R.color.text_orange));
    }

}
