package com.welmerix.orders;

import static com.welmerix.orders.OrderSteps.assertShown;
import static com.welmerix.orders.OrderSteps.createOrder;
import static com.welmerix.orders.OrderSteps.menu;
import static com.welmerix.orders.OrderSteps.startLoggedIn;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welmerix.R;
import com.welmerix.testing.AppDriver;
import com.welmerix.testing.StandIn;
import com.welmerix.ui.MainActivity;
import com.welmerix.ui.counselor.ConversationActivity;
import com.welmerix.ui.generalorder.GeneralServiceRecordDetailActivity;
import com.welmerix.ui.generalorder.MyOrderListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My orders (My page, home menu) and the counselor's order tab. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {

    static {
        StandIn.ensureStarted();
    }

    /** The counselor conversation from the home page, on its order tab. */
    private static ConversationActivity orderTab(MainActivity main) {
        AppDriver.click(main, R.id.relativeCounselor);
        ConversationActivity conversation = AppDriver.open(ConversationActivity.class);
        AppDriver.click(conversation, R.id.textQuestion);
        return conversation;
    }

    @Test
    public void emptyOrderListsShowTheirEmptyState() {
        MainActivity main = startLoggedIn("13800006011");
        AppDriver.click(main, R.id.textTabMyPage);
        AppDriver.waitUntil("my page", () -> main.findViewById(R.id.relativeMyOrder) != null);
        AppDriver.click(main, R.id.relativeMyOrder);
        MyOrderListActivity myOrders = AppDriver.open(MyOrderListActivity.class);
        AppDriver.waitUntil("no orders", () -> myOrders.findViewById(R.id.relativeNoData).getVisibility() == View.VISIBLE);

        ConversationActivity conversation = orderTab(main);
        AppDriver.waitUntil("no orders in progress",
                () -> conversation.findViewById(R.id.relativeNoData).getVisibility() == View.VISIBLE);
    }

    @Test
    public void myOrdersListTheNewOrderAndOpenIt() {
        MainActivity main = startLoggedIn("13800006012");
        GeneralServiceRecordDetailActivity detail = createOrder(main);

        menu(main, "我的订单");
        MyOrderListActivity myOrders = AppDriver.open(MyOrderListActivity.class);
        assertEquals("全部订单", AppDriver.text(myOrders, R.id.textTitleBar));
        ListView list = myOrders.findViewById(R.id.listViewOrder);
        AppDriver.waitUntil("order listed", () -> myOrders.orderItems.size() == 1);
        assertShown(myOrders, R.id.listViewOrder);
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("公积金代缴", ((TextView) row.findViewById(R.id.textOrderType)).getText().toString());
        assertEquals("进行中", ((TextView) row.findViewById(R.id.textOrderStatus)).getText().toString());
        list.performItemClick(row, 1, 1);
        assertEquals(detail.orderId, AppDriver.started(GeneralServiceRecordDetailActivity.class).getStringExtra("orderId"));

        ConversationActivity conversation = orderTab(main);
        ListView inProgress = conversation.findViewById(R.id.listChat);
        AppDriver.waitUntil("order in progress listed", () -> inProgress.getAdapter().getCount() == 1);
        View chatRow = inProgress.getAdapter().getView(0, null, inProgress);
        assertEquals("公积金代缴", ((TextView) chatRow.findViewById(R.id.textOrderType)).getText().toString());
        inProgress.performItemClick(chatRow, 0, 0);
        assertEquals(detail.orderId, AppDriver.started(GeneralServiceRecordDetailActivity.class).getStringExtra("orderId"));
    }
}
