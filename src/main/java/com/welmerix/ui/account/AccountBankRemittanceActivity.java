/*
 * Shows the bank-transfer instructions for a recharge order. After the layout is set, init() leads
 * to initData(), which opens a blocking notice dialog, reads the order number from the launching
 * intent and requests the receiving account details for the bank-card transfer type. The click
 * handler then lets the user go back, move on to the remittance form with the same order number,
 * or send whatever bankInfo holds by SMS or email. Email needs an address that is both bound and
 * verified.
 */
package com.welmerix.ui.account;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dxl.utils.utils.MLog;
import com.umeng.analytics.MobclickAgent;
import com.welmerix.R;
import com.welmerix.base.BaseActivity;
import com.welmerix.base.BaseApplication;
import com.welmerix.constants.ConstantsState;
import com.welmerix.network.MoneyAccountApi;
import com.welmerix.util.DialogUtils;

import org.xutils.view.annotation.ViewInject;

/**
 * 银行汇款提示页
 */
public class AccountBankRemittanceActivity extends BaseActivity{
	
	/**
	 * Display fields for the receiving account, bound to the layout by xUtils view injection.
	 */
	@ViewInject(R.id.textAccountNum) TextView accountNumView; //银行账号
	@ViewInject(R.id.textBankNme) TextView bankNameView; //银行名称
	@ViewInject(R.id.textAccount)  TextView accountView; //银行户名
	@ViewInject(R.id.textAccountInfoTips) TextView accountInfoTipsView;
	
	private Intent intent;
	private String orderNo; //订单ID
	/**
	 * Body text of both send-confirmation dialogs. This class never assigns it, so it is read
	 * exactly as it stands at click time.
	 */
	String bankInfo;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached before init() because initData() reads the "orderno" extra from this field.
        intent = getIntent();
        setContentView(R.layout.activity_bank_remittance);
		subTag = "银行汇款提示页面";
		init();   
    }
	
	@Override 
	protected void initData() {
		// Shown before the account request is made, so the notice appears whether or not the
		// request succeeds.
		showMessageDialog(context, getResources().getString(R.string.text_remittance_tips));
		orderNo = intent.getStringExtra("orderno");
		MoneyAccountApi.getInstance().payAccount(ConstantsState.RemittanceType.银行卡转账.id, new RemittanceInfoCallback(AccountBankRemittanceActivity.this ,this));
	}
	
	@Override 
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.buttonReturn:
			finish();
			break;
		// Hands the order number and a source tag to the form page, so the submitted remittance
		// can be linked to this order.
		case R.id.btnAlreadyRemittance:
			startActivity(new Intent(context, AccountBankRemittanceInfoActivity.class)
				.putExtra("orderno", orderNo)
				.putExtra("acTag", "银行汇款提示页面"));
			break;
		case R.id.textSendToPhone:
			// With no bound phone the handler stops at a toast and no dialog is shown.
			String phoneNum = BaseApplication.preferences.getPhone();
			if(TextUtils.isEmpty(phoneNum)){
				showShortToast("请先绑定手机在进行该项操作,谢谢");
				return;
			}
			DialogUtils.showMessageDialog(context, "将开户行信息短信发送给您？", bankInfo, "发送", "取消", new BankRemitSendListener(AccountBankRemittanceActivity.this ,phoneNum), null);
			break;
		case R.id.textSendToEmail:
			String email = BaseApplication.preferences.getEmail();
			if(TextUtils.isEmpty(email)){
				DialogUtils.showMessageDialog(context, "提示", "您还未绑定邮箱,请先绑定邮箱", "确定", "取消", new SetEmailClickListener(AccountBankRemittanceActivity.this), null);
				return;
			}
			// A state of 0 counts as unverified. Every other value lets the email send dialog
			// through.
			int isVerifyEmail = BaseApplication.preferences.getEmailVerifyState();
			if(isVerifyEmail == 0){
				DialogUtils.showMessageDialog(context, "提示", "您还未验证邮箱,请先验证邮箱", "确定", "取消", new SetEmailTipClickListener(AccountBankRemittanceActivity.this), null);
				return;
			}
			DialogUtils.showMessageDialog(context, "将开户行信息发送到邮箱？", bankInfo, "发送", "取消", new BankRemitSubmitListener(AccountBankRemittanceActivity.this ,email), null);
			break;
		}
	}
	
	/**
	 * @param tips 要显示的文本提示
	 */
	public static TextView showMessageDialog(Context context, CharSequence tips){
		// A null context skips all work, and null is still returned.
		if(context != null ){
			try {
				LayoutInflater infla = LayoutInflater.from(context);
				Dialog dialog = new Dialog(context, R.style.full_screem_dialog3);
				
				//设置dialog的布局
				View view = infla.inflate(R.layout.dialog_account_tips, null);
				TextView tipsV = (TextView) view.findViewById(R.id.textTitle);
				tipsV.setVisibility(View.VISIBLE);
				Button positiveButton = (Button) view.findViewById(R.id.buttonPositive);
				positiveButton.setVisibility(View.VISIBLE);
				// The button starts disabled and grey with a "3s" label. The 4000 ms timer ticking
				// every 1000 ms is given the button to update.
				positiveButton.setText("3s");
				positiveButton.setTextColor(ContextCompat.getColor(context, R.color.text_hint_color_deep));
				positiveButton.setEnabled(false);
				positiveButton.setOnClickListener(new DialogCancelListener(dialog));
				new ButtonCountDownTimer(4*1000, 1000, positiveButton, context).start();
				
				dialog.setTitle(null);
				dialog.setContentView(view);
				// Neither an outside touch nor the back key closes the dialog, so the positive
				// button is its only exit.
				dialog.setCanceledOnTouchOutside(false);
				dialog.setCancelable(false);
				dialog.show();
			} catch (Exception e) {
				MLog.e("银行汇款提示页面", "showMessageDialog"+e.toString());
				MobclickAgent.reportError(context, "TAG=银行汇款提示页面 showMessageDialog "+e);
			}
		}
		// Returns null on every path, so callers get no handle to the tips view.
		return null;
	}
	
	
}
