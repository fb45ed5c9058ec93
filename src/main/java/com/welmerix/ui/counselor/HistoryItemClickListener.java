/*
 * Handles taps on history message rows by opening, playing or downloading the tapped message's
 * content, chosen by the adapter's view type. Before dispatching, it resets the icon of any voice
 * message the activity is tracking and clears the imageReceive and imageSend fields. When a voice
 * row is tapped, it records that row's icon so the next tap can reset it. Images and picture files
 * open an image dialog, and other files launch the download-and-detail screen.
 */
package com.welmerix.ui.counselor;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.dxl.utils.utils.DateUtils;
import com.dxl.utils.utils.FileUtils;
import com.dxl.utils.utils.MLog;
import com.welmerix.R;
import com.welmerix.ui.generalorder.DownloadAndSeeDetailActivity;
import com.welmerix.util.DialogUtils;
import com.welmerix.util.ServiceDateUtils;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    final ConversationActivity activity;

    HistoryItemClickListener(ConversationActivity conversationActivity) {
        this.activity = conversationActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, final View view, int i, long location) {
        MLog.i("ConversationActivity", "onClick223 i = " + i);
        // Both voice icons go back to their idle drawables on every tap, even when the tapped row
        // is not a voice row.
        if (this.activity.imageReceive != null) {
            this.activity.imageReceive.setBackgroundResource(R.drawable.consult_icon_voice_grey_3);
            this.activity.imageReceive = null;
        }
        if (this.activity.imageSend != null) {
            this.activity.imageSend.setBackgroundResource(R.drawable.consult_icon_voice_white_3);
            this.activity.imageSend = null;
        }
        // The list position is one ahead of the adapter index, so tapping position 3 reads message
        // 2 and its view type.
        final ChatMessage msg = this.activity.historyMessageAdapter.getMessage(i - 1);
        int type = this.activity.historyMessageAdapter.getItemViewType(i - 1);
        if (msg != null && msg.message != null) {
            com.github.welveria.convert.Value content = msg.message.msg;
            switch (type) {
                // Types 2 and 3 are both cast to ImageContent and shown in the dialog with their
                // url and name.
                case 2:
                case 3: {
                    com.github.welveria.xchat.content.ImageContent imageContent = (com.github.welveria.xchat.content.ImageContent) content;
                    this.activity.uiEntityConversation.showImageDialog(this.activity.conversationActivity, imageContent.url, imageContent.name);
                    return;
                }
                case 4: {
                    com.github.welveria.xchat.content.AudioContent audioContent = (com.github.welveria.xchat.content.AudioContent) content;
                    // Audio with an empty url shows a toast saying the voice is damaged and cannot
                    // play, and no icon is tracked.
                    if (TextUtils.isEmpty(audioContent.url)) {
                        DialogUtils.showShortToast(this.activity.conversationActivity, "语音损毁,不能播放");
                        return;
                    }
                    // The row view's tag must be the receive-voice holder for this type, and its
                    // icon is stored so the next tap can reset it.
                    MessageListAdapter.ReceiveVoiceViewHolder receiveVoiceViewHolder = (MessageListAdapter.ReceiveVoiceViewHolder) view.getTag();
                    this.activity.imageReceive = receiveVoiceViewHolder.voiceIcon;
                    this.activity.uiEntityConversation.playVoiceMessage(audioContent, this.activity.imageReceive, 0);
                    return;
                }
                case 5: {
                    com.github.welveria.xchat.content.AudioContent audioContent = (com.github.welveria.xchat.content.AudioContent) content;
                    if (TextUtils.isEmpty(audioContent.url)) {
                        DialogUtils.showShortToast(this.activity.conversationActivity, "语音损毁,不能播放");
                        return;
                    }
                    MessageListAdapter.SendVoiceViewHolder sendVoiceViewHolder = (MessageListAdapter.SendVoiceViewHolder) view.getTag();
                    this.activity.imageSend = sendVoiceViewHolder.voiceIcon;
                    // If the failed-state check throws, the error is logged and the message-based
                    // playback path is used instead.
                    try {
                        // a failed send plays its local file (its url), otherwise the remote audio
                        if (this.activity.uiEntityConversation.isFailed(msg)) {
                            this.activity.uiEntityConversation.playVoiceFile(audioContent.url, this.activity.imageSend, 1);
                            return;
                        }
                        this.activity.uiEntityConversation.playVoiceMessage(audioContent, this.activity.imageSend, 1);
                        return;
                    } catch (Exception e) {
                        MLog.e("ConversationActivity", "onItemClick" + e.toString());
                        this.activity.uiEntityConversation.playVoiceMessage(audioContent, this.activity.imageSend, 1);
                        return;
                    }
                }
                case 8:
                case 9: {
                    com.github.welveria.xchat.content.FileContent fileContent = (com.github.welveria.xchat.content.FileContent) content;
                    // Files are judged by their url. Picture urls open in the image dialog.
                    // Anything else goes to the download screen with its size as text and the
                    // message time converted to a date string and then trimmed by
                    // ServiceDateUtils.
                    if (FileUtils.isPicture(fileContent.url)) {
                        this.activity.uiEntityConversation.showImageDialog(this.activity.conversationActivity, fileContent.url, fileContent.name);
                        return;
                    } else {
                        DownloadAndSeeDetailActivity.launch(this.activity.conversationActivity, fileContent.url, fileContent.url, fileContent.name, String.valueOf(fileContent.size), ServiceDateUtils.substringMmddHhmm(DateUtils.longToStrDate(DateUtils.ymdhms, Long.valueOf(msg.getTimeMillis()))), "", false);
                        return;
                    }
                }
                // Other view types, and rows with no message or no content, do nothing.
                default:
                    return;
            }
        }
    }
}
