/*
 * Binds voucher rows with the amount, the validity range, the type, and a color and background set
 * chosen by status. Three colors are resolved once in the constructor.
 */
package com.welmerix.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.AbsListView;

import com.dxl.utils.utils.NumberUtils;
import com.dxl.utils.view.AdapterHolder;
import com.dxl.utils.view.MAdapter;
import com.welmerix.R;
import com.welmerix.entity.EntityRedPackage;
import com.welmerix.util.ServiceDateUtils;

import java.util.Collection;

public class RedPackageAdapter extends MAdapter {
	private int redColor;
	private int grayColor;
	private int textColor;
	public RedPackageAdapter(AbsListView listView, Collection list, int itemLayoutId) {
		super(listView, list, itemLayoutId);
		Context con = listView.getContext();
		redColor = ContextCompat.getColor(con,R.color.money_red);
		grayColor = ContextCompat.getColor(con,R.color.money_gray);
		textColor = ContextCompat.getColor(con,R.color.text_color);
	}

	@Override
	public void convert(AdapterHolder holder, Object obj, boolean itemChecked, int position) {
		bindRedPackage( holder, (EntityRedPackage) obj, itemChecked, position);
	}

	public void bindRedPackage(AdapterHolder holder, EntityRedPackage redPackage,boolean itemChecked, int position){
		// A balance of exactly 0.0 shows the face value instead; for example, a value of 20 with a
		// balance of 0 shows 20, while a balance of 5 shows 5.
		if (redPackage.vouchersBalance == 0.0) {
			holder.setText(R.id.textRedPackageMoney, ""+ NumberUtils.formatFloatNumber(redPackage.vouchersValue));
		}else {
			holder.setText(R.id.textRedPackageMoney, ""+ NumberUtils.formatFloatNumber(redPackage.vouchersBalance));
		}

		// Both dates are cut to year-month-day and joined as "begin 至 end".
		String beginTime = ServiceDateUtils.substringYyyyMmDd(redPackage.getDate);
		String endTime = ServiceDateUtils.substringYyyyMmDd(redPackage.expiredDate);
		holder.setText(R.id.textUseDeadline,beginTime+" 至 "+endTime);
		holder.setText(R.id.textMoneyType, redPackage.vouchersType);

		// Status is matched against the exact strings for available and expired, and any other
		// value gets the used gray look. vouchersStatus must not be null, since equals is called
		// on it. Every branch sets all three colors and both backgrounds, so recycled rows are
		// fully reset.
		if (redPackage.vouchersStatus.equals("可用")){
			holder.setTextColor(R.id.textMoneyTag,redColor);
			holder.setTextColor(R.id.textRedPackageMoney,redColor);
			holder.setTextColor(R.id.textMoneyType,textColor);
			holder.setViewBackground(R.id.relativeTop,R.drawable.pic_red_up);
			holder.setViewBackground(R.id.relativeBottom,R.drawable.pic_red_down);
		}else if (redPackage.vouchersStatus.equals("已过期")){
			holder.setTextColor(R.id.textMoneyTag,grayColor);
			holder.setTextColor(R.id.textRedPackageMoney,grayColor);
			holder.setTextColor(R.id.textMoneyType,grayColor);
			holder.setViewBackground(R.id.relativeTop,R.drawable.pic_guoqi_1);
			holder.setViewBackground(R.id.relativeBottom,R.drawable.pic_guoqi_2);
		}else {
			holder.setTextColor(R.id.textMoneyTag,grayColor);
			holder.setTextColor(R.id.textRedPackageMoney,grayColor);
			holder.setTextColor(R.id.textMoneyType,grayColor);
			holder.setViewBackground(R.id.relativeTop,R.drawable.pic_uesed_gray_1);
			holder.setViewBackground(R.id.relativeBottom,R.drawable.pic_uesed_gray_2);
		}

	}

}
