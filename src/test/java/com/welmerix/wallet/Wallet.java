package com.welmerix.wallet;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welmerix.R;
import com.welmerix.base.BaseApplication;
import com.welmerix.testing.AppDriver;
import com.welmerix.ui.MainActivity;
import com.welmerix.ui.StartActivity;

import org.robolectric.android.controller.ActivityController;

/** The way into the wallet: the program's start, a login, My page and its 我的余额 row. */
public final class Wallet {

    private Wallet() {
    }

    /** Starts the program, logs in a new user with this phone and shows My page. */
    static ActivityController<MainActivity> myPage(String phone) {
        BaseApplication.preferences.setAppOpenTime(1);
        StartActivity start = AppDriver.start();
        AppDriver.waitUntil("the main screen", () -> AppDriver.nextStarted(start) != null);
        BaseApplication.latitude = 0;
        AppDriver.login(phone, "abc12345");
        AppDriver.waitUntil("the balance", () -> BaseApplication.latitude > 0);
        ActivityController<MainActivity> main = AppDriver.launch(MainActivity.class,
                new Intent(BaseApplication.instance, MainActivity.class));
        AppDriver.click(main.get(), R.id.textTabMyPage);
        AppDriver.idle(200);
        return main;
    }

    /** 我的余额 from My page, with its balance loaded. */
    public static com.welmerix.ui.account.AccountRecordListActivity balance(MainActivity main) {
        AppDriver.click(main, R.id.relativeMyBalance);
        com.welmerix.ui.account.AccountRecordListActivity balance = AppDriver.open(com.welmerix.ui.account.AccountRecordListActivity.class);
        AppDriver.waitUntil("the balance page", () -> !"0.00".equals(AppDriver.text(balance, R.id.textCanUseBalance)));
        return balance;
    }

    /** Data rows of a list with the AutoListView's header and footer rows. */
    public static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** A text of the row at this data index, as the list draws it. */
    public static String rowText(ListView list, int index, int id) {
        int position = index + list.getHeaderViewsCount();
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
