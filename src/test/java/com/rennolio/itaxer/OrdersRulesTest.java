/*
 * Robolectric tests of the reservation screens' refusals and edge cases. They cover field checks
 * when committing an order, a half-day that others fill while the list is open, a repeated
 * booking, actions on a cancelled order, loading a page again after a failure, and a walking route
 * that is too long. Most tests first set up server state directly with booked() and call(), then
 * open the screens with Robolectric and check toasts and whether another activity was started.
 * Helpers come from AppTestBase and OrdersJobsTest.
 */
package com.rennolio.itaxer;

import static com.rennolio.itaxer.OrdersJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.rennolio.itaxer.activity.*;
import com.rennolio.itaxer.bean.OrderBean;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class OrdersRulesTest extends AppTestBase {

	/**
	 * Fills one text field of the commit screen by its view id.
	 */
	static void type(OrderCommitActivity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/**
	 * Each commit call stops at the first field that is missing or badly formed. The toasts
	 * therefore come in field order, and only a complete form reaches the server's taxpayer
	 * lookup.
	 */
	@Test
	public void commitRefusesEmptyOrBadFieldsAndAnUnknownTaxpayer() throws Exception {
		signedIn("13820000001");
		Intent intent = new Intent(app(), OrderCommitActivity.class).putExtra("item_id", "1").putExtra("orderTax", "x")
				.putExtra("orderTaxItems", "发票领购").putExtra("orderTime", "2030-01-02").putExtra("forenoon", "1");
		OrderCommitActivity commit = Robolectric.buildActivity(OrderCommitActivity.class, intent).setup().get();
		// The click handler is called directly with a null view, as the button would call it.
		commit.commit(null);
		assertEquals("请填写纳税人", toast());
		type(commit, R.id.edit_taxpayer, "不存在的公司");
		commit.commit(null);
		assertEquals("请填写联系人姓名", toast());
		type(commit, R.id.edit_linkman, "李红");
		commit.commit(null);
		assertEquals("请填写手机号码", toast());
		type(commit, R.id.edit_phone, "1234");
		commit.commit(null);
		// "1234" is present but is not a valid phone number, so the format check refuses it.
		assertEquals("您填写的手机格式不正确", toast());
		type(commit, R.id.edit_phone, "13900000002");
		commit.commit(null);
		// All fields pass, so the refusal now comes from the server, and no next screen is
		// started.
		waitFor(() -> toast().equals("未查询到该纳税人，请核对纳税人名称"));
		assertNull(shadowOf(app()).getNextStartedActivity());
	}

	/**
	 * The list is loaded before the bookings below are made, so it still shows the afternoon as
	 * open when it is pressed.
	 */
	@Test
	public void aHalfDayFilledMeanwhileOpensTheFullDialog() throws Exception {
		signedIn("13820000002");
		Intent intent = new Intent(app(), OrderTaxItemsContentActivity.class).putExtra("orderTaxItems", "税务登记")
				.putExtra("orderTax", "太原市杏花岭区国税局办税服务厅").putExtra("tax_id", "103").putExtra("item_id", "2");
		OrderTaxItemsContentActivity days = Robolectric.buildActivity(OrderTaxItemsContentActivity.class, intent).setup().get();
		ListView list = listOf(days, R.id.listView);
		// Five other accounts, i from 3 to 7, each make the same booking at office 103 for item 2.
		for (int i = 3; i <= 7; i++) {
			signedIn("1382000000" + i);
			booked("103", "2", 4, "0", "");
		}
		// Pressing the now-full half-day opens the full dialog and disables that button in the
		// row.
		row(list, 4).findViewById(R.id.order_tax_time_item_btn_afternoon).performClick();
		next(OrderIsFullDialogActivity.class);
		assertFalse(row(list, 4).findViewById(R.id.order_tax_time_item_btn_afternoon).isEnabled());
	}

	@Test
	public void aSecondBookingOfTheSameHalfDayShowsTheServersMessage() throws Exception {
		signedIn("13820000008");
		booked("101", "2", 3, "1", "");
		// Reads the date at index 3 of the server's interval list, the same index passed to
		// booked() above. The affirm screen then asks for the half-day this user already holds.
		String day = call("/v2/Tax/reservation_interval_list", "access_token", prefs().getString("userToken"), "tax_id", "101",
				"item_id", "2").getJSONArray("items").getJSONObject(3).getString("date");
		OrderBean office = new OrderBean();
		office.setTax_id("101");
		office.setTax_name("太原市小店区国税局办税服务厅");
		Robolectric.buildActivity(OrderTaxItemsActivity.class, new Intent(app(), OrderTaxItemsActivity.class)
				.putExtra("orderBean", office)).setup();
		Intent intent = new Intent(app(), OrderAffirmActivity.class).putExtra("item_id", "2").putExtra("orderTax", office.getTax_name())
				.putExtra("orderTaxItems", "税务登记").putExtra("orderTime", day).putExtra("forenoon", "1")
				.putExtra("orderTaxpayer", "山西汾河科技有限公司").putExtra("orderLinkman", "李红").putExtra("orderTelephone", "13900000002");
		OrderAffirmActivity affirm = Robolectric.buildActivity(OrderAffirmActivity.class, intent).setup().get();
		// The server refuses the duplicate, its message is shown, and no screen follows.
		affirm.affirmOrder(null);
		waitFor(() -> toast().equals("您已预约该时段，请勿重复预约"));
		assertNull(shadowOf(app()).getNextStartedActivity());
	}

	@Test
	public void theReservationStatusButtonNeedsABoundTaxpayer() throws Exception {
		signedIn("13820000009");
		// Without "ifBinding" the status button starts nothing. Once it is true, the same press
		// opens OrderMyActivity.
		OrderTaxActivity offices = Robolectric.buildActivity(OrderTaxActivity.class).setup().get();
		offices.findViewById(R.id.register_status).performClick();
		assertNull(shadowOf(app()).getNextStartedActivity());
		prefs().put("ifBinding", true);
		offices.findViewById(R.id.register_status).performClick();
		next(OrderMyActivity.class);
	}

	@Test
	public void aCancelledOrderCanBeNeitherCancelledNorAssessed() throws Exception {
		signedIn("13820000010");
		// The order is cancelled on the server before the list screen opens, so the screen shows
		// it already cancelled.
		String id = booked("102", "3", 4, "1", "").getString("reservation_id");
		call("/v2/Tax/reservation_cancel", "access_token", prefs().getString("userToken"), "reservation_id", id);
		OrderMyActivity my = Robolectric.buildActivity(OrderMyActivity.class).setup().get();
		final ListView list = pullList(my, R.id.order_my_list);
		// One booked order gives a count of 2, because the count includes one row besides the
		// orders. Position 1 below is therefore the order.
		waitFor(() -> list.getCount() == 2);
		click(list, 1);
		OrderMyResultActivity result = next(OrderMyResultActivity.class);
		// Cancelling an order that is already cancelled is refused with a failure toast.
		result.cancelOrder(null);
		waitFor(() -> toast().equals("取消预约失败"));
		result.assessOrder(null);
		OrderAssessActivity assess = next(OrderAssessActivity.class);
		// Assessing it is refused in the same way.
		assess.okBtn(null);
		waitFor(() -> toast().equals("评价失败"));
		// Neither refusal changed the list.
		assertEquals(2, list.getCount());
	}

	@Test
	public void aRecordCancelledThenDoneShowsTheServersMessage() throws Exception {
		signedIn("13820000011");
		booked("103", "3", 2, "0", "");
		OrderRecordActivity records = Robolectric.buildActivity(OrderRecordActivity.class).setup().get();
		final ListView list = pullList(records, R.id.order_record_list);
		waitFor(() -> list.getCount() == 2);
		click(list, 1);
		OrderRecordDetailActivity detail = next(OrderRecordDetailActivity.class);
		detail.findViewById(R.id.order_detail_cancel_btn).performClick();
		// Confirms the cancel in the alert dialog, which finishes the detail screen once it
		// succeeds.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> detail.isFinishing());
		assertEquals("5", myFirstOrder().getString("reservation_status"));
		click(list, 1);
		OrderRecordDetailActivity again = next(OrderRecordDetailActivity.class);
		// The second action on the now-cancelled record is refused with the server's message, and
		// the screen stays open.
		again.findViewById(R.id.order_detail_fail_btn).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> toast().equals("当前状态不能执行该操作"));
		assertFalse(again.isFinishing());
	}

	@Test
	public void aFailedNextPageIsAskedForAgain() throws Exception {
		signedIn("13820000021");
		String[] offices = {"101", "102", "103"};
		// Eleven bookings cycle through the three offices. The day is 2 for i 0–5 and 3 for i
		// 6–10, and the half-day flips every three. For office 101 this gives (day 2, "1"), (day
		// 2, "0"), (day 3, "1"), (day 3, "0") at i = 0, 3, 6, 9, so no two bookings share office,
		// day and half.
		for (int i = 0; i < 11; i++) booked(offices[i % 3], "3", 2 + i / 6, i / 3 % 2 == 0 ? "1" : "0", "");
		OrderMyActivity my = Robolectric.buildActivity(OrderMyActivity.class).setup().get();
		OrderRecordActivity records = Robolectric.buildActivity(OrderRecordActivity.class).setup().get();
		// The same check runs on both order lists.
		for (PullToRefreshBase<ListView> pull : Arrays.asList((PullToRefreshBase<ListView>) my.findViewById(R.id.order_my_list),
				(PullToRefreshBase<ListView>) records.findViewById(R.id.order_record_list))) {
			ListView list = pull.getRefreshableView();
			// After the first load the count is 11, one below 11 orders plus the extra row, so one
			// order is still left for a later page.
			waitFor(() -> list.getCount() == 11);
			// A next-page load fails first. The pull after it must still fetch the missing order
			// and bring the count to 12.
			failedPullFromTheEnd(pull);
			pull.pullToRefresh(false);
			waitFor(() -> list.getCount() == 12);
		}
	}

	@Test
	public void aWalkOverTenKilometresIsRefused() throws Exception {
		cityChosen();
		// The office's coordinates are passed as extras, and the city is given separately.
		Intent intent = new Intent(app(), RoutePlanActivity.class).putExtra("tax_name", "大同市城区国税局办税服务厅")
				.putExtra("city_name", "太原市").putExtra("tax_latitude", 40.0768).putExtra("tax_longitude", 113.3001);
		RoutePlanActivity routes = Robolectric.buildActivity(RoutePlanActivity.class, intent).setup().get();
		ListView lines = listOf(routes, R.id.route_plan_list);
		routes.findViewById(R.id.route_plan_walkingButton).performClick();
		// The walking route is refused with a toast, and no route rows are listed.
		waitFor(() -> "路程太远".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, lines.getCount());
	}
}
