package com.dxl.utils.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for the private com.dxl.utils library: a list adapter over a collection that it keeps
 * by reference (changes made by the caller show after notifyDataSetChanged; refresh swaps the
 * reference and notifies). Rows are inflated from one layout and filled by convert.
 */
public abstract class MAdapter<T> extends BaseAdapter {

    protected Collection<T> mDatas;
    protected final int mItemLayoutId;
    protected final AbsListView mList;

    public MAdapter(AbsListView view, Collection<T> datas, int itemLayoutId) {
        this.mList = view;
        this.mDatas = datas == null ? new ArrayList<T>() : datas;
        this.mItemLayoutId = itemLayoutId;
    }

    /** Shows the given collection (kept by reference) from now on. */
    public void refresh(Collection<T> datas) {
        mDatas = datas == null ? new ArrayList<T>() : datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        if (mDatas instanceof List) {
            return ((List<T>) mDatas).get(position);
        }
        Iterator<T> it = mDatas.iterator();
        for (int i = 0; i < position; i++) {
            it.next();
        }
        return it.next();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AdapterHolder holder = AdapterHolder.get(convertView, parent, mItemLayoutId, position);
        convert(holder, getItem(position), isScrolling(), position);
        return holder.getConvertView();
    }

    /** True while the list is flung (rows may then skip heavy work). */
    private boolean isScrolling() {
        return mList instanceof AutoListView && ((AutoListView) mList).isFlinging();
    }

    /** Fills one row. */
    public abstract void convert(AdapterHolder holder, T item, boolean isScrolling, int position);
}
