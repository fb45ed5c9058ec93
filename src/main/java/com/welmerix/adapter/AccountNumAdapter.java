/*
 * Shows a list of account numbers where one row carries a selected mark and each row has a close
 * icon. getView reuses row views through a ViewHolder stored in the view tag, marks the row whose
 * position equals selectedIndex, and tags the close icon with its row position so the shared
 * PositionClickListener can tell which row was tapped. The list and the selection are set from
 * outside, and neither setter refreshes the list on its own.
 */
package com.welmerix.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welmerix.R;
import com.welmerix.entity.EntityAccountNum;

import java.util.ArrayList;
import java.util.List;

/**
 * 账号列表适配器
 */
public class AccountNumAdapter extends BaseAdapter {

	private List<EntityAccountNum> accountNums = new ArrayList<>();

	/**
	 * Starts at 0, so the first row shows as selected until changed; a value outside the list
	 * marks no row.
	 */
	public int selectedIndex = 0;

	private LayoutInflater inflater;

	private PositionClickListener clickListener;

	public AccountNumAdapter(LayoutInflater inflater, PositionClickListener clickListener) {
		super();
		this.inflater = inflater;
		this.clickListener = clickListener;
	}

	/**
	 * Keeps the given list itself, so later changes by the caller show up on the next redraw.
	 */
	public void setAccountNums(List<EntityAccountNum> accountNums) {
		this.accountNums = accountNums;
	}

	@Override
	public int getCount() {
		return accountNums.size();
	}

	@Override
	public Object getItem(int position) {
		return getAccountNum(position);
	}

	public EntityAccountNum getAccountNum(int position) {
		return accountNums.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder ;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_account_number, null);
			holder = new ViewHolder();
			holder.nameText = (TextView) convertView.findViewById(R.id.textName);
			holder.closeImage = (ImageView) convertView.findViewById(R.id.imageClose);
			holder.chooseImage = (ImageView) convertView.findViewById(R.id.imageChoose);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		EntityAccountNum accountNum = accountNums.get(position);
		if (selectedIndex == position) {
			holder.chooseImage.setImageResource(R.drawable.ic_singleselection_blue_on);
		}else {
			holder.chooseImage.setImageResource(R.drawable.pic_weixuan_nor);
		}
		holder.nameText.setText(accountNum.accountNum);
		// The tag is reset on every bind because a recycled row may have held another position;
		// PositionClickListener reads it back as an Integer.
		holder.closeImage.setOnClickListener(clickListener);
		holder.closeImage.setTag(position);
		
		return convertView;
	}
	
	public class ViewHolder {
		TextView nameText;
		ImageView closeImage;
		ImageView chooseImage;
	}

}
