/*
 * Receives the result of an IM file upload and settles the forwarding promise passed in from
 * UploadMessageAction. On success with a non-empty filepath, it rebuilds the outer message
 * according to its content type, puts in the server filepath, and resolves the promise with that
 * content and a map holding sendSuccess true. On failure it runs the base handling first, then
 * rejects with code "COOKING" and the server's error message. Progress updates are ignored.
 */
package com.welmerix.ui.counselor;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.dto.DtoResult;
import com.welmerix.dto.DtoUploadFile;

class FileUploadCallback extends ApiRequestCallback<DtoUploadFile> {
    final UploadMessageAction outer;
    final com.github.welveria.xchat.ForwardingPromise promise;

    FileUploadCallback(UploadMessageAction uploadMessageAction, Context context, com.github.welveria.xchat.ForwardingPromise forwardingPromise) {
        super(context);
        this.outer = uploadMessageAction;
        this.promise = forwardingPromise;
    }

    @Override
    public void onSuccessResult(DtoResult result) {
        DtoUploadFile uploadFileResult = (DtoUploadFile) result.dataObject;
        // A null data object or an empty filepath neither resolves nor rejects, so the promise is
        // left pending.
        if (uploadFileResult != null && !TextUtils.isEmpty(uploadFileResult.filepath)) {
            WritableMap args;
            // Text content is resolved unchanged, and the uploaded filepath is not used for it.
            if (this.outer.message instanceof com.github.welveria.xchat.content.TextContent) {
                com.github.welveria.xchat.content.TextContent message = (com.github.welveria.xchat.content.TextContent) this.outer.message;
                args = Arguments.createMap();
                args.putBoolean("sendSuccess", true);
                this.promise.resolveEncoded(message, args);
            } else if (this.outer.message instanceof com.github.welveria.xchat.content.ImageContent) {
                com.github.welveria.xchat.content.ImageContent message2 = (com.github.welveria.xchat.content.ImageContent) this.outer.message;
                // The new image keeps the original name, size, width and height, takes the
                // uploaded path as its source, and gets the server thumbnail path.
                com.github.welveria.xchat.content.ImageContent encoded = com.github.welveria.xchat.content.ImageContent.create(message2.name, uploadFileResult.filepath, message2.size, message2.width, message2.height);
                encoded.thumbnail = uploadFileResult.imgThumbnailPath;
                args = Arguments.createMap();
                args.putBoolean("sendSuccess", true);
                this.promise.resolveEncoded(encoded, args);
            } else if (this.outer.message instanceof com.github.welveria.xchat.content.AudioContent) {
                com.github.welveria.xchat.content.AudioContent message3 = (com.github.welveria.xchat.content.AudioContent) this.outer.message;
                // Audio keeps its name, size and duration, and only the path changes.
                com.github.welveria.xchat.content.AudioContent audio = com.github.welveria.xchat.content.AudioContent.create(message3.name, uploadFileResult.filepath, message3.size, message3.duration);
                args = Arguments.createMap();
                args.putBoolean("sendSuccess", true);
                this.promise.resolveEncoded(audio, args);
            } else if (this.outer.message instanceof com.github.welveria.xchat.content.FileContent) {
                com.github.welveria.xchat.content.FileContent message4 = (com.github.welveria.xchat.content.FileContent) this.outer.message;
                com.github.welveria.xchat.content.FileContent file = com.github.welveria.xchat.content.FileContent.create(message4.name, uploadFileResult.filepath, message4.size);
                args = Arguments.createMap();
                args.putBoolean("sendSuccess", true);
                this.promise.resolveEncoded(file, args);
            }
        }
    }

    @Override
    public void onFailureResult(DtoResult result) {
        super.onFailureResult(result);
        this.promise.reject("COOKING", result.errmsg);
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
    }
}
