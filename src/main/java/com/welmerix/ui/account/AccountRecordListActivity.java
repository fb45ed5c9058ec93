/*
 * Account overview screen that opens onto fund records. It requests the balance data from
 * MoneyAccountApi through AccountBalanceCallback, and again on each resume while the static
 * needReload flag is set. Taps on the rows start payment through the recharge config request, show
 * explanatory dialogs, or open the red-package and trade-record pages.
 */
package com.welmerix.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dxl.utils.utils.MLog;
import com.welmerix.R;
import com.welmerix.base.BaseActivity;
import com.welmerix.base.BaseApplication;
import com.welmerix.network.MoneyAccountApi;
import com.welmerix.network.RechargeApi;
import com.welmerix.util.DialogUtils;
import com.welmerix.util.StatusBarUtils;

import org.xutils.view.annotation.ViewInject;

/**
 * 资金记录列表页面
 *
 */
public class AccountRecordListActivity extends BaseActivity{
	
	@ViewInject(R.id.textCanUseBalance) TextView canUseBalanceView; //可用余额
	@ViewInject(R.id.textCashDeposit) TextView cashDepositView; //保证金
	@ViewInject(R.id.relativeCashDeposit) RelativeLayout cashDepositLayout; //保证金
	@ViewInject(R.id.textShouldPay) TextView shouldPayView; //待付金额
	
	/**
	 * Static, so other pages such as the card payment page can ask for a refresh. Nothing in this
	 * class sets it back to false, so once set every later resume reloads.
	 */
	public static boolean needReload = false;
	
	double balance;
	double shouldPayAmount;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_record);
		subTag = "资金记录列表页面";
		init();   
    }
	
	@Override 
	protected void initData() { 
		loadAccountRecord();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.buttonReturn:
			finish();
			break;
		case R.id.btnPay:
			payOrder();
			break;
		case R.id.relativeCashDeposit:
			DialogUtils.showMessageDialog(context,"提示", "冻结的金额是指扣取的保证金、业务预付款等。详情请查看你的资金记录。若有疑问请咨询华联通人事顾问", "去咨询", "取消", new RecordListCounselorListener(AccountRecordListActivity.this), null);
			break;
		case R.id.relativeShouldPay:
			// Logged-in users only get the audit notice. Everyone else goes straight to the
			// payment flow.
			if(BaseApplication.isLoggedIn){
				showAuditNotice();
			} else {
				payOrder();
			}
			
			break;
		case R.id.relativeRedPackageMoney:
			startActivity(new Intent(context, AccountRedPackageActivity.class));
			break;
		case R.id.relativeTradeRecord:
			startActivity(new Intent(context, AccountTradeRecordActivity.class));
			break;
		}
	}
	
	private void loadAccountRecord(){
		MLog.i("AccountRecordListActivity", "loadAccountRecord");
		MoneyAccountApi.getInstance().getMoneyRecords(1, 0, new AccountBalanceCallback(AccountRecordListActivity.this, this));
	}
	
	private void payOrder(){
		// Payment first fetches the recharge configuration. Any further step is left to
		// PaymentFeeConfigCallback.
		RechargeApi.getInstance().getRechargeConfig(new PaymentFeeConfigCallback(AccountRecordListActivity.this, context));
	}
	
	final void showAuditNotice() {
		// A single-button notice: passing null hides the second button.
		DialogUtils.showMessageDialog(context, "提示",  "您的部分订单还需审核，待付金额可能会有变化。请查看订单详情或者联系您的社保顾问核实。", "确定", null, new RecordListClickListener(AccountRecordListActivity.this), null);
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// onResume also runs right after onCreate, so with the flag set the records are requested
		// twice on the first open.
		if(needReload) {
			loadAccountRecord();
		}
	}

	@Override
	protected void setStatusBar() {
		// Replaces the base status bar colour with the orange text colour for this screen.
		StatusBarUtils.setStatusBarColor(AccountRecordListActivity.this, ContextCompat.getColor(context, R.color.text_orange));
	}
	
}
