package com.welmerix.orders;

import static com.welmerix.orders.OrderSteps.assertShown;
import static com.welmerix.orders.OrderSteps.confirm;
import static com.welmerix.orders.OrderSteps.createOrder;
import static com.welmerix.orders.OrderSteps.dialogText;
import static com.welmerix.orders.OrderSteps.menu;
import static com.welmerix.orders.OrderSteps.openDetail;
import static com.welmerix.orders.OrderSteps.payFirstPayment;
import static com.welmerix.orders.OrderSteps.serverOrder;
import static com.welmerix.orders.OrderSteps.startLoggedIn;
import static com.welmerix.orders.OrderSteps.visibility;
import static com.welmerix.orders.OrderSteps.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.welmerix.R;
import com.welmerix.testing.AppDriver;
import com.welmerix.testing.StandIn;
import com.welmerix.ui.MainActivity;
import com.welmerix.ui.generalorder.GeneralServiceRecordDetailActivity;
import com.welmerix.ui.generalorder.MyOrderListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The order detail: its header, closing, applying to cancel and deleting. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {

    static {
        StandIn.ensureStarted();
    }

    /** Opens the detail's menu and waits for the answer whether the order can be cancelled. */
    private static void openMenu(GeneralServiceRecordDetailActivity detail, int cancelVisibility) {
        AppDriver.click(detail, R.id.btnImageRight);
        assertShown(detail, R.id.relativeMenuDetail);
        AppDriver.waitUntil("cancel state", () -> visibility(detail, R.id.relativeCloseOrder) == cancelVisibility);
    }

    @Test
    public void orderIsClosedThenDeleted() {
        MainActivity main = startLoggedIn("13800006021");
        GeneralServiceRecordDetailActivity detail = createOrder(main);
        String orderId = detail.orderId;
        // 订单信息 shows and hides the order's details, with no input focused
        AppDriver.click(detail, R.id.relativeShowMoreInfo);
        assertShown(detail, R.id.relativeOrderInfo);
        AppDriver.click(detail, R.id.relativeShowMoreInfo);
        assertEquals(View.GONE, visibility(detail, R.id.relativeOrderInfo));

        openMenu(detail, View.VISIBLE);
        assertEquals(View.GONE, visibility(detail, R.id.relativeDeleteOrder));
        AppDriver.click(detail, R.id.btnCloseOrder);
        assertEquals("您确定要取消该订单吗", dialogText());
        confirm();
        waitToast("关闭订单成功");
        assertEquals("2", serverOrder(orderId).get("status").getAsString());
        assertTrue(detail.isFinishing());

        menu(main, "我的订单");
        ActivityController<MyOrderListActivity> myOrdersScreen = AppDriver.launch(MyOrderListActivity.class,
                AppDriver.started(MyOrderListActivity.class));
        MyOrderListActivity myOrders = myOrdersScreen.get();
        AppDriver.waitUntil("order listed", () -> myOrders.orderItems.size() == 1);
        ListView list = myOrders.findViewById(R.id.listViewOrder);
        list.performItemClick(null, 1, 1);
        GeneralServiceRecordDetailActivity closed = openDetail();
        assertEquals("已取消", AppDriver.text(closed, R.id.textOrderStatus));
        assertEquals(View.GONE, visibility(closed, R.id.relativeFooter));
        openMenu(closed, View.GONE);
        assertShown(closed, R.id.relativeDeleteOrder);
        AppDriver.click(closed, R.id.btnDeleteOrder);
        assertEquals("您确定要删除该订单吗", dialogText());
        confirm();
        waitToast("删除订单成功");
        assertEquals(true, serverOrder(orderId).get("deleted").getAsBoolean());

        myOrdersScreen.pause().resume();
        AppDriver.waitUntil("my orders empty", () -> visibility(myOrders, R.id.relativeNoData) == View.VISIBLE);
    }

    @Test
    public void orderWithAPaidPaymentAppliesToCancel() {
        MainActivity main = startLoggedIn("13800006022");
        GeneralServiceRecordDetailActivity detail = createOrder(main);
        payFirstPayment(detail.orderId);

        openMenu(detail, View.VISIBLE);
        AppDriver.click(detail, R.id.btnCloseOrder);
        assertEquals("您确定要申请取消该订单吗", dialogText());
        confirm();
        AppDriver.waitUntil("cancel requested", () -> serverOrder(detail.orderId).getAsJsonArray("records").size() == 1);
        assertEquals("申请取消订单", serverOrder(detail.orderId).getAsJsonArray("records").get(0).getAsJsonObject()
                .get("content").getAsString());
        assertEquals("1", serverOrder(detail.orderId).get("status").getAsString());
        assertFalse(detail.isFinishing());
        assertEquals("进行中", AppDriver.text(detail, R.id.textOrderStatus));
    }
}
