/*
 * Download callback that saves the downloaded file to the photo album, using the Context captured
 * when the callback was created.
 */
package com.welmerix.util;

import android.content.Context;

import com.welmerix.callback.ResultCallback;

import java.io.File;

final class AlbumSaveCallback extends ResultCallback<File> {

    AlbumSaveCallback(Context context) {
        super();
        this.context = context;
    }

    final Context context;

    @Override
    public void onSuccess(File result) {
        // The absolute path of the finished file is what saveImageToAlbum reads back.
        String path = result.getAbsolutePath();
        AppFileUtils.saveImageToAlbum(context, path);
    }
}
