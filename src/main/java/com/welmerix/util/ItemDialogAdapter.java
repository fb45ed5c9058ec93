/*
 * List adapter that shows each string of an array as one row of the item dialog, recycling row
 * views through a holder stored in the view tag.
 */
package com.welmerix.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welmerix.R;

final class ItemDialogAdapter extends BaseAdapter {

    final LayoutInflater inflater;
    final String[] arrays;

    ItemDialogAdapter(LayoutInflater inflator, String[] arrays) {
        this.inflater = inflator;
        this.arrays = arrays;
    }

    /**
     * Caches the row's text view so recycled rows skip findViewById.
     */
    class ViewHolder {
        TextView textView_item;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means no recycled row exists, so a new one is inflated and tagged
        // with its holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(
                    R.layout.list_item_dialog_select, null);
            holder.textView_item = (TextView) convertView.findViewById(R.id.textView_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String text = arrays[position];
        holder.textView_item.setText(text);
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so click listeners can index arrays with either.
        return position;
    }

    @Override
    public Object getItem(int position) {
        return arrays[position];
    }

    @Override
    public int getCount() {
        return arrays.length;
    }
}
