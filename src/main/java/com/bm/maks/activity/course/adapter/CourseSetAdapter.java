/*
 * Binds CourseSetBean items to grid cells showing image, name, price and applicable months.
 * Recycled cells keep their looked-up views in a ViewHolder stored as the view's tag. The list is
 * kept by reference, so the owner must call notifyDataSetChanged after changing it.
 */
package com.bm.maks.activity.course.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bm.maks.R;
import com.bm.maks.bean.CourseSetBean;
import com.bm.maks.utils.Options;
import com.bm.maks.view.RoundImage;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 课程套餐列表：图片、名称、价格、适用月龄
 */
public class CourseSetAdapter extends BaseAdapter {

	Context context;
	ArrayList<CourseSetBean> list;
	LayoutInflater inflater;

	public CourseSetAdapter(Context context, ArrayList<CourseSetBean> list,
			LayoutInflater inflater) {
		this.context = context;
		this.list = list;
		this.inflater = inflater;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public CourseSetBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Item id is simply the position; ids are not stable across list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflates and looks up child views only for new cells. Recycled cells reuse the holder
		// from their tag, which avoids repeated findViewById calls.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_course_set_gride, null);
			holder.img_item_course = (RoundImage) convertView.findViewById(R.id.img_item_course);
			holder.tv_setting_kechengtaocan = (TextView) convertView.findViewById(R.id.tv_setting_kechengtaocan);
			holder.tv_item_course_price = (TextView) convertView.findViewById(R.id.tv_item_course_price);
			holder.tv_item_course_date = (TextView) convertView.findViewById(R.id.tv_item_course_date);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		CourseSetBean bean = list.get(position);
		// Runs on every bind, including recycled cells, so the image view is always pointed at
		// this row's URL and not the previous row's.
		ImageLoader.getInstance().displayImage(bean.getImage(), holder.img_item_course,
				Options.getsetoptuion());
		holder.tv_setting_kechengtaocan.setText(bean.getName());
		// Price and month count get unit suffixes appended. A null value from the bean would show
		// as the text "null".
		holder.tv_item_course_price.setText(bean.getPrice() + "元");
		holder.tv_item_course_date.setText(bean.getUsermonth() + "个月适用");
		return convertView;
	}

	/**
	 * Caches the four child views of one cell; one instance lives in each inflated view's tag.
	 */
	class ViewHolder {
		RoundImage img_item_course;
		TextView tv_setting_kechengtaocan;
		TextView tv_item_course_price;
		TextView tv_item_course_date;
	}
}
