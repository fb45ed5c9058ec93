/*
 * Shows service menu entries as rows with a logo and a name, using a plain BaseAdapter. The caller
 * supplies the inflater, and the menus through setMenus. getView reuses rows through a holder kept
 * in the view tag and loads each logo with Picasso.
 */
package com.welmerix.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.welmerix.R;
import com.welmerix.base.BaseActivity;
import com.welmerix.base.BaseApplication;
import com.welmerix.entity.custom_menu.EntityMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * 类名称：ServiceMenuAdapter<br>
 * 描述：服务菜单适配器
 */
public class ServiceMenuAdapter extends BaseAdapter {
    /**
     * Starts empty, so the list has no rows until setMenus is called.
     */
    private List<EntityMenu> menus = new ArrayList<>();
    private LayoutInflater inflater;

    Context context;
    public ServiceMenuAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
        // The context is taken from the static BaseActivity.context at construction time and is
        // used only for Picasso.
        context = BaseActivity.context;
    }

    /**
     * Replaces the list without notifying observers, so the caller must call notifyDataSetChanged.
     * A null list makes getCount throw.
     */
    public void setMenus(List<EntityMenu> menus) {
        this.menus = menus;
    }

    @Override
    public int getCount() {
        return menus.size();
    }

    @Override
    public Object getItem(int position) {
        return getMenu(position);
    }

    public EntityMenu getMenu(int position) {
        return menus.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EntityMenu menu = getMenu(position);
        MenuViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_service, null);
            viewHolder = new MenuViewHolder();
            viewHolder.tagText = (TextView) convertView.findViewById(R.id.textServiceTag);
            viewHolder.logoImage = (ImageView) convertView.findViewById(R.id.imageLogo);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MenuViewHolder) convertView.getTag();
        }
        // A non-empty icon name is turned into a URL by getImageCmsUrl, with the default logo
        // shown while loading and on error. An empty one loads the default directly, so a recycled
        // row never keeps the previous menu's logo.
        if (!TextUtils.isEmpty(menu.icon)) {
            Picasso.with(context).load(BaseApplication.getImageCmsUrl(menu.icon))
                    .error(R.drawable.ic_default_order_logo)
                    .placeholder(R.drawable.ic_default_order_logo)
                    .into(viewHolder.logoImage);
        } else {
            Picasso.with(context).load(R.drawable.ic_default_order_logo).into(viewHolder.logoImage);
        }
        viewHolder.tagText.setText(menu.name);
        return convertView;
    }

    public class MenuViewHolder {
        TextView tagText;
        public ImageView logoImage;
    }
}
