/*
 * Lists city names, with one text row for each entry in the list given to setCities.
 */
package com.welmerix.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welmerix.R;
import com.welmerix.entity.EntityCity;

import java.util.List;

public class CityAdapter extends BaseAdapter{


	/**
	 * 城市组
	 */
	private List<EntityCity> cities;
	/**
	 * cities stays null until setCities runs, so getCount would throw if the list is queried
	 * before then.
	 */
	@Override
	public int getCount() {
		return cities.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the EntityCity at it.
		return position;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}
	private final Resources resources;
	private LayoutInflater inflater;
	public CityAdapter(Context context) {
		super();
		resources = context.getResources();
		inflater = LayoutInflater.from(context);
	}
	public void setCities(List<EntityCity> cities) {
		this.cities = cities;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call, and convertView is not reused.
		View viewItem = inflater.inflate(R.layout.item_city, null);
		TextView textView = (TextView) viewItem.findViewById(R.id.city);
		textView.setText(cities.get(position).name);
		return viewItem;
	}


}
