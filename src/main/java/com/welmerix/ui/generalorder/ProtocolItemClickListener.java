/*
 * Opens the terms screen for a tapped protocol, passing its code, its url and the agreed flag
 * stored at the same index. This requires protocolList and protocolAgreed to stay index-aligned.
 * The screen is started for a result with request code 153, so the reply can be matched by that
 * code.
 */
package com.welmerix.ui.generalorder;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welmerix.base.BaseActivity;
import com.welmerix.entity.EntityProtocol;
import com.welmerix.ui.home.TermsOfServiceActivity;

/**
 * 协议条目监听
 * */


class ProtocolItemClickListener implements AdapterView.OnItemClickListener {
    final GeneralServiceIntroduceActivity activity;

    ProtocolItemClickListener(GeneralServiceIntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EntityProtocol protocol = activity.protocolList.get(position);
        boolean isAgree = activity.protocolAgreed.get(position);
        activity.startActivityForResult(new Intent(BaseActivity.context, TermsOfServiceActivity.class)
                .putExtra("code", protocol.code)
                .putExtra("url", protocol.url)
                .putExtra("isAgree", isAgree), 153);
    }
}
