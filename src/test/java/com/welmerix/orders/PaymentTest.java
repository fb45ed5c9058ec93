package com.welmerix.orders;

import static com.welmerix.orders.OrderSteps.assertShown;
import static com.welmerix.orders.OrderSteps.createOrder;
import static com.welmerix.orders.OrderSteps.menu;
import static com.welmerix.orders.OrderSteps.payFirstPayment;
import static com.welmerix.orders.OrderSteps.startLoggedIn;
import static com.welmerix.orders.OrderSteps.visibility;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dxl.utils.view.AutoListView;
import com.welmerix.R;
import com.welmerix.entity.EntityMoneyAccountItem;
import com.welmerix.testing.AppDriver;
import com.welmerix.testing.StandIn;
import com.welmerix.ui.MainActivity;
import com.welmerix.ui.account.AccountRecordListActivity;
import com.welmerix.ui.account.AccountTradeRecordActivity;
import com.welmerix.ui.generalorder.GeneralServiceRecordDetailActivity;
import com.welmerix.ui.generalorder.MyOrderListActivity;
import com.welmerix.ui.generalorder.PaymentNoticeActivity;
import com.welmerix.ui.generalorder.PaymentRecordActivity;
import com.welmerix.wallet.Wallet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An order's payment records and a payment notice, paid from the balance when it covers the payment. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    static {
        StandIn.ensureStarted();
    }

    private static PaymentRecordActivity paymentRecords(GeneralServiceRecordDetailActivity detail) {
        AppDriver.click(detail, R.id.btnImageRight);
        AppDriver.click(detail, R.id.btnPaymentHistory);
        PaymentRecordActivity records = AppDriver.open(PaymentRecordActivity.class);
        AppDriver.waitUntil("payment records", () -> records.records.size() == 1);
        return records;
    }

    private static PaymentNoticeActivity notice(PaymentRecordActivity records) {
        ListView list = records.findViewById(R.id.listViewPaymentRecord);
        list.performItemClick(null, 1, 1);
        PaymentNoticeActivity notice = AppDriver.open(PaymentNoticeActivity.class);
        AppDriver.waitUntil("payment notice", () -> !AppDriver.text(notice, R.id.textTotalMoney).isEmpty());
        return notice;
    }

    @Test
    public void paymentRecordsAndNoticeShow() {
        GeneralServiceRecordDetailActivity detail = createOrder(startLoggedIn("13800006031"));
        PaymentRecordActivity records = paymentRecords(detail);
        assertEquals("￥260.00", AppDriver.text(records, R.id.textTotalNeedPayment));
        assertEquals("￥0.00", AppDriver.text(records, R.id.textTotalHavePaid));
        ListView list = records.findViewById(R.id.listViewPaymentRecord);
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("首月公积金", ((TextView) row.findViewById(R.id.textPayType)).getText().toString());
        assertEquals("待付款", ((TextView) row.findViewById(R.id.textPayStatus)).getText().toString());
        assertEquals("￥260.00", ((TextView) row.findViewById(R.id.textPayment)).getText().toString());

        PaymentNoticeActivity notice = notice(records);
        assertEquals("付款通知", AppDriver.text(notice, R.id.textTitleBar));
        assertEquals("￥260.00", AppDriver.text(notice, R.id.textTotalMoney));
        assertEquals("待付费", AppDriver.text(notice, R.id.textPayStatus));
        assertEquals(2, ((ListView) notice.findViewById(R.id.listViewServiceFeeList)).getAdapter().getCount());
        assertShown(notice, R.id.btnPay);
        assertEquals("立即支付", AppDriver.text(notice, R.id.btnPay));
    }

    @Test
    public void payingFromTooLittleBalanceLeavesItUnpaidThenEnoughPaysIt() {
        MainActivity main = startLoggedIn("13800006033");
        PaymentNoticeActivity notice = notice(paymentRecords(createOrder(main)));
        // the new user's 10.00 doesn't cover 260.00
        PaymentRecordActivity.refreshOnResume = false;
        AppDriver.click(notice, R.id.btnPay);
        AppDriver.waitUntil("records marked for reload", () -> PaymentRecordActivity.refreshOnResume);
        AppDriver.idle(500);
        assertEquals("待付费", AppDriver.text(notice, R.id.textPayStatus));
        AppDriver.click(main, R.id.textTabMyPage);
        AppDriver.idle(200);
        AccountRecordListActivity before = Wallet.balance(main);
        assertEquals("10.00", AppDriver.text(before, R.id.textCanUseBalance));
        assertEquals("260.00元", AppDriver.text(before, R.id.textShouldPay));

        // a confirmed remittance of 300.00, then 立即支付 again
        StandIn.control("money-record", "account", "13800006033", "businessType", "2", "payment", "300");
        AppDriver.click(notice, R.id.btnPay);
        AppDriver.waitUntil("已付费", () -> "已付费".equals(AppDriver.text(notice, R.id.textPayStatus)));
        AccountRecordListActivity after = Wallet.balance(main);
        assertEquals("50.00", AppDriver.text(after, R.id.textCanUseBalance));
        assertEquals("0.00元", AppDriver.text(after, R.id.textShouldPay));
        AppDriver.click(after, R.id.relativeTradeRecord);
        AutoListView trades = AppDriver.open(AccountTradeRecordActivity.class).findViewById(R.id.listAccountRecord);
        AppDriver.waitUntil("the trade records", () -> Wallet.rows(trades) == 3);
        assertEquals("-260.00元", Wallet.rowText(trades, 0, R.id.textChangeMoney));
        assertEquals("支出", Wallet.rowText(trades, 0, R.id.textType));
        assertEquals("订单", ((EntityMoneyAccountItem) trades.getAdapter().getItem(1)).accountCodeName);
        menu(main, "我的订单");
        MyOrderListActivity myOrders = AppDriver.open(MyOrderListActivity.class);
        AppDriver.waitUntil("order listed", () -> myOrders.orderItems.size() == 1);
        ListView orders = myOrders.findViewById(R.id.listViewOrder);
        View row = orders.getAdapter().getView(1, null, orders);
        assertEquals("260.00", ((TextView) row.findViewById(R.id.textOrderMoney)).getText().toString());
    }

    @Test
    public void paidPaymentShowsPaidWithoutPayButton() {
        GeneralServiceRecordDetailActivity detail = createOrder(startLoggedIn("13800006032"));
        payFirstPayment(detail.orderId);

        PaymentRecordActivity records = paymentRecords(detail);
        assertEquals("￥260.00", AppDriver.text(records, R.id.textTotalHavePaid));
        // a load-more page that comes back empty keeps the totals
        records.onLoad();
        AppDriver.idle(500);
        assertEquals("￥260.00", AppDriver.text(records, R.id.textTotalHavePaid));
        assertEquals("￥260.00", AppDriver.text(records, R.id.textTotalNeedPayment));
        PaymentNoticeActivity notice = notice(records);
        assertEquals("已付费", AppDriver.text(notice, R.id.textPayStatus));
        assertEquals(View.GONE, visibility(notice, R.id.btnPay));
    }
}
