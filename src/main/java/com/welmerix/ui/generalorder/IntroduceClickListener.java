/*
 * Click handler that closes the message dialog. It then opens a new
 * GeneralServiceIntroduceActivity carrying the current activity's params and an isShowIntroduce
 * extra set to true.
 */
package com.welmerix.ui.generalorder;

import android.content.Intent;
import android.view.View;

import com.welmerix.base.BaseActivity;
import com.welmerix.util.DialogUtils;

/**
 * 介绍点击
 * */


class IntroduceClickListener implements View.OnClickListener {
    final GeneralServiceIntroduceActivity activity;

    IntroduceClickListener(GeneralServiceIntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        DialogUtils.closeMessageDialog();
        activity.startActivity(new Intent(BaseActivity.context, GeneralServiceIntroduceActivity.class)
                .putExtra("params", activity.params)
                .putExtra("isShowIntroduce",true));
    }
}
