/*
 * Shows question types as a row of tab buttons in a RecyclerView, highlighting each entry whose
 * isShow flag is set. createTabHolder stores the parent's context, which bindTab then uses to
 * resolve colors. Binding therefore relies on a holder having been created first, and RecyclerView
 * always creates before it binds.
 */
package com.welmerix.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.welmerix.R;
import com.welmerix.entity.EntityQuestionTypeList;

import java.util.List;

/**
 * 类名称:QuestionTabAdapter
 * 描述:问题类型标签适配器
 */

public class QuestionTabAdapter extends RecyclerView.Adapter {
    private List<EntityQuestionTypeList> items;
    private Context context;

    public QuestionTabAdapter(List<EntityQuestionTypeList> items) {
        this.items = items;
    }

    public TabViewHolder createTabHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_question_tab_line, parent, false);
        return new TabViewHolder(view);
    }

    public void bindTab(TabViewHolder holder, int position) {
        EntityQuestionTypeList item = items.get(position);
        holder.titleButton.setText(item.name);
        // The highlight is read from the data, not tracked here. isShow true gives text_color and
        // a visible underline view; false gives text_gray2 and hides the underline. Changing the
        // tab means updating the flags and rebinding.
        if (item.isShow) {
            holder.titleButton.setTextColor(ContextCompat.getColor(context, R.color.text_color));
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.divider.setVisibility(View.GONE);
            holder.titleButton.setTextColor(ContextCompat.getColor(context, R.color.text_gray2));
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no tabs.
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTabHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTab((TabViewHolder) holder, position);
    }

    class TabViewHolder extends RecyclerView.ViewHolder {
        Button titleButton;
        View divider;

        TabViewHolder(View itemView) {
            super(itemView);
            // The button and underline come from the ids btnHome and viewHome in
            // item_question_tab_line.
            titleButton = (Button) itemView.findViewById(R.id.btnHome);
            divider = itemView.findViewById(R.id.viewHome);
        }
    }
}
