package com.dxl.utils.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import org.xutils.common.util.IOUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the private com.dxl.utils library: picks pictures and files from the phone
 * through other apps' intents (gallery, camera, file picker, crop) and turns their answers into
 * local paths. Results come back to the activity's onActivityResult with the given request code.
 */
public class GetFileFromMobileUtils {

    /** Largest file that may be chosen: 10M. */
    private static final long MAX_FILE_SIZE = 10L * 1024 * 1024;

    private final Activity activity;
    /** Path the camera was asked to write its shot to. */
    private String cameraPath;

    public GetFileFromMobileUtils(Activity activity) {
        this.activity = activity;
    }

    /** Opens the gallery; false when the storage is not available or no app picks images. */
    public boolean getImageFromSdCard(int requestCode) {
        if (!HardwareStateCheck.isSdCardAvailable()) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        return start(intent, requestCode);
    }

    /**
     * Opens the camera, which writes the shot to a new file in dir (read it back with
     * resultFromCamera); false when the storage is not available or no camera app exists.
     */
    public boolean getImageFromCamera(int requestCode, String dir) {
        if (!HardwareStateCheck.isSdCardAvailable() || TextUtils.isEmpty(dir)) {
            return false;
        }
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) {
            return false;
        }
        File shot = new File(folder, "IMG_" + DateUtils.getNowStringDate3() + ".jpg");
        cameraPath = shot.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(shot));
        return start(intent, requestCode);
    }

    /** Opens a file picker for any file; false when the storage is not available. */
    public boolean getFileFromSdCard(int requestCode) {
        if (!HardwareStateCheck.isSdCardAvailable()) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        return start(intent, requestCode);
    }

    /** The camera's shot, or null when it wrote nothing. */
    public String resultFromCamera() {
        if (cameraPath != null && new File(cameraPath).length() > 0) {
            return cameraPath;
        }
        return null;
    }

    /**
     * Local path of the picked content: a file: address as it is, a media or document of the
     * phone's storage by its path, else a copy in the app's cache; null when nothing was picked
     * or it cannot be read.
     */
    public String getLibPath(Context context, Intent data) {
        if (data == null || data.getData() == null) {
            return null;
        }
        Uri uri = data.getData();
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return null;
        }
        String path = null;
        try {
            if (DocumentsContract.isDocumentUri(context, uri)) {
                path = documentPath(context, uri);
            } else {
                path = dataColumn(context, uri, null, null);
            }
        } catch (Exception e) {
            MLog.e("GetFileFromMobileUtils", "getLibPath " + e);
        }
        if (path != null && new File(path).canRead()) {
            return path;
        }
        return copyToCache(context, uri);
    }

    /** True for an image type (jpg, png, jpeg, jpe, gif, bmp). */
    public boolean checkFileClass(String path) {
        return FileUtils.isPicture(path);
    }

    /** True when the picture exists and is at most 10M. */
    public boolean checkFileSize(String path) {
        return sizeAllowed(path);
    }

    /** True when the file exists and is at most 10M. */
    public boolean checkFileSize2(String path) {
        return sizeAllowed(path);
    }

    /** Asks a crop app to cut a square from src into dest. */
    public void cropPhoto(String src, String dest, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(Uri.fromFile(new File(src)), "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(dest)));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        start(intent, requestCode);
    }

    private boolean start(Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
            return true;
        } catch (ActivityNotFoundException e) {
            MLog.e("GetFileFromMobileUtils", "no app for " + intent.getAction());
            return false;
        }
    }

    private static boolean sizeAllowed(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.length() <= MAX_FILE_SIZE;
    }

    private static String documentPath(Context context, Uri uri) {
        String docId = DocumentsContract.getDocumentId(uri);
        String authority = uri.getAuthority();
        if ("com.android.externalstorage.documents".equals(authority)) {
            String[] split = docId.split(":", 2);
            if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            }
        } else if ("com.android.providers.downloads.documents".equals(authority)) {
            if (docId.startsWith("raw:")) {
                return docId.substring(4);
            }
            try {
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                return dataColumn(context, contentUri, null, null);
            } catch (NumberFormatException e) {
                return null;
            }
        } else if ("com.android.providers.media.documents".equals(authority)) {
            String[] split = docId.split(":", 2);
            Uri contentUri = null;
            if ("image".equals(split[0])) {
                contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            } else if ("video".equals(split[0])) {
                contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            } else if ("audio".equals(split[0])) {
                contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            }
            if (contentUri != null && split.length > 1) {
                return dataColumn(context, contentUri, "_id=?", new String[]{split[1]});
            }
        }
        return null;
    }

    private static String dataColumn(Context context, Uri uri, String selection, String[] args) {
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, selection, args, null);
        if (cursor == null) {
            return null;
        }
        try {
            if (cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                return index >= 0 ? cursor.getString(index) : null;
            }
            return null;
        } finally {
            cursor.close();
        }
    }

    /** Copies the content into the cache under its display name; null when it cannot be read. */
    private static String copyToCache(Context context, Uri uri) {
        String name = null;
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (Exception e) {
            MLog.e("GetFileFromMobileUtils", "copyToCache name " + e);
        }
        if (TextUtils.isEmpty(name)) {
            name = uri.getLastPathSegment();
        }
        if (TextUtils.isEmpty(name)) {
            name = "picked_" + System.currentTimeMillis();
        }
        File folder = new File(context.getCacheDir(), "picked");
        folder.mkdirs();
        File target = new File(folder, new File(name).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                return null;
            }
            IOUtil.copy(in, out);
            return target.getAbsolutePath();
        } catch (Exception e) {
            MLog.e("GetFileFromMobileUtils", "copyToCache " + e);
            return null;
        }
    }
}
