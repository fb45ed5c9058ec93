/*
 * Opens a send-to intent for the tapped contact's mobile number, filled in with the activity's
 * message. The tapped position indexes the contacts list directly.
 */
package com.welmerix.ui.tool;

import android.view.View;
import android.widget.AdapterView;

import com.dxl.utils.utils.IntentUtils;
import com.welmerix.entity.EntityContact;

class ContactItemClickListener implements AdapterView.OnItemClickListener
{
  final ContactsListActivity activity;

  ContactItemClickListener(ContactsListActivity activity)
  {
    this.activity = activity;
  }

  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    EntityContact contact = this.activity.contacts.get(position);
    this.activity.startActivity(IntentUtils.getSendToIntent(contact.mobile, this.activity.message));
  }
}
