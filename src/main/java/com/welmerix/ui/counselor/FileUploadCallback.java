package com.welmerix.ui.counselor;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.dto.DtoResult;
import com.welmerix.dto.DtoUploadFile;

/**
 * Settles the forwarding promise from the upload result. Image, audio and file contents are
 * rebuilt around the returned filepath, and text is forwarded unchanged.
 */
class FileUploadCallback extends ApiRequestCallback<DtoUploadFile> {
    final UploadMessageAction outer;
    final com.github.welveria.xchat.b_2 promise;

    FileUploadCallback(UploadMessageAction uploadMessageAction, Context context, com.github.welveria.xchat.b_2 forwardingPromise) {
        super(context);
        this.outer = uploadMessageAction;
        this.promise = forwardingPromise;
    }

    @Override
    public void onSuccessResult(DtoResult result) {
        DtoUploadFile uploadFileResult = (DtoUploadFile) result.dataObject;
        // Only a non-empty filepath leads to a resolve. Other content types settle nothing here.
        if (uploadFileResult != null && !TextUtils.isEmpty(uploadFileResult.filepath)) {
            WritableMap args;
            // The text message needs no uploaded path, so the original object is passed on.
            if (this.outer.message instanceof com.github.welveria.xchat.b.d) {
                com.github.welveria.xchat.b.d message = (com.github.welveria.xchat.b.d) this.outer.message;
                args = Arguments.createMap();
                args.putBoolean("sendSuccess", true);
                this.promise.a(message, args);
            } else if (this.outer.message instanceof com.github.welveria.xchat.b.b) {
                com.github.welveria.xchat.b.b message2 = (com.github.welveria.xchat.b.b) this.outer.message;
                // The image is rebuilt with the uploaded path, keeping the remaining fields of the
                // original.
                com.github.welveria.xchat.b.b encoded = com.github.welveria.xchat.b.b.b(message2.a, uploadFileResult.filepath, message2.c, message2.d, message2.e_3);
                // The thumbnail path comes from the same upload response as the main path.
                encoded.f = uploadFileResult.imgThumbnailPath;
                args = Arguments.createMap();
                args.putBoolean("sendSuccess", true);
                this.promise.a(encoded, args);
            } else if (this.outer.message instanceof com.github.welveria.xchat.b.f) {
                com.github.welveria.xchat.b.f message3 = (com.github.welveria.xchat.b.f) this.outer.message;
                // Audio keeps its other fields and takes only the new path.
                com.github.welveria.xchat.b.f audio = com.github.welveria.xchat.b.f.b(message3.a, uploadFileResult.filepath, message3.c, message3.d);
                args = Arguments.createMap();
                args.putBoolean("sendSuccess", true);
                this.promise.a(audio, args);
            } else if (this.outer.message instanceof com.github.welveria.xchat.b.a_2) {
                com.github.welveria.xchat.b.a_2 message4 = (com.github.welveria.xchat.b.a_2) this.outer.message;
                com.github.welveria.xchat.b.a_2 file = com.github.welveria.xchat.b.a_2.b(message4.a, uploadFileResult.filepath, message4.c);
                args = Arguments.createMap();
                args.putBoolean("sendSuccess", true);
                this.promise.a(file, args);
            }
        }
    }

    @Override
    public void onFailureResult(DtoResult result) {
        super.onFailureResult(result);
        // Failures reject with the code "COOKING" and the server errmsg after the base handling
        // runs.
        this.promise.reject("COOKING", result.errmsg);
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
    }
}
