/*
 * Finishes a voice playback that needed a download. On success it plays the file at the path
 * chosen before the download. On error it logs and shows a retry toast.
 */
package com.welmerix.ui.counselor;

import android.widget.ImageView;

import com.dxl.utils.utils.MLog;
import com.welmerix.callback.ResultCallback;
import com.welmerix.util.DialogUtils;

import java.io.File;

class PresenterVoiceDownloadCallback extends ResultCallback<File> {
    final ConversationVoicePresenter presenter;
    final String path;
    final ImageView imageView;
    final int mediaType;

    PresenterVoiceDownloadCallback(ConversationVoicePresenter presenter, String path, ImageView imageView, int mediaType) {
        this.path = path;
        this.imageView = imageView;
        this.mediaType = mediaType;
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(File result) {
        // The check uses the path chosen before the download, not the returned File. If nothing
        // exists at that path, a damaged-voice toast is shown instead of playing.
        if (!FileInfoUtils.fileExists(path)) {
            DialogUtils.showShortToast(presenter.activity, "语音已损毁");
        } else {
            presenter.playVoiceFile(path, imageView, mediaType);
        }
    }

    @Override
    public void onError(Throwable ex, boolean runTimeException) {
        MLog.i("PersonActivity", "onError ex = " + ex);
        DialogUtils.showShortToast(presenter.activity, "暂时不能播放，请稍后重试");
    }
}
