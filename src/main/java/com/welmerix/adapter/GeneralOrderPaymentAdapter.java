/*
 * Fills each fee-item row with its name, description and amount; convert casts the item to
 * EntityGeneralOrderPaymentList and forwards it to bindPaymentItem.
 */
package com.welmerix.adapter;

import android.widget.AbsListView;

import com.dxl.utils.view.AdapterHolder;
import com.dxl.utils.view.MAdapter;
import com.welmerix.R;
import com.welmerix.entity.EntityGeneralOrderPaymentList;

import java.util.Collection;

/**
 * 一般订单 收费项目列表适配器
 */
public class GeneralOrderPaymentAdapter extends MAdapter {

	public GeneralOrderPaymentAdapter(AbsListView listView, Collection collection, int itemLayoutId) {
		super(listView, collection, itemLayoutId);

	}

	@Override
	public void convert(AdapterHolder holder, Object obj, boolean itemChecked, int position) {
		bindPaymentItem( holder, (EntityGeneralOrderPaymentList) obj, itemChecked, position);
	}

	public void bindPaymentItem(AdapterHolder holder, EntityGeneralOrderPaymentList paymentList,boolean itemChecked, int position){
		holder.setText(R.id.textServiceFeeType,paymentList.itemNominal);
		holder.setText(R.id.textPayDes,paymentList.itemDesc);
		// The amount is appended to a yuan sign as given, with no number formatting.
		holder.setText(R.id.textPayment,"￥"+paymentList.itemMoney);

	}

}
