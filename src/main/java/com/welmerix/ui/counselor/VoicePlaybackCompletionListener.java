/*
 * Completion listener for voice playback. It stops the shared animation in activity.aniDraw and
 * gives the icon its static frame (grey for type 0, white otherwise). It relies on playVoiceFile
 * having set aniDraw before registering this listener.
 */
package com.welmerix.ui.counselor;

import android.media.MediaPlayer;
import android.widget.ImageView;

import com.welmerix.R;

class VoicePlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
	final ConversationMediaHelper owner;
	final int type;
	final ImageView mChatListHolderPlaying;

	VoicePlaybackCompletionListener(ConversationMediaHelper owner, int type, ImageView mChatListHolderPlaying) {
		this.owner = owner;
		this.type = type;
		this.mChatListHolderPlaying = mChatListHolderPlaying;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		owner.activity.aniDraw.stop();
		if (type == 0) {
			mChatListHolderPlaying.setBackgroundResource(R.drawable.consult_icon_voice_grey_3);
		} else {
			mChatListHolderPlaying.setBackgroundResource(R.drawable.consult_icon_voice_white_3);
		}

	}
}
