/*
 * Reacts to taps on rows of the chat list in the service record detail screen. Each tap first
 * resets any voice icon left from an earlier playback. It then reads the adapter message one row
 * before the list position, together with its view type. The type decides whether it opens an
 * image, plays a voice clip through the activity's chat controller, or shows or downloads a file.
 * Rows without a message, and view types not listed, do nothing.
 */
package com.welmerix.ui.generalorder;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.dxl.utils.utils.DateUtils;
import com.dxl.utils.utils.FileUtils;
import com.dxl.utils.utils.MLog;
import com.welmerix.R;
import com.welmerix.ui.counselor.ChatMessage;
import com.welmerix.util.DialogUtils;
import com.welmerix.util.ServiceDateUtils;

class ChatItemClickListener implements AdapterView.OnItemClickListener {

    final GeneralServiceRecordDetailActivity activity;

    ChatItemClickListener(GeneralServiceRecordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MLog.i("ConversationActivity", "onClick223 i = " + position);
        // Both tracked voice icons go back to their idle drawables and are set to null, so only
        // the row tapped now can be tracked as playing. The fields are set again below for voice
        // rows.
        if (activity.imageLeft != null) {
            activity.imageLeft.setBackgroundResource(R.drawable.consult_icon_voice_grey_3);
            activity.imageLeft = null;
        }
        if (activity.imageRight != null) {
            activity.imageRight.setBackgroundResource(R.drawable.consult_icon_voice_white_3);
            activity.imageRight = null;
        }
        // The list position is one ahead of the adapter index, so tapping list row 1 reads adapter
        // item 0.
        ChatMessage msg = activity.messageAdapter.getMessage(position - 1);
        int type = activity.messageAdapter.getItemViewType(position -1);
        if (msg == null || msg.message == null) {
            return;
        }
        com.github.welveria.convert.Value value = msg.message.msg;
        // The view type decides which payload class value is cast to. If the type and the payload
        // class disagree, the cast throws ClassCastException.
        switch (type) {
            // image messages
            case 2:
            case 3: {
                com.github.welveria.xchat.content.ImageContent content = (com.github.welveria.xchat.content.ImageContent) value;
                activity.chatController.showBigPicture(activity.self, content.url, content.name);
            }
            break;
            // received voice message
            case 4: {
                com.github.welveria.xchat.content.AudioContent content = (com.github.welveria.xchat.content.AudioContent) value;
                // A voice payload with an empty url is treated as damaged, so a toast is shown and
                // nothing plays.
                if (TextUtils.isEmpty(content.url)) {
                    DialogUtils.showShortToast(activity.self, "语音损毁,不能播放");
                    return;
                }
                // The row view's tag must be the received-voice holder. Its image view becomes the
                // tracked left icon, and the player gets 0 as its last argument, while sent voice
                // below passes 1.
                ChatMessageAdapter.voiceReceiveHolder tag = (ChatMessageAdapter.voiceReceiveHolder) view.getTag();
                activity.imageLeft = tag.imageView;
                activity.chatController.playVoiceMessage(content, activity.imageLeft, 0);
            }
            break;
            // sent voice message
            case 5: {
                com.github.welveria.xchat.content.AudioContent content = (com.github.welveria.xchat.content.AudioContent) value;
                if (TextUtils.isEmpty(content.url)) {
                    DialogUtils.showShortToast(activity.self, "语音损毁,不能播放");
                    return;
                }
                ChatMessageAdapter.voiceSendHolder tag = (ChatMessageAdapter.voiceSendHolder) view.getTag();
                activity.imageRight = tag.imageView;
                // A cached clip plays from content.url. Otherwise, or if isCached throws, it plays from
                // the message payload.
                try {
                    if(activity.chatController.isCached(msg)){
                        activity.chatController.playVoiceFile(content.url, activity.imageRight, 1);
                    }else{
                        activity.chatController.playVoiceMessage(content, activity.imageRight, 1);
                    }
                } catch (Exception e) {
                    MLog.e("ConversationActivity", "onItemClick" + e.toString());
                    activity.chatController.playVoiceMessage(content, activity.imageRight, 1);
                }

            }
            break;
            // file messages: pictures are shown directly, other files open the download page
            case 8:
            case 9: {
                com.github.welveria.xchat.content.FileContent content = (com.github.welveria.xchat.content.FileContent) value;
                // isPicture decides from the url alone, so a picture file opens in the big-picture
                // viewer just like an image message.
                if (FileUtils.isPicture(content.url)) {
                    activity.chatController.showBigPicture(activity.self, content.url, content.name);
                } else {
                    // The message timestamp is formatted with the full ymdhms pattern, then cut
                    // down to month, day, hour and minute for the download page.
                    String time = ServiceDateUtils.substringMmddHhmm(DateUtils.longToStrDate(DateUtils
                            .ymdhms, msg.getTimeMillis()));
                    DownloadAndSeeDetailActivity.launch(activity.self, content.url, content.url, content.name, String.valueOf(content
                            .size), time, "", false);
                }
            }
        }
    }
}
