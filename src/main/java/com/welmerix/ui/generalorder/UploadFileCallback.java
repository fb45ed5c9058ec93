/*
 * Second step of attaching a file to an order. After the upload succeeds, it reads the trimmed
 * description and the local file size, then registers the uploaded file as a communication entry.
 * It passes itself to UploadMessageCallback, which finishes the flow.
 */
package com.welmerix.ui.generalorder;

import android.content.Context;
import android.text.TextUtils;

import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.dto.DtoResult;
import com.welmerix.dto.DtoUploadFile;
import com.welmerix.network.OrderApi;
import com.welmerix.util.AppFileUtils;

class UploadFileCallback extends ApiRequestCallback<DtoUploadFile> {
    final UploadFileForGeneralOrderActivity activity;
    final String fileName;

    UploadFileCallback(UploadFileForGeneralOrderActivity activity, Context context, String fileName) {
        super(context);
        this.activity = activity;
        this.fileName = fileName;
    }

    @Override
    public void onSuccessResult(DtoResult result) {
        String description = activity.descriptionInput.getText().toString().trim();
        String fileSize;
        // If the size cannot be read, an empty string is sent instead so the registration still
        // goes ahead.
        try {
            fileSize = String.valueOf(AppFileUtils.getLocalFileSize(activity.filePath));
        } catch (Exception e) {
            fileSize = "";
            e.printStackTrace();
        }
        DtoUploadFile dto = (DtoUploadFile) result.dataObject;
        // Without a server file path nothing is registered and the upload screen stays open.
        if (dto != null && !TextUtils.isEmpty(dto.filepath)) {
            OrderApi.getInstance().addCommunicationFile(activity.orderId, fileName, dto.filepath, fileSize, description, dto.imgThumbnailPath, dto.imgPreviewPath, new UploadMessageCallback(this, context, dto, fileSize, description));
        }
    }
}
