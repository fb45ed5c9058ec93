/*
 * Binds payment records: the item nominal name, a status label with a matching background, the
 * amount after a yuan sign, the update time and the item name. convert only casts the item and
 * forwards it to bindPaymentRecord.
 */
package com.welmerix.adapter;

import android.text.TextUtils;
import android.widget.AbsListView;

import com.dxl.utils.view.AdapterHolder;
import com.dxl.utils.view.MAdapter;
import com.welmerix.R;
import com.welmerix.entity.EntityGeneralOrderPaymentRecordList;
import com.welmerix.util.ServiceDateUtils;

import java.util.Collection;

/**
 * 一般订单 支付记录列表适配器
 */
public class PaymentRecordAdapter extends MAdapter {


	public PaymentRecordAdapter(AbsListView listView, Collection collection, int itemLayoutId) {
		super(listView, collection, itemLayoutId);
	}

	@Override
	public void convert(AdapterHolder holder, Object obj, boolean itemChecked, int position) {
		bindPaymentRecord( holder, (EntityGeneralOrderPaymentRecordList) obj, itemChecked, position);
	}

	public void bindPaymentRecord(AdapterHolder holder, EntityGeneralOrderPaymentRecordList paymentRecord,boolean itemChecked, int position){
		holder.setText(R.id.textPayType,paymentRecord.paymentItemNominal);
		// Rows with paymentType "1" use payment labels: status "1" is awaiting payment on blue,
		// "2" is paid on green, and "3" is payment failed on gray.
		if (TextUtils.equals(paymentRecord.paymentType,"1")){
			if (TextUtils.equals(paymentRecord.paymentStatus,"1")){
				holder.setText(R.id.textPayStatus,"待付款");
				holder.setViewBackground(R.id.textPayStatus,R.drawable.btn_circle_bg_text_blue_solid);
			} else if (TextUtils.equals(paymentRecord.paymentStatus,"2")){
				holder.setText(R.id.textPayStatus,"已付款");
				holder.setViewBackground(R.id.textPayStatus,R.drawable.dot_circle_background_green_status);
			} else if (TextUtils.equals(paymentRecord.paymentStatus,"3")){
				holder.setText(R.id.textPayStatus,"付款失败");
				holder.setViewBackground(R.id.textPayStatus,R.drawable.dot_circle_background_gray_status);
			}
		} else if (TextUtils.equals(paymentRecord.paymentStatus,"1")||TextUtils.equals(paymentRecord.paymentStatus,"3")){
				holder.setText(R.id.textPayStatus,"待退费");
				holder.setViewBackground(R.id.textPayStatus,R.drawable.dot_circle_background_orange_status);
			} else if (TextUtils.equals(paymentRecord.paymentStatus,"2")){
				holder.setText(R.id.textPayStatus,"已退费");
				holder.setViewBackground(R.id.textPayStatus,R.drawable.btn_circle_light_blue_solid);
			}

		holder.setText(R.id.textPayment,"￥"+paymentRecord.paymentMoney);
		holder.setText(R.id.textTime, ServiceDateUtils.substringYyyyMmDdHhMm(paymentRecord.updatedDate));
		holder.setText(R.id.textPayDes,paymentRecord.paymentItemName);

	}

}
