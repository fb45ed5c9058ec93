/*
 * Binds question rows with the question name and its answer.
 */
package com.welmerix.adapter;

import android.text.Html;
import android.widget.AbsListView;

import com.dxl.utils.view.AdapterHolder;
import com.dxl.utils.view.MAdapter;
import com.welmerix.R;
import com.welmerix.entity.EntityQuestionList;

import java.util.Collection;

public class QuestionAdapter extends MAdapter {
	public QuestionAdapter(AbsListView listView, Collection list, int itemLayoutId) {
		super(listView, list, itemLayoutId);
	}

	@Override
	public void convert(AdapterHolder holder, Object obj, boolean itemChecked, int position) {
		bindQuestion( holder, (EntityQuestionList) obj, itemChecked, position);
	}

	public void bindQuestion(AdapterHolder holder, EntityQuestionList question, boolean itemChecked, int position){
		holder.setText(R.id.tvQuestion,question.name);
		// The answer content is parsed as HTML and turned back into a plain string, so tags are
		// dropped and no styling reaches the TextView.
		holder.setText(R.id.tvAnswer, Html.fromHtml(question.content).toString());
	}

}
