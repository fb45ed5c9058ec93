/*
 * Shows a protocol page in a web view and, unless the caller marks it as already agreed, offers
 * agree and disagree buttons. Agreeing sends the protocol code to InsuranceCalcApi.
 * TermsAgreeCallback then caches the agreement and closes this screen. Return and disagree only
 * close it, with no result.
 */
package com.welmerix.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.welmerix.R;
import com.welmerix.base.BaseActivity;
import com.welmerix.network.InsuranceCalcApi;
import com.welmerix.view.BaseWebView;

import org.xutils.view.annotation.ViewInject;

/**
 * 服务条款页面及其协议
 */
public class TermsOfServiceActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.buttonReturn)
    private ImageView returnButton;
    @ViewInject(R.id.webView)
    private BaseWebView webView;
    @ViewInject(R.id.btnAgree)
    private Button agreeButton;
    @ViewInject(R.id.btnNoAgree)
    private Button disagreeButton;
    @ViewInject(R.id.viewCenter)
    private View centerView;

    private String url;
    private boolean isAgree;
    /**
     * Comes from the code extra and is package-private because TermsAgreeCallback reads it to
     * decide where to record the agreement.
     */
    String protocolCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_terms_of_service);
        subTag = "服务条款页面";
        init();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        protocolCode = intent.getStringExtra("code");
        url = intent.getStringExtra("url");
        // isAgree true means view only: both buttons and the view between them are hidden.
        isAgree = intent.getBooleanExtra("isAgree", false);
        if (isAgree) {
            agreeButton.setVisibility(View.GONE);
            disagreeButton.setVisibility(View.GONE);
            centerView.setVisibility(View.GONE);

        } else {
            agreeButton.setVisibility(View.VISIBLE);
            disagreeButton.setVisibility(View.VISIBLE);
            centerView.setVisibility(View.VISIBLE);
        }
        // The url extra is loaded as given.
        webView.loadUrl(url);
    }

    @Override
    protected void initListener() {
        returnButton.setOnClickListener(this);
        agreeButton.setOnClickListener(this);
        disagreeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.buttonReturn:
            // Disagreeing is handled like going back: no request is sent and no result is set.
            case R.id.btnNoAgree:
                finish();
                break;
            // This activity is both the callback owner and its context; the screen stays open
            // until the callback finishes it.
            case R.id.btnAgree:
                // 同意协议
                InsuranceCalcApi.getInstance().agreeProtocol(protocolCode, new TermsAgreeCallback(this, this));
                break;
        }
    }
}
