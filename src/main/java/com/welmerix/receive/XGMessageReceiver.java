/*
 * Receives callbacks from the XG push SDK. Most callbacks only log their results. The
 * notification-click callback is the one with effects: handleNotificationClick decodes the custom
 * JSON into an EntityXGReceiveMessage and fills business fields from its params. It then navigates
 * at once through PushJumpUtils when BaseApplication.isRefreshing is true. Otherwise it starts
 * StartActivity and hands the message over through BaseApplication fields and an EventBus post.
 */
package com.welmerix.receive;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.dxl.utils.utils.MLog;
import com.google.gson.Gson;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;
import com.welmerix.base.BaseApplication;
import com.welmerix.entity.EntityXGReceiveMessage;
import com.welmerix.entity.custom_menu.EntityPushParams;
import com.welmerix.ui.StartActivity;
import com.welmerix.ui.counselor.CounselorChatManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 * 
 * 
 */
public class XGMessageReceiver extends XGPushBaseReceiver {

	/**
	 * One Gson per receiver instance, used only to decode notification custom content.
	 */
	private Gson gson = new Gson();

	@Override
	public void onTextMessage(Context context, XGPushTextMessage message) {
		String text = "收到消息:" + message.toString();
		MLog.i("XGMessageReceiver", "onTextMessage XGPushTextMessage = " + message);
		MLog.i("XGMessageReceiver", "onTextMessage text = " + text);
		// Custom content is optional JSON. Only a non-null entry named key is read, and malformed
		// JSON is printed and ignored.
		String customContent = message.getCustomContent();
		if (customContent != null && customContent.length() != 0) {
			try {
				JSONObject obj = new JSONObject(customContent);
				if (!obj.isNull("key")) {
					String value = obj.getString("key");
					Log.d("XGMessageReceiver", "get custom value:" + value);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		Log.d("XGMessageReceiver", text);
		MLog.i("text", "onTextMessage text = " + text);

    }
    
    @Override
	public void onNotifactionShowedResult(Context context,
			XGPushShowedResult notifiShowedRlt) {

	}
	@Override
	public void onUnregisterResult(Context context, int errorCode) {
		// The unregister and tag callbacks return on a null context and otherwise only log the
		// outcome and error code.
		if (context == null) {
			return;
		}
		String text = "";
		if (errorCode == 0) {
			text = "反注册成功";
		} else {
			text = "反注册失败" + errorCode;
		}
		Log.d("XGMessageReceiver", text);
	}

	@Override
	public void onSetTagResult(Context context, int errorCode, String tagName) {
		if (context == null) {
			return;
		}
		String text = "";
		if (errorCode == 0) {
			text = "\"" + tagName + "\"设置成功";
		} else {
			text = "\"" + tagName + "\"设置失败,错误码：" + errorCode;
		}
		Log.d("XGMessageReceiver", text);
	}

	@Override
	public void onDeleteTagResult(Context context, int errorCode, String tagName) {
		if (context == null) {
			return;
		}

		String text = "";
		if (errorCode == 0) {
			text = "\"" + tagName + "\"删除成功";
		} else {
			text = "\"" + tagName + "\"删除失败,错误码：" + errorCode;
		}
		Log.d("XGMessageReceiver", text);
	}

	@Override
	public void onNotifactionClickedResult(Context context,
			XGPushClickedResult message) {
		if (context == null || message == null) {
			return;
		}
		String text = null;
		// Only action type 0 reaches handleNotificationClick. For any type other than 0 or 2, text
		// stays null until the final log.
		if (message.getActionType() == 0L) {
			// 通知在通知栏被点击
			text = "通知被打开 :" + message;
			MLog.i("XGMessageReceiver", "onNotifactionClickedResult XGPushClickedResult = " + message);
			handleNotificationClick(context, message);
			
		} else if (message.getActionType() == 2L) {
			// 通知被清除
			text = "通知被清除 :" + message;
		}
		// 获取自定义key-value
		String customContent = message.getCustomContent();
		if (customContent != null && customContent.length() != 0) {
			try {
				JSONObject obj = new JSONObject(customContent);
				if (!obj.isNull("key")) {
					String value = obj.getString("key");
					Log.d("XGMessageReceiver", "get custom value:" + value);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		Log.d("XGMessageReceiver", text);
	}

	private void handleNotificationClick(Context context, XGPushClickedResult message) {
		try {
			String customContent = message.getCustomContent();
			MLog.i("XGMessageReceiver", "onNotifactionClickedResult message = " + message);
			MLog.i("XGMessageReceiver", "onNotifactionClickedResult customContent = " + customContent);
			// The whole custom content must decode as EntityXGReceiveMessage. A null result skips
			// all handling, and a parse error lands in the catch.
			EntityXGReceiveMessage entityXGReceiveMessage = gson.fromJson(customContent, EntityXGReceiveMessage.class);
			MLog.i("XGMessageReceiver", "onNotifactionClickedResult entityXGReceiveMessage = " + entityXGReceiveMessage);
			if (entityXGReceiveMessage != null) {
				// Title and content come from the notification itself, not from the JSON, and
				// later feed the share fields of the information page.
				entityXGReceiveMessage.title = message.getTitle();
				entityXGReceiveMessage.content = message.getContent();

				// 解析params，取出business_data
				if (!TextUtils.isEmpty(entityXGReceiveMessage.params)) {
					// If the params JSON carries a business_data string, it is copied onto the
					// message and parsed by CounselorChatManager. If that yields chatOtherInfo,
					// its orgId, identity and usermemberId become the message's orgId, identity
					// and userId.
					EntityPushParams paramsTemp = PushJumpUtils.getInstance().parseParams(entityXGReceiveMessage.params);
					if (paramsTemp != null && !TextUtils.isEmpty(paramsTemp.business_data)) {
						entityXGReceiveMessage.business_data = paramsTemp.business_data;
						entityXGReceiveMessage.chatOtherInfo = CounselorChatManager.getInstance()
								.parseBusinessData(entityXGReceiveMessage.business_data);
						if (entityXGReceiveMessage.chatOtherInfo != null) {
							entityXGReceiveMessage.orgId = entityXGReceiveMessage.chatOtherInfo.orgId;
							entityXGReceiveMessage.identity = entityXGReceiveMessage.chatOtherInfo.identity;
							entityXGReceiveMessage.userId = entityXGReceiveMessage.chatOtherInfo.usermemberId;
						}
					}
				}
				
				// When isRefreshing is true, navigation runs immediately. A url equal to
				// ShareWeb_Details goes to the information page; any other url goes to
				// jumpByMessage.
				if (BaseApplication.isRefreshing) {
					if (TextUtils.equals("ShareWeb_Details", entityXGReceiveMessage.url)) {
						PushJumpUtils.getInstance().openInformationDetail(context, entityXGReceiveMessage);
					} else {
						PushJumpUtils.getInstance().jumpByMessage(context, entityXGReceiveMessage);
					}
				}else {
					

					// Otherwise the app starts at StartActivity, which needs NEW_TASK from a
					// receiver context. The message is then kept in static BaseApplication fields
					// and also posted on the default EventBus for any subscriber.
					Intent intent =new Intent(context, StartActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
					BaseApplication.isNotificationEnabled = true;
					BaseApplication.receivedPushMessage = entityXGReceiveMessage;
					org.greenrobot.eventbus.EventBus.getDefault().post(entityXGReceiveMessage);
				}

			}
		} catch (Exception e) {
			MLog.e("XGMessageReceiver", "onNotifactionClickedResult" + e.toString());
		}
	}

	@Override
	public void onRegisterResult(Context context, int errorCode,
			XGPushRegisterResult message) {
		if (context == null || message == null) {
			return;
		}
		String text = "";
		String token = null;
		// The token is read only on success; after a failure it is logged as null.
		if (errorCode == 0) {
			text = message + "注册成功";
			// 在这里拿token
			token = message.getToken();
		} else {
			text = message + "注册失败，错误码：" + errorCode;
		}
		Log.d("XGMessageReceiver", text + "\n" + token);
	}

}
