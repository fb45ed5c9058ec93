package com.dxl.utils.view;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Stand-in for the private com.dxl.utils library: the row holder of MAdapter. It keeps the row
 * view (as the view's tag) and the child views already looked up.
 */
public class AdapterHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;
    private int position;

    private AdapterHolder(ViewGroup parent, int layoutId) {
        convertView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        convertView.setTag(this);
    }

    /** The holder of a recycled row, or a new row inflated from layoutId. */
    static AdapterHolder get(View convertView, ViewGroup parent, int layoutId, int position) {
        AdapterHolder holder;
        if (convertView != null && convertView.getTag() instanceof AdapterHolder) {
            holder = (AdapterHolder) convertView.getTag();
        } else {
            holder = new AdapterHolder(parent, layoutId);
        }
        holder.position = position;
        return holder;
    }

    View getConvertView() {
        return convertView;
    }

    /** Position of the row this holder shows now. */
    public int getPosition() {
        return position;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public AdapterHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public AdapterHolder setTextColor(int viewId, int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
        return this;
    }

    public AdapterHolder setImageResource(int viewId, int drawableId) {
        ImageView view = getView(viewId);
        view.setImageResource(drawableId);
        return this;
    }

    public AdapterHolder setViewBackground(int viewId, int drawableId) {
        getView(viewId).setBackgroundResource(drawableId);
        return this;
    }
}
