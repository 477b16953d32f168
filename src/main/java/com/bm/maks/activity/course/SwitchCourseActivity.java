/*
 * Lists the course packages the user has already bought, taken from a HomeCourseIsBuyResponse in
 * the "nextdata" extra rather than fetched from the network. onCreate reads the extra and builds
 * the views. The inner SwitchAdapter renders each purchased package from that same object. Tapping
 * an item either makes that package the current one or reports it as finished. The cart button is
 * hidden and no request is sent.
 */
package com.bm.maks.activity.course;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bm.maks.R;
import com.bm.maks.activity.home.MyCourseActivity;
import com.bm.maks.base.BaseActivity;
import com.bm.maks.bean.HomeCourseIsBuy;
import com.bm.maks.response.HomeCourseIsBuyResponse;
import com.bm.maks.utils.Options;
import com.bm.maks.utils.XDCacheJsonManager;
import com.bm.maks.view.NoScrollGridView;
import com.bm.maks.view.PullToRefreshView;
import com.bm.maks.view.RoundImage;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 切换课程
 */

public class SwitchCourseActivity extends BaseActivity {

	private TextView tv_course_set_title;
	private PullToRefreshView prv1;
	private NoScrollGridView gride_course;
	private Button bt_course_set_car;
	private SwitchAdapter adapter;
	/**
	 * Must be present in the launching intent, because the adapter and the click handler both use
	 * it without a null check.
	 */
	private HomeCourseIsBuyResponse  nextdata ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_switch_course);
		// The cast only works if the sender stored a HomeCourseIsBuyResponse under "nextdata".
		nextdata = (HomeCourseIsBuyResponse ) getIntent().getSerializableExtra("nextdata");
		
		initViews();

	}

	@Override
	protected void initViews() {

		findViewById(R.id.bt_course_back).setOnClickListener(//
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						activity.finish();
					}
				});

		bt_course_set_car = (Button) findViewById(R.id.bt_course_set_car);
		// The cart button has no use on this screen, so GONE removes it from the layout.
		bt_course_set_car.setVisibility(View.GONE);

		Typeface face = Typeface.createFromAsset(getAssets(),
				"fonts/hkhbtw12.ttf");
		tv_course_set_title = (TextView) findViewById(R.id.tv_course_set_title);
		tv_course_set_title.setTypeface(face);
		tv_course_set_title.setText("您已经购买了以下课程");
		gride_course = (NoScrollGridView) findViewById(R.id.gride_course);

		adapter = new SwitchAdapter(context, nextdata, activity.getLayoutInflater());
		gride_course.setAdapter(adapter);
		// Listeners are attached here because initViews is the only setup step onCreate calls.
		SetLinsener();

	}

	@Override
	protected void SetLinsener() {

		gride_course.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Only a flag of exactly "0" selects the package; any other value just shows the
				// toast that it has been fully watched.
				if(nextdata.getData().getList().get(position).getFlag().equals("0")){
					
					Intent intent = new Intent(activity, MyCourseActivity.class);
					// The chosen productId is written to the "userinfo" cache before
					// MyCourseActivity starts, so the value is already stored when that screen
					// opens.
					XDCacheJsonManager.saveValue(context, "userinfo","productId", nextdata.getData().getList().get(position).getProductid());
					activity.startActivity(intent);
					
				}else{
					Toast.makeText(context, "该套餐已全部看完", Toast.LENGTH_LONG).show();
				}
			}
		});

	}

	/**
	 * Nothing to load, because all data comes from the intent extra.
	 */
	@Override
	protected void initData() {

	}

	/**
	 * Reads straight from the response object, so cell count and order follow
	 * data.getData().getList().
	 */
	class SwitchAdapter extends BaseAdapter {

		Context context;
		HomeCourseIsBuyResponse data;
		LayoutInflater inflater;

		public SwitchAdapter(Context context, HomeCourseIsBuyResponse nextdata,
				LayoutInflater inflater) {
			this.context = context;
			this.data = nextdata;
			this.inflater = inflater;
		}

		@Override
		public int getCount() {
			// Count follows the response list, so an empty list gives an empty grid.
			return data.getData().getList().size();
		}

		@Override
		public HomeCourseIsBuy getItem(int position) {
			return data.getData().getList().get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// A new item view is inflated on every call
			if (holder == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.item_course_set_gride,
						null);
				holder.img_item_course = (RoundImage) convertView.findViewById(R.id.img_item_course);
				holder.tv_item_course_date = (TextView) convertView.findViewById(R.id.tv_item_course_date);
				holder.tv_setting_kechengtaocan = (TextView) convertView.findViewById(R.id.tv_setting_kechengtaocan);
				holder.item_ll_course_switch_gone = (LinearLayout) convertView.findViewById(R.id.item_ll_course_switch_gone);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The item layout is shared, but on this screen each cell shows only the image, name
			// and label, so this block is always hidden.
			holder.item_ll_course_switch_gone.setVisibility(View.GONE);
			ImageLoader.getInstance().displayImage(data.getData().getList().get(position).getImage(), holder.img_item_course,Options.getsetoptuion());
			holder.tv_item_course_date.setText(data.getData().getList().get(position).getName());
			// Every cell gets the same fixed label text.
			holder.tv_setting_kechengtaocan.setText("课程套餐");
			return convertView;
		}

		/**
		 * Holds the child views found in an inflated cell and is attached to the cell as its tag.
		 */
		class ViewHolder {
			RoundImage img_item_course;
			TextView tv_item_course_date;
			TextView tv_setting_kechengtaocan;
			LinearLayout item_ll_course_switch_gone;
		}

	}

}
