/*
 * Form for reporting a completed bank transfer: amount, payer account name, transfer date and
 * remark. Account names used before come from AccountNumCache. They prefill the name field and
 * fill a bottom-sheet list opened from the account icon. Text watchers keep the submit button's
 * enabled state in step with the inputs. A valid submit saves the account name to the cache and
 * sends the remittance through MoneyAccountApi with the bank-card transfer type.
 */
package com.welmerix.ui.account;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dxl.utils.utils.ListUtils;
import com.dxl.utils.utils.MLog;
import com.umeng.analytics.MobclickAgent;
import com.welmerix.R;
import com.welmerix.adapter.AccountNumAdapter;
import com.welmerix.adapter.PositionClickListener;
import com.welmerix.base.BaseActivity;
import com.welmerix.cache.AccountNumCache;
import com.welmerix.constants.ConstantsState;
import com.welmerix.entity.EntityAccountNum;
import com.welmerix.network.MoneyAccountApi;
import com.welmerix.util.AmountParser;
import com.welmerix.view.TimeSelector;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

/**
 * 银行汇款资料提交页面
 *
 */
public class AccountBankRemittanceInfoActivity extends BaseActivity{
	
	@ViewInject(R.id.editRemitMoney) EditText remitMoneyEdit; //汇款金额
	@ViewInject(R.id.editBankCardName) EditText bankCardNameEdit; //汇款人银行账号名称
	@ViewInject(R.id.textRemitTime) TextView remitTimeView; //汇款时间
	@ViewInject(R.id.editRemitRemark) EditText remarkEdit; //备注信息
	@ViewInject(R.id.imageAccount) ImageView accountImage;
	@ViewInject(R.id.btnSubmit) Button submitButton;
	
    private TimeSelector timeSelector;
    /**
     * Last date the selector was opened with. It starts empty and is replaced by the view's text
     * whenever that text is non-empty.
     */
    private String selectedTime = "";
    
	AccountNumAdapter accountAdapter;
	Dialog itemDialog;
	private ListView dialogListView;
	
	/**
	 * Shared by loadAccounts(), the adapter and the bottom dialog. It is replaced wholesale on
	 * each reload rather than edited in place.
	 */
	List<EntityAccountNum> accountNums = new ArrayList<EntityAccountNum>();
	/**
	 * Created when the field is initialised, so the adapter built later always receives the same
	 * delete handler.
	 */
	private PositionClickListener accountItemHelper = new AccountNumDeleteListener(this);
	private AdapterView.OnItemClickListener itemClickListener;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntent();
        setContentView(R.layout.activity_bank_remittance_info);
		subTag = "汇款资料提交页面";
		init();
    }
	
	@Override 
	protected void initData() { 
		loadAccounts();
	}
	
	/**
	 * Reloads saved accounts from the cache. With entries it shows the dropdown icon, pushes the
	 * new list into the adapter if one exists, and overwrites the name field with the first entry.
	 * With none it hides the icon.
	 */
	final void loadAccounts() {
		accountNums = AccountNumCache.getInstance().queryAccountList();
		if(!ListUtils.isEmpty(accountNums)) {
			accountImage.setVisibility(View.VISIBLE);
			// The adapter stays null until the dialog is opened for the first time, so before that
			// only the field and the icon change.
			if(accountAdapter != null){
				accountAdapter.setAccountNums(accountNums);
				accountAdapter.notifyDataSetChanged();
			}
			bankCardNameEdit.setText(accountNums.get(0).accountNum);
		} else {
			// INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift.
			accountImage.setVisibility(View.INVISIBLE);
		}
	}
	
	@Override 
	protected void initListener() { 
		// All listeners are created here. onClick relies on timeSelector, and the dialog relies on
		// itemClickListener, so both must exist before those paths run.
		timeSelector = new TimeSelector(this, new TimeSelectedListener(this));
		remitMoneyEdit.addTextChangedListener(new RemitMoneyWatcher(this));
		bankCardNameEdit.addTextChangedListener(new BankCardNameWatcher(this));
		itemClickListener = new AccountNumItemClickListener(this);
	}
	
	/**
	 * Enables the button only when the parsed amount is above zero and the name is non-empty. For
	 * example, an amount parsed as 0 leaves the button grey whatever the name.
	 */
	final void updateSubmitButton(){
		String money = remitMoneyEdit.getText().toString().trim();
		String bankName = bankCardNameEdit.getText().toString().trim();
		if(AmountParser.parse(money) > 0 && !TextUtils.isEmpty(bankName)){
			submitButton.setEnabled(true);
			submitButton.setBackgroundResource(R.drawable.btn_circle_bg_text_blue_solid);
		} else {
			submitButton.setEnabled(false);
			submitButton.setBackgroundResource(R.drawable.btn_circle_bg_gray_solid);
		}
	}
	
	@Override 
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.buttonReturn:
			finish();
			break;
		case R.id.imageAccount:
			// The icon works as a toggle: a click while the list is showing cancels it instead of
			// opening a second one.
			if(itemDialog != null && itemDialog.isShowing()) {
				itemDialog.cancel();
				return;
			}
			showItemDialogFromBottom(context);
			break;
		case R.id.btnSubmit:
			submitRemittance();
			break;
		case R.id.textRemitTime:
			String time= remitTimeView.getText().toString().trim();
			if(!TextUtils.isEmpty(time)){
				selectedTime = time;
			}
			// The selector opens on the shown date or the last remembered one, in yyyy-MM-dd
			// format and day-level mode.
			timeSelector.setTime(selectedTime, "", "yyyy-MM-dd");
			timeSelector.setMode(TimeSelector.MODE.YMD);
			timeSelector.show();
			break;
		}
	}
	
	private void submitRemittance(){
		String money = remitMoneyEdit.getText().toString().trim();
		final String bankCardName = bankCardNameEdit.getText().toString().trim();
		// Only emptiness is checked here, so submission does not depend on the amount being
		// positive.
		if(TextUtils.isEmpty(money)) {
			showShortToast("请输入转账金额");
			return;
		} 
		if(TextUtils.isEmpty(bankCardName)) {
			showShortToast("请输入转账银行账号");
			return;
		}
		// The account is cached before the remark check, so a remark that is too long still leaves
		// the name saved.
		AccountNumCache.getInstance().saveAccount(new EntityAccountNum(bankCardName));
		String time= remitTimeView.getText().toString().trim();
		String remark = remarkEdit.getText().toString().trim();
		if(!TextUtils.isEmpty(remark)){
			// Up to 50 characters pass. A 51-character remark stops the submit with a toast.
			if(remark.length()>50){
				showShortToast("备注信息字数不能大于50");
				return;
			}
		}
		
		// The time may be an empty string if no date was ever picked.
		MoneyAccountApi.getInstance().remittanceRecharge(ConstantsState.RemittanceType.银行卡转账.id, money, bankCardName, remark, time, new BankRemitInfoSubmitCallback(AccountBankRemittanceInfoActivity.this ,this));
	}
	
	
	/**
	 * 从底部弹出已保存的账号列表
	 */
	public void showItemDialogFromBottom(Context context) {
		try {
			// A new Dialog is built on each opening and stored in itemDialog, which the toggle
			// check above reads.
			itemDialog = new Dialog(context, R.style.full_screem_dialog3);
			View view = LayoutInflater.from(context).inflate(R.layout.dialog_item_layout_account, null);
			dialogListView = (ListView) view.findViewById(R.id.listView_dialog_content);
			// One adapter is reused across openings. Only its list is re-set each time.
			if(accountAdapter == null){
				accountAdapter = new AccountNumAdapter(LayoutInflater.from(this), accountItemHelper);
			} 
			accountAdapter.setAccountNums(accountNums);
			dialogListView.setAdapter(accountAdapter);
			dialogListView.setOnItemClickListener(itemClickListener);
			Button positiveButton = (Button) view.findViewById(R.id.button_dialog_p);
			positiveButton.setOnClickListener(new DialogDismissListener(AccountBankRemittanceInfoActivity.this));
			
			itemDialog.setTitle(null);
			itemDialog.setContentView(view);
			itemDialog.setCanceledOnTouchOutside(false);
			
			// Stretches the window to full width, wraps its height and pins it to the bottom of
			// the screen, giving a bottom-sheet look.
			Window dialogWindow = itemDialog.getWindow();
	        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
	        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
	        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;   
	        lp.gravity=Gravity.BOTTOM;
	        dialogWindow.setAttributes(lp);
	        itemDialog.onWindowAttributesChanged(lp);
	        itemDialog.show();
		} catch (Exception e) {
			MLog.e("汇款资料提交页面", "showItemDialogFromBottom"+e.toString());
			MobclickAgent.reportError(context, "TAG=汇款资料提交页面 showItemDialogFromBottom "+e);
		}
	}
	
}
