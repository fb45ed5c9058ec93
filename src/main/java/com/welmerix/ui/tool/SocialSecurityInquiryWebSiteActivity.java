/*
 * Shows a city's social insurance inquiry guide from the DtoSearchBusinessCityInfo passed as the
 * editQueryAddress extra. It has an app-download row, a query-address row and a procedure text,
 * each hidden when its data is missing. The download button opens androidurl, and the visit button
 * copies searchurl to the clipboard.
 */
package com.welmerix.ui.tool;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dxl.utils.utils.IntentUtils;
import com.welmerix.R;
import com.welmerix.base.BaseActivity;
import com.welmerix.dto.DtoSearchBusinessCityInfo;
import com.welmerix.util.ClipboardUtils;
import com.welmerix.util.DialogUtils;

import org.xutils.view.annotation.ViewInject;

public class SocialSecurityInquiryWebSiteActivity extends BaseActivity {

    /**
     * 下载app栏
     */
    @ViewInject(R.id.relativeDownloadApp)
    private RelativeLayout downloadAppLayout;

    /**
     * 查询地址栏
     */
    @ViewInject(R.id.relativeQueryAddress)
    private RelativeLayout queryAddressLayout;

    /**
     * 办理流程（数据字符串）
     */
    @ViewInject(R.id.textOptions)
    private TextView optionsText;

    /**
     * 查询地址（数据字符串）
     */
    @ViewInject(R.id.textQueryAddress)
    private TextView queryAddressText;
    /**
     * 办理流程栏
     */
    @ViewInject(R.id.relativeTips)
    private RelativeLayout tipsLayout;

    /**
     * 查询参数
     */
    private DtoSearchBusinessCityInfo websiteInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_security_inquiry_web_site);
        subTag = "查询指南网址显示界面";
        init();
    }

    @Override
    protected void initData() {
        websiteInfo = (DtoSearchBusinessCityInfo) getIntent().getSerializableExtra("editQueryAddress");
        //判断如果下载地址为空
        if (TextUtils.isEmpty(websiteInfo.androidurl) || websiteInfo.androidurl.contains("无")) {
            downloadAppLayout.setVisibility(View.GONE);
        } else {
            downloadAppLayout.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(websiteInfo.searchurl) || websiteInfo.searchurl.contains("无")) {
            queryAddressLayout.setVisibility(View.GONE);
        } else {
            //判断查询地网址
            queryAddressText.setText(websiteInfo.searchurl);
            queryAddressLayout.setVisibility(View.VISIBLE);
        }
        //办事流程
        if (!TextUtils.isEmpty(websiteInfo.description)) {
            // Turns the two characters backslash and n, as stored in the text, into real line
            // breaks.
            String optionsString = websiteInfo.description.replace("\\n", "\n");
            optionsText.setText(optionsString);
            tipsLayout.setVisibility(View.VISIBLE);
        } else {
            tipsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回按钮
            case R.id.buttonReturn:
                finish();
                break;
            case R.id.btnDownloadApp:
                // If the download intent can't be started, for example because no app handles it,
                // a toast is shown instead of crashing.
                try {
                    startActivity(IntentUtils.getDownloadAppIntent(websiteInfo.androidurl));
                } catch (Exception e) {
                    showShortToast("您的手机暂不支持下载功能");
                }
                break;
            case R.id.btnVisit:
                if (websiteInfo != null) {
                    //复制查询地址
                    ClipboardUtils.copyText(context, websiteInfo.searchurl);
                    DialogUtils.showShortToast(context, "查询链接已复制到粘贴板");
                }
                break;
        }
    }

}
