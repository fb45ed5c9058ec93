package com.welmerix.onekeyshare;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.welmerix.util.DialogUtils;

/**
 * 平台列表的点击：关闭列表并分享到所选平台
 */
final class PlatformItemClickListener implements AdapterView.OnItemClickListener {

    final OneKeyShareParams shareParams;
    final Context context;

    PlatformItemClickListener(OneKeyShareParams shareParams, Context context) {
        this.shareParams = shareParams;
        this.context = context;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DialogUtils.closeItemDialog();
        shareParams.share(context, OneKeyShareParams.PLATFORM_NAMES[position]);
    }
}
