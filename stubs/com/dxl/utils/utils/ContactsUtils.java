package com.dxl.utils.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the private com.dxl.utils library: reads the phone numbers of the contacts
 * provider. Each entry has the keys name, mobile (only the number's digits and +, a leading +86
 * dropped) and sort_key (the provider's sort key, else the name or number, upper-cased, led by
 * "#" when it does not start with a latin letter).
 */
public class ContactsUtils {

    public List<Map<String, String>> getPhoneContacts(Context context) {
        List<Map<String, String>> contacts = new ArrayList<>();
        String[] projection = {
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY};
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                projection, null, null, ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY);
        if (cursor == null) {
            return contacts;
        }
        try {
            while (cursor.moveToNext()) {
                String name = cursor.getString(0);
                String number = cursor.getString(1);
                if (TextUtils.isEmpty(number)) {
                    continue;
                }
                String mobile = number.replaceAll("[^0-9+]", "");
                if (mobile.startsWith("+86")) {
                    mobile = mobile.substring(3);
                }
                String sortKey = cursor.getString(2);
                if (TextUtils.isEmpty(sortKey)) {
                    sortKey = TextUtils.isEmpty(name) ? mobile : name;
                }
                sortKey = sortKey.toUpperCase(Locale.US);
                char first = sortKey.charAt(0);
                if (first < 'A' || first > 'Z') {
                    sortKey = "#" + sortKey;
                }
                Map<String, String> map = new HashMap<>();
                map.put("name", name);
                map.put("mobile", mobile);
                map.put("sort_key", sortKey);
                contacts.add(map);
            }
        } finally {
            cursor.close();
        }
        return contacts;
    }
}
