/*
 * Shows question types through MAdapter as a list of equally sized text buttons, outlining the one
 * at selectedIndex in blue and the rest in gray. The constructor reads the row height once from
 * resources. fillItem applies that height, the text size and the background on every bind.
 */
package com.welmerix.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dxl.utils.utils.MLog;
import com.dxl.utils.view.AdapterHolder;
import com.dxl.utils.view.MAdapter;
import com.welmerix.R;
import com.welmerix.entity.EntityQuestionTypeList;

import java.util.Collection;

/**
 * 类名称：QuestionTypeAdapter<br>
 * 描述：问题类型适配器
 */

public class QuestionTypeAdapter extends MAdapter {

    private int textColor, whiteColor, itemHeight;
    /**
     * Defaults to 0, so the first type is outlined until the caller picks another.
     */
    private int selectedIndex = 0;
    /**
     * 适配器请求默认构造函数
     *
     * @param viewGroup      定义此适配器的视图组
     * @param conllections   适配器的数据集合
     * @param itemLayoutId   项目布局ID视图
     */
    public QuestionTypeAdapter(AbsListView viewGroup, Collection conllections, int itemLayoutId) {
        super(viewGroup, conllections, itemLayoutId);
        Context context = viewGroup.getContext();
        textColor = ContextCompat.getColor(context, R.color.text_color);
        whiteColor = ContextCompat.getColor(context, R.color.white);
        // The pixel offset of this dimension is used as the exact height of every row's text view.
        itemHeight = context.getResources().getDimensionPixelOffset(R.dimen.btn_default_small_height);
        MLog.i("EnterpriseAccountTypeAdapter", "EnterpriseAccountTypeAdapter height = " + itemHeight);
    }

    /**
     * Only stores the index; rows change their look the next time they are bound, so the caller
     * must refresh the list.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public void convert(AdapterHolder holder, Object item, boolean isScrolling, int position) {
        fillItem(holder, (EntityQuestionTypeList) item, isScrolling, position);
    }

    public void fillItem(AdapterHolder holder, EntityQuestionTypeList item, boolean isScrolling, int position) {
        holder.setText(R.id.textName, item.name);
        TextView textView = (TextView) holder.getView(R.id.textName);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
        setItemHeight(textView);
        // Selection is matched by position; for example, selectedIndex 2 outlines the third row in
        // blue.
        if (selectedIndex == position) {
            //选中
            holder.setViewBackground(R.id.textName, R.drawable.btn_rect_bg_blue_stoke);
        } else {
            holder.setViewBackground(R.id.textName, R.drawable.btn_rect_gray_stoke);
        }
    }

    /**
     * 设置项目高度
     * @param textView textView信息
     */
    private void setItemHeight(TextView textView) {
        // The text view's parent must be a LinearLayout, or this cast throws. The width is forced
        // to fill the parent.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
        params.height = itemHeight;
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        textView.setLayoutParams(params);
    }

}
