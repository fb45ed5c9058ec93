/*
 * Shows the processing results of an order in a RecyclerView, each row with a date, a description
 * and an optional collapsible list of attached files. Each bind builds a fresh ResultFileAdapter
 * for the row's nested list and attaches an ExpandFileClickListener to its header. The open or
 * closed state is kept in the header label's text, not in the result data. The item click listener
 * given to the constructor is shared by every nested file list.
 */
package com.welmerix.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dxl.utils.utils.ListUtils;
import com.dxl.utils.view.MListView;
import com.welmerix.R;
import com.welmerix.entity.EntityGeneralOrderResultList;
import com.welmerix.util.ServiceDateUtils;

import java.util.List;

/**
 * 类名称:HandleResultAdapter
 * 描述:处理结果列表适配器
 */

public class HandleResultAdapter extends RecyclerView.Adapter {
    private List<EntityGeneralOrderResultList> results;
    private Context context;
    private ResultFileAdapter fileAdapter;
    /**
     * Set on every nested file list, so each click reports the file list it came from rather than
     * this RecyclerView.
     */
    AdapterView.OnItemClickListener itemClickListener;

    public HandleResultAdapter(List<EntityGeneralOrderResultList> results, AdapterView.OnItemClickListener itemClickListener) {
        this.results = results;
        this.itemClickListener = itemClickListener;
    }

    public ResultViewHolder createResultHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.list_item_handle_result, parent, false);
        return new ResultViewHolder(view);
    }

    public void bindResult(ResultViewHolder holder, int position) {
        EntityGeneralOrderResultList result = results.get(position);
        holder.timeText.setText(ServiceDateUtils.substringYyyyMmDd(result.updatedDate));
        holder.descText.setText(result.resultContent);
        // A result with no files hides the divider, header and list together, so a recycled row
        // that last showed files shows none of them.
        if (ListUtils.isEmpty(result.fileItem)) {
            holder.bottomDivider.setVisibility(View.GONE);
            holder.moreInfoLayout.setVisibility(View.GONE);
            holder.resultList.setVisibility(View.GONE);
        } else {
            holder.bottomDivider.setVisibility(View.VISIBLE);
            holder.moreInfoLayout.setVisibility(View.VISIBLE);
            // The label decides: "附件" means closed, and any other text means open. Because the
            // label lives on the holder, a recycled row keeps the state last set on it.
            if (TextUtils.equals(holder.moreInfoText.getText().toString().trim(), "附件")) {
                holder.resultList.setVisibility(View.GONE);
            } else {
                holder.resultList.setVisibility(View.VISIBLE);
            }
            // The field only ever holds the adapter of the most recently bound row.
            fileAdapter = new ResultFileAdapter(holder.resultList, result.fileItem, R.layout.list_item_related_documents);
            holder.resultList.setAdapter(fileAdapter);
            holder.resultList.setOnItemClickListener(itemClickListener);
            // A new listener is created on each bind, tying the header to this holder's current
            // views.
            holder.moreInfoLayout.setOnClickListener(new ExpandFileClickListener(this, holder));
        }
    }

    @Override
    public int getItemCount() {
        // A null result list counts as empty instead of throwing.
        return results == null ? 0 : results.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createResultHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindResult((ResultViewHolder) holder, position);
    }

    class ResultViewHolder extends RecyclerView.ViewHolder {
        TextView timeText;
        TextView descText;
        TextView moreInfoText;
        View bottomDivider;
        RelativeLayout moreInfoLayout;
        MListView resultList;

        ResultViewHolder(View itemView) {
            super(itemView);
            timeText = (TextView) itemView.findViewById(R.id.textTime);
            descText = (TextView) itemView.findViewById(R.id.textDes);
            moreInfoText = (TextView) itemView.findViewById(R.id.textViewMoreInfo);
            bottomDivider = itemView.findViewById(R.id.viewDividerBottom);
            moreInfoLayout = (RelativeLayout) itemView.findViewById(R.id.relativeShowMoreInfo);
            resultList = (MListView) itemView.findViewById(R.id.listViewResult);
        }
    }
}
