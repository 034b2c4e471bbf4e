/*
 * Drives the app's booking, order-history, reminder, office-list and route screens under
 * Robolectric, checking both what they show and what the server then reports. Each test signs in
 * or picks a city first, builds a starting activity, and moves on by taking the intent the
 * previous screen started through next(). next() consumes that intent, so the steps must follow
 * the order in which the app starts screens. Lists are read through listOf, which waits for a
 * non-empty adapter. Rows are built fresh from the adapter by row and clicked by click, and server
 * state is set up and checked directly with call alongside the screens.
 */
package com.rennolio.itaxer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.rennolio.itaxer.activity.*;
import com.rennolio.itaxer.bean.CityBean;
import com.rennolio.itaxer.ui.PositionFragment;
import com.rennolio.itaxer.util.ToastUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OrdersJobsTest extends AppTestBase {

	/** Waits for the next activity the app starts, checks its class and builds it from that intent. */
	static <T extends Activity> T next(Class<T> cls) throws Exception {
		final Intent[] started = new Intent[1];
		// The condition both fetches and stores the intent; getNextStartedActivity removes it from
		// the shadow's queue. If an earlier start was never taken, that older intent comes back
		// here and the class check below fails.
		waitFor(() -> (started[0] = shadowOf(app()).getNextStartedActivity()) != null);
		assertEquals(cls.getName(), started[0].getComponent().getClassName());
		// setup() takes the new activity through create, start and resume with the started intent,
		// so its extras are seen as on a device.
		return Robolectric.buildActivity(cls, started[0]).setup().get();
	}

	static ListView listOf(Activity a, int id) throws Exception {
		final ListView l = (ListView) a.findViewById(id);
		// Returns only once rows are loaded, so it cannot be used for a list that is expected to
		// stay empty.
		waitFor(() -> l.getAdapter() != null && l.getAdapter().getCount() > 0);
		return l;
	}

	static View row(ListView l, int position) {
		// Passing null as the recycled view makes the adapter build a new row on every call, so
		// the returned view is not one of the list's attached children.
		return l.getAdapter().getView(position, null, l);
	}

	static void click(ListView l, int position) {
		// The item id is always passed as 0, whatever the adapter's ids are.
		l.performItemClick(row(l, position), position, 0);
	}

	static String toast() {
		// Reads the static last toast from ToastUtil and takes the TextView at child index 1 of
		// its view, so this depends on that toast layout keeping the text second.
		ViewGroup v = (ViewGroup) ToastUtil.currentToast.getView();
		return ((TextView) v.getChildAt(1)).getText().toString();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void bookAnAppointment() throws Exception {
		signedIn("13810000001");
		// Binds the signed-in user to a taxpayer through the API before any screen opens; the
		// commit screen is later expected to fill in that taxpayer's name.
		call("/v2/Tax/taxpayer_binding", "access_token", prefs().getString("userToken"), "identifier", "140106987654321",
				"phone_number", "13900000002");
		OrderTaxActivity offices = Robolectric.buildActivity(OrderTaxActivity.class).setup().get();
		// Waits for the offices to load before register is called.
		listOf(offices, R.id.listView);
		// The screen's click handlers take a View but are called here directly with null, as a
		// layout onClick would call them.
		offices.register(null);
		OrderSearchDialogActivity search = next(OrderSearchDialogActivity.class);
		((EditText) search.findViewById(R.id.order_search_edit)).setText("迎泽");
		ListView found = listOf(search, R.id.order_search_list);
		assertEquals(1, found.getAdapter().getCount());
		click(found, 0);
		OrderTaxItemsActivity items = next(OrderTaxItemsActivity.class);
		assertEquals("太原市迎泽区国税局办税服务厅", text(items, R.id.title_text));
		click(listOf(items, R.id.listView), 0);
		OrderTaxItemsContentActivity days = next(OrderTaxItemsContentActivity.class);
		View day = row(listOf(days, R.id.listView), 0);
		day.findViewById(R.id.order_tax_time_item_btn_morning).performClick();
		OrderCommitActivity commit = next(OrderCommitActivity.class);
		// The taxpayer name arrives asynchronously, so the test waits for it instead of reading it
		// once.
		waitFor(() -> text(commit, R.id.edit_taxpayer).equals("山西汾河科技有限公司"));
		((EditText) commit.findViewById(R.id.edit_linkman)).setText("李红");
		((EditText) commit.findViewById(R.id.edit_phone)).setText("13900000002");
		commit.commit(null);
		OrderAffirmActivity affirm = next(OrderAffirmActivity.class);
		// The confirmation time is expected to end with the morning label, matching the morning
		// button pressed on the first day row.
		assertTrue(text(affirm, R.id.textview_order_time).endsWith("上午"));
		affirm.affirmOrder(null);
		next(OrderCommitSuccessActivity.class);
		// tax_id 102 is the hall that reminders later show as the one found by the search, so its
		// first day's morning count is expected to read 4 after this booking.
		JSONObject left = call("/v2/Tax/reservation_interval_list", "access_token", prefs().getString("userToken"),
				"tax_id", "102", "item_id", "1");
		assertEquals("4", left.getJSONArray("items").getJSONObject(0).getString("am_num"));
	}

	/** A booking made at the stand-in through the app's own request classes; returns the reply. */
	static JSONObject booked(String taxId, String itemId, int day, String forenoon, String comments) throws Exception {
		// Books by first asking for the office's available days and then using the date at index
		// day of that reply, so day is a position in the returned list, not a date offset.
		// tax_name is sent empty.
		String token = prefs().getString("userToken"), uid = prefs().getString("userServerId");
		JSONObject days = call("/v2/Tax/reservation_interval_list", "access_token", token, "tax_id", taxId, "item_id", itemId);
		return call("/v2/Tax/reservation_submit", "access_token", token, "user_id", uid, "tax_id", taxId, "tax_name", "",
				"taxpayer_name", "山西汾河科技有限公司", "real_name", "李红", "phone_number", "13900000002", "comments", comments,
				"date", days.getJSONArray("items").getJSONObject(day).getString("date"), "forenoon", forenoon, "item_id", itemId);
	}

	/**
	 * Returns item 0 of the signed-in user's status list; in these tests that is the most recent
	 * booking.
	 */
	static JSONObject myFirstOrder() throws Exception {
		return call("/v2/Tax/reservation_status_list", "access_token", prefs().getString("userToken"),
				"user_id", prefs().getString("userServerId")).getJSONArray("items").getJSONObject(0);
	}

	static ListView pullList(Activity a, int id) {
		// The layout id refers to the pull-to-refresh wrapper, and getRefreshableView returns the
		// ListView inside it.
		return ((PullToRefreshBase<ListView>) a.findViewById(id)).getRefreshableView();
	}

	@Test
	public void appointFromTheBindingFlow() throws Exception {
		signedIn("13810000002");
		// Opens the binding screen with the tag extra set to "3"; its register then starts the
		// appointment screen.
		BoundTaxerActivity bind = Robolectric.buildActivity(BoundTaxerActivity.class,
				new Intent(app(), BoundTaxerActivity.class).putExtra("tag", "3")).setup().get();
		bind.register(null);
		AppointTaxActivity appoint = next(AppointTaxActivity.class);
		// Before a city is picked, the appointment list shows three offices; after the pick it is
		// expected to show one.
		assertEquals(3, listOf(appoint, R.id.appoint_tax_list).getCount());
		appoint.findViewById(R.id.appoint_city).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(appoint).getNextStartedActivityForResult();
		CityListActivity cities = Robolectric.buildActivity(CityListActivity.class, pick.intent).setup().get();
		ListView cityList = listOf(cities, R.id.city_list_view);
		int datong = 0;
		while (!((CityBean) cityList.getAdapter().getItem(datong)).getCityName().equals("大同市")) datong++;
		click(cityList, datong);
		// Robolectric does not pass results between activities that were built separately, so the
		// city list's result code and intent are handed back to the caller by hand.
		shadowOf(appoint).receiveResult(pick.intent, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
		final ListView offices = (ListView) appoint.findViewById(R.id.appoint_tax_list);
		waitFor(() -> offices.getCount() == 1);
		assertEquals("大同市", text(appoint, R.id.appoint_city));
		click(offices, 0);
		assertEquals("大同市城区国税局办税服务厅", text(next(OrderTaxItemsActivity.class), R.id.title_text));
	}

	@Test
	public void myOrdersPageAndRefresh() throws Exception {
		signedIn("13810000003");
		String[] offices = {"101", "102", "103"};
		// Eleven bookings across three offices: i % 3 picks office 101, 102 or 103 in turn; i / 6
		// gives day index 0 for i = 0..5 and 1 for i = 6..10; i / 3 % 2 gives forenoon "1" for i =
		// 0..2 and 6..8, and "0" for i = 3..5 and 9..10.
		for (int i = 0; i < 11; i++) booked(offices[i % 3], "3", i / 6, i / 3 % 2 == 0 ? "1" : "0", "");
		OrderMyActivity my = Robolectric.buildActivity(OrderMyActivity.class).setup().get();
		final ListView list = pullList(my, R.id.order_my_list);
		waitFor(() -> list.getCount() == 11);
		PullToRefreshBase<ListView> pull = (PullToRefreshBase<ListView>) my.findViewById(R.id.order_my_list);
		pull.pullToRefresh(false);
		// After all eleven bookings show, pullToRefresh(false) is expected to bring the adapter to
		// 12 rows, and pullToRefresh(true) to bring it back to 11 with a toast.
		waitFor(() -> list.getAdapter().getCount() == 12);
		pull.pullToRefresh(true);
		waitFor(() -> list.getAdapter().getCount() == 11);
		assertEquals("刷新完成", toast());
	}

	@Test
	public void orderResultCancelAndAssess() throws Exception {
		signedIn("13810000004");
		booked("101", "2", 0, "1", "");
		String number = booked("102", "2", 0, "0", "").getString("reservation_number");
		OrderMyActivity my = Robolectric.buildActivity(OrderMyActivity.class).setup().get();
		final ListView list = pullList(my, R.id.order_my_list);
		// This list counts one row more than there are bookings, so two bookings give 3 and item
		// rows start at position 1.
		waitFor(() -> list.getCount() == 3);
		click(list, 1);
		OrderMyResultActivity result = next(OrderMyResultActivity.class);
		// Position 1 shows the second booking made, so the list puts the newest booking first.
		waitFor(() -> text(result, R.id.order_result_reservation_no).equals(number));
		result.assessOrder(null);
		OrderAssessActivity assess = next(OrderAssessActivity.class);
		assess.findViewById(R.id.imageview_assess_star4).performClick();
		assess.okBtn(null);
		waitFor(() -> assess.isFinishing());
		assertEquals("评价成功", toast());
		// The assessed booking is the newest one, item 0 of the status list, and its
		// evaluate_status is expected to be 3 afterwards.
		assertEquals("3", myFirstOrder().getString("evaluate_status"));

		// Position 2 is the older booking at office 101, which is cancelled next.
		click(list, 2);
		OrderMyResultActivity second = next(OrderMyResultActivity.class);
		second.cancelOrder(null);
		waitFor(() -> second.isFinishing());
		assertEquals("取消预约成功", toast());
		// Cancelling removes the booking from the open list, so the count falls from 3 to 2.
		assertEquals(2, list.getCount());
		// This query sends no user_id; item 1, the cancelled older booking, is expected to carry
		// reservation_status 5.
		assertEquals("5", call("/v2/Tax/reservation_status_list", "access_token", prefs().getString("userToken"))
				.getJSONArray("items").getJSONObject(1).getString("reservation_status"));
	}

	@Test
	public void orderRecordDoneThenAssessed() throws Exception {
		signedIn("13810000005");
		booked("103", "1", 1, "1", "");
		OrderRecordActivity records = Robolectric.buildActivity(OrderRecordActivity.class).setup().get();
		final ListView list = pullList(records, R.id.order_record_list);
		// One booking gives a count of 2 here as well, because this list also has one row ahead of
		// the bookings.
		waitFor(() -> list.getCount() == 2);
		click(list, 1);
		OrderRecordDetailActivity detail = next(OrderRecordDetailActivity.class);
		assertEquals(View.VISIBLE, detail.findViewById(R.id.order_detail_action_layout).getVisibility());
		detail.findViewById(R.id.order_detail_fail_btn).performClick();
		// The button opens a confirmation dialog, and the booking only moves on once its positive
		// button is pressed.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		OrderDetailSuccessAssessActivity assess = next(OrderDetailSuccessAssessActivity.class);
		// After that confirmation the booking's reservation_status is expected to be 2.
		assertEquals("2", myFirstOrder().getString("reservation_status"));
		assertEquals(View.VISIBLE, assess.findViewById(R.id.order_detail_assess_layout).getVisibility());
		assess.findViewById(R.id.service_attitude_disstatisfied).performClick();
		assess.findViewById(R.id.order_detail_success_eva_confirm_btn).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> assess.isFinishing());
		assertEquals("3", myFirstOrder().getString("evaluate_status"));
	}

	@Test
	public void remindersContentAndForms() throws Exception {
		signedIn("13810000006");
		JSONObject booking = booked("101", "1", 2, "0", "带上发票");
		String number = booking.getString("reservation_number");
		OrderRemainActivity reminders = Robolectric.buildActivity(OrderRemainActivity.class).setup().get();
		// The reminders list has no leading row, so position 0 is the booking itself.
		ListView list = listOf(reminders, R.id.order_remain_list);
		click(list, 0);
		OrderRemainContentActivity content = next(OrderRemainContentActivity.class);
		// The order number field carries a prefix, so only its end is compared with the
		// reservation number.
		waitFor(() -> text(content, R.id.remain_content_order_no).endsWith(number));
		assertEquals("带上发票", text(content, R.id.remain_content_comments));
		ViewGroup forms = (ViewGroup) content.findViewById(R.id.remain_content_image_container);
		assertEquals(View.VISIBLE, forms.getVisibility());
		// The first child of the forms container opens the form download screen while the day is
		// still ahead.
		forms.getChildAt(0).performClick();
		OrderRemainFormDownLoadActivity download = next(OrderRemainFormDownLoadActivity.class);
		assertEquals(1, ((ListView) download.findViewById(R.id.order_remain_form_list)).getCount());
		download.downloadForm(null);
		// The toast is checked for null first because the static may not be set until the download
		// replies.
		waitFor(() -> ToastUtil.currentToast != null && toast().startsWith("表单已发送"));
		// once the day is done the reminder offers the assessment instead of the forms
		call("/v2/Tax/update_reservation_status", "access_token", prefs().getString("userToken"),
				"reservation_id", booking.getString("reservation_id"), "action", "1");
		// The same list from the first reminders screen is clicked again; the status change on the
		// server is read when the content screen loads.
		click(list, 0);
		OrderRemainContentActivity overdue = next(OrderRemainContentActivity.class);
		waitFor(() -> text(overdue, R.id.remain_content_order_no).endsWith(number));
		((ViewGroup) overdue.findViewById(R.id.remain_content_image_container)).getChildAt(0).performClick();
		assertEquals(booking.getString("reservation_id"), next(OrderAssessActivity.class).getIntent().getStringExtra("reservation_id"));
		// a cancelled booking's reminder offers no forms
		call("/v2/Tax/reservation_cancel", "access_token", prefs().getString("userToken"),
				"reservation_id", booked("102", "1", 3, "1", "").getString("reservation_id"));
		// A new reminders screen is built so that the list includes the newly made booking.
		// Position 0 is expected to be that cancelled booking, identified below by its hall name.
		click(listOf(Robolectric.buildActivity(OrderRemainActivity.class).setup().get(), R.id.order_remain_list), 0);
		OrderRemainContentActivity cancelled = next(OrderRemainContentActivity.class);
		waitFor(() -> text(cancelled, R.id.remain_content_tax).equals("太原市迎泽区国税局办税服务厅"));
		assertEquals(View.GONE, cancelled.findViewById(R.id.remain_content_image_container).getVisibility());
	}

	static List<String> names(ListView l, int nameId, int from) {
		List<String> names = new ArrayList<String>();
		// from lets callers skip a list's leading row; lists with no such row pass 0.
		for (int i = from; i < l.getAdapter().getCount(); i++) names.add(((TextView) row(l, i).findViewById(nameId)).getText().toString());
		return names;
	}

	@Test
	public void taxHallsByDistanceAndAHallsDetail() throws Exception {
		cityChosen();
		// the city screen's request: the session names its city
		call("/v2/Tax/get_city_list", "city_name", "太原市");
		GuideTaxActivity halls = Robolectric.buildActivity(GuideTaxActivity.class).setup().get();
		final ListView list = pullList(halls, R.id.refresh_list_tax_category);
		// Three halls plus the leading row give a count of 4, so names are read from index 1.
		waitFor(() -> list.getCount() == 4);
		// the city's halls, each with its distance, nearest first
		List<String> near = names(list, R.id.mappoint_text, 1);
		assertEquals(Arrays.asList("太原市迎泽区国税局办税服务厅", "太原市杏花岭区国税局办税服务厅", "太原市小店区国税局办税服务厅"), near);
		// Each distance line must start with kilometres to one decimal, then "km" and a space, as
		// in "2.1km ...".
		for (String data : names(list, R.id.mappoint_data_text, 1)) assertTrue(data, data.matches("\\d+\\.\\dkm .*"));
		// The city tab also ends with four rows, so the wait below compares against this adapter
		// to tell the reloaded list from the old one.
		ListAdapter before = list.getAdapter();
		// the city tab: only the halls of the city the app named (太原市), asked for as types=2
		halls.findViewById(R.id.liLy_manualLocate).performClick();
		waitFor(() -> list.getAdapter() != before && list.getCount() == 4);
		// Reads the parameters of the last psm_dt_list request the server received, to check that
		// the city tab asked with types=2.
		assertEquals("2", server.lastParams("psm_dt_list").get("types"));
		assertEquals(near, names(list, R.id.mappoint_text, 1));
		click(list, 1);
		PositionDetailActivity detail = next(PositionDetailActivity.class);
		waitFor(() -> text(detail, R.id.position_detail_win_num).equals("8"));
		assertEquals("2.1km", text(detail, R.id.position_detail_distance));
		ViewGroup charts = (ViewGroup) detail.findViewById(R.id.position_detail_chart);
		assertEquals(1, charts.getChildCount());
		// the chart of last month: one value (a column) per day, drawn
		View chart = charts.getChildAt(0);
		float column = 5 * app().getResources().getDimension(R.dimen.historyscore_tb);
		// One column is 5 times the historyscore_tb dimension. The chart's width divided by that,
		// rounded, must equal the number of days in the previous calendar month; with 31 days and
		// a 4px dimension the width is about 620px. The result depends on the date the test runs.
		assertEquals(LocalDate.now().minusMonths(1).lengthOfMonth(), Math.round(chart.getLayoutParams().width / column));
		// Drawing onto a 200px-high bitmap runs the chart's drawing code, so it would fail on an
		// exception there.
		chart.draw(new Canvas(Bitmap.createBitmap(chart.getLayoutParams().width, 200, Bitmap.Config.ARGB_8888)));
		detail.findViewById(R.id.position_detail_location).performClick();
		assertEquals("太原市迎泽区国税局办税服务厅", text(next(TaxMapActivity.class), R.id.tax_map_taxname));
	}

	@Test
	public void taxOfficesByDistanceWithCallAndPicker() throws Exception {
		cityChosen();
		PositionActivity offices = Robolectric.buildActivity(PositionActivity.class).setup().get();
		// This list has no leading row, so names are read from position 0.
		ListView list = listOf(offices, R.id.listView);
		assertEquals(Arrays.asList("太原市迎泽区国税局办税服务厅", "太原市杏花岭区国税局办税服务厅", "太原市小店区国税局办税服务厅"),
				names(list, R.id.mappoint_text, 0));
		row(list, 0).findViewById(R.id.mappoint_call_button).performClick();
		Intent call = shadowOf(app()).getNextStartedActivity();
		// The call button starts a direct ACTION_CALL intent with a tel: URI carrying the first
		// hall's number.
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:0351-7001002", call.getDataString());
		click(list, 1);
		assertEquals("太原市杏花岭区国税局办税服务厅", text(next(TaxMapActivity.class), R.id.tax_map_taxname));

		// Signing in happens midway because the complaint screen is used only after the office
		// checks.
		signedIn("13810000007");
		UserCenterComplainActivity complain = Robolectric.buildActivity(UserCenterComplainActivity.class).setup().get();
		complain.findViewById(R.id.tax_item_layout).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(complain).getNextStartedActivityForResult();
		// The complaint screen asks for an office with request code 100, and the picker also
		// finishes with result code 100, not RESULT_OK.
		assertEquals(100, pick.requestCode);
		PositionListActivity picker = Robolectric.buildActivity(PositionListActivity.class, pick.intent).setup().get();
		// Position 2 is the third hall, whose name the complaint form must then show.
		click(listOf(picker, R.id.listView), 2);
		assertEquals(100, shadowOf(picker).getResultCode());
		shadowOf(complain).receiveResult(pick.intent, 100, shadowOf(picker).getResultIntent());
		assertEquals("太原市小店区国税局办税服务厅", text(complain, R.id.edit_complain_tax_organ_name));
	}

	/** Nothing in the app hosts PositionFragment yet (see the report); a host as MainActivity would be, a StringResultListener. */
	public static class FragmentHost extends FragmentActivity implements StringResultListener {
		/**
		 * Holds the last string passed to onResult; the fragment test reads it.
		 */
		String title;

		@Override
		protected void onCreate(Bundle state) {
			super.onCreate(state);
			FrameLayout frame = new FrameLayout(this);
			// The frame gets the fragment_ask id so that the transaction below can add the
			// fragment into it by container id.
			frame.setId(R.id.fragment_ask);
			setContentView(frame);
			// The tag "position" is how the test finds this fragment again.
			getSupportFragmentManager().beginTransaction().add(R.id.fragment_ask, new PositionFragment(), "position").commit();
		}

		@Override
		public void onResult(String result) {
			title = result;
		}
	}

	@Test
	public void officesFragmentFiltersByNameAndCallsTheShownOffice() throws Exception {
		cityChosen();
		FragmentHost host = Robolectric.buildActivity(FragmentHost.class).setup().get();
		// Delivers a city pick to the fragment directly, with request code 2 and the city_name
		// extra, in place of a started picker activity.
		host.getSupportFragmentManager().findFragmentByTag("position")
				.onActivityResult(2, Activity.RESULT_OK, new Intent().putExtra("city_name", "太原市"));
		ListView list = listOf(host, R.id.listView);
		// The fragment is expected to pass the picked city name to its host's onResult.
		assertEquals("太原市", host.title);
		assertEquals("太原市迎泽区国税局办税服务厅", names(list, R.id.mappoint_text, 0).get(0));
		((EditText) host.findViewById(R.id.editText)).setText("小店");
		assertEquals(Arrays.asList("太原市小店区国税局办税服务厅"), names(list, R.id.mappoint_text, 0));
		row(list, 0).findViewById(R.id.mappoint_call_button).performClick();
		// Only the filtered hall is shown, so the call goes to that hall's number rather than the
		// first hall's number.
		assertEquals("tel:0351-7001001", shadowOf(app()).getNextStartedActivity().getDataString());
	}

	@Test
	public void routeToAnOfficeByTransitDrivingAndWalking() throws Exception {
		cityChosen();
		PositionActivity offices = Robolectric.buildActivity(PositionActivity.class).setup().get();
		click(listOf(offices, R.id.listView), 0);
		TaxMapActivity map = next(TaxMapActivity.class);
		map.findViewById(R.id.tax_map_route_button).performClick();
		RoutePlanActivity routes = next(RoutePlanActivity.class);
		assertEquals("太原市迎泽区国税局办税服务厅", text(routes, R.id.route_plan_address));
		ListView lines = listOf(routes, R.id.route_plan_list);
		// The transit route is shown first and is expected to have one line.
		assertEquals(1, lines.getCount());
		routes.findViewById(R.id.route_plan_drivingButton).performClick();
		// Switching to driving and then walking each leaves one line in the list, which is then
		// clicked to show it on a map.
		waitFor(() -> lines.getCount() == 1);
		routes.findViewById(R.id.route_plan_walkingButton).performClick();
		waitFor(() -> lines.getCount() == 1);
		click(lines, 0);
		RoutePlanMapViewActivity onMap = next(RoutePlanMapViewActivity.class);
		// The map view is expected to show the route's distance in whole kilometres and two steps.
		assertEquals("2公里", text(onMap, R.id.route_map_view_distance));
		ListView steps = listOf(onMap, R.id.stepListView);
		assertEquals(2, steps.getCount());
	}
}
