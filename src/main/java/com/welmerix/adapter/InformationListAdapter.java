/*
 * Shows information items in two row styles: a news row with a title and a month-day date, and an
 * activity row with a full timestamp, a wide image and a title. getItemViewType picks the style
 * for each item, and getViewTypeCount tells the list there are two, so a recycled view always
 * comes back to a row of the same style. getView builds or reuses the matching holder from the
 * view tag before binding, and the image size is computed once from the screen width.
 */
package com.welmerix.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dxl.utils.utils.DensityUtils;
import com.dxl.utils.utils.GetAndroidScreenSize;
import com.squareup.picasso.Picasso;
import com.welmerix.R;
import com.welmerix.base.BaseActivity;
import com.welmerix.base.BaseApplication;
import com.welmerix.entity.EntityInformationList;
import com.welmerix.util.ServiceDateUtils;

import java.util.ArrayList;
import java.util.List;

public class InformationListAdapter extends BaseAdapter {

    private List<EntityInformationList> items = new ArrayList<>();


	/**
	 * 列表类型，为3时 type 为"3"的条目按活动样式显示
	 */
	private int listType = 0;

	/**
	 * 图片宽度
	 */
	private final int imageWidth ;

	private LayoutInflater inflater;

    Context context;

	public InformationListAdapter(LayoutInflater inflater) {
		super();
        items = new ArrayList<>();
        this.inflater = inflater;
        // The context comes from BaseActivity's static field rather than from the inflater.
        context = BaseActivity.context;
		// Image width is the screen width minus 32dp, converted to pixels by DensityUtils.
		imageWidth = GetAndroidScreenSize.getScreenWidth(context) - DensityUtils.dip2px(context,32.0F);
	}

	/**
	 * Replaces the list reference and the style mode together; activity rows appear only when
	 * listType is 3.
	 */
	public void setItems(List<EntityInformationList> items,int listType) {
		this.items = items;
		this.listType = listType;
	}

	@Override
    public int getCount() {
        return items.size();
    }

	@Override
	public int getItemViewType(int position) {
		// Both conditions must hold, so an item of type "3" shows as a news row under any other
		// listType.
		if (TextUtils.equals(items.get(position).type,"3") && listType == 3){
			return 1;
		}else {
			return 0;
		}
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
    public Object getItem(int position) {
        return getInformation(position);
    }

	public EntityInformationList getInformation(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		// Only one of the two holders is filled per call, chosen by type; the other stays null and
		// is never touched.
		NewsViewHolder newsViewHolder = null;
		ActivityViewHolder activityViewHolder = null;
		if (convertView == null){
			if (type == 0){
				convertView = inflater.inflate(R.layout.list_item_information_new,null);
				newsViewHolder = new NewsViewHolder();
				newsViewHolder.titleText = (TextView) convertView.findViewById(R.id.textTitle);
				newsViewHolder.timeText = (TextView) convertView.findViewById(R.id.textTime);
				convertView.setTag(newsViewHolder);
			}else if (type == 1){
				convertView = inflater.inflate(R.layout.list_item_information_activity,null);
				activityViewHolder = new ActivityViewHolder();
				activityViewHolder.updateTimeText = (TextView) convertView.findViewById(R.id.textUpdateTime);
				activityViewHolder.imageView = (ImageView) convertView.findViewById(R.id.imageActivity);
				activityViewHolder.titleText = (TextView) convertView.findViewById(R.id.textTitle);
				convertView.setTag(activityViewHolder);
			}
		}else {
			if (type == 0){
				newsViewHolder = (NewsViewHolder) convertView.getTag();
			}else if (type == 1){
				activityViewHolder = (ActivityViewHolder) convertView.getTag();
			}
		}
		EntityInformationList information = items.get(position);
		if (type == 0){
			newsViewHolder.titleText.setText(information.title);
			newsViewHolder.timeText.setText(ServiceDateUtils.substringMmDd(information.createdDate));
		}else if (type == 1){
			activityViewHolder.updateTimeText.setText(ServiceDateUtils.substringYyyyMmDdHhMm(information.createdDate));

			if (TextUtils.isEmpty(information.icon)){
				// Height is imageWidth * 453 / 580 in integer math, for example 984 * 453 / 580 =
				// 445752 / 580 = 768, rounded down. With an empty icon the local drawable is
				// loaded at that same size.
				Picasso.with(context).load(R.drawable.image_bg_big).resize(imageWidth, imageWidth * 453 / 580).into(activityViewHolder.imageView);
			}else {
				// With an icon, the path goes through BaseApplication.getImageCmsUrl, and the
				// local drawable shows while the image loads.
				Picasso.with(context).load(BaseApplication.getImageCmsUrl(information.icon)).resize(imageWidth, imageWidth * 453 / 580).placeholder(R.drawable.image_bg_big).into(activityViewHolder.imageView);
			}

			activityViewHolder.titleText.setText(information.title);
		}
		return convertView;
	}

	private class ActivityViewHolder  {
		TextView updateTimeText;
		TextView titleText ;
		ImageView imageView;
	}
	private class NewsViewHolder {
		TextView titleText ;
		TextView timeText;
	}

}
