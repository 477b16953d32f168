/*
 * Shows three cyclic number wheels for year, month and day, and returns the picked date to the
 * caller as strings. initViews builds the wheels and starts them at 2000-01-01. Each finished
 * scroll on the year or month wheel records the year and month strings and rebuilds the day wheel
 * with that month's length. The OK button turns down an unscrolled pick or a date after today;
 * otherwise it puts the three strings into the result intent, sets RESULT_OK and finishes.
 */
package com.bm.maks.activity.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.bm.maks.R;
import com.bm.maks.base.BaseActivity;
import com.bm.maks.utils.XDLogUtil;
import com.bm.maks.wheelview.OnWheelScrollListener;
import com.bm.maks.wheelview.WheelView;
import com.bm.maks.wheelview.adapter.NumericWheelAdapter;

import java.util.Calendar;

public class DatePickerActivityDialog extends BaseActivity{

	
	private WheelView year;
	private WheelView month;
	private WheelView day;
	private String flag;
	private String stryear;
	private String strmonth;
	private String strday;
	private Button bt_dailog_datepick_ok;
	/**
	 * Starting date for the wheels; mMonth is zero-based, so initViews adds 1 to it before using
	 * it as a month value.
	 */
	private int mYear=2000;
	private int mMonth=0;
	private int mDay=1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dilaog_activity_datepicker);
		flag=getIntent().getStringExtra("regist");
		initViews();
	}
	@Override
	protected void initViews() {
			Calendar c=Calendar.getInstance();
			int norYear=c.get(Calendar.YEAR);
			int curYear=mYear;
			int curMonth=mMonth+1;
			int curDate=mDay;
			 
			
			year=(WheelView) findViewById(R.id.year);
			// The year wheel covers 2000 through the current calendar year, so wheel index i
			// stands for year 2000 + i; the initial selection and the scroll listener both rely on
			// this offset.
			NumericWheelAdapter yearAdapter=new NumericWheelAdapter(this, 2000, norYear);
			yearAdapter.setLabel("年");
			year.setViewAdapter(yearAdapter);
			year.setCyclic(true);
			year.addScrollingListener(scrollListener);
	
			month=(WheelView) findViewById(R.id.month);
			NumericWheelAdapter monthAdapter=new NumericWheelAdapter(this, 1, 12,"%02d");
			monthAdapter.setLabel("月");
			month.setViewAdapter(monthAdapter);
			month.setCyclic(true);
			month.addScrollingListener(scrollListener);
			
			day=(WheelView) findViewById(R.id.day);
			// The day wheel is filled for the starting month before its current item is set, so
			// index curDate-1 exists; for January 2000 that gives 31 days.
			Initday(curYear, curMonth);
			day.setCyclic(true);
			bt_dailog_datepick_ok=(Button) findViewById(R.id.bt_dailog_datepick_ok);
		
			year.setVisibleItems(7);
			month.setVisibleItems(7);
			day.setVisibleItems(7);
		
			// the year wheel starts at 2000
			year.setCurrentItem(curYear-2000);
			month.setCurrentItem(curMonth-1);
			day.setCurrentItem(curDate-1);
			
			SetLinsener();
	}
	@Override
	protected void SetLinsener() {

			//确定日期的操作
			bt_dailog_datepick_ok.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// stryear and strmonth are assigned only in the scroll listener, so pressing
					// OK before any scroll on the year or month wheel has finished only shows a
					// toast.
					if(stryear==null||stryear.length()<=0){		
						Toast.makeText(activity, "请选择年份", Toast.LENGTH_SHORT).show();
					}else if(strmonth==null||strmonth.length()<=0){	
						Toast.makeText(activity, "请选择月份", Toast.LENGTH_SHORT).show();
					}else{
						Intent intent=new Intent();
						Calendar cal=Calendar.getInstance();
						int year=cal.get(Calendar.YEAR);
						int month=cal.get(Calendar.MONTH)+1;
						int dayd=cal.get(Calendar.DAY_OF_MONTH);
						XDLogUtil.v(TAG, year+"-"+month+"-"+dayd);
						// Dates later than today are refused. Year and month are compared as
						// numbers, and, in this month, the day as wheel index + 1.
						if(year<Integer.parseInt(stryear)){
							Toast.makeText(context, "注册年份不能大于当前年份", Toast.LENGTH_SHORT).show();
						}else if(year==Integer.parseInt(stryear)){
							if(month<Integer.parseInt(strmonth)){
								Toast.makeText(context, "注册月份不能大于当前月份", Toast.LENGTH_SHORT).show();
							}else if(month==Integer.parseInt(strmonth)&&dayd<day.getCurrentItem()+1){
								Toast.makeText(context, "注册日期不能大于当前日期", Toast.LENGTH_SHORT).show();
							}else{
								intent.putExtra("stryear", stryear);
								intent.putExtra("strmonth", strmonth);
								// The day string is the wheel index + 1, padded to two digits:
								// index 4 gives "05" and index 11 gives "12". The year and month
								// strings are passed as the listener built them, without padding.
								intent.putExtra("strday", ((day.getCurrentItem()+1)<10) ? "0"+(day.getCurrentItem()+1):(day.getCurrentItem()+1)+"");
								setResult(RESULT_OK,intent);
								activity.finish();
							}
						}else{
							// A year before the current one passes with no month or day check.
							intent.putExtra("stryear", stryear);
							intent.putExtra("strmonth", strmonth);
							intent.putExtra("strday", ((day.getCurrentItem()+1)<10) ? "0"+(day.getCurrentItem()+1):(day.getCurrentItem()+1)+"");
							setResult(RESULT_OK,intent);
							activity.finish();
						}

					}
				}
			});
		
	}

	@Override
	protected void initData() {
		
	}
	
	
	//初始化当前日期的操作
	OnWheelScrollListener scrollListener=new OnWheelScrollListener() {
		
		@Override
		public void onScrollingStarted(WheelView wheel) {
			
		}
		@Override
		public void onScrollingFinished(WheelView wheel) {
				// Wheel indexes are turned back into values: year index 5 is 2005, and month index
				// 0 is 1.
				int n_year=year.getCurrentItem()+2000;
				int n_month=month.getCurrentItem()+1;
				int n_day=day.getCurrentItem();
				stryear=n_year+"";
				strmonth=n_month+"";
				strday=n_day+"";
				// Rebuilding the day adapter keeps the day count in step with the chosen month;
				// for example, moving to February 2004 gives 29 days.
				Initday(n_year, n_month);
		}
	};
	private void Initday(int year, int month){
	
		NumericWheelAdapter numericWheelAdapter=new NumericWheelAdapter(activity, 1, getDay(year, month),"%02d");
		numericWheelAdapter.setLabel("日");
		day.setViewAdapter(numericWheelAdapter);
	}
	/**
	 * Returns the day count for a month from 1 to 12, counting any year divisible by 4 as leap:
	 * year 2004 month 2 gives 29, year 2005 month 2 gives 28, and month 4 falls to the default of
	 * 30.
	 */
	private int getDay(int year,int month){
		int day;
		boolean leapYear=false;
		switch (year % 4) {
		case 0:
			leapYear = true;
			break;

		default:
			leapYear = false;
			break;
		}
			switch (month) {
			case 1:
			case 3:
			case 5:
			case 7:
			case 8:
			case 10:
			case 12:
				day=31;
				break;
			case 2:
				day=leapYear ? 29 : 28;
				break;
			default:
				day=30;
				break;
			}
			return day;
	}
}
