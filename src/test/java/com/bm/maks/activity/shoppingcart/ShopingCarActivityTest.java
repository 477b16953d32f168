/*
 * Covers the cart's two lists. Unpaid entries must be checked before submit carries one to
 * payment, and the paid-orders list, shown by its tab, opens an order's detail. text reads a
 * TextView under any parent view, and row builds a list row through the adapter, so rows can be
 * inspected without the list being laid out.
 */
package com.bm.maks.activity.shoppingcart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.maks.AppTest;
import com.bm.maks.R;
import com.bm.maks.activity.course.PayCourseSetActivity;
import com.bm.maks.activity.home.HomeActivity;
import com.bm.maks.activity.order.OrderDetali;
import com.bm.maks.bean.ShoppingCarBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ShopingCarActivityTest extends AppTest {

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	static View row(ListView list, int position) {
		// getView with no recycled view builds a fresh row on each call, so a row read after a
		// click reflects the adapter's current state instead of a stale view.
		return list.getAdapter().getView(position, null, list);
	}

	@Test
	public void theCheckedCartEntryGoesToPayment() {
		// The cart opened for the second account holds exactly one unpaid entry, whose row shows
		// the name and the price with its currency suffix.
		ShopingCarActivity cart = cartWithPackage("13800000002", 3);
		ListView list = cart.findViewById(R.id.relistview_wait_pay);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("彩虹数学课程包", text(row(list, 0), R.id.tv_item_wait_pay_name));
		assertEquals("299元", text(row(list, 0), R.id.tv_item_wait_pay_price));

		// Submitting with nothing checked shows a toast and starts no activity.
		click(cart, R.id.bt_wait_pay_submit);
		assertEquals("请选择要结算的课程", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(cart).getNextStartedActivity());

		// Clicking the row checks its box. submit then passes the entry to PayCourseSetActivity as
		// the serialised extra ShoppingCarBean, with id 4, a non-empty order id and an empty
		// linkman.
		list.performItemClick(null, 0, 0);
		assertTrue(((CheckBox) row(list, 0).findViewById(R.id.ck_item_wait_pay)).isChecked());
		click(cart, R.id.bt_wait_pay_submit);
		PayCourseSetActivity pay = next(cart, PayCourseSetActivity.class);
		ShoppingCarBean entry = (ShoppingCarBean) pay.getIntent().getSerializableExtra("ShoppingCarBean");
		assertEquals("4", entry.getId());
		assertFalse(entry.getOrderid().isEmpty());
		assertEquals("", entry.getLinkman());
	}

	@Test
	public void theOrdersOpenTheirDetail() {
		HomeActivity home = login("13800000001");
		click(home, R.id.mbt_home_car);
		ShopingCarActivity cart = next(home, ShopingCarActivity.class);
		ListView orders = cart.findViewById(R.id.relistview_payed);
		// The paid list stays hidden until its tab is pressed, and pressing the tab also hides the
		// unpaid list.
		assertEquals(View.GONE, orders.getVisibility());

		click(cart, R.id.ll_shopingcar_buyed);
		assertEquals(View.VISIBLE, orders.getVisibility());
		assertEquals(View.GONE, cart.findViewById(R.id.relistview_wait_pay).getVisibility());
		assertEquals(2, orders.getAdapter().getCount());
		assertEquals("已付款", text(row(orders, 0), R.id.tv_item_payed_fragment_status));

		orders.performItemClick(null, 0, 0);
		OrderDetali detail = next(cart, OrderDetali.class);
		// The detail screen's fields are read through its decor view. The invoice flag shows 无 for
		// the first order and 有 for the second, so both branches are covered.
		assertEquals("星星启蒙课程包", text(detail.getWindow().getDecorView(), R.id.tv_order_detail_name));
		assertEquals("已付款", text(detail.getWindow().getDecorView(), R.id.tv_order_detail_status));
		assertEquals("199元", text(detail.getWindow().getDecorView(), R.id.tv_order_detail_price));
		assertEquals("王芳", text(detail.getWindow().getDecorView(), R.id.tv_order_detail_contentname));
		assertEquals("支付宝", text(detail.getWindow().getDecorView(), R.id.tv_order_detail_paywayname));
		assertEquals("无", text(detail.getWindow().getDecorView(), R.id.tv_order_detail_isCollect));

		orders.performItemClick(null, 1, 1);
		OrderDetali withInvoice = next(cart, OrderDetali.class);
		assertEquals("有", text(withInvoice.getWindow().getDecorView(), R.id.tv_order_detail_isCollect));
	}
}
