/*
 * Last step of the upload flow. Once the server records the file message, it builds a message list
 * entry for the new file from the server reply, the upload reply and the parent's file name. It
 * returns the entry to the upload activity's caller as a result extra and then finishes the
 * activity.
 */
package com.welmerix.ui.generalorder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dxl.utils.utils.DateUtils;
import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.dto.DtoGeneralOrderOtherInfo;
import com.welmerix.dto.DtoResult;
import com.welmerix.dto.DtoUploadFile;
import com.welmerix.entity.EntityGeneralMessageInfo;
import com.welmerix.entity.EntityGeneralOrderMessageList;

class UploadMessageCallback extends ApiRequestCallback<DtoGeneralOrderOtherInfo> {
    private final UploadFileCallback parent;
    /**
     * The upload reply, whose filepath becomes the entry's filePath.
     */
    private final DtoUploadFile file;
    private final String fileSize;
    private final String remark;

    UploadMessageCallback(UploadFileCallback parent, Context context, DtoUploadFile file, String fileSize, String remark) {
        super(context);
        this.parent = parent;
        this.file = file;
        this.fileSize = fileSize;
        this.remark = remark;
    }

    @Override
    public void onSuccessResult(DtoResult result) {
        DtoGeneralOrderOtherInfo dto = (DtoGeneralOrderOtherInfo) result.dataObject;
        // A null payload sets no result and leaves the upload activity open.
        if (dto != null) {
            EntityGeneralMessageInfo item = dto.item;
            EntityGeneralOrderMessageList entityGeneralOrderMessage = new EntityGeneralOrderMessageList();
            // The entry is stamped with the device's current time, not with a time from the
            // server.
            entityGeneralOrderMessage.updatedDate = DateUtils.getDateToString(System.currentTimeMillis());
            entityGeneralOrderMessage.recordId = item.recordId;
            // recordType, fileIsDelete and userType get the same fixed values for every entry
            // built here.
            entityGeneralOrderMessage.recordType = "2";
            entityGeneralOrderMessage.fileName = parent.fileName;
            entityGeneralOrderMessage.filePath = file.filepath;
            entityGeneralOrderMessage.fileSize = fileSize;
            entityGeneralOrderMessage.fileIsDelete = "0";
            entityGeneralOrderMessage.userType = "1";
            entityGeneralOrderMessage.fileId = item.fileId;
            entityGeneralOrderMessage.fileRemark = remark;
            EntityGeneralOrderMessageList extra = entityGeneralOrderMessage;
            // The result is RESULT_OK with the entry stored under the key
            // "entityGeneralOrderMessage", which the receiving screen must read.
            parent.activity.setResult(Activity.RESULT_OK, new Intent().putExtra("entityGeneralOrderMessage", extra));
            parent.activity.finish();
        }
    }
}
