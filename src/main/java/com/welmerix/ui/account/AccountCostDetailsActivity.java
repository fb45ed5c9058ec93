/*
 * Shows one fund record passed in through the intent. It fills the amount, type name, date and
 * description, then picks the captions for the type by comparing the record's accountCode with the
 * ConstantsState.AccountRecordType ids. Codes that match none of the named types get deduction
 * captions.
 */
package com.welmerix.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dxl.utils.utils.NumberUtils;
import com.welmerix.R;
import com.welmerix.base.BaseActivity;
import com.welmerix.constants.ConstantsState;
import com.welmerix.entity.EntityMoneyAccountItem;
import com.welmerix.util.ServiceDateUtils;

import org.xutils.view.annotation.ViewInject;

/**
 * 资金记录详情页面对应 
 *	ConstantsState.AccountRecordType
 */
public class AccountCostDetailsActivity extends BaseActivity{
	
	@ViewInject(R.id.textMoney) TextView moneyView;
	@ViewInject(R.id.textPayType) TextView payTypeView;
	@ViewInject(R.id.textTime) TextView timeView;
	@ViewInject(R.id.textViewRemark) TextView remarkView;
	
	@ViewInject(R.id.textMoneyTag) TextView moneyTagView;
	@ViewInject(R.id.textTimeTag) TextView timeTagView;
	@ViewInject(R.id.textRemarkTag) TextView remarkTagView;
	
	private Intent intent;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so initData() can read the serialized record after init().
        intent = getIntent();
        setContentView(R.layout.activity_account_cost_details);
		subTag = "资金记录详情页面";
		init();
    }
	
	@Override 
	protected void initData() { 
        // The record arrives under the "entity1" extra. If it is missing, a toast asks for a
        // refresh and every field keeps its layout default.
        EntityMoneyAccountItem entityMoneyAccountItem = (EntityMoneyAccountItem) intent.getSerializableExtra("entity1");
        if(entityMoneyAccountItem == null){
        	showShortToast("数据异常，请刷新列表重试");
			return;
        }
        double money = entityMoneyAccountItem.payment;
        // Negative payments are shown as their magnitude, so -25.5 is displayed as 25.5 followed
        // by 元. The sign is carried by the caption instead.
        if(money<0){
        	money = -1*money;
        }
        payTypeView.setText(entityMoneyAccountItem.accountTypeName);
        moneyView.setText(NumberUtils.formatFloatNumber(money)+"元");
        // Only the year-month-day part of the change date is shown.
        timeView.setText(ServiceDateUtils.substringYyyyMmDd(entityMoneyAccountItem.changeDate));
        // An empty or null description is shown as 无.
        remarkView.setText(TextUtils.isEmpty(entityMoneyAccountItem.paymentDesc)?"无":entityMoneyAccountItem.paymentDesc);
        if(entityMoneyAccountItem.accountCode == ConstantsState.AccountRecordType.充值.id){
        	moneyTagView.setText("充值金额");
        	timeTagView.setText("充值时间");
        	remarkTagView.setText("充值说明");
        } else if(entityMoneyAccountItem.accountCode == ConstantsState.AccountRecordType.提现.id){
        	moneyTagView.setText("提现金额");
			timeTagView.setText("提现时间");
			remarkTagView.setText("提现说明");
		} else if(entityMoneyAccountItem.accountCode == ConstantsState.AccountRecordType.退款.id){
        	moneyTagView.setText("退款金额");
			timeTagView.setText("退款时间");
			remarkTagView.setText("退款说明");
		} else if(entityMoneyAccountItem.accountCode == ConstantsState.AccountRecordType.冻结.id){
			moneyTagView.setText("冻结金额");
			timeTagView.setText("冻结时间");
			remarkTagView.setText("冻结说明");
		} else if(entityMoneyAccountItem.accountCode == ConstantsState.AccountRecordType.退还.id){
			moneyTagView.setText("解冻金额");
			timeTagView.setText("解冻时间");
			remarkTagView.setText("解冻说明");
		} else {
			moneyTagView.setText("扣费金额");
			timeTagView.setText("扣费时间");
			remarkTagView.setText("费用说明");
		}
	}
	
	@Override 
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.buttonReturn:
			finish();
			break;
		}
	}
	
}
