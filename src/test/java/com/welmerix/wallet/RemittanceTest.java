package com.welmerix.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welmerix.R;
import com.welmerix.testing.AppDriver;
import com.welmerix.testing.StandIn;
import com.welmerix.ui.MainActivity;
import com.welmerix.ui.account.AccountBankRemittanceActivity;
import com.welmerix.ui.account.AccountBankRemittanceInfoActivity;
import com.welmerix.ui.account.AccountRecordListActivity;
import com.welmerix.ui.account.AccountSelectTopUpActivity;
import com.welmerix.ui.home.PersonSetEmailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** 银行汇款: the receiving account, sending it by SMS or e-mail, and the remittance record. */
@RunWith(RobolectricTestRunner.class)
public class RemittanceTest {

    static final String BANK = "广州示例社服科技有限公司\n中国工商银行广州天河支行\n3602 0000 0000 0000 000";

    @BeforeClass
    public static void server() {
        StandIn.ensureStarted();
    }

    /** 我的余额 → 充值 → 银行汇款, with the account details loaded. */
    static AccountBankRemittanceActivity remittance(MainActivity main) {
        AccountRecordListActivity balance = Wallet.balance(main);
        AppDriver.click(balance, R.id.btnPay);
        AccountSelectTopUpActivity channels = AppDriver.open(AccountSelectTopUpActivity.class);
        AppDriver.click(channels, R.id.relativeLayout_remittance);
        AccountBankRemittanceActivity remittance = AppDriver.open(AccountBankRemittanceActivity.class);
        AppDriver.waitUntil("the account", () -> !AppDriver.text(remittance, R.id.textAccountNum).isEmpty());
        return remittance;
    }

    /** Taps this button of the newest dialog. */
    static void dialogButton(String text) {
        Button button = ShadowDialog.getLatestDialog().findViewById(R.id.buttonPositive);
        assertEquals(text, button.getText().toString());
        button.performClick();
    }

    @Test
    public void remittanceShowsTheDetailsAndSendsThemBySms() {
        AccountBankRemittanceActivity remittance = remittance(Wallet.myPage("13800005021").get());
        // the tips stay up for a countdown before they can be closed
        Dialog tips = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.findViewById(R.id.textTitle) != null && d.findViewById(R.id.buttonPositive) != null
                        && ((TextView) d.findViewById(R.id.textTitle)).getText().toString().startsWith("请使用本人银行卡"))
                .findFirst().get();
        Button ok = tips.findViewById(R.id.buttonPositive);
        AppDriver.waitUntil("the countdown", () -> ok.isEnabled() && "确定".equals(ok.getText().toString()));
        ok.performClick();
        assertFalse(tips.isShowing());

        assertEquals("广州示例社服科技有限公司", AppDriver.text(remittance, R.id.textAccount));
        assertEquals("中国工商银行广州天河支行", AppDriver.text(remittance, R.id.textBankNme));
        assertEquals("3602 0000 0000 0000 000", AppDriver.text(remittance, R.id.textAccountNum));
        assertTrue(AppDriver.text(remittance, R.id.textAccountInfoTips).contains("手机号码，\n款项到账后"));

        AppDriver.click(remittance, R.id.textSendToPhone);
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textContent)).getText().toString().startsWith(BANK));
        dialogButton("发送");
        AppDriver.waitUntil("sent", () -> "发送成功".equals(AppDriver.toast()));
        assertTrue(StandIn.sentTo("13800005021").contains("账号：3602 0000 0000 0000 000"));
    }

    @Test
    public void remittanceDetailsGoByEmailOnceItIsVerified() {
        String email = "wallet5022@welmerix.example";
        MainActivity main = Wallet.myPage("13800005022").get();
        AccountBankRemittanceActivity remittance = remittance(main);
        // no e-mail yet: set and verify one first
        AppDriver.click(remittance, R.id.textSendToEmail);
        assertEquals("您还未绑定邮箱,请先绑定邮箱", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textContent)).getText().toString());
        dialogButton("确定");
        PersonSetEmailActivity setEmail = AppDriver.open(PersonSetEmailActivity.class);
        AppDriver.type(setEmail, R.id.editEmail, email);
        AppDriver.click(setEmail, R.id.btnSubmit);
        AppDriver.waitUntil("the code step", () -> setEmail.findViewById(R.id.relativeSecurityCode).getVisibility() == View.VISIBLE);
        AppDriver.click(setEmail, R.id.btnSendAgain);
        AppDriver.waitUntil("the code", () -> StandIn.latestCode(email) != null);
        AppDriver.type(setEmail, R.id.editSecurityCode, StandIn.latestCode(email));
        AppDriver.click(setEmail, R.id.btnSubmit);
        AppDriver.waitUntil("verified", () -> "验证成功".equals(AppDriver.toast()));

        remittance = remittance(main);
        AppDriver.click(remittance, R.id.textSendToEmail);
        dialogButton("发送");
        AppDriver.waitUntil("sent", () -> "发送成功".equals(AppDriver.toast()));
        assertTrue(StandIn.sentTo(email).contains("开户行：中国工商银行广州天河支行"));
    }

    /** 我已汇款: the remittance form. */
    static AccountBankRemittanceInfoActivity form(AccountBankRemittanceActivity remittance) {
        AppDriver.click(remittance, R.id.btnAlreadyRemittance);
        return AppDriver.open(AccountBankRemittanceInfoActivity.class);
    }

    static JsonArray remittances(String phone) {
        return StandIn.user(phone).getAsJsonArray("remittances");
    }

    @Test
    public void remittanceIsRecorded() {
        AccountBankRemittanceActivity remittance = remittance(Wallet.myPage("13800005023").get());
        AccountBankRemittanceInfoActivity form = form(remittance);
        AppDriver.type(form, R.id.editRemitMoney, "500");
        AppDriver.type(form, R.id.editBankCardName, "6222000011112222");
        AppDriver.click(form, R.id.textRemitTime);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2026, 11, 10);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle(100);
        assertEquals("2026-12-10", AppDriver.text(form, R.id.textRemitTime));
        AppDriver.type(form, R.id.editRemitRemark, "工行尾号2222");
        assertTrue(form.findViewById(R.id.btnSubmit).isEnabled());
        AppDriver.click(form, R.id.btnSubmit);
        AppDriver.waitUntil("submitted", () -> "提交成功".equals(AppDriver.toast()));
        assertTrue(form.isFinishing());

        JsonObject record = remittances("13800005023").get(0).getAsJsonObject();
        assertEquals(500.0, record.get("remitAmount").getAsDouble(), 0);
        assertEquals("6222000011112222", record.get("accountNo").getAsString());
        assertEquals("2026-12-10", record.get("remitDate").getAsString());
        assertEquals("工行尾号2222", record.get("description").getAsString());
        assertEquals("待确认", record.get("status").getAsString());
        // the payer account is remembered for the next remittance
        AccountBankRemittanceInfoActivity again = form(remittance);
        assertEquals("6222000011112222", AppDriver.text(again, R.id.editBankCardName));
        assertEquals(View.VISIBLE, again.findViewById(R.id.imageAccount).getVisibility());
        // picking it from the saved accounts marks its row as chosen
        AppDriver.click(again, R.id.imageAccount);
        ListView saved = ShadowDialog.getLatestDialog().findViewById(R.id.listView_dialog_content);
        saved.performItemClick(null, 0, 0);
        View row = saved.getAdapter().getView(0, null, saved);
        assertEquals(R.drawable.ic_singleselection_blue_on,
                shadowOf(((ImageView) row.findViewById(R.id.imageChoose)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void zeroAmountAndLongRemarkAreRefused() {
        AccountBankRemittanceInfoActivity form = form(remittance(Wallet.myPage("13800005024").get()));
        AppDriver.type(form, R.id.editBankCardName, "6222000011113333");
        AppDriver.type(form, R.id.editRemitMoney, "0");
        assertFalse(form.findViewById(R.id.btnSubmit).isEnabled());

        AppDriver.type(form, R.id.editRemitMoney, "100");
        AppDriver.type(form, R.id.editRemitRemark, "备".repeat(51));
        AppDriver.click(form, R.id.btnSubmit);
        assertEquals("备注信息字数不能大于50", AppDriver.toast());
        AppDriver.idle(300);
        assertFalse(form.isFinishing());
        assertEquals(0, remittances("13800005024").size());
    }
}
