/*
 * Previews a file chosen for an order and uploads it with a title. initData reads the token type,
 * file path and order id from the intent and shows the file as an image or as a generic icon. The
 * upload button checks the title and sends the file through OrderApi, and UploadFileCallback
 * receives this activity and the title.
 */
package com.welmerix.ui.generalorder;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dxl.utils.photoview.PhotoView;
import com.dxl.utils.utils.FileUtils;
import com.welmerix.R;
import com.welmerix.base.BaseActivity;
import com.welmerix.base.BaseApplication;
import com.welmerix.constants.ConstantTokenType;
import com.welmerix.network.OrderApi;
import com.welmerix.util.DialogUtils;

import org.xutils.view.annotation.ViewInject;

/**
 * 文件留言上传页面
 */
public class UploadFileForGeneralOrderActivity extends BaseActivity {
    @ViewInject(R.id.imagePic)
    PhotoView imageView;//文件预览图片
    @ViewInject(R.id.editTitle)
    EditText   titleInput;//标题输入框
    @ViewInject(R.id.editUploadFileDescribed)
    EditText   descriptionInput;//描述输入框
    String     orderId;
    String     filePath;
    /**
     * After initData this holds either ENTERPRISE_TOKEN or PERSONAL_TOKEN.
     */
    private ConstantTokenType tokenType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_file_new);
        subTag = "文件留言上传页面";
        init();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        tokenType = (ConstantTokenType) intent.getSerializableExtra("tokenType");
        // A missing extra, or any value other than ENTERPRISE_TOKEN, falls back to PERSONAL_TOKEN.
        if (tokenType == null || tokenType != ConstantTokenType.ENTERPRISE_TOKEN) tokenType = ConstantTokenType.PERSONAL_TOKEN;
        filePath = intent.getStringExtra("filePath");
        orderId = intent.getStringExtra("orderId");
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(orderId)){
            DialogUtils.showShortToast(context, "文件选取错误,请重新选取");
            finish();
        }
        // Only files that FileUtils recognises as pictures are loaded into the PhotoView; any
        // other type gets a fixed icon as its background.
        if (FileUtils.isPicture(filePath)){
            BaseApplication.imageLoader.loadDrawable(imageView, filePath);

        } else {
            imageView.setBackgroundResource(R.drawable.ic_unkonw_40);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonReturn:// 返回
                finish();
                break;
            case R.id.btnUploadFile://文件上传
                // Because the title is trimmed, a title of only spaces counts as empty and stops
                // the upload.
                String title = titleInput.getText().toString().trim();
                if (TextUtils.isEmpty(title)){
                    showShortToast("请输入标题");
                    return;
                }
                OrderApi.getInstance().uploadFile(filePath, new UploadFileCallback(this, this, title));
                break;
        }
    }
}
