/*
 * Reacts to a tap on a conversation row by first putting back any voice icons left from earlier
 * playback, then acting on the tapped message according to the view-type code that
 * MessageListAdapter gives it. Images open in the voice helper's image dialog. Voice messages
 * play, and the tapped row's icon is stored on the activity so the next tap can reset it. Files
 * open either as an image or in DownloadAndSeeDetailActivity. The activity's voiceIcon and
 * voiceIconAlt fields are the shared state: this listener sets them when playback starts and
 * clears them at the next tap.
 */
package com.welmerix.ui.counselor;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.dxl.utils.utils.DateUtils;
import com.dxl.utils.utils.FileUtils;
import com.dxl.utils.utils.MLog;
import com.github.welveria.convert.Value;
import com.github.welveria.xchat.content.AudioContent;
import com.github.welveria.xchat.content.FileContent;
import com.github.welveria.xchat.content.ImageContent;
import com.welmerix.R;
import com.welmerix.ui.generalorder.DownloadAndSeeDetailActivity;
import com.welmerix.util.DialogUtils;
import com.welmerix.util.ServiceDateUtils;

class MessageItemClickListener implements AdapterView.OnItemClickListener {

	final OtherConversationActivity activity;

	MessageItemClickListener(OtherConversationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		MLog.i("ConversationActivity", "onClick223 i = " + i);
		// Return the last played received and sent voice icons to their idle images before this
		// tap can start a new one.
		if (activity.voiceIconAlt != null) {
			activity.voiceIconAlt.setBackgroundResource(R.drawable.consult_icon_voice_grey_3);
			activity.voiceIconAlt = null;
		}
		if (activity.voiceIcon != null) {
			activity.voiceIcon.setBackgroundResource(R.drawable.consult_icon_voice_white_3);
			activity.voiceIcon = null;
		}
		// The adapter index is the clicked position minus one, so position 1 reads displayMessages
		// entry 0. The type code chooses the case below.
		ChatMessage msg = activity.messageAdapter.getMessage(i - 1);
		int type = activity.messageAdapter.getItemViewType(i - 1);

		if (msg != null && msg.message != null) {
			Value v = msg.message.msg;
			switch (type) {

				case 2:
				case 3: {
					// 图片信息
					ImageContent ic = (ImageContent) v;
					activity.voiceHelper.showImageDialog(activity.activity, ic.url, ic.name);
					break;
				}
				case 4: {
					//收到的语音消息
					AudioContent ac = (AudioContent) v;
					if (TextUtils.isEmpty(ac.url)) {
						DialogUtils.showShortToast(activity. activity, "语音损毁,不能播放");
					} else {
						// The holder comes from the view tag that getView sets, so the icon that
						// animates is the one inside the tapped row.
						MessageListAdapter.ReceiveVoiceViewHolder receiveVoiceViewHolder = (MessageListAdapter.ReceiveVoiceViewHolder) view.getTag();
						activity.voiceIconAlt = receiveVoiceViewHolder.voiceIcon;
						activity.voiceHelper.playVoiceMessage(ac, activity.voiceIconAlt, 0);
					}
					break;
				}
				case 5: {
					//发出去的语音消息
					AudioContent ac = (AudioContent) v;
					if (TextUtils.isEmpty(ac.url)) {
						DialogUtils.showShortToast(activity.activity, "语音损毁,不能播放");
					} else {
						MessageListAdapter.SendVoiceViewHolder sendVoiceViewHolder = (MessageListAdapter.SendVoiceViewHolder) view.getTag();
						activity.voiceIcon = sendVoiceViewHolder.voiceIcon;
						try {
							// A failed sent voice plays its local file (its url); others go through
							// the cache. If the check throws, the cache path is used.
							boolean isPlaying = activity.voiceHelper.isMessageFailed(msg);
							if (isPlaying) {
								activity.voiceHelper.playVoiceFile(ac.url, activity.voiceIcon, 1);
							} else {
								activity.voiceHelper.playVoiceMessage(ac, activity.voiceIcon, 1);
							}
						} catch (Exception e) {
							MLog.e("ConversationActivity", "onItemClick" + e.toString());
							activity.voiceHelper.playVoiceMessage(ac, activity.voiceIcon, 1);
						}
					}
					break;
				}

				case 8:
				case 9: {
					final FileContent fc = (FileContent) v;
					// A file whose url names a picture opens in the image dialog. Any other file
					// gets the detail screen, with its size and its send time cut to month, day,
					// hour and minute.
					if (FileUtils.isPicture(fc.url)) {
						activity.voiceHelper.showImageDialog(activity. activity, fc.url, fc.name);
					} else {
						DownloadAndSeeDetailActivity.launch(activity. activity
								, fc.url, fc.url, fc.name, String.valueOf(fc.size), ServiceDateUtils.substringMmddHhmm(DateUtils.longToStrDate(DateUtils.ymdhms, msg.getTimeMillis())), "", false);
					}
					break;
				}

				default:
					break;
			}
		}
	}
}
