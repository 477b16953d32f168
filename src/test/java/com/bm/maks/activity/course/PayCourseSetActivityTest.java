/*
 * Covers PayCourseSetActivity's order form, reached both from a package's detail screen and from
 * the cart. The first test checks the form's checks in order (name, phone, address, pay way), each
 * with its toast and no pay screen started. The second takes a cart order through a cancelled
 * UNPayActivity, checks that reopening the cart restores the form, and that the order stays unpaid
 * with its invoice flag until the order's payback URL is requested, after which the package is
 * among the bought courses. The third checks the answers of the weixin and zhifuba pay ways.
 */
package com.bm.maks.activity.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;

import com.bm.maks.AppTest;
import com.bm.maks.R;
import com.bm.maks.activity.home.HomeActivity;
import com.bm.maks.activity.shoppingcart.ShopingCarActivity;
import com.bm.maks.bean.WaitPayOrderEntity;
import com.bm.maks.response.HomeCourseIsBuyResponse;

import java.io.InputStream;
import java.net.URL;

import org.junit.Test;
import org.lazzy.payjar.unpay.UNPayActivity;
import org.robolectric.shadows.ShadowToast;

public class PayCourseSetActivityTest extends AppTest {

	/** Package 4's detail screen, then "buy". */
	private static PayCourseSetActivity buyFromDetail(String phone) {
		CourseSetActivity courses = openCourseSet(phone);
		((GridView) courses.findViewById(R.id.gride_course)).performItemClick(null, 3, 3);
		CourseSetDetailActivity detail = next(courses, CourseSetDetailActivity.class);
		click(detail, R.id.bt_course_detail_buy);
		return next(detail, PayCourseSetActivity.class);
	}

	/**
	 * Sets all three fields on every call, so each call replaces the earlier values.
	 */
	private static void fill(Activity pay, String name, String phone, String address) {
		type(pay, R.id.et_buy_contacts, name);
		type(pay, R.id.et_buy_telephone, phone);
		type(pay, R.id.et_buy_addres, address);
	}

	/**
	 * Returns the latest toast whether or not this submit showed one, so each assert must expect a
	 * text different from the one before.
	 */
	private static String submit(Activity pay) {
		click(pay, R.id.bt_buy_course_add_car);
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void theFormRefusesAnIncompleteOrder() {
		PayCourseSetActivity pay = buyFromDetail("13800000002");
		CheckBox yes = pay.findViewById(R.id.ck_buy_course_invoice_yes);
		CheckBox no = pay.findViewById(R.id.ck_buy_course_invoice_no);
		// The "no" invoice box starts checked, and checking "yes" clears it: the two exclude each
		// other.
		assertTrue(no.isChecked());
		yes.performClick();
		assertFalse(no.isChecked());

		// Each fill fixes the previous fault and adds the next one, so the toasts prove the checks
		// run in this order and stop at the first failure; here the name is a single character.
		fill(pay, "张", "13912345678", "上海市");
		assertEquals("请输入联系人姓名", submit(pay));
		// A ten-digit phone is refused.
		fill(pay, "张三", "1391234567", "上海市");
		assertEquals("请输入正确的手机号", submit(pay));
		fill(pay, "张三", "13912345678", "");
		assertEquals("请输入配送地址", submit(pay));
		fill(pay, "张三", "13912345678", "上海市");
		assertEquals("请选择支付方式", submit(pay));
		// Null: none of the refused submits started a screen for a result.
		assertNull(shadowOf(pay).getNextStartedActivityForResult());
	}

	@Test
	public void aCartOrderStaysUnpaidUntilThePaymentNotice() throws Exception {
		ShopingCarActivity cart = cartWithPackage("13800000002", 3);
		ListView entries = cart.findViewById(R.id.relistview_wait_pay);
		// The cart's first entry is selected before the order is submitted.
		entries.performItemClick(null, 0, 0);
		click(cart, R.id.bt_wait_pay_submit);
		PayCourseSetActivity pay = next(cart, PayCourseSetActivity.class);
		fill(pay, "张三", "13912345678", "上海市浦东新区");
		// The yinlian pay way and invoice "yes" are chosen, and the submit then starts
		// UNPayActivity for a result.
		click(pay, R.id.img_buy_paym_yinlian);
		click(pay, R.id.ck_buy_course_invoice_yes);
		click(pay, R.id.bt_buy_course_add_car);

		// UNPayActivity is handed back with no result set, which Robolectric reports as
		// RESULT_CANCELED; the pay screen answers with the cancelled toast.
		handBack(pay, next(pay, UNPayActivity.class));
		assertEquals("用户取消了支付", ShadowToast.getTextOfLatestToast());

		// the cart opened again: the entry carries this order's contact and pay way
		cart = open(ShopingCarActivity.class, cart.getIntent());
		entries = cart.findViewById(R.id.relistview_wait_pay);
		entries.performItemClick(null, 0, 0);
		click(cart, R.id.bt_wait_pay_submit);
		PayCourseSetActivity again = next(cart, PayCourseSetActivity.class);
		assertEquals("张三", text(again, R.id.et_buy_contacts));
		assertEquals("13912345678", text(again, R.id.et_buy_telephone));
		assertEquals("上海市浦东新区", text(again, R.id.et_buy_addres));
		assertEquals(View.VISIBLE, again.findViewById(R.id.tv_buy_paym_yinlian).getVisibility());

		// The first cart screen is still alive; its paid-orders tab shows the order as the server
		// holds it.
		click(cart, R.id.ll_shopingcar_buyed);
		ListView orders = cart.findViewById(R.id.relistview_payed);
		WaitPayOrderEntity order = (WaitPayOrderEntity) orders.getAdapter().getItem(0);
		assertEquals("待付款", order.getStatusname());
		// Invoice "1" follows from the "yes" box checked before submitting.
		assertEquals("1", order.getInvoice());
		HomeActivity home = open(HomeActivity.class, null);
		click(home, R.id.mbt_home_earth);
		// With no bought course, the earth button starts no screen.
		assertNull("nothing bought yet", shadowOf(home).getNextStartedActivity());

		// A plain GET of the order's payback URL is the only step between the two home checks, and
		// it turns the order into a bought course.
		try (InputStream notice = new URL(order.getPaybackurl()).openStream()) {
			notice.readAllBytes();
		}
		home = open(HomeActivity.class, null);
		click(home, R.id.mbt_home_earth);
		// SwitchCourseActivity receives the bought courses as the "nextdata" extra: one entry,
		// product id "4".
		HomeCourseIsBuyResponse bought = (HomeCourseIsBuyResponse) next(home, SwitchCourseActivity.class)
				.getIntent().getSerializableExtra("nextdata");
		assertEquals(1, bought.getData().getList().size());
		assertEquals("4", bought.getData().getList().get(0).getProductid());
	}

	@Test
	public void weChatAndAlipayAnswerUnpaid() throws InterruptedException {
		PayCourseSetActivity pay = buyFromDetail("13800000002");
		fill(pay, "张三", "13912345678", "上海市");
		click(pay, R.id.img_buy_paym_weixin);
		// The weixin choice is refused at once on submit, so its toast is already there.
		assertEquals("未安装微信客户端，请先下载", submit(pay));

		click(pay, R.id.img_buy_paym_zhifuba);
		submit(pay);
		// The zhifuba answer comes from another thread, so the test waits for its toast.
		awaitToast("支付已取消");
	}
}
