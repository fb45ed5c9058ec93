/*
 * Download callback for a voice message that has no local copy yet. On success it checks the
 * expected cache path and plays it with playVoiceFile, or shows a toast saying the voice file is
 * damaged. On error it logs the exception and shows a try-later toast.
 */
package com.welmerix.ui.counselor;

import android.widget.ImageView;

import com.dxl.utils.utils.MLog;
import com.welmerix.callback.ResultCallback;
import com.welmerix.util.DialogUtils;

import java.io.File;

class VoiceDownloadCallback extends ResultCallback<File> {
	final ConversationMediaHelper owner;
	final String voicePath;
	final ImageView imageView;
	final int voiceType;

	VoiceDownloadCallback(ConversationMediaHelper owner, String voicePath, ImageView imageView, int voiceType) {
		this.owner = owner;
		this.voicePath = voicePath;
		this.imageView = imageView;
		this.voiceType = voiceType;
	}

	@Override
	public void onSuccess(File file) {
		// The check uses the path computed before the download, not the File passed to this
		// method.
		if (!FileInfoUtils.fileExists(voicePath)) {
			DialogUtils.showShortToast(owner.activity, "语音已损毁");
		} else {
			owner.playVoiceFile(voicePath, imageView, voiceType);
		}

	}

	@Override
	public void onError(Throwable ex, boolean isOnCallback) {
		MLog.i("PersonActivity", "onError ex = "+ex);
		DialogUtils.showShortToast(owner.activity, "暂时不能播放，请稍后重试");
	}
}
