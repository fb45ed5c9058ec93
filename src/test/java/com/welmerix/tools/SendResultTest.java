package com.welmerix.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.EditText;
import android.widget.ListView;

import com.welmerix.R;
import com.welmerix.testing.AppDriver;
import com.welmerix.testing.StandIn;
import com.welmerix.ui.tool.ContactsListActivity;
import com.welmerix.ui.tool.SICalcDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The calculator's result sent on: to a phone contact by SMS, and by e-mail through the server. */
@RunWith(RobolectricTestRunner.class)
public class SendResultTest {

    /** The phone's contacts provider: name, number and sort key per phone row. */
    public static class PhoneContacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"张三", "138 0000 8811", "zhang san"});
            cursor.addRow(new Object[]{"李四", "+86 138-0000-8812", "li si"});
            cursor.addRow(new Object[]{"客服", "10086", "ke fu"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void resultGoesToAContactBySms() {
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        SICalcDetailActivity detail = ToolScreens.openDetail("5000");

        AppDriver.click(detail, R.id.textSendToPhone);
        ContactsListActivity contacts = AppDriver.open(ContactsListActivity.class);
        ListView list = contacts.findViewById(R.id.listContacts);
        // rows are laid out once the loaded contacts are sorted and the list is told
        AppDriver.waitUntil("contacts", () -> list.getChildCount() > 0);
        // mobile numbers only, sorted by the sort key
        assertEquals(2, list.getAdapter().getCount());
        int[] cells = {R.id.textView_contacts_name, R.id.textView_contacts_phone};
        assertEquals("李四 | 13800008812", ToolScreens.row(list, 0, cells));
        assertEquals("张三 | 13800008811", ToolScreens.row(list, 1, cells));

        shadowOf(list).performItemClick(1);
        Intent sms = AppDriver.nextStarted(contacts);
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13800008811", sms.getDataString());
        assertEquals("我在广州市缴纳社保\n\n社保基数：5000.0元\n共缴费：1627.5元\n\n你也快去下载“亲亲小保”算算吧~",
                sms.getStringExtra("sms_body"));
    }

    @Test
    public void resultGoesByEmailAndAWrongAddressIsRefused() {
        AppDriver.login("13800008821", "abc123");
        SICalcDetailActivity detail = ToolScreens.openDetail("5000");

        AppDriver.click(detail, R.id.textSendToEmail);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etEmailAddress)).setText("me.example.com");
        dialog.findViewById(R.id.btnSend).performClick();
        assertEquals("请输入正确的邮箱", AppDriver.toast());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.etEmailAddress)).setText("me@example.com");
        dialog.findViewById(R.id.btnSend).performClick();
        AppDriver.waitUntil("sent", () -> !dialog.isShowing());
        assertEquals("发送成功!", AppDriver.toast());
        String mail = StandIn.sentTo("me@example.com");
        assertTrue(mail, mail.contains("养老保险：个人 400") && mail.contains("合计：个人 510"));
    }
}
