package com.welmerix.wallet;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.dxl.utils.view.AutoListView;

import com.welmerix.R;
import com.welmerix.callback.ApiRequestCallback;
import com.welmerix.dto.DtoAddGeneralOrder;
import com.welmerix.dto.DtoResult;
import com.welmerix.entity.EntityMoneyAccountItem;
import com.welmerix.entity.EntityMoneyAccountType;
import com.welmerix.network.OrderApi;
import com.welmerix.testing.AppDriver;
import com.welmerix.testing.StandIn;
import com.welmerix.ui.MainActivity;
import com.welmerix.ui.account.AccountRecordListActivity;
import com.welmerix.ui.account.AccountRedPackageActivity;
import com.welmerix.ui.account.AccountTradeRecordActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** 我的余额: balance and amount due, trade records, red packets. */
@RunWith(RobolectricTestRunner.class)
public class AccountRecordTest {

    @BeforeClass
    public static void server() {
        StandIn.ensureStarted();
    }

    @Test
    public void balanceAndAmountDueShow() {
        ActivityController<MainActivity> myPage = Wallet.myPage("13800005001");
        MainActivity main = myPage.get();
        assertEquals("10.00元", AppDriver.text(main, R.id.textMoney));
        // an order of 个人社保代缴 leaves 1210.52 to pay
        boolean[] added = new boolean[1];
        OrderApi.getInstance().addOrder("101", "13800005001", "", "社保代缴", "agency",
                new ApiRequestCallback<DtoAddGeneralOrder>(main) {
                    @Override
                    public void onSuccessResult(DtoResult result) {
                        added[0] = true;
                    }
                });
        AppDriver.waitUntil("the order", () -> added[0]);

        AccountRecordListActivity balance = Wallet.balance(main);
        assertEquals("10.00", AppDriver.text(balance, R.id.textCanUseBalance));
        AppDriver.waitUntil("the amount due", () -> "1210.52元".equals(AppDriver.text(balance, R.id.textShouldPay)));
        assertEquals(View.GONE, balance.findViewById(R.id.relativeCashDeposit).getVisibility());

        // back on My page the balance falls short of the amount due: 充值 shows instead
        balance.finish();
        myPage.pause().resume();
        assertEquals(View.VISIBLE, main.findViewById(R.id.btnPay).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.textMoney).getVisibility());
    }

    @Test
    public void tradeRecordsFilterByTypeAndPage() {
        MainActivity main = Wallet.myPage("13800005002").get();
        for (int i = 1; i <= 11; i++) {
            StandIn.control("money-record", "account", "13800005002", "businessType", "3", "payment", String.valueOf(i));
        }
        AccountRecordListActivity balance = Wallet.balance(main);
        assertEquals("76.00", AppDriver.text(balance, R.id.textCanUseBalance));
        AppDriver.click(balance, R.id.relativeTradeRecord);
        AccountTradeRecordActivity trade = AppDriver.open(AccountTradeRecordActivity.class);
        AutoListView list = trade.findViewById(R.id.listAccountRecord);

        AppDriver.waitUntil("the first page", () -> Wallet.rows(list) == 10);
        assertEquals("+11.00元", Wallet.rowText(list, 0, R.id.textChangeMoney));
        // the footer tip loads the next page
        View footer = ((ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)).getChildAt(0);
        assertEquals("点击或上拉加载更多", ((TextView) footer).getText().toString());
        footer.performClick();
        AppDriver.waitUntil("the second page", () -> Wallet.rows(list) == 12);
        assertEquals("+10.00元", Wallet.rowText(list, 11, R.id.textChangeMoney));

        AppDriver.click(trade, R.id.btnRight);
        assertEquals(View.VISIBLE, trade.findViewById(R.id.relativeSelectType).getVisibility());
        GridView types = trade.findViewById(R.id.gridType);
        assertEquals(7, types.getAdapter().getCount());
        assertEquals("全部", ((EntityMoneyAccountType) types.getAdapter().getItem(0)).accountTypeName);
        assertEquals("系统赠送", ((EntityMoneyAccountType) types.getAdapter().getItem(6)).accountTypeName);
        types.performItemClick(null, 6, 6);
        assertEquals(View.GONE, trade.findViewById(R.id.relativeSelectType).getVisibility());
        AppDriver.waitUntil("the gift only", () -> Wallet.rows(list) == 1);
        assertEquals("系统赠送", ((EntityMoneyAccountItem) list.getAdapter().getItem(1)).payByName);
    }

    @Test
    public void redPacketsList() {
        AccountRecordListActivity balance = Wallet.balance(Wallet.myPage("13800005003").get());
        AppDriver.click(balance, R.id.relativeRedPackageMoney);
        AccountRedPackageActivity redPackets = AppDriver.open(AccountRedPackageActivity.class);
        AutoListView list = redPackets.findViewById(R.id.listRedPackage);

        AppDriver.waitUntil("the red packets", () -> Wallet.rows(list) == 2);
        assertEquals("5.00", Wallet.rowText(list, 0, R.id.textRedPackageMoney));
        assertEquals("缴费抵用券", Wallet.rowText(list, 0, R.id.textMoneyType));
        assertEquals("20.00", Wallet.rowText(list, 1, R.id.textRedPackageMoney));
        assertEquals("新用户红包", Wallet.rowText(list, 1, R.id.textMoneyType));
        assertEquals(View.GONE, redPackets.findViewById(R.id.relativeNoData).getVisibility());
    }
}
