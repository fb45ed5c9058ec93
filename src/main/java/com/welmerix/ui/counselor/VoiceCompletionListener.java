/*
 * Resets a voice message icon when its playback finishes. It stops the activity's shared animation
 * and puts back the static frame that matches the message direction.
 */
package com.welmerix.ui.counselor;

import android.media.MediaPlayer;
import android.widget.ImageView;

import com.welmerix.R;

class VoiceCompletionListener implements MediaPlayer.OnCompletionListener {
    final int mediaType;
    final ConversationVoicePresenter presenter;
    final ImageView imageView;

    VoiceCompletionListener(ConversationVoicePresenter presenter, int mediaType, ImageView imageView) {
        this.presenter = presenter;
        this.mediaType = mediaType;
        this.imageView = imageView;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        // This stops whatever animation the activity currently holds, which is the one set by the
        // latest playVoiceFile call.
        presenter.activity.animation.stop();
        // mediaType 0 gets the grey frame, matching the receive animation; any other value gets
        // the white frame.
        if (mediaType == 0) {
            imageView.setBackgroundResource(R.drawable.consult_icon_voice_grey_3);
        } else {
            imageView.setBackgroundResource(R.drawable.consult_icon_voice_white_3);
        }
    }
}
