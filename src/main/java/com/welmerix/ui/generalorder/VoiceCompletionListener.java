/*
 * Resets a voice message's icon when playback ends, after stopping the activity's media player.
 */
package com.welmerix.ui.generalorder;

import android.media.MediaPlayer;
import android.widget.ImageView;

import com.welmerix.R;

class VoiceCompletionListener implements MediaPlayer.OnCompletionListener {
    private final RecordDetailController owner;
    private final int fromSelf;
    private final ImageView imageView;

    VoiceCompletionListener(RecordDetailController owner, int fromSelf, ImageView imageView) {
        this.owner = owner;
        this.fromSelf = fromSelf;
        this.imageView = imageView;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // 播放结束后切换回暂停状态的背景
        owner.activity.mediaPlayer.stop();
        // A fromSelf of 0 gets the grey icon; any other value gets the white icon.
        if (fromSelf == 0) {
            imageView.setBackgroundResource(R.drawable.consult_icon_voice_grey_3);
        } else {
            imageView.setBackgroundResource(R.drawable.consult_icon_voice_white_3);
        }
    }
}
