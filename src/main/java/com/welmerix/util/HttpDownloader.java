package com.welmerix.util;

import com.welmerix.callback.ResultCallback;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;

/**
 * 通过 xUtils 的 http 模块下载
 */
public class HttpDownloader {

    /**
     * 下载文件到 dir 目录下的 fileName，支持断点续传；进度和结果回调给 callback
     */
    public static Callback.Cancelable download(String url, String dir, String fileName, ResultCallback<File> callback) {
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        RequestParams params = new RequestParams(url);
        params.setSaveFilePath(new File(folder, fileName).getAbsolutePath());
        params.setAutoResume(true);
        params.setAutoRename(false);
        return x.http().get(params, callback);
    }

    /**
     * GET 请求，返回内容以字符串回调
     */
    public static Callback.Cancelable download(RequestParams params, Callback.ProgressCallback<String> callback) {
        return x.http().get(params, callback);
    }
}
