/*
 * Binds each general order into a row showing the product short name, the status text and its
 * circle background through OrderStatusViews, the creation time cut to year-month-day hour-minute,
 * and a computed amount. convert only casts the item and forwards it to bindOrderItem.
 */
package com.welmerix.adapter;

import android.content.Context;
import android.widget.AbsListView;
import android.widget.TextView;

import com.dxl.utils.utils.NumberUtils;
import com.dxl.utils.view.AdapterHolder;
import com.dxl.utils.view.MAdapter;
import com.welmerix.R;
import com.welmerix.constants.ConstantTokenType;
import com.welmerix.entity.EntityGeneralOrderList;
import com.welmerix.ui.generalorder.OrderStatusViews;
import com.welmerix.util.AmountParser;
import com.welmerix.util.ServiceDateUtils;

import java.util.Collection;

/**
 * 一般订单列表适配器
 */
public class GeneralOrderAdapter extends MAdapter {
	private final Context context;

	public GeneralOrderAdapter(AbsListView listView, Collection collection, int itemLayoutId) {
		super(listView, collection, itemLayoutId);
		context = listView.getContext();
	}

	private ConstantTokenType tokenType = ConstantTokenType.PERSONAL_TOKEN;

	@Override
	public void convert(AdapterHolder holder, Object obj, boolean itemChecked, int position) {
		bindOrderItem( holder, (EntityGeneralOrderList) obj, itemChecked, position);
	}

	/**
	 * The shown amount is (payTotalMoney − refundTotalMoney) + (payPaidMoney − refundPaidMoney),
	 * each parsed by AmountParser; for example 100 − 20 + (50 − 10) gives 120 before formatting.
	 */
	public void bindOrderItem(AdapterHolder holder, EntityGeneralOrderList orderList,boolean itemChecked, int position){

		//订单类型
		holder.setText(R.id.textOrderType,orderList.productShortName);
		// 订单状态
		final TextView textOrderStatus = (TextView) holder.getView(R.id.textOrderStatus);

		// The raw status drives both the circle background and the text, and statusName is passed
		// along for the text.
		OrderStatusViews.setStatusCircleBackground(orderList.status,textOrderStatus);
		OrderStatusViews.setStatusText(orderList.status,textOrderStatus,orderList.statusName);
		//时间
		holder.setText(R.id.textTime, ServiceDateUtils.substringYyyyMmDdHhMm(orderList.createdDate));
		//订单金额
		holder.setText(R.id.textOrderMoney, NumberUtils.formatFloatNumber(AmountParser.parse(orderList.payTotalMoney)  - AmountParser.parse(orderList.refundTotalMoney)+ ( AmountParser.parse(orderList.payPaidMoney) - AmountParser.parse(orderList.refundPaidMoney))));

	}


}
