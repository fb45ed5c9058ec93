package com.welmerix.mypage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.welmerix.R;
import com.welmerix.base.BaseApplication;
import com.welmerix.testing.AppDriver;
import com.welmerix.ui.base.LoginActivity;
import com.welmerix.util.DialogUtils;

import org.robolectric.shadows.ShadowActivity;

import java.util.Objects;
import java.util.function.Consumer;

/** Steps the My page tests share: the program's start, the login screen and dialogs. */
final class Steps {

    private Steps() {
    }

    /** The program's start, then a new user's login. */
    static void startAndLogin(String phone, String password) {
        AppDriver.start();
        AppDriver.login(phone, password);
    }

    /** Logs in to an existing account through the login screen; waits for the session it gets. */
    static void loginAs(String phone, String password) {
        String before = BaseApplication.getPersonalToken();
        LoginActivity login = AppDriver.launch(LoginActivity.class,
                new Intent(BaseApplication.instance, LoginActivity.class).putExtra("isAutoLogin", false)).get();
        AppDriver.type(login, R.id.editUserName, phone);
        AppDriver.type(login, R.id.editPassword, password);
        AppDriver.click(login, R.id.btnConfirm);
        AppDriver.waitUntil("login of " + phone, () -> !Objects.equals(before, BaseApplication.getPersonalToken()));
    }

    /** Launches the screen the activity started last, checking its class. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = AppDriver.nextStarted(from);
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return AppDriver.launch(screen, intent).get();
    }

    /** The screen started for a result from this one: runs it with the step given, then hands its result back. */
    static <T extends Activity> void forResult(Activity from, Class<T> screen, Consumer<T> step) {
        ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull(request);
        assertEquals(screen.getName(), request.intent.getComponent().getClassName());
        T child = AppDriver.launch(screen, request.intent).get();
        step.accept(child);
        shadowOf(from).receiveResult(request.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Taps a row of the open item dialog (DialogUtils.showItemDialog). */
    static void pickItem(int position) {
        ListView list = DialogUtils.itemDialog.findViewById(R.id.listView_dialog_content);
        ListAdapter adapter = list.getAdapter();
        list.performItemClick(adapter.getView(position, null, list), position, adapter.getItemId(position));
    }
}
