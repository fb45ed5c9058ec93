/*
 * Binds account-type names into fixed-height text buttons. The row at selectedIndex is drawn as an
 * orange filled button with white text, and every other row as a white button with a gray border.
 * The colors and the small height are resolved once from resources in the constructor, and
 * bindAccountType applies them on each bind.
 */
package com.welmerix.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dxl.utils.utils.MLog;
import com.dxl.utils.view.AdapterHolder;
import com.dxl.utils.view.MAdapter;
import com.welmerix.R;
import com.welmerix.entity.EntityMoneyAccountType;

import java.util.Collection;

public class AccountTypeAdapter extends MAdapter {
	private int selectedIndex = 0;
	private int textColor;
	private int whiteColor;
	/**
	 * Height in pixels from the small button dimension, read once and logged at construction.
	 */
	private int smallHeight;
	public AccountTypeAdapter(AbsListView listView, Collection list, int itemLayoutId) {
		super(listView, list, itemLayoutId);
		Context con = listView.getContext();
		textColor = ContextCompat.getColor(con,R.color.text_color);
		whiteColor = ContextCompat.getColor(con,R.color.white);
		smallHeight = con.getResources().getDimensionPixelOffset(R.dimen.btn_default_small_height);
		MLog.i("EnterpriseAccountTypeAdapter","EnterpriseAccountTypeAdapter height = "+smallHeight);
	}

	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	@Override
	public void convert(AdapterHolder holder, Object obj, boolean itemChecked, int position) {
		bindAccountType( holder, (EntityMoneyAccountType) obj, itemChecked, position);
	}

	public void bindAccountType(AdapterHolder holder, EntityMoneyAccountType accountType, boolean itemChecked, int position){
		holder.setText(R.id.textName,accountType.accountTypeName);
		final TextView textName = (TextView) holder.getView(R.id.textName);
		textName.setTextSize(TypedValue.COMPLEX_UNIT_SP,14.0F);
		// Casts the text view's layout params to LinearLayout.LayoutParams, so its parent in the
		// item layout must be a LinearLayout.
		applyFixedHeight(textName);
		// Both branches set the background and the text color, so a recycled row never keeps the
		// look of its previous position.
		if (selectedIndex == position){
			holder.setViewBackground(R.id.textName, R.drawable.btn_rect_bg_text_orange_solid);
			holder.setTextColor(R.id.textName,whiteColor);
		}else {
			holder.setViewBackground(R.id.textName, R.drawable.btn_rect_background_white_solid_gray_stroke);
			holder.setTextColor(R.id.textName,textColor);
		}
	}

	private void applyFixedHeight(TextView textView) {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
		params.height = smallHeight;
		params.width = LinearLayout.LayoutParams.MATCH_PARENT;
		textView.setLayoutParams(params);
	}
}
