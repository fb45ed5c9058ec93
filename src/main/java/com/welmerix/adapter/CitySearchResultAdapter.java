/*
 * Backs a list of city search results with a caller-supplied list of city entities, showing each
 * city as one text row. getView reuses rows through a holder kept in the view tag and builds the
 * label from the city's name parts. getItem and getCity both read the same list by position, and
 * getItemId is just the position.
 */
package com.welmerix.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welmerix.R;
import com.welmerix.entity.EntityNewCity;

import java.util.ArrayList;
import java.util.List;

/**
 * 类名称：CitySearchResultAdapter<br>
 * 描述：城市列表适配器
 */
public class CitySearchResultAdapter extends BaseAdapter {
    private List<EntityNewCity> cities = new ArrayList<>();
    private LayoutInflater inflater;

    public CitySearchResultAdapter(Context context, List<EntityNewCity> cities) {
        inflater = LayoutInflater.from(context);
        // The caller's list replaces the empty default, so it must not be null: getCount calls
        // size() on it directly.
        this.cities = cities;
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Object getItem(int position) {
        return getCity(position);
    }

    public EntityNewCity getCity(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CityViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item, null);
            viewHolder = new CityViewHolder();
            viewHolder.cityNameText = (TextView) convertView.findViewById(R.id.textCityName);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CityViewHolder) convertView.getTag();
        }
        // FirstName is optional: with FirstName empty, SecondName "X" and Name "Y" the row reads
        // "X Y"; with FirstName "W" it reads "W X Y".
        if (TextUtils.isEmpty(cities.get(position).FirstName)) {
            viewHolder.cityNameText.setText(cities.get(position).SecondName + " " + cities.get(position).Name);
        } else {
            viewHolder.cityNameText.setText(cities.get(position).FirstName + " " + cities.get(position).SecondName + " " + cities.get(position).Name);

        }
        return convertView;
    }

    class CityViewHolder {
        TextView cityNameText;

    }

}
