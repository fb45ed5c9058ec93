package com.welmerix.orders;

import static com.welmerix.orders.OrderSteps.createOrder;
import static com.welmerix.orders.OrderSteps.menu;
import static com.welmerix.orders.OrderSteps.openDetail;
import static com.welmerix.orders.OrderSteps.serverOrder;
import static com.welmerix.orders.OrderSteps.startLoggedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welmerix.R;
import com.welmerix.testing.AppDriver;
import com.welmerix.testing.StandIn;
import com.welmerix.ui.MainActivity;
import com.welmerix.ui.generalorder.GeneralServiceApplicationActivity;
import com.welmerix.ui.generalorder.GeneralServiceRecordDetailActivity;
import com.welmerix.ui.generalorder.GeneralServiceRecordListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The application form (home menu 申请代缴) and the order-record list (home menu 办理记录). */
@RunWith(RobolectricTestRunner.class)
public class ApplicationAndRecordListTest {

    static {
        StandIn.ensureStarted();
    }

    /** The application form the home menu 申请代缴 opens, with its service description filled. */
    private static GeneralServiceApplicationActivity applicationForm(MainActivity main) {
        menu(main, "申请代缴");
        GeneralServiceApplicationActivity form = AppDriver.open(GeneralServiceApplicationActivity.class);
        AppDriver.type(form, R.id.editText, "广州 农业户口 下月起缴"); // the text field inside editApplyRemark
        return form;
    }

    @Test
    public void applicationFormRefusesABadPhoneAndSubmitsTheOrder() {
        MainActivity main = startLoggedIn("13800006021");
        GeneralServiceApplicationActivity form = applicationForm(main);
        assertEquals("个人社保代缴", AppDriver.text(form, R.id.textServiceName));
        assertEquals("13800006021", AppDriver.text(form, R.id.editPhoneNumber));
        // the remark box takes its hint from the layout and counts the text against its limit
        assertEquals("请填写服务说明", ((EditText) form.findViewById(R.id.editText)).getHint().toString());
        assertEquals("12/200", AppDriver.text(form, R.id.textCount));

        AppDriver.type(form, R.id.editPhoneNumber, "1380000");
        AppDriver.click(form, R.id.btnSubmit);
        assertEquals("请输入正确的手机号码", AppDriver.toast());
        AppDriver.idle(300);
        assertFalse(form.isFinishing());
        int user = StandIn.user("13800006021").get("userMemberId").getAsInt();
        assertTrue("no order", StandIn.state().getAsJsonObject("orders").asMap().values().stream()
                .noneMatch(o -> o.getAsJsonObject().get("userMemberId").getAsInt() == user));

        AppDriver.type(form, R.id.editPhoneNumber, "13900006021");
        AppDriver.click(form, R.id.btnSubmit);
        GeneralServiceRecordDetailActivity detail = openDetail();
        assertTrue(form.isFinishing());
        JsonObject order = serverOrder(detail.orderId);
        assertEquals(101, order.get("productId").getAsInt());
        assertEquals("13900006021", order.get("phone").getAsString());
        assertEquals("广州 农业户口 下月起缴", order.get("orderDesc").getAsString());
        assertEquals("agency", order.get("service").getAsString());
        assertEquals("个人社保代缴", AppDriver.text(detail, R.id.textOrderType));
    }

    @Test
    public void recordListShowsTheUsersOrdersAndOpensOne() {
        MainActivity main = startLoggedIn("13800006022");
        createOrder(main);
        AppDriver.click(applicationForm(main), R.id.btnSubmit);
        GeneralServiceRecordDetailActivity newest = openDetail();

        menu(main, "办理记录");
        GeneralServiceRecordListActivity records = AppDriver.open(GeneralServiceRecordListActivity.class);
        assertEquals("办理记录", AppDriver.text(records, R.id.textTitleBar));
        AppDriver.waitUntil("two orders listed", () -> records.recordItems.size() == 2);
        ListView list = records.findViewById(R.id.listViewOrderRecord);
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("社保代缴", ((TextView) row.findViewById(R.id.textOrderType)).getText().toString());
        assertEquals("公积金代缴", ((TextView) list.getAdapter().getView(2, null, list)
                .findViewById(R.id.textOrderType)).getText().toString());
        list.performItemClick(row, 1, 1);
        assertEquals(newest.orderId, AppDriver.started(GeneralServiceRecordDetailActivity.class).getStringExtra("orderId"));
    }
}
