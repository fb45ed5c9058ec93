/*
 * Shows the phone's contacts in an indexed list. initView adds a floating letter popup for the
 * side bar through WindowManager, and onDestroy removes it. initData starts SavedContactsLoadTask,
 * which reads contacts stored earlier by ContactsStore in the background and fills the list if
 * there are any. Otherwise a PhoneContactsLoadTask reads the device contacts, keeps those with a
 * valid phone number, saves them to the store and then fills the list. Both tasks write into the
 * contacts list that ContactsAdapter reads, and refreshList sorts it and shows either the list or
 * the empty layout.
 */
package com.welmerix.ui.tool;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.dxl.utils.utils.ContactsUtils;
import com.dxl.utils.utils.ListUtils;
import com.dxl.utils.utils.MLog;
import com.dxl.utils.utils.StringUtils;
import com.dxl.utils.view.ContactsListSideBar;
import com.umeng.analytics.MobclickAgent;
import com.welmerix.R;
import com.welmerix.db.ContactsStore;
import com.welmerix.base.BaseActivity;
import com.welmerix.entity.EntityContact;
import com.welmerix.util.DialogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;

public class ContactsListActivity extends BaseActivity {
	@ViewInject(R.id.relativeLayout_no_data) private RelativeLayout emptyLayout;
	@ViewInject(R.id.listContacts) private ListView contactsList = null;
	private ContactsAdapter contactsAdapter;
	private ContactsUtils contactsUtils;
	List<EntityContact> contacts = null;
	String message;
	private ContactsStore contactsStore = null;
	private TextView sideBarDialogView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contacts_list);
		subTag = "联系人列表页面";
		init();
	}

	@Override
	public void initView() {
		Intent intent = getIntent();
		message = intent.getStringExtra("message");

		WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		ContactsListSideBar sideBar = (ContactsListSideBar) findViewById(R.id.sideBar);
		sideBar.setListView(contactsList);
		try
		{
			TextView txtSideBarDialog = (TextView) LayoutInflater.from(this).inflate(R.layout.contacts_side_bar_dialog, null);
            txtSideBarDialog.setVisibility(View.INVISIBLE);
            
            // The popup may neither take focus nor receive touches, so input keeps reaching the
            // list and side bar beneath it.
            int flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
            WindowManager.LayoutParams sideBarDialogParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION,
                    flags, PixelFormat.TRANSLUCENT);
            
            manager.addView(txtSideBarDialog, sideBarDialogParams);
            // Stored only after addView succeeds. If inflation or addView throws, the error is
            // logged and reported and the field stays null, so onDestroy skips removal.
            sideBarDialogView = txtSideBarDialog;
            sideBar.setTextView(txtSideBarDialog);
		}
		catch(Exception ex)
		{
            Log.e("联系人列表页面", ex.getMessage());
            MobclickAgent.reportError(context, "TAG=联系人列表页面 initView " + ex);
		}
	}

	@Override
	public void initData() {
		contactsStore = new ContactsStore(context);
		contactsUtils = new ContactsUtils();
		contacts = new ArrayList<>();
		contactsAdapter = new ContactsAdapter(context);
		contactsList.setAdapter(contactsAdapter);
		// 先读先保存的联系人信息
		SavedContactsLoadTask contactsLoadTask = new SavedContactsLoadTask();
		contactsLoadTask.execute(new Void[0]);
	}

	@Override
	protected void onDestroy() {
		// A view added to the WindowManager stays attached until removed, so it is taken off
		// before the activity is destroyed.
		if (sideBarDialogView != null) {
			((WindowManager) getSystemService(Context.WINDOW_SERVICE)).removeView(sideBarDialogView);
			sideBarDialogView = null;
		}
		super.onDestroy();
	}

	@Override
	public void initListener() {
		contactsList.setOnItemClickListener(new ContactItemClickListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.buttonReturn:
			finish();
			break;

		default:
			break;
		}
	}

	private void refreshList() {
		// Sorting relies on EntityContact's natural order. With no contacts the adapter is not
		// notified and only the empty layout is shown.
		if (contacts.size() > 0) {
			emptyLayout.setVisibility(View.GONE);
			Collections.sort(contacts);
			contactsAdapter.notifyDataSetChanged();
		} else {
			emptyLayout.setVisibility(View.VISIBLE);
		}
	}

	class ContactsAdapter extends BaseAdapter implements SectionIndexer {
		LayoutInflater inflater = null;
		ContactViewHolder holder = null;

		public ContactsAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return contacts.size();
		}

		@Override
		public Object getItem(int position) {
			return contacts.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Only a recycled view that carries a holder tag is reused; anything else is inflated
			// fresh.
			if (convertView != null && convertView.getTag() != null) {
				holder = (ContactViewHolder) convertView.getTag();
			} else {
				convertView = LayoutInflater.from(ContactsListActivity.this).inflate(R.layout.list_item_contacts, null);
				holder = new ContactViewHolder();
				holder.nameText = (TextView) convertView.findViewById(R.id.textView_contacts_name);
				holder.phoneText = (TextView) convertView.findViewById(R.id.textView_contacts_phone);
				holder.catalogText = (TextView) convertView.findViewById(R.id.contactitem_catalog);
				convertView.setTag(holder);
			}

			EntityContact contact = contacts.get(position);
			// A contact without a name shows its number in the name field as well.
			if (!TextUtils.isEmpty(contact.name)) {
				holder.nameText.setText(contact.name);
			} else {
				holder.nameText.setText(contact.mobile);
			}
			holder.phoneText.setText(contact.mobile);

			return convertView;
		}

		@Override
		public int getPositionForSection(int section) {
			// Scans linearly for the first contact whose sort_key begins with the character whose
			// code equals section; for example, 66 matches a key starting with "B". Returns -1
			// when none does. Each sort_key must be non-empty.
			for (int i = 0; i < contacts.size(); i++) {
				EntityContact contact = contacts.get(i);
				String sortKey = contact.sort_key;
				char firstChar = sortKey.charAt(0);
				if (firstChar == section) {
					return i;
				}
			}
			return -1;
		}

		@Override
		public int getSectionForPosition(int position) {
			return 0;
		}

		@Override
		public Object[] getSections() {
			return null;
		}

		class ContactViewHolder {
			TextView nameText;
			TextView phoneText;
			TextView catalogText;
		}

	}

	/**
	 * Reads saved contacts off the main thread and decides whether the device contacts must be
	 * read.
	 */
	class SavedContactsLoadTask extends AsyncTask {

		List<Map<String, String>> savedContacts;

		@SuppressWarnings("unchecked")
		@Override
		protected Object doInBackground(Object[] params) {
			// execute is given a Void[] array, which arrives here as params unchanged, so this
			// cast succeeds.
			return loadSavedContacts((Void[]) params);
		}
		
		@SuppressWarnings("unchecked")
		@Override
		protected void onPostExecute(Object result) {
			onSavedContactsLoaded((Void) result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The loading dialog opened here is closed in onSavedContactsLoaded before the result
			// is used.
			DialogUtils.showLoadingDialog(context);
		}

		protected Void loadSavedContacts(Void... params) {
			savedContacts = contactsStore.loadContacts();
			return null;
		}

		protected void onSavedContactsLoaded(Void result) {
			DialogUtils.closeProgressDialog();
			super.onPostExecute(result);
			// Saved rows become EntityContact objects built from their name, mobile and sort_key
			// keys.
			if (!ListUtils.isEmpty(savedContacts)) {
				// 如果之前有保存过
				for (Map<String, String> map : savedContacts) {
					contacts.add(new EntityContact(map.get("name"), map.get("mobile"), map.get("sort_key")));
				}
				
				refreshList();
			} else {
				// 第一次进入页面时, 异步加载并保存通讯录信息
				PhoneContactsLoadTask contactsLoadTask = new PhoneContactsLoadTask();
				// The second task is started from onPostExecute, which runs on the UI thread.
				contactsLoadTask.execute(new Void[0]);
			}

		}
	}

	class PhoneContactsLoadTask extends AsyncTask {

		private List<Map<String, String>> contactMaps;
		private List<EntityContact> loadedContacts;

		@SuppressWarnings("unchecked")
		@Override
		protected Object doInBackground(Object[] params) {
			return loadPhoneContacts((Void[]) params);
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void onPostExecute(Object result) {
			onContactsLoaded((Void) result);
		}

		protected Void loadPhoneContacts(Void... params) {
			try {
				contactMaps = contactsUtils.getPhoneContacts(ContactsListActivity.this);
				if (!ListUtils.isEmpty(contactMaps)) {
					loadedContacts = new ArrayList<>();
					for (Map<String, String> map : contactMaps) {
						// Rows whose mobile fails the phone-number check are dropped, and
						// duplicates (as judged by EntityContact's equals) are kept once. The
						// filtered list is then saved, so a later SavedContactsLoadTask finds it
						// in the store.
						if (StringUtils.isPhoneNumber(map.get("mobile"))) {
							EntityContact contact = new EntityContact(
									map.get("name"),
									map.get("mobile"),
									map.get("sort_key"));
							if (!loadedContacts.contains(contact)) {
								loadedContacts.add(contact);
							}
						}
					}
					// 保存通讯录信息
					contactsStore.saveContacts(loadedContacts);
				}
			} catch (Exception e) {
				// Any failure is logged and reported. loadedContacts may then be null, which
				// onContactsLoaded treats as nothing loaded.
				MLog.e("联系人列表页面", e.getMessage());
				MobclickAgent.reportError(context, "TAG=联系人列表页面 doInBackground " + e);
			}
			
			return null;
		}

		protected void onContactsLoaded(Void result) {
			super.onPostExecute(result);
			// When nothing was loaded the list stays as it is, here still empty, so refreshList
			// shows the empty layout.
			if (loadedContacts != null) {
				contacts.clear();
				contacts.addAll(loadedContacts);
			}
			refreshList();
		}
	}
}
