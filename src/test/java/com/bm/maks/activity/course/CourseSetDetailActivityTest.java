/*
 * Opens package 4, at grid position 3, from the course list and checks everything its detail
 * screen shows once the picture has loaded. "Buy" hands the loaded CourseDetailData to
 * PayCourseSetActivity. Two "add to cart" clicks give first the success toast and then the
 * duplicate toast. The second test shows that after the package is in the cart, a new detail
 * screen for it refuses to buy it and starts nothing.
 */
package com.bm.maks.activity.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;

import com.bm.maks.AppTest;
import com.bm.maks.R;
import com.bm.maks.data.CourseDetailData;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CourseSetDetailActivityTest extends AppTest {

	@Test
	public void showsThePackageAddsItToTheCartAndBuysIt() throws InterruptedException {
		CourseSetActivity courses = openCourseSet("13800000002");
		((GridView) courses.findViewById(R.id.gride_course)).performItemClick(null, 3, 3);
		CourseSetDetailActivity detail = next(courses, CourseSetDetailActivity.class);

		// The picture loads on another thread, so the text checks that follow run against a fully
		// loaded screen.
		awaitPicture((ImageView) detail.findViewById(R.id.img_course_detail));
		assertEquals("彩虹数学课程包", text(detail, R.id.tv_course_detail_name));
		assertEquals("299元", text(detail, R.id.tv_course_detail_price));
		assertEquals("18-24个月适用", text(detail, R.id.tv_course_detail_date));
		assertEquals("课程包含：数学、中文字、中文书、百科词条，共15周75天", text(detail, R.id.tv_course_content));
		assertEquals("简介： \n点数、大小、多少，生活中的数学。", text(detail, R.id.tv_course_detail_description));
		WebView html = detail.findViewById(R.id.tv_course_detail);
		// The WebView's HTML starts with the package name as its heading.
		assertTrue(shadowOf(html).getLastLoadDataWithBaseURL().data.startsWith("<h3>彩虹数学课程包</h3>"));

		click(detail, R.id.bt_course_detail_buy);
		PayCourseSetActivity pay = next(detail, PayCourseSetActivity.class);
		CourseDetailData sent = (CourseDetailData) pay.getIntent().getSerializableExtra("courseDetail");
		// Grid position 3 is package id "4", carried inside the "courseDetail" extra.
		assertEquals("4", sent.getId());

		// The detail screen is still alive after the pay screen was opened, so its buttons still
		// work.
		click(detail, R.id.bt_course_detail_add_car);
		assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
		click(detail, R.id.bt_course_detail_add_car);
		assertEquals("购物车已存在此商品", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aPackageWithAnOpenCartEntryIsNotBoughtAgainFromHere() {
		CourseSetActivity courses = openCourseSet("13800000002");
		((GridView) courses.findViewById(R.id.gride_course)).performItemClick(null, 3, 3);
		CourseSetDetailActivity detail = next(courses, CourseSetDetailActivity.class);
		click(detail, R.id.bt_course_detail_add_car);

		// A second detail screen from the same intent; the cart entry was added through the first
		// one, so the refusal comes from the cart state this screen loads.
		CourseSetDetailActivity again = open(CourseSetDetailActivity.class, detail.getIntent());
		click(again, R.id.bt_course_detail_buy);

		assertEquals("您的购物车已存在此商品", ShadowToast.getTextOfLatestToast());
		// Null means the refused buy started no screen.
		assertNull(shadowOf(again).getNextStartedActivity());
	}
}
