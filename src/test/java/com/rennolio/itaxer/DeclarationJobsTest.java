/*
 * Runs the declaration, payment and invoice-check screens end to end. Each test builds screens
 * with start, follows the intents they queue, answers popups and SMS checks with codes read from
 * the server, and then reads the resulting screen text. The usual path is a home or list screen,
 * then a detail or browser screen opened from its intent, then a popup confirm. popup() returns
 * only a showing popup, and row() asks the adapter directly instead of the laid-out list. Tests
 * that need a bound user set one up first with boundUser.
 */
package com.rennolio.itaxer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rennolio.itaxer.activity.ChangeTaxpayerActivity;
import com.rennolio.itaxer.activity.DeclarationActivity;
import com.rennolio.itaxer.activity.DeclarationBrowserActivity;
import com.rennolio.itaxer.activity.DeclarationDetailBrowserActivity;
import com.rennolio.itaxer.activity.DeclarationDetailsActivity;
import com.rennolio.itaxer.activity.DeclarationDetailsMainActivity;
import com.rennolio.itaxer.activity.DeclarationInfoListActivity;
import com.rennolio.itaxer.activity.DeclarationQueryActivity;
import com.rennolio.itaxer.activity.DeclareActivity;
import com.rennolio.itaxer.activity.DeclareQueryActivity;
import com.rennolio.itaxer.activity.DeclareQueryDedetailsActivity;
import com.rennolio.itaxer.activity.DetectResultActivity;
import com.rennolio.itaxer.activity.InputValidateQueryActivity;
import com.rennolio.itaxer.activity.InvoiceValidateActivity;
import com.rennolio.itaxer.activity.PaymentActivity;
import com.rennolio.itaxer.activity.PaymentDetailsActivity;
import com.rennolio.itaxer.activity.PaymentSureActivity;
import com.rennolio.itaxer.activity.ResultValidateActivity;
import com.rennolio.itaxer.activity.ZfActivity;
import com.rennolio.itaxer.bean.DeclareQueryBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubs.server.StandInServer;

/** The jobs of declarations, payment and invoice checks, run through the app's screens against the stand-in. */
public class DeclarationJobsTest extends AppTestBase {

	/** PrefsHelper keeps its first SharedPreferences for the whole JVM: each test starts from empty settings. */
	/** A signed-in user with these taxpayers bound (each taxpayer: identifier, phone), stored as the app stores it. */
	static void boundUser(String phone, String... taxpayers) throws Exception {
		// Arguments come in identifier-then-phone pairs, so an odd count throws
		// ArrayIndexOutOfBoundsException on the missing phone. Each binding uses the token stored
		// by the sign-in, and ifBinding is stored as true only after all the calls.
		signedIn(phone);
		for (int i = 0; i < taxpayers.length; i += 2)
			call("/v2/Tax/taxpayer_binding", "access_token", prefs().getString("userToken"), "identifier", taxpayers[i], "phone_number", taxpayers[i + 1]);
		prefs().put("ifBinding", true);
	}

	static <T extends Activity> T start(Class<T> c, Intent intent) {
		// Builds the activity from the given intent and runs setup, so the intent's extras are
		// already read once it returns.
		return Robolectric.buildActivity(c, intent).setup().get();
	}

	static String text(View root, int id) {
		// Throws ClassCastException if the view is not a TextView, and NullPointerException if the
		// id is missing from the tree.
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	static View popup() {
		// Returns the latest popup's content only while that popup is showing; a dismissed or
		// absent popup gives null. So waiting for a non-null result means waiting for an open
		// popup.
		PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		return p != null && p.isShowing() ? p.getContentView() : null;
	}

	/** The bitmap an ImageView shows, or null. */
	static android.graphics.Bitmap bitmap(View image) {
		android.graphics.drawable.Drawable d = ((android.widget.ImageView) image).getDrawable();
		// A view holding no drawable, or a drawable that is not a BitmapDrawable, gives null.
		return d instanceof android.graphics.drawable.BitmapDrawable ? ((android.graphics.drawable.BitmapDrawable) d).getBitmap() : null;
	}

	/** Waits for the captcha picture (80x30) to show and returns the code the stand-in drew in it. */
	static String captcha(Activity a) throws Exception {
		// The width check makes the wait end on the 80-pixel-wide captcha and not on any other
		// bitmap the view holds. The code returned is the server's latest, so call this once per
		// captcha shown.
		waitFor(() -> bitmap(a.findViewById(R.id.captcha_image)) != null && bitmap(a.findViewById(R.id.captcha_image)).getWidth() == 80);
		return server.lastCaptcha();
	}

	static String newSmsCode(String phone, String old) throws Exception {
		// Waits until the phone's latest code differs from old, so a code left from an earlier
		// request is never typed. old may be null when no code was sent yet.
		waitFor(() -> server.lastSmsCode(phone) != null && !server.lastSmsCode(phone).equals(old));
		return server.lastSmsCode(phone);
	}

	/**
	 * Taxpayer identifiers known to the server; boundUser pairs each one with a phone number.
	 */
	static final String T1 = "140105123456789", T2 = "140106987654321", T3 = "140202555566667";

	@Test
	public void declarationHome() throws Exception {
		// T3 is bound first and T1 second. The home shows the first bound taxpayer's company, not
		// yet declared for the period starting 2016-03-01.
		boundUser("13800000101", T3, "13900000003", T1, "13900000001");
		DeclarationActivity a = start(DeclarationActivity.class, new Intent(app(), DeclarationActivity.class).putExtra("dcinfoCount", 0));
		waitFor(() -> text(a, R.id.tv_status_text).equals("未申报"));
		assertEquals("大同市云冈物流有限公司", text(a, R.id.tv_company_name));
		assertEquals("2016-03-01", text(a, R.id.tv_option_text));
		// not declared yet: the mode popup, then the key, which first needs the SMS check with its countdown
		a.findViewById(R.id.rl_action_bar).performClick();
		popup().findViewById(R.id.rl_mode_option).performClick();
		// The SMS popup opens after a delay, so the main looper's clock is moved on one second
		// before the popup is looked for.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		waitFor(() -> popup() != null && popup().findViewById(R.id.tv_get_code) != null);
		View verify = popup();
		assertEquals("注册手机号：13800000101", text(verify, R.id.tv_verify_phone));
		String old = server.lastSmsCode("13800000101");
		verify.findViewById(R.id.tv_get_code).performClick();
		String code = newSmsCode("13800000101", old);
		// Once the code is sent, the code button turns into a 120-second countdown.
		waitFor(() -> text(verify, R.id.tv_get_code).equals("120s重新获取"));
		((EditText) verify.findViewById(R.id.et_input)).setText(code);
		verify.findViewById(R.id.rl_verify_send).performClick();
		waitFor(() -> popup() != null && popup().findViewById(R.id.rl_confirm1) != null);
		assertTrue(text(popup(), R.id.tv_popup_message).startsWith("本期申报期限2016-03-01至2016-03-31，"));
		popup().findViewById(R.id.rl_confirm1).performClick();
		// The form's extras carry the identifier, the period start and end, and tag 0 for a first
		// declaration. The re-declare path in detailRedeclareAndScanDetail sends tag 1 instead.
		Intent form = shadowOf(a).getNextStartedActivity();
		assertEquals(DeclarationBrowserActivity.class.getName(), form.getComponent().getClassName());
		assertEquals(T3 + " 2016-03-01 2016-03-31 0", form.getStringExtra("identifier") + " " + form.getStringExtra("sbqs") + " "
				+ form.getStringExtra("sbqz") + " " + form.getStringExtra("tag"));

		// switching the taxpayer reloads the home: this one has declared the period
		a.findViewById(R.id.rl_change_taxpayer).performClick();
		// Picking row 1, T1's row, and feeding the picker's result back makes the home reload for
		// T1, which has already declared.
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		ChangeTaxpayerActivity c = start(ChangeTaxpayerActivity.class, pick);
		ListView list = (ListView) c.findViewById(R.id.list);
		waitFor(() -> list.getCount() == 2);
		list.performItemClick(null, 1, 1);
		shadowOf(a).receiveResult(pick, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
		waitFor(() -> text(a, R.id.tv_status_text).equals("已申报"));
		assertEquals("太原市晋阳商贸有限公司", text(a, R.id.tv_company_name));
	}

	@Test
	public void declareThroughTheForm() throws Exception {
		cityChosen();
		// The browser builds its URL from the extras: the identifier becomes taxpayer_code, sbqs
		// becomes declare_sbqq, sbqz becomes declare_sbqz, and tag becomes is_add.
		Intent intent = new Intent(app(), DeclarationBrowserActivity.class).putExtra("identifier", T1)
				.putExtra("sbqs", "2016-03-01").putExtra("sbqz", "2016-03-31").putExtra("tag", "0");
		DeclarationBrowserActivity a = start(DeclarationBrowserActivity.class, intent);
		WebView web = (WebView) a.findViewById(R.id.web_view);
		String url = shadowOf(web).getLastLoadedUrl();
		assertTrue(url, url.startsWith(StandInServer.DOMAIN + "/v2/Tax/declare_init_form?") && url.contains("taxpayer_code=" + T1)
				&& url.contains("declare_sbqq=2016-03-01") && url.contains("declare_sbqz=2016-03-31") && url.contains("is_add=0"));
		// leaving asks first: cancel keeps the form, confirm leaves it
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The negative button dismisses the dialog and keeps the activity open; the positive
		// button finishes it.
		assertEquals("是否放弃本次申报?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
		waitFor(() -> !ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertFalse(a.isFinishing());
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(a::isFinishing);
		// the page closes the form through its "phone" bridge
		DeclarationBrowserActivity b = start(DeclarationBrowserActivity.class, intent);
		// The bridge is the JavaScript interface registered under the name phone. getMethod finds
		// only public methods, and setAccessible lets invoke run close even when the bridge's own
		// class is not public. Calling close finishes the screen at once, with no dialog.
		Object phone = shadowOf((WebView) b.findViewById(R.id.web_view)).getJavascriptInterface("phone");
		java.lang.reflect.Method close = phone.getClass().getMethod("close");
		close.setAccessible(true);
		close.invoke(phone);
		assertTrue(b.isFinishing());
	}

	@Test
	public void batchQueryAndPendingItems() throws Exception {
		boundUser("13800000103", T2, "13900000002");
		// From a home that has already declared, the action bar opens the batch query titled
		// 2016-03. Its row at position 1 shows the item with 560.00, and clicking it opens the
		// detail with that bean as a serializable extra.
		DeclarationActivity home = start(DeclarationActivity.class, new Intent(app(), DeclarationActivity.class));
		waitFor(() -> text(home, R.id.tv_status_text).equals("已申报"));
		home.findViewById(R.id.rl_action_bar).performClick();
		DeclarationQueryActivity q = start(DeclarationQueryActivity.class, shadowOf(home).getNextStartedActivity());
		ListView rows = ((PullToRefreshListView) q.findViewById(R.id.declare_query_listview)).getRefreshableView();
		waitFor(() -> rows.getCount() == 2);
		assertEquals("2016-03", text(q, R.id.activity_title_text));
		assertEquals("增值税|2016-03-01至2016-03-31|560.00|", texts(row(rows, 1)));
		rows.performItemClick(null, 1, 0);
		Intent detail = shadowOf(q).getNextStartedActivity();
		assertEquals(DeclarationDetailsActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("560.00", ((DeclareQueryBean) detail.getSerializableExtra("bean")).getYbtse());

		// pending: a failed declaration opens its detail, an unpaid item the payment of its taxpayer
		DeclarationInfoListActivity p = start(DeclarationInfoListActivity.class, new Intent(app(), DeclarationInfoListActivity.class));
		ListView pending = (ListView) p.findViewById(R.id.declare_query_listview);
		waitFor(() -> pending.getCount() == 3);
		assertEquals("山西汾河科技有限公司|", texts(row(pending, 0)));
		assertEquals("个人所得税|2016-02-01至2016-02-29|120.00|申报失败|", texts(row(pending, 1)));
		assertEquals("增值税|2016-03-01至2016-03-31|560.00|待缴款|", texts(row(pending, 2)));
		pending.performItemClick(null, 1, 0);
		Intent failed = shadowOf(p).getNextStartedActivity();
		assertEquals(DeclarationDetailsMainActivity.class.getName(), failed.getComponent().getClassName());
		assertEquals("2016-02-01", ((DeclareQueryBean) failed.getSerializableExtra("bean")).getTaxable_date_begin());
		pending.performItemClick(null, 2, 0);
		Intent pay = shadowOf(p).getNextStartedActivity();
		assertEquals(PaymentActivity.class.getName() + " " + T2, pay.getComponent().getClassName() + " " + pay.getStringExtra("identifier"));
	}

	@Test
	public void detailRedeclareAndScanDetail() throws Exception {
		boundUser("13800000104", T1, "13900000001");
		// The failed item's detail shows its audit-failed state and message. redeclare is called
		// with a null view, as a click handler would be.
		DeclarationInfoListActivity p = start(DeclarationInfoListActivity.class, new Intent(app(), DeclarationInfoListActivity.class));
		ListView pending = (ListView) p.findViewById(R.id.declare_query_listview);
		waitFor(() -> pending.getCount() > 1);
		pending.performItemClick(null, 1, 0);
		DeclarationDetailsMainActivity d = start(DeclarationDetailsMainActivity.class, shadowOf(p).getNextStartedActivity());
		waitFor(() -> text(d, R.id.declare_detail_declare_name).equals("审核失败"));
		assertEquals("企业所得税 2016-01-01至2016-03-31 3200.00 附表数据与主表不一致", text(d, R.id.declare_detail_item_name) + " "
				+ text(d, R.id.declare_detail_date_range) + " " + text(d, R.id.declare_detail_main_ybtse) + " " + text(d, R.id.declare_detail_state_message));
		// re-declare after the SMS check, then the form opens again
		d.redeclare(null);
		View verify = popup();
		assertEquals("注册手机号：13800000104", text(verify, R.id.inspect_phone_hint));
		String old = server.lastSmsCode("13800000104");
		verify.findViewById(R.id.inspect_popup_get_verify).performClick();
		String code = newSmsCode("13800000104", old);
		// After the countdown starts and the code is verified, the detail finishes and opens the
		// form with the item's period start 2016-01-01 and tag 1.
		waitFor(() -> text(verify, R.id.inspect_popup_get_verify).endsWith("s重新获取"));
		((EditText) verify.findViewById(R.id.inspect_popup_verify_code)).setText(code);
		verify.findViewById(R.id.inspect_popup_verify).performClick();
		waitFor(d::isFinishing);
		Intent form = shadowOf(d).getNextStartedActivity();
		assertEquals(DeclarationBrowserActivity.class.getName() + " 2016-01-01 1", form.getComponent().getClassName() + " "
				+ form.getStringExtra("sbqs") + " " + form.getStringExtra("tag"));
		// Opening the same period's detail again now shows the in-review state that the
		// re-declaration left.
		Intent again = new Intent(app(), DeclarationDetailsMainActivity.class).putExtra("identifier", T1)
				.putExtra("declare_sbqq", "2016-01-01").putExtra("declare_sbqz", "2016-03-31");
		DeclarationDetailsMainActivity d2 = start(DeclarationDetailsMainActivity.class, again);
		waitFor(() -> text(d2, R.id.declare_detail_declare_name).equals("审核中"));

		// a declared item of the batch: its detail, and the scan detail page
		Intent batch = new Intent(app(), DeclarationQueryActivity.class).putExtra("identifier", T1)
				.putExtra("declare_sbqq", "2016-03-01").putExtra("declare_sbqz", "2016-03-31").putExtra("declare_batch", "2016-03");
		DeclarationQueryActivity q = start(DeclarationQueryActivity.class, batch);
		ListView rows = ((PullToRefreshListView) q.findViewById(R.id.declare_query_listview)).getRefreshableView();
		waitFor(() -> rows.getCount() == 2);
		rows.performItemClick(null, 1, 0);
		DeclarationDetailsActivity n = start(DeclarationDetailsActivity.class, shadowOf(q).getNextStartedActivity());
		assertEquals("增值税 1200.00 0.00 1200.00", text(n, R.id.declare_detail_item_name) + " " + text(n, R.id.declare_detail_ynse) + " "
				+ text(n, R.id.declare_detail_yjse) + " " + text(n, R.id.declare_detail_ybtse));
		n.findViewById(R.id.declare_detail_detail_layout).performClick();
		DeclarationDetailBrowserActivity b = start(DeclarationDetailBrowserActivity.class, shadowOf(n).getNextStartedActivity());
		String url = shadowOf((WebView) b.findViewById(R.id.webView)).getLastLoadedUrl();
		assertTrue(url, url.startsWith(StandInServer.DOMAIN + "/v2/Tax/declare_scan_detail?") && url.contains("nsrsbh=" + T1)
				&& url.contains("sbqq=2016-03-01") && url.contains("sbqz=2016-03-31"));
		// print: the popup's confirm asks the scanner (a stand-in) for the printer's code, which is uploaded
		shadowOf(app()).checkActivities(true);
		// The property is cleared in finally because system properties outlive this test.
		System.setProperty("stub.scan.result", "PRN-0301");
		try {
			b.print(null);
			popup().findViewById(R.id.print_popup_confirm_img).performClick();
			Intent scan = shadowOf(b).getNextStartedActivityForResult().intent;
			Activity scanner = start(Class.forName(app().getPackageManager().resolveActivity(scan, 0).activityInfo.name)
					.asSubclass(Activity.class), new Intent(scan));
			// The scanner's result code and intent go back to the print screen, which uploads the
			// printer code and toasts the confirmation.
			shadowOf(b).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
			waitFor(() -> "打印信息已提交".equals(DeclarationRulesTest.toast()));
		} finally {
			System.clearProperty("stub.scan.result");
		}
	}

	@Test
	public void queryDeclarationsByTaxpayer() throws Exception {
		boundUser("13800000115", T2, "13900000002");
		org.robolectric.android.controller.ActivityController<DeclareActivity> screen = Robolectric.buildActivity(DeclareActivity.class,
				new Intent(app(), DeclareActivity.class)).setup();
		DeclareActivity a = screen.get();
		// asked again on each return to the screen, each taxpayer listed once
		screen.pause().resume();
		quiet();
		// The popup is requested again on every poll, since it may open before the list request
		// returns. The count of 2 after the pause and resume shows the second resume listed no
		// entry twice.
		waitFor(() -> { a.orderCompanyName(null); return ((ListView) popup().findViewById(R.id.order_list)) != null; });
		ListView bound = (ListView) popup().findViewById(R.id.order_list);
		assertEquals(2, bound.getCount());
		// Picking row 0 fills the taxpayer field with T2. Query, called with a null view, opens
		// the result list, whose row 1 opens that declaration's detail.
		bound.performItemClick(null, 0, 0);
		assertEquals(T2, text(a, R.id.field_taxpayer_number));
		a.Query(null);
		DeclareQueryActivity q = start(DeclareQueryActivity.class, shadowOf(a).getNextStartedActivity());
		ListView rows = (ListView) q.findViewById(R.id.declare_list);
		waitFor(() -> rows.getAdapter() != null && rows.getCount() == 2);
		assertEquals("个人所得税|2016-02-01至2016-02-29|120.00|", texts(row(rows, 1)));
		rows.performItemClick(null, 1, 0);
		DeclareQueryDedetailsActivity d = start(DeclareQueryDedetailsActivity.class, shadowOf(q).getNextStartedActivity());
		assertEquals(T2 + " 个人所得税 2016-02-01 2016-02-29 120.00 2016-03-10", text(d, R.id.field_taxer_number) + " "
				+ text(d, R.id.field_declare_item_name) + " " + text(d, R.id.field_zqks) + " " + text(d, R.id.field_zqjz) + " "
				+ text(d, R.id.field_ybyse) + " " + text(d, R.id.field_declare_date));
	}

	@Test
	public void pay() throws Exception {
		boundUser("13800000106", T1, "13900000001");
		Intent intent = new Intent(app(), PaymentActivity.class).putExtra("identifier", T1);
		PaymentActivity a = start(PaymentActivity.class, intent);
		ListView items = (ListView) a.findViewById(R.id.pay_list);
		waitFor(() -> items.getAdapter() != null && items.getCount() == 2);
		assertEquals("城市维护建设税|2016-03-01至2016-03-31|84.00|", texts(row(items, 1)));
		// Submit stays disabled until an item is ticked. Select-all then takes both items, and the
		// confirm screen shows their sum with a thousands separator, 1,284.00.
		assertFalse(a.findViewById(R.id.action_bar_submit).isEnabled());
		row(items, 1).findViewById(R.id.rl_declare_item_content).performClick();
		assertTrue(a.findViewById(R.id.action_bar_submit).isEnabled());
		a.findViewById(R.id.selectAllLabel).performClick();
		a.findViewById(R.id.action_bar_submit).performClick();
		PaymentSureActivity s = start(PaymentSureActivity.class, shadowOf(a).getNextStartedActivity());
		assertEquals("1,284.00", text(s, R.id.total_money));
		s.commit(null);
		// commit opens the SMS popup. Requesting a code, waiting for the countdown, typing the
		// code and sending it leads to a confirm popup, whose button finishes the confirm screen.
		View sms = popup();
		String old = server.lastSmsCode("13800000106");
		sms.findViewById(R.id.sendcode).performClick();
		String code = newSmsCode("13800000106", old);
		waitFor(() -> text(sms, R.id.sendcode).endsWith("s重新获取"));
		((EditText) sms.findViewById(R.id.code)).setText(code);
		sms.findViewById(R.id.layout).performClick();
		waitFor(() -> popup() != null && popup().findViewById(R.id.confirm_button) != null);
		popup().findViewById(R.id.confirm_button).performClick();
		assertTrue(s.isFinishing());
		// the paid items are in the log, no longer pending
		ListView log = ((PullToRefreshListView) a.findViewById(R.id.pullToRefreshView)).getRefreshableView();
		// The first payment screen's pager moves to page 1, the log, which holds four rows. A
		// fresh payment screen for T1 then shows the empty view, since nothing is left to pay.
		waitFor(() -> log.getCount() == 4);
		assertEquals(1, ((android.support.v4.view.ViewPager) a.findViewById(R.id.viewpager)).getCurrentItem());
		PaymentActivity again = start(PaymentActivity.class, intent);
		waitFor(() -> again.findViewById(R.id.frag_payment_empty).getVisibility() == View.VISIBLE);
	}

	@Test
	public void paymentLog() throws Exception {
		boundUser("13800000107", T2, "13900000002");
		PaymentActivity a = start(PaymentActivity.class, new Intent(app(), PaymentActivity.class).putExtra("identifier", T2));
		// nav_query opens the log, whose first page holds 12 rows.
		a.findViewById(R.id.nav_query).performClick();
		PullToRefreshListView pull = (PullToRefreshListView) a.findViewById(R.id.pullToRefreshView);
		ListView log = pull.getRefreshableView();
		waitFor(() -> log.getCount() == 12);
		// a pull that fails to connect ends, and the next one asks for that page again
		failedPullFromTheEnd(pull);
		// pulling up loads the next page
		pull.pullToRefresh(false);
		// The next page adds one row, the 13th, and clicking it opens that payment's detail.
		waitFor(() -> log.getCount() == 13);
		log.performItemClick(null, 12, 0);
		PaymentDetailsActivity d = start(PaymentDetailsActivity.class, shadowOf(a).getNextStartedActivity());
		assertEquals("增值税 2015-11-01 2015-11-28 511.00 增值税缴款", text(d, R.id.item_name) + " " + text(d, R.id.begin_date) + " "
				+ text(d, R.id.end_date) + " " + text(d, R.id.item_phone) + " " + text(d, R.id.item_message));
	}

	@Test
	public void invoiceCheck() throws Exception {
		cityChosen();
		InvoiceValidateActivity a = start(InvoiceValidateActivity.class, new Intent(app(), InvoiceValidateActivity.class));
		((android.widget.TabHost) a.findViewById(android.R.id.tabhost)).setCurrentTabByTag("input");
		EditText code = (EditText) a.findViewById(R.id.invoice_serial_num), no = (EditText) a.findViewById(R.id.invoice_num);
		// a code of another region: its invoice types, the captcha, the query
		code.setText("214001570002");
		a.findViewById(R.id.scan_icon).performClick();
		waitFor(() -> text(a, R.id.receipt_input).equals("增值税专用发票"));
		no.setText("00067890");
		((EditText) a.findViewById(R.id.sales_code)).setText(T2);
		((EditText) a.findViewById(R.id.captcha_input)).setText(captcha(a));
		// the query, which carries the device and the user, goes over https
		unreachable("http", () -> {
			a.findViewById(R.id.submit).performClick();
			waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
			return null;
		});
		InputValidateQueryActivity q = start(InputValidateQueryActivity.class, shadowOf(a).getNextStartedActivity());
		ListView rows = (ListView) q.findViewById(R.id.validate_result);
		// Row 2 of the result list names the seller.
		assertEquals("销售方|山西汾河科技有限公司|", texts(row(rows, 2)));
		// a code of 114: local invoice types, checked at the province domain
		code.setText("114001570001");
		a.findViewById(R.id.scan_icon).performClick();
		assertEquals("手写发票", text(a, R.id.receipt_input));
		no.setText("00012345");
		((EditText) a.findViewById(R.id.sales_code)).setText(T1);
		// the captcha still shows and was drawn anew
		quiet();
		((EditText) a.findViewById(R.id.captcha_input)).setText(captcha(a));
		a.findViewById(R.id.submit).performClick();
		waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		ResultValidateActivity r = start(ResultValidateActivity.class, shadowOf(a).getNextStartedActivity());
		assertEquals("查验成功，发票信息一致 太原市晋阳商贸有限公司 山西汾河科技有限公司 1170.00", text(r, R.id.result_invoice_status_tip) + " "
				+ text(r, R.id.result_sales_name) + " " + text(r, R.id.result_buyer_name) + " " + text(r, R.id.result_invoice_price_amount));
		// a code of another region after it: that region's types again
		code.setText("214001570002");
		a.findViewById(R.id.scan_icon).performClick();
		waitFor(() -> text(a, R.id.receipt_input).equals("增值税专用发票"));
		// a photo taken from the capture tab: shown above the inputs, whose code and number are typed by hand
		((android.widget.TabHost) a.findViewById(android.R.id.tabhost)).setCurrentTabByTag("capture");
		a.findViewById(R.id.iv_camera).performClick();
		// The camera intent's EXTRA_OUTPUT names the file the app reads back. A 40x20 PNG is
		// written there before RESULT_OK is delivered with no data intent.
		Intent camera = shadowOf(a).getNextStartedActivity();
		java.io.File photo = new java.io.File(((android.net.Uri) camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)).getPath());
		try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
			android.graphics.Bitmap.createBitmap(40, 20, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
		}
		shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
		// The detect screen shows the photo at half size, 20x10, and toasts that the invoice could
		// not be recognised.
		DetectResultActivity d = start(DetectResultActivity.class, shadowOf(a).getNextStartedActivity());
		android.graphics.Bitmap shown = bitmap(d.findViewById(R.id.invoice_img));
		assertEquals("20x10", shown.getWidth() + "x" + shown.getHeight());
		waitFor(() -> "未能识别发票，请手动输入".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void zfPage() {
		// Only the page's title is checked.
		ZfActivity a = start(ZfActivity.class, new Intent(app(), ZfActivity.class));
		assertEquals("众扶空间", text(a, R.id.title_text));
	}

	/**
	 * Builds a fresh row through the adapter with no convertView, so rows can be read without the
	 * list being laid out. Positions follow the adapter that getAdapter returns, which also counts
	 * any header views.
	 */
	static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	/**
	 * Walks the views the same way as CoreJobsTest.texts; TextView.length() gives the text's
	 * length directly.
	 */
	static String texts(View v) {
		StringBuilder sb = new StringBuilder();
		if (v.getVisibility() != View.VISIBLE) return "";
		if (v instanceof TextView && ((TextView) v).length() > 0) sb.append(((TextView) v).getText()).append('|');
		if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) sb.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
		return sb.toString();
	}
}
