package com.welmerix.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welmerix.R;
import com.welmerix.base.BaseApplication;
import com.welmerix.entity.custom_menu.EntityMenu;
import com.welmerix.testing.AppDriver;
import com.welmerix.testing.StandIn;
import com.welmerix.ui.MainActivity;
import com.welmerix.ui.generalorder.GeneralServiceRecordDetailActivity;

import org.robolectric.shadows.ShadowDialog;

/** Steps the service-order tests share: the program's start, menus, the server's orders, dialogs, toasts and taps. */
final class OrderSteps {

    private OrderSteps() {
    }

    /**
     * The program's start, a new user's login, the chat connection the order screens wait for,
     * and the main screen with its home menus loaded.
     */
    static MainActivity startLoggedIn(String phone) {
        AppDriver.start();
        AppDriver.login(phone, "abc12345");
        AppDriver.waitUntil("chat connected", () -> BaseApplication.isChatConnected);
        MainActivity main = AppDriver.launch(MainActivity.class,
                new Intent(BaseApplication.instance, MainActivity.class)).get();
        AdapterView<?> grid = main.findViewById(R.id.gridViewService);
        AppDriver.waitUntil("home menus", () -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        return main;
    }

    /** Taps the home menu with this name. */
    static void menu(MainActivity main, String name) {
        AdapterView<?> grid = main.findViewById(R.id.gridViewService);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (name.equals(((EntityMenu) grid.getAdapter().getItem(i)).name)) {
                grid.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no home menu " + name);
    }

    /** Opens the order detail the app started and waits for its header. */
    static GeneralServiceRecordDetailActivity openDetail() {
        GeneralServiceRecordDetailActivity detail = AppDriver.open(GeneralServiceRecordDetailActivity.class);
        AppDriver.waitUntil("order detail", () -> !AppDriver.text(detail, R.id.textOrderNumber).isEmpty());
        return detail;
    }

    /** A new order through the home menu 公积金代缴 (its create dialog), with its detail open. */
    static GeneralServiceRecordDetailActivity createOrder(MainActivity main) {
        menu(main, "公积金代缴");
        confirm();
        return openDetail();
    }

    /** The server's record of this order (status, payments, records ...). */
    static JsonObject serverOrder(String orderId) {
        return StandIn.state().getAsJsonObject("orders").getAsJsonObject(orderId);
    }

    /** The server marks the order's first payment paid, as a payment made elsewhere would. */
    static void payFirstPayment(String orderId) {
        StandIn.control("payment-paid", "paymentId", serverOrder(orderId).getAsJsonArray("payments").get(0)
                .getAsJsonObject().get("paymentId").getAsString());
    }

    static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return dialog;
    }

    static String dialogText() {
        return ((TextView) dialog().findViewById(R.id.textContent)).getText().toString();
    }

    /** Taps the positive button of the dialog on screen. */
    static void confirm() {
        dialog().findViewById(R.id.buttonPositive).performClick();
    }

    /** Waits for this toast. */
    static void waitToast(String text) {
        AppDriver.waitUntil("toast " + text, () -> text.equals(AppDriver.toast()));
    }

    /** A finger tap on a view inside root, dispatched to root as touch events. */
    static void tap(ViewGroup root, View view) {
        Rect rect = new Rect();
        view.getDrawingRect(rect);
        root.offsetDescendantRectToMyCoords(view, rect);
        long time = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, rect.centerX(), rect.centerY(), 0));
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, rect.centerX(), rect.centerY(), 0));
        AppDriver.idle(300);
    }

    static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    static void assertShown(Activity activity, int id) {
        assertEquals(activity.getResources().getResourceEntryName(id) + " shown", View.VISIBLE, visibility(activity, id));
    }
}
