/*
 * Pages through a list of prebuilt views. instantiateItem adds the view at a position to the pager
 * and returns that view as its key, isViewFromObject matches by identity, and destroyItem removes
 * the same view. The other update and state hooks do nothing, and saveState returns null, so no
 * state is kept.
 */
package com.welmerix.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

/**
 * 类名: ViewPagerAdapter.java<br>
 * 功能说明: ViewPager 适配器<br>
 *
 */
public class ViewPagerAdapter extends PagerAdapter {

	/**
	 * View列表
	 */
	private List<View> mList;

	public ViewPagerAdapter(List<View> list) {
		mList = list;
	}

	public void setList(List<View> list){
		this.mList = list;
	}

	/**
	 * Clears the list object itself, which is the one the caller passed in.
	 */
	public void clearList() {
		this.mList.clear();
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(mList.get(position));

	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		View subView = mList.get(position);
		((ViewPager) container).addView(subView);
		return subView;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {

	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View container) {

	}

}
