/*
 * Handles the download of a voice file before playback. On success it plays the file through the
 * controller if it exists at the stored path, and otherwise shows a toast saying the voice is
 * damaged. On error it logs the exception and asks the user to try again later.
 */
package com.welmerix.ui.generalorder;

import android.widget.ImageView;

import com.dxl.utils.utils.MLog;
import com.welmerix.callback.ResultCallback;
import com.welmerix.ui.counselor.FileInfoUtils;
import com.welmerix.util.DialogUtils;

import java.io.File;

class VoicePlayCallback extends ResultCallback<File> {
    private final RecordDetailController owner;
    private final String path;
    private final ImageView imageView;
    private final int position;

    VoicePlayCallback(RecordDetailController owner, String path, ImageView imageView, int position) {
        this.owner = owner;
        this.path = path;
        this.imageView = imageView;
        this.position = position;
    }

    @Override
    public void onSuccess(File file) {
        // Existence is checked at the stored path, not on the File passed to this method.
        if (!FileInfoUtils.fileExists(path)) {
            DialogUtils.showShortToast(owner.activity, "语音已损毁");
        } else {
            owner.playVoiceFile(path, imageView, position);
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        MLog.i("PersonActivity", "onError ex = " + ex);
        DialogUtils.showShortToast(owner.activity, "暂时不能播放，请稍后重试");
    }
}
