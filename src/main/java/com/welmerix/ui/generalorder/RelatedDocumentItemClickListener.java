/*
 * Opens the download-and-view screen for the tapped document in the related-documents list. It
 * reads the file message at the tapped position and passes its url, name, size and a shortened
 * send time.
 */
package com.welmerix.ui.generalorder;

import android.view.View;
import android.widget.AdapterView;

import com.dxl.utils.utils.DateUtils;
import com.github.welveria.xchat.content.FileContent;
import com.welmerix.base.BaseActivity;
import com.welmerix.ui.counselor.ChatMessage;
import com.welmerix.util.ServiceDateUtils;

class RelatedDocumentItemClickListener implements AdapterView.OnItemClickListener {
    final RelatedDocumentsActivity activity;

    RelatedDocumentItemClickListener(RelatedDocumentsActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes activity.messages directly, so that list must stay in the adapter's
        // order.
        ChatMessage msg = activity.messages.get(position);
        // The cast holds because ChatMessageLoadCallback adds only FileContent messages.
        FileContent mc = (FileContent) msg.message.msg;
        // The url is passed for both of the first two arguments. The size is passed as text, and
        // the time is formatted in ymdhms form before substringMmddHhmm shortens it.
        DownloadAndSeeDetailActivity.launch(BaseActivity.context,
                mc.url,
                mc.url,
                mc.name,
                String.valueOf(mc.size),
                ServiceDateUtils.substringMmddHhmm(
                        DateUtils.longToStrDate(DateUtils.ymdhms,Long.valueOf(msg.getTimeMillis()))),
                "",
                false);

    }
}
