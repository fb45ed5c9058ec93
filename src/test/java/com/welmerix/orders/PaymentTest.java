package com.welmerix.orders;

import static com.welmerix.orders.OrderSteps.assertShown;
import static com.welmerix.orders.OrderSteps.createOrder;
import static com.welmerix.orders.OrderSteps.payFirstPayment;
import static com.welmerix.orders.OrderSteps.serverOrder;
import static com.welmerix.orders.OrderSteps.startLoggedIn;
import static com.welmerix.orders.OrderSteps.visibility;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welmerix.R;
import com.welmerix.testing.AppDriver;
import com.welmerix.testing.StandIn;
import com.welmerix.ui.generalorder.GeneralServiceRecordDetailActivity;
import com.welmerix.ui.generalorder.PaymentNoticeActivity;
import com.welmerix.ui.generalorder.PaymentRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An order's payment records and a payment notice; payments stay unpaid. */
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
    public void paymentRecordsAndNoticeShowAndPayingLeavesThePaymentUnpaid() {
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

        AppDriver.click(notice, R.id.btnPay);
        AppDriver.waitUntil("records marked for reload", () -> PaymentRecordActivity.refreshOnResume);
        AppDriver.idle(500);
        assertEquals("待付费", AppDriver.text(notice, R.id.textPayStatus));
        JsonObject payment = serverOrder(detail.orderId).getAsJsonArray("payments").get(0).getAsJsonObject();
        assertEquals("1", payment.get("paymentStatus").getAsString());
    }

    @Test
    public void paidPaymentShowsPaidWithoutPayButton() {
        GeneralServiceRecordDetailActivity detail = createOrder(startLoggedIn("13800006032"));
        payFirstPayment(detail.orderId);

        PaymentRecordActivity records = paymentRecords(detail);
        assertEquals("￥260.00", AppDriver.text(records, R.id.textTotalHavePaid));
        PaymentNoticeActivity notice = notice(records);
        assertEquals("已付费", AppDriver.text(notice, R.id.textPayStatus));
        assertEquals(View.GONE, visibility(notice, R.id.btnPay));
    }
}
