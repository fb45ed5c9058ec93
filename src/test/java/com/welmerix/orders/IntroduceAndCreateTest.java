package com.welmerix.orders;

import static com.welmerix.orders.OrderSteps.assertShown;
import static com.welmerix.orders.OrderSteps.confirm;
import static com.welmerix.orders.OrderSteps.dialogText;
import static com.welmerix.orders.OrderSteps.menu;
import static com.welmerix.orders.OrderSteps.openDetail;
import static com.welmerix.orders.OrderSteps.startLoggedIn;
import static com.welmerix.orders.OrderSteps.waitToast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welmerix.R;
import com.welmerix.standin.server.StandInServer;
import com.welmerix.testing.AppDriver;
import com.welmerix.testing.StandIn;
import com.welmerix.ui.MainActivity;
import com.welmerix.ui.generalorder.GeneralServiceIntroduceActivity;
import com.welmerix.ui.generalorder.GeneralServiceRecordDetailActivity;
import com.welmerix.ui.home.TermsOfServiceActivity;
import com.welmerix.util.CustomMenuJumper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.URI;

/** The product introduction, its protocols and creating an order from it or from a menu. */
@RunWith(RobolectricTestRunner.class)
public class IntroduceAndCreateTest {

    static {
        StandIn.ensureStarted();
    }

    private static int agreeIcon(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.imageAgree)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void introductionShowsDescriptionAndProtocolsAndCreatesAnOrderAfterAgreeing() {
        MainActivity main = startLoggedIn("13800006001");
        menu(main, "社保代缴");
        ActivityController<GeneralServiceIntroduceActivity> introScreen = AppDriver.launch(
                GeneralServiceIntroduceActivity.class, AppDriver.started(GeneralServiceIntroduceActivity.class));
        GeneralServiceIntroduceActivity intro = introScreen.get();
        ListView protocols = intro.findViewById(R.id.listViewProtocol);
        View protocol = protocols.getAdapter().getView(0, null, protocols);
        assertEquals("已阅读并同意《社保代缴服务协议》", ((TextView) protocol.findViewById(R.id.textAgree)).getText().toString());
        assertEquals(R.drawable.ic_singleselection, agreeIcon(protocol));
        // no orders yet: only the introduction with its apply button
        AppDriver.waitUntil("intro only", () -> intro.findViewById(R.id.relativeService).getVisibility() == View.VISIBLE);

        // a protocol not yet agreed keeps the order from being made
        AppDriver.click(intro, R.id.btnApplicationService);
        assertEquals("服务协议已更新，请先同意服务协议", dialogText());
        OrderSteps.dialog().dismiss();

        protocols.performItemClick(protocol, 0, 0);
        Intent termsIntent = shadowOf(intro).getNextStartedActivityForResult().intent;
        TermsOfServiceActivity terms = AppDriver.launch(TermsOfServiceActivity.class, termsIntent).get();
        AppDriver.click(terms, R.id.btnAgree);
        AppDriver.waitUntil("agreed", terms::isFinishing);
        shadowOf(intro).receiveResult(termsIntent, shadowOf(terms).getResultCode(), null);
        View agreed = protocols.getAdapter().getView(0, null, protocols);
        assertEquals(R.drawable.ic_singleselection_blue_on, agreeIcon(agreed));

        AppDriver.click(intro, R.id.btnApplicationService);
        assertEquals("提交申请后，顾问将在1个工作日内与您联系，确认参保信息与费用。", dialogText());
        confirm();
        GeneralServiceRecordDetailActivity detail = openDetail();
        assertEquals("个人社保代缴", AppDriver.text(detail, R.id.textOrderType));
        assertEquals("进行中", AppDriver.text(detail, R.id.textOrderStatus));
        assertShown(detail, R.id.relativeFooter);

        // back on the introduction, the new order is listed and opens its detail
        introScreen.pause().resume();
        ListView orders = intro.findViewById(R.id.listViewMyOrder);
        AppDriver.waitUntil("order listed", () -> intro.orderList.size() == 1);
        orders.performItemClick(null, 1, 1);
        assertEquals(detail.orderId, AppDriver.started(GeneralServiceRecordDetailActivity.class)
                .getStringExtra("orderId"));
    }

    @Test
    public void aLaterOrdersPageThatFailsKeepsTheLoadedOrdersShown() {
        MainActivity main = startLoggedIn("13800006003");
        menu(main, "社保代缴");
        ActivityController<GeneralServiceIntroduceActivity> introScreen = AppDriver.launch(
                GeneralServiceIntroduceActivity.class, AppDriver.started(GeneralServiceIntroduceActivity.class));
        GeneralServiceIntroduceActivity intro = introScreen.get();
        ListView protocols = intro.findViewById(R.id.listViewProtocol);
        protocols.performItemClick(protocols.getAdapter().getView(0, null, protocols), 0, 0);
        Intent termsIntent = shadowOf(intro).getNextStartedActivityForResult().intent;
        TermsOfServiceActivity terms = AppDriver.launch(TermsOfServiceActivity.class, termsIntent).get();
        AppDriver.click(terms, R.id.btnAgree);
        AppDriver.waitUntil("agreed", terms::isFinishing);
        shadowOf(intro).receiveResult(termsIntent, shadowOf(terms).getResultCode(), null);
        for (int i = 0; i < 11; i++) {
            AppDriver.click(intro, R.id.btnApplicationService);
            confirm();
            AppDriver.started(GeneralServiceRecordDetailActivity.class);
        }
        introScreen.pause().resume();
        AppDriver.waitUntil("first page", () -> intro.orderList.size() == 10);

        int port = URI.create(StandIn.baseUrl()).getPort();
        StandIn.control("stop");
        try {
            AppDriver.waitUntil("the server down", () -> StandInServer.port() == -1);
            intro.onLoad();
            waitToast("服务器繁忙，请稍候重试");
        } finally {
            StandInServer.start(port);
        }
        assertShown(intro, R.id.listViewMyOrder);
        assertEquals(View.GONE, intro.findViewById(R.id.relativeNoData).getVisibility());
        assertEquals(10, intro.orderList.size());

        intro.onLoad();
        AppDriver.waitUntil("second page", () -> intro.orderList.size() == 11);
    }

    @Test
    public void createMenuMakesAnOrderAndTheProcessingOrderMenuReopensIt() {
        MainActivity main = startLoggedIn("13800006002");
        menu(main, "公积金代缴");
        assertEquals("个人公积金代缴", ((TextView) OrderSteps.dialog().findViewById(R.id.textTitle2)).getText().toString());
        confirm();
        GeneralServiceRecordDetailActivity detail = openDetail();
        assertEquals("个人公积金代缴", AppDriver.text(detail, R.id.textOrderType));

        CustomMenuJumper jumper = CustomMenuJumper.getInstance();
        jumper.jump(main, jumper.parseMenuList("[{\"id\":\"9\",\"name\":\"公积金代缴进度\",\"pMode\":\"native\","
                + "\"url\":\"GetOneProcessingGeneralOrderDetails\",\"params\":\"{\\\"id\\\":103,\\\"url\\\":\\\"x\\\"}\"}]").get(0));
        AppDriver.waitUntil("processing order opened", () -> {
            Intent next = AppDriver.nextStarted(main);
            return next != null && detail.orderId.equals(next.getStringExtra("orderId"));
        });
    }
}
