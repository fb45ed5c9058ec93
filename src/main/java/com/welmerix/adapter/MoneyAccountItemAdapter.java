/*
 * Binds account change records: the type name, the change date cut to month-day hour-minute, and
 * the changed amount in yuan. The colors come from resources once, in the constructor.
 */
package com.welmerix.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.AbsListView;
import android.widget.TextView;

import com.dxl.utils.utils.NumberUtils;
import com.dxl.utils.view.AdapterHolder;
import com.dxl.utils.view.MAdapter;
import com.welmerix.R;
import com.welmerix.entity.EntityMoneyAccountItem;
import com.welmerix.util.ServiceDateUtils;

import java.util.Collection;

public class MoneyAccountItemAdapter extends MAdapter {
	private int textColor;
	private int moneyColor;
	private int greenColor;
	public MoneyAccountItemAdapter(AbsListView listView, Collection list, int itemLayoutId) {
		super(listView, list, itemLayoutId);
		Context con = listView.getContext();
		textColor = ContextCompat.getColor(con,R.color.text_color);
		moneyColor = ContextCompat.getColor(con,R.color.money_color);
		greenColor = ContextCompat.getColor(con,R.color.green);
	}

	@Override
	public void convert(AdapterHolder holder, Object obj, boolean itemChecked, int position) {
		bindMoneyItem( holder, (EntityMoneyAccountItem) obj, itemChecked, position);
	}

	public void bindMoneyItem(AdapterHolder holder, EntityMoneyAccountItem account, boolean itemChecked, int position){
		holder.setText(R.id.textType,account.accountTypeName);
		holder.setText(R.id.textMonth, ServiceDateUtils.substringMmddHhmm(account.changeDate));

		final TextView textChangeMoney = (TextView) holder.getView(R.id.textChangeMoney);
		// Only amounts above zero get a "+" prefix and the money color; zero and negative amounts
		// show the formatted number as is, in the plain text color. For example, 12.5 shows with a
		// leading "+". Both branches set the color, so recycled rows are reset.
		if (account.payment > 0.0){
			textChangeMoney.setText("+" + NumberUtils.formatFloatNumber(account.payment) + "元");
			textChangeMoney.setTextColor(moneyColor);
		}else {
			textChangeMoney.setText( NumberUtils.formatFloatNumber(account.payment) + "元");
			textChangeMoney.setTextColor(textColor);
		}
	}


}
