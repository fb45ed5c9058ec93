/*
 * Lists protocols as "read and agree to" rows around each name, with a checked or unchecked mark
 * taken from a parallel list of agreed flags.
 */
package com.welmerix.adapter;

import android.widget.AbsListView;

import com.dxl.utils.view.AdapterHolder;
import com.dxl.utils.view.MAdapter;
import com.welmerix.R;
import com.welmerix.entity.EntityProtocol;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ProtocolAdapter extends MAdapter {
	List<Boolean> agreedStates = new ArrayList<>();
	public ProtocolAdapter(AbsListView listView, Collection list, int itemLayoutId) {
		super(listView, list, itemLayoutId);
	}

	@Override
	public void convert(AdapterHolder holder, Object obj, boolean itemChecked, int position) {
		bindProtocol( holder, (EntityProtocol) obj, itemChecked, position);
	}

	public void setAgreedStates(List<Boolean> agreedStates) {
		this.agreedStates = agreedStates;
	}

	public void bindProtocol(AdapterHolder holder, EntityProtocol protocol, boolean itemChecked, int position){

		// agreedStates is read by row position, so it needs an entry for every protocol row; a
		// shorter list throws, and a null entry fails when unboxed.
		if (agreedStates.get(position)){
			holder.setImageResource(R.id.imageAgree,R.drawable.ic_singleselection_blue_on);
		}else {
			holder.setImageResource(R.id.imageAgree,R.drawable.ic_singleselection);
		}

		holder.setText(R.id.textAgree, "已阅读并同意《" + protocol.name + "》");
	}

}
