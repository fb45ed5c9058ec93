/*
 * Lists the files attached to an order result through MAdapter, showing upload time, name, size
 * and a type icon, with a divider between rows. HandleResultAdapter builds one of these for each
 * result row's nested file list.
 */
package com.welmerix.adapter;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.dxl.utils.utils.MLog;
import com.dxl.utils.view.AdapterHolder;
import com.dxl.utils.view.MAdapter;
import com.welmerix.R;
import com.welmerix.base.BaseApplication;
import com.welmerix.entity.EntityGeneralOrderFileList;
import com.welmerix.ui.generalorder.FileTypeHelper;
import com.welmerix.util.AppFileUtils;
import com.welmerix.util.ServiceDateUtils;

import java.util.Collection;

/**
 * 类名称：ResultFileAdapter<br>
 * 描述：附件列表适配器
 */
public class ResultFileAdapter extends MAdapter {

    /**
     * 适配器请求默认构造函数
     *
     * @param viewGroup       定义此适配器的视图组
     * @param conllections    适配器的数据集合
     * @param itemLayoutId    项目布局ID视图
     */
    public ResultFileAdapter(AbsListView viewGroup, Collection conllections, int itemLayoutId) {
        super(viewGroup, conllections, itemLayoutId);
    }

    @Override
    public void convert(AdapterHolder holder, Object item, boolean isScrolling, int position) {
        bindFile(holder, (EntityGeneralOrderFileList) item, isScrolling, position);
    }

    public void bindFile(AdapterHolder holder, EntityGeneralOrderFileList item, boolean isScrolling, int position) {
        holder.setText(R.id.textTime, ServiceDateUtils.substringYyyyMmDdHhMm(item.uploadDate));
        holder.setText(R.id.textFileName, item.fileName);
        try {
            // fileSize is a string. A null or non-numeric value such as "12kb" makes parseLong
            // throw, and the row shows "0KB" instead.
            long fileSize = Long.parseLong(item.fileSize);
            holder.setText(R.id.textSize, AppFileUtils.formatFileSize(fileSize));
        } catch (Exception e) {
            MLog.e("ResultFileAdapter", " getView e = " + e);
            holder.setText(R.id.textSize, "0KB");
        }
        // The icon is loaded only when the holder's getPosition() matches the position being
        // bound. The file path is first turned into a full URL by BaseApplication.getImageUrl.
        if (holder.getPosition() == position) {
            ImageView imageView = (ImageView) holder.getView(R.id.imageViewContent);
            FileTypeHelper.setFileIcon(BaseApplication.getImageUrl(item.filePath), imageView, true);
        }

        // Only the last row hides its divider.
        if (position != getCount() - 1) {
            holder.getView(R.id.viewDivider1).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.viewDivider1).setVisibility(View.GONE);
        }
    }
}
