/*
 * Renders chat messages that carry files as rows of a file record list, built on MAdapter, which
 * hands each item to convert. bindMessage fills in the time, file name, size and type icon, and
 * hides the divider on the last row.
 */
package com.welmerix.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.dxl.utils.utils.DateUtils;
import com.dxl.utils.utils.MLog;
import com.dxl.utils.view.AdapterHolder;
import com.dxl.utils.view.MAdapter;
import com.github.welveria.xchat.content.FileContent;
import com.welmerix.R;
import com.welmerix.util.AppFileUtils;
import com.welmerix.util.ServiceDateUtils;
import com.welmerix.ui.counselor.ChatMessage;
import com.welmerix.ui.generalorder.FileTypeHelper;

import java.util.Collection;

/**
 * 类名称：CommunicationRecordAdapter<br>
 * 描述：沟通记录适配器
 */

public class CommunicationRecordAdapter extends MAdapter {
    /**
     * 适配器请求默认构造函数
     *
     * @param viewGroup      定义此适配器的视图组
     * @param conllections   适配器的数据集合
     * @param itemLayoutId   项目布局ID视图
     */
    public CommunicationRecordAdapter(AbsListView viewGroup, Collection conllections, int itemLayoutId) {
        super(viewGroup, conllections, itemLayoutId);
    }

    @Override
    public void convert(AdapterHolder holder, Object item, boolean isScrolling, int position) {
        // Every item must be a ChatMessage whose message.msg is a FileContent; otherwise the casts
        // here or in bindMessage throw.
        bindMessage(holder, (ChatMessage) item, isScrolling, position);
    }

    public void bindMessage(AdapterHolder holder, ChatMessage item, boolean isScrolling, int position) {
        // 获取消息
        FileContent fileContent = (FileContent) item.message.msg;
        // The timestamp is first formatted with the DateUtils.ymdhms pattern, and that string is
        // then passed to substringYyyyMmDdHhMm for display.
        holder.setText(R.id.textTime, ServiceDateUtils.substringYyyyMmDdHhMm(DateUtils.longToStrDate(DateUtils.ymdhms, item.getTimeMillis())));
        // When the file has no name, its url is shown in its place.
        holder.setText(R.id.textFileName, TextUtils.isEmpty(fileContent.name) ? fileContent.url : fileContent.name);
        ImageView imageView = (ImageView) holder.getView(R.id.imageViewContent);
        // Any exception from size formatting is logged and the row shows "0KB" instead of failing
        // the bind.
        try {
            holder.setText(R.id.textSize, AppFileUtils.formatFileSize(fileContent.size));
        } catch (Exception e) {
            MLog.e("CommunicationRecordAdapter", " getView e = " + e);
            holder.setText(R.id.textSize, "0KB");
        }
        FileTypeHelper.setFileIconWithAlt(fileContent.url, fileContent.name, imageView, false);
        // With 3 messages, positions 0 and 1 show the divider and position 2, the last, hides it.
        if (position != getCount() - 1) {
            holder.getView(R.id.viewDivider1).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.viewDivider1).setVisibility(View.GONE);
        }
    }

}
