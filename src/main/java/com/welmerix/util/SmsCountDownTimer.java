package com.welmerix.util;

import android.content.res.Resources;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.welmerix.R;

/**
 * 验证码按钮倒计时类
 */
public class SmsCountDownTimer extends CountDownTimer {

	public boolean finished = false;
    private TextView textView;
	private Resources resources;

    /**
     *
     * @param millisInFuture The number of millis in the future from the call
     *                       to {@link #start()} until the countdown is done and {@link
     *   #onFinish()} is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
	public SmsCountDownTimer(long millisInFuture, long countDownInterval, TextView textView, Resources resources) {
		super(millisInFuture, countDownInterval);
		this.textView = textView;
		this.resources = resources;
		// The button is disabled and shows the full count at once, before start(). For example,
		// 60000 ms shows "60s".
		textView.setEnabled(false);
		textView.setBackgroundResource(R.drawable.btn_disable);
		// Reset for each instance; it turns true only in onFinish.
		finished = false;
		textView.setTextColor(resources.getColor(R.color.text_color));
		textView.setText(millisInFuture / 1000 + "s");
	}

	@Override
	public void onFinish() {
		textView.setEnabled(true);
		textView.setTextColor(resources.getColor(R.color.text_orange));
		textView.setText(textView.getContext().getResources().getString(R.string.btn_text_send_security_code));
		int padding = textView.getResources().getDimensionPixelSize(R.dimen.ac_ver_middle_margin);
		//动态设置padding值
		textView.setPadding(padding,0,padding,0);
		finished = true;

	}
	@Override
	public void onTick(long millisUntilFinished) {

		// Integer division truncates, so 59400 ms left shows "59s".
		textView.setText(millisUntilFinished / 1000 + "s");
	}

}
