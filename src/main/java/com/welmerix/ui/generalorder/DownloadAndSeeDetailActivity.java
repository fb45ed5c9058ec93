/*
 * Shows one remote file passed in through intent extras, previews it, lets the user download it to
 * the cache directory, and then open or share it. initData reads the extras and closes the page
 * when filePath is empty. Otherwise it resolves the path to a URL if needed, works out the
 * extension and starts a background thread with FileSizeLoader. The label on the download button
 * picks the action: a label containing 下载 starts HttpDownloader and one containing 打开 opens the
 * local copy. Downloading and opening both name the local file as the MD5 of filePath plus the
 * extension, so the two must build that name the same way.
 */
package com.welmerix.ui.generalorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dxl.utils.utils.FileUtils;
import com.dxl.utils.utils.MD5Utils;
import com.dxl.utils.utils.MLog;
import com.welmerix.R;
import com.welmerix.base.BaseActivity;
import com.welmerix.base.BaseApplication;
import com.welmerix.constants.StoragePaths;
import com.welmerix.util.DialogUtils;
import com.welmerix.util.HttpDownloader;
import com.welmerix.util.AppFileUtils;
import com.welmerix.util.ShareUtils;

import org.xutils.view.annotation.ViewInject;

public class DownloadAndSeeDetailActivity extends BaseActivity {

    private Intent intent;
    private Handler handler;
    private String downloadDir;
    /**
     * After initData this is the resolved URL when needJoinUrl is true; it is both the download
     * source and the key hashed for the local file name.
     */
    String filePath;
    @ViewInject(R.id.textTimeAndSize)
    TextView textTimeAndSize;
    String fileSize;
    private String fileName;
    private String filePreviewPath;
    private String fileTime;
    long fileLength;
    /**
     * Includes the leading dot, e.g. ".pdf", or is the empty string when neither the name nor the
     * path has a dot.
     */
    String fileExtension;
    int orangeColor;
    @ViewInject(R.id.imageFile)
    private ImageView imageFile;
    @ViewInject(R.id.textFileName)
    private TextView textFileName;
    @ViewInject(R.id.btnDownload)
    Button btnDownload;
    @ViewInject(R.id.progressbar)
    ProgressBar progressBar;
    @ViewInject(R.id.textProgress)
    TextView textProgress;
    @ViewInject(R.id.imageBigPic)
    ImageView imageBigPic;
    String remark;
    int backgroundRes;
    //是否需要拼接获取URL
    private boolean needJoinUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        setContentView(R.layout.activity_download_and_see_detail);
        subTag = "下载预览文件页面";
        init();
    }

    @Override
    protected void initView() {
        backgroundRes = R.drawable.dot_circle_background_blue;
        orangeColor = ContextCompat.getColor(context, R.color.text_orange);
    }

    /**
     * Puts no isNeedJoinUrl extra, so initData falls back to true and resolves filePath through
     * BaseApplication.getImageUrl.
     */
    public static void launch(Context context, String filePath, String filePreviewPath, String fileName, String fileSize, String fileTime, String remark) {
        Intent intent = new Intent(context, DownloadAndSeeDetailActivity.class);
        intent.putExtra("filePath", filePath);
        intent.putExtra("filePreviewPath", filePreviewPath);
        intent.putExtra("fileName", fileName);
        intent.putExtra("fileSize", fileSize);
        intent.putExtra("fileTime", fileTime);
        intent.putExtra("remark", remark);
        context.startActivity(intent);
    }

    /**
     * Passing false keeps filePath exactly as the caller gave it; no URL joining is done.
     */
    public static void launch(Context context, String filePath, String filePreviewPath, String fileName, String fileSize, String fileTime, String remark,boolean isNeedJoinUrl) {
        Intent intent = new Intent(context, DownloadAndSeeDetailActivity.class);
        intent.putExtra("filePath", filePath);
        intent.putExtra("filePreviewPath", filePreviewPath);
        intent.putExtra("fileName", fileName);
        intent.putExtra("fileSize", fileSize);
        intent.putExtra("fileTime", fileTime);
        intent.putExtra("remark", remark);
        intent.putExtra("isNeedJoinUrl", isNeedJoinUrl);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        filePath = intent.getStringExtra("filePath");
        filePreviewPath = intent.getStringExtra("filePreviewPath");
        fileName = intent.getStringExtra("fileName");
        fileSize = intent.getStringExtra("fileSize");
        fileTime = intent.getStringExtra("fileTime");
        remark = intent.getStringExtra("remark");
        // Defaults to true, so callers of the six-argument launch always get filePath passed
        // through getImageUrl.
        needJoinUrl = intent.getBooleanExtra("isNeedJoinUrl",true);
        // With no path nothing can be shown or downloaded, so the page closes before the handler,
        // extension or load thread are set up.
        if (TextUtils.isEmpty(filePath)) {
            DialogUtils.showShortToast(context, "数据有误,请稍后重试");
            finish();
        } else {
            handler = new Handler();
            // The name is set before filePath is resolved, so the fallback shows the path as it
            // came in, not the joined URL.
            textFileName.setText(TextUtils.isEmpty(fileName) ? filePath : fileName);
            if(needJoinUrl){
                filePath = BaseApplication.getImageUrl(filePath);
            }
            if (FileTypeHelper.hasExtension(fileName)) {
                // The extension is taken from the last dot, e.g. "report.v2.pdf" gives ".pdf".
                fileExtension = fileName.substring(fileName.lastIndexOf("."), fileName.length());
            } else {
                //文件名没有扩展名,从路径中获取
                int dotIndex = filePath.lastIndexOf(".");
                fileExtension = dotIndex >= 0 ? filePath.substring(dotIndex, filePath.length()) : "";
            }
            downloadDir = StoragePaths.CACHE_DIR;
            loadFile();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonReturn:
                finish();
                break;
            case R.id.btnImageRight:
                try {
                    // Any exception from sharing is caught, logged and turned into a toast, so a
                    // failed share leaves the page open.
                    ShareUtils.showShareWithImage(context, fileName, AppFileUtils.formatFileSize(fileLength), StoragePaths.FILE_DIR, filePath, "", 1);
                } catch (Exception e) {
                    MLog.e("下载预览文件页面", "onClick" + e.toString());
                    DialogUtils.showShortToast(context, "分享功能暂时不能使用,请稍后重试");
                }
                break;
            case R.id.btnDownload:
                handleDownloadButton();
                break;
            default:
                break;
        }
    }

    private void handleDownloadButton() {
        // The visible label decides what the button does; an empty label or an empty path makes
        // the click do nothing.
        String downloadString = btnDownload.getText().toString().trim();
        if (TextUtils.isEmpty(downloadString) || TextUtils.isEmpty(filePath))
            return;
        if (downloadString.contains("下载")) {
            //下载
            btnDownload.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setMax(100);
            //文件下载到指定路径
            if (TextUtils.isEmpty(downloadDir)) {
                showShortToast("暂不支持下载");
                return;
            }
            //用路径的md5作为下载文件名
            String fileName = MD5Utils.getInstance().getStringHash(filePath) + fileExtension;
            // Progress and the end of the download are reported to DownloadProgressCallback, which
            // is given this activity.
            HttpDownloader.download(filePath, downloadDir, fileName, new DownloadProgressCallback(this));
        } else if (downloadString.contains("打开")) {
            //打开
            openFile();
        }
    }

    private void loadFile() {
        startBackgroundLoad();
    }

    /**
     * 显示预览
     */
    final void showPreview() {
        // Pictures are detected from the resolved filePath; all other types get an icon through
        // displayFile.
        if (FileUtils.isPicture(filePath)) {
            //设置图片详情
            imageBigPic.setVisibility(View.VISIBLE);
            DialogUtils.showLoadingDialog(context);
            if (!TextUtils.isEmpty(filePreviewPath)) {
                //有预览图时加载预览图
                BaseApplication.imageLoader.loadDrawable(imageBigPic, BaseApplication.getImageUrl(filePreviewPath), new ImageLoadCallback(this));
            } else {
                BaseApplication.imageLoader.loadDrawable(imageBigPic, filePath, new FullImageLoadCallback(this));
            }
        } else {
            //不是图片
            //设置文件icon
            displayFile(filePath, imageFile);
        }
    }

    private void startBackgroundLoad() {
        // File loading runs on a new plain thread, so FileSizeLoader is handed this activity to
        // work with the page's fields.
        new Thread(new FileSizeLoader(this)).start();
    }

    /**
     * 显示文件的预览，图片类型显示图片，否则显示文件类型代表的图标
     */
    private void displayFile(String url, ImageView iv) {
        iv.setVisibility(View.VISIBLE);
        imageBigPic.setVisibility(View.INVISIBLE);
        // A type of 1 loads the URL itself into the large image and hides the small icon view; any
        // other type gets a type icon, with fileName as the alternate source.
        int filetype = FileUtils.fileType(url);
        if (filetype == 1) {
            // 使用图片做为icon
            imageBigPic.setVisibility(View.VISIBLE);
            iv.setVisibility(View.GONE);
            BaseApplication.imageLoader.loadDrawable(imageBigPic, url);
        } else {
            FileTypeHelper.setFileIconWithAlt(url, fileName, iv, false);
        }
    }

    private void openFile() {
        // This local fileName shadows the field; the field, reached as this.fileName, still holds
        // the display name passed to the opener.
        String fileName = MD5Utils.getInstance().getStringHash(filePath) + fileExtension;
        //拼接下载路径和文件名称
        String filePath = downloadDir + fileName;
        FileTypeHelper.openFileByType(context, filePath, this.fileName);
    }

}
