/*
 * Fills a given EditText with a verification code taken from incoming SMS. On an SMS_RECEIVED
 * broadcast it joins the bodies of all PDUs and requires a fixed marker text in the joined text.
 * It then writes the first match of AppConstants.SMS_CODE_PATTERN into the field and shows a
 * toast. Errors are only logged.
 */
package com.welmerix.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.widget.EditText;
import android.widget.Toast;

import com.dxl.utils.utils.MLog;
import com.welmerix.constants.AppConstants;

import java.util.regex.Matcher;

/**
 * 获取验证码
 *
 */
public class VerifySMSReceiver extends BroadcastReceiver {
	/**
	 * Supplied by the constructor; if it is null, onReceive does nothing.
	 */
	private EditText verifyCodeInput;
	
	public VerifySMSReceiver(EditText verifyCodeInput) {
		this.verifyCodeInput = verifyCodeInput;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			if (intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED") && verifyCodeInput != null) {
				StringBuilder sb = new StringBuilder();
				Bundle bundle = intent.getExtras();
				if (bundle != null) {
					Object[] pdus = (Object[]) bundle.get("pdus");
					if (pdus != null) {
						// A long SMS can arrive as several PDUs, so the bodies are joined in order
						// before matching, and a code split across parts can still match.
						for (Object object : pdus) {
							byte[] bs = (byte[]) object;
							SmsMessage smsMessage = SmsMessage.createFromPdu(bs);
							sb.append(smsMessage.getDisplayMessageBody());
						}
						
						String sms = sb.toString();
						if (sms.contains("示例社服")) {
							Matcher m = AppConstants.SMS_CODE_PATTERN.matcher(sms);
							// find() stops at the first match, so only the earliest code in the
							// joined text is used.
							if (m.find()) {
								Toast.makeText(context, "已自动获取验证码", Toast.LENGTH_SHORT).show();
								String verifyCode = m.group();
								verifyCodeInput.setText(verifyCode);
							}
						}
					}
				}
			}
		} catch (Exception e) {
			MLog.e("VerifySMSReceiver","onReceive" + e.toString());
		}
	}
}
