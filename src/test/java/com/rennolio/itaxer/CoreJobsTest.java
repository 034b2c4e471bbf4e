/*
 * Drives the app's main shell through Robolectric. Each test builds an activity, acts on its
 * views, and then checks the next started intent, the stored preferences, toasts, dialogs, popups
 * and the server's request log. Screens reach each other only through intents read with
 * getNextStartedActivity, which takes each intent off the queue, so next and started must be
 * called once per expected launch and in launch order. Request counts from seen are read before an
 * action and compared after it, so requests made earlier in the run do not change the result.
 * CoreRulesTest imports these static helpers.
 */
package com.rennolio.itaxer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rennolio.itaxer.activity.*;
import com.rennolio.itaxer.ui.HomeFragment;
import com.rennolio.itaxer.util.EventLogger;
import com.rennolio.itaxer.util.UpdateChecker;
import com.rennolio.itaxer.wxapi.WXEntryActivity;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

import stubs.server.StandInServer;

/** The shell's jobs (start, tabs, city, tax office, home tab, update, push, WeChat, event log), each run from where the app opens it. */
public class CoreJobsTest extends AppTestBase {

	/**
	 * Taxpayer identifier that main(phone, true) binds, and that a picked company later leaves in
	 * the stored taxpayer_code.
	 */
	static final String TAXPAYER = "140105123456789";

	/**
	 * Flattens the visible text under a view, depth first, putting '|' after each non-empty
	 * TextView. A hidden or gone view returns "" and its children are never visited. For a visible
	 * layout holding TextViews "A", "" and "B", the result is "A|B|", which is why every expected
	 * string ends in '|'.
	 */
	static String texts(View v) {
		StringBuilder sb = new StringBuilder();
		if (v.getVisibility() != View.VISIBLE) return "";
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(((TextView) v).getText()).append('|');
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
		return sb.toString();
	}

	/** The activity the screen started: checks its class and builds it from that intent. */
	static <T extends Activity> T next(Activity from, Class<T> cls) {
		// If nothing was started, this fails with a NullPointerException rather than an assertion,
		// because the intent is dereferenced before any check.
		Intent i = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), i.getComponent().getClassName());
		// setup() creates, starts and resumes the activity and makes it visible, so its views and
		// fragments exist when it is returned.
		return Robolectric.buildActivity(cls, i).setup().get();
	}

	/**
	 * Returns the launched screen's bare class name, or null if no intent is queued.
	 */
	static String started(Activity from) {
		Intent i = shadowOf(from).getNextStartedActivity();
		// getShortClassName drops the component's package, so with package com.rennolio.itaxer the
		// name com.rennolio.itaxer.activity.GuideActivity becomes .activity.GuideActivity, and the
		// replace leaves GuideActivity.
		return i == null ? null : i.getComponent().getShortClassName().replace(".activity.", "");
	}

	/**
	 * Counts logged requests that end in a space followed by the route, so the route matches only
	 * as a whole trailing token: "change_city" does not count an entry ending in "xchange_city".
	 */
	static int seen(String route) {
		int n = 0;
		for (String r : server.requestsSeen()) if (r.endsWith(" " + route)) n++;
		return n;
	}

	static int resOf(Drawable d) {
		return shadowOf(d).getCreatedFromResId();
	}

	/** A user signed in (with the taxpayer bound when asked) who has seen the one-time re-login flags, on the main screen. */
	static MainActivity main(String phone, boolean bound) throws Exception {
		// When bound is true, the binding call uses this session's token and user id, and the user
		// signs in a second time only after the binding call has been made.
		JSONObject u = signedIn(phone);
		if (bound) {
			call("/v2/Tax/taxpayer_binding", "access_token", u.optString("access_token"), "user_id", u.optString("user_id"),
					"identifier", TAXPAYER, "phone_number", "13900000001");
			signedIn(phone);
		}
		// Both flags are stored before the activity is built, so the screen finds them during
		// setup.
		prefs().put("isxg", true);
		prefs().put("update", true);
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * The guide has three pages, and the start button is looked for only after moving to the last
	 * one, index 2. Leaving the guide stores guide=1, finishes it and opens main. With no city
	 * chosen yet, main launches the city list and shows the not-logged-in dialog.
	 */
	@Test
	public void firstRunGuideThenMainWhoseLoginTabsOfferTheLoginAndBackTwiceLeaves() throws Exception {
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_pager);
		assertEquals(3, pager.getAdapter().getCount());
		pager.setCurrentItem(2);
		find(pager, "立即体验").performClick();
		assertEquals("1", prefs().getString("guide"));
		assertTrue(guide.isFinishing());
		MainActivity main = next(guide, MainActivity.class);
		assertEquals("CityListActivity", started(main));
		assertEquals("您还没有登录e税客", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

		// A guest who asks for the xin tab is kept on home and shown a popup. Its login button
		// closes the popup and opens the login screen, while the user_center tab does open for a
		// guest.
		main.tabHost.setCurrentTabByTag("xin");
		assertEquals("home", main.tabHost.getCurrentTabTag());
		PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.popup_login_inst_switch_button).performClick();
		assertFalse(popup.isShowing());
		assertEquals("UserCenterLoginActivity", started(main));
		main.tabHost.setCurrentTabByTag("user_center");
		assertEquals("个人中心", main.titleView.getText());

		// The pause lets any earlier back-press window lapse. The first press then only toasts the
		// exit hint, and the second press, straight after, finishes the activity.
		Thread.sleep(1600);
		main.onBackPressed();
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	@Test
	public void cityListFromTheProvinceDomainFilteredAndPicked() throws Exception {
		// The province domain is fetched exactly once for this screen and stored as domain, along
		// with the located city. The list begins with the default-city and located-city rows,
		// followed by letter headers and their cities.
		int domains = seen("act=get_province_url"), changes = seen("change_city");
		CityListActivity city = Robolectric.buildActivity(CityListActivity.class,
				shadowOf(Robolectric.buildActivity(MainActivity.class).setup().get()).getNextStartedActivity()).setup().get();
		ListView list = (ListView) city.findViewById(R.id.city_list_view);
		waitFor(() -> list.getAdapter() != null);
		assertEquals(domains + 1, seen("act=get_province_url"));
		assertEquals(StandInServer.DOMAIN, prefs().getString("domain"));
		assertEquals("太原市", prefs().getString("location_cityname"));
		shadowOf(list).populateItems();
		assertTrue(texts(list).startsWith("默认城市|太原市|定位城市|太原市|C|长治市|D|大同市|J|晋城市|晋中市|"));

		((EditText) city.findViewById(R.id.search)).setText("大");
		shadowOf(list).populateItems();
		assertEquals("D|大同市|", texts(list));
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertEquals("3", prefs().getString("city_id"));
		assertEquals("大同市", prefs().getString("city_name"));
		assertTrue(city.isFinishing());
		assertEquals(changes, seen("change_city"));
		assertEquals("大同市", ((TextView) HomeFragment.instance.getView().findViewById(R.id.home_city)).getText());
	}

	@Test
	public void taxOfficesFromTheAskBrowserMarkedOnlineFilteredAndPickedForChat() throws Exception {
		// The ask tab opens the browser, and its consult button opens the office list with three
		// offices. The online marker's background resource is the same for the first two offices
		// and differs for the third.
		MainActivity main = main("13800000301", false);
		main.tabHost.setCurrentTabByTag("ask");
		Activity browser = next(main, SuperBrowserActivity.class);
		find(browser.getWindow().getDecorView(), "咨询税务官").performClick();
		TaxChoiceActivity choice = next(browser, TaxChoiceActivity.class);
		ViewGroup all = (ViewGroup) choice.findViewById(R.id.tax_all_container);
		waitFor(() -> all.getChildCount() == 3);
		assertEquals("太原市小店区国税局办税服务厅|太原市迎泽区国税局办税服务厅|太原市杏花岭区国税局办税服务厅|", texts(all));
		int online = resOf(all.getChildAt(0).findViewById(R.id.tax_list_item_online).getBackground());
		assertEquals(online, resOf(all.getChildAt(1).findViewById(R.id.tax_list_item_online).getBackground()));
		assertNotEquals(online, resOf(all.getChildAt(2).findViewById(R.id.tax_list_item_online).getBackground()));

		((EditText) choice.findViewById(R.id.search_edit)).setText("杏花岭");
		ViewGroup found = (ViewGroup) choice.findViewById(R.id.tax_choice_container);
		assertEquals("太原市杏花岭区国税局办税服务厅|", texts(found));
		assertEquals(View.GONE, choice.findViewById(R.id.tax_choice_all_layout).getVisibility());
		found.getChildAt(0).performClick();
		Intent chat = shadowOf(choice).getNextStartedActivity();
		assertEquals(ChatOnlineActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals("103", chat.getStringExtra("tax_id"));
		assertEquals("太原市杏花岭区国税局办税服务厅", chat.getStringExtra("tax_name"));
	}

	@Test
	public void homeTabNoticeBannerBadgesEntriesAndCompanies() throws Exception {
		MainActivity main = main("13800000302", true);
		HomeFragment home = HomeFragment.instance;
		View root = home.getView();
		waitFor(() -> shadowOf(app()).getLatestPopupWindow() != null);
		PopupWindow first = shadowOf(app()).getLatestPopupWindow();
		// home again (it refreshes) while the notice is unread: one notice shows, not two
		main.tabHost.setCurrentTabByTag("user_center");
		main.tabHost.setCurrentTabByTag("home");
		// Waiting for a new popup instance proves that returning to home built a fresh notice, and
		// the next assertion checks that the first notice was dismissed.
		waitFor(() -> shadowOf(app()).getLatestPopupWindow() != first);
		assertFalse(first.isShowing());
		PopupWindow notice = shadowOf(app()).getLatestPopupWindow();
		assertEquals("征期提醒|2016-04-20|4月申报征期截止到4月18日，请按时申报。|我知道了|", texts(notice.getContentView()));
		// Acknowledging the notice stores isreadmsg and stores the notice's date as idmsg;
		// CoreRulesTest presets these same two values to suppress the popup.
		notice.getContentView().findViewById(R.id.pop_message_ok).performClick();
		assertTrue(prefs().getBoolean("isreadmsg", false));
		assertEquals("2016-04-20", prefs().getString("idmsg"));

		ViewPager banner = (ViewPager) root.findViewById(R.id.home_banner_pager);
		ViewGroup dots = (ViewGroup) root.findViewById(R.id.home_dot_container);
		TextView title = (TextView) root.findViewById(R.id.hint_text);
		// Two banner pages give two dots. Moving to the next page changes the title and moves the
		// focused dot drawable from dot 0 to dot 1.
		waitFor(() -> dots.getChildCount() == 2);
		assertEquals("如何领购增值税普通发票", title.getText());
		banner.setCurrentItem(banner.getCurrentItem() + 1);
		assertEquals("增值税专用发票认证操作指南", title.getText());
		assertEquals(R.drawable.dot_focuse, resOf(dots.getChildAt(1).getBackground()));
		assertEquals(R.drawable.dot, resOf(dots.getChildAt(0).getBackground()));
		waitFor(() -> ((TextView) root.findViewById(R.id.home_helper_badge)).getText().equals("3"));

		// Each entry label is paired with the screen it must launch, and the click goes to the
		// label's parent. started() consumes each intent, so each loop pass sees only its own
		// launch. After all nine entries, the helper badge that showed 3 is gone.
		String[][] entries = {{"办税助手", "HelperActivity"}, {"申报缴税", "DeclarationActivity"}, {"预约办税", "OrderTaxActivity"},
				{"发票查验", "InvoiceValidateActivity"}, {"办税指南", "GuideTaxActivity"}, {"法规查询", "LawsAndRegulationsActivity"},
				{"税客精选", "SaasArticlesActivity"}, {"众扶空间", "ZfActivity"}, {"申报查询", "DeclareActivity"}};
		for (String[] e : entries) {
			((View) find(root, e[0]).getParent()).performClick();
			assertEquals(e[0], e[1], started(main));
		}
		assertEquals(View.GONE, root.findViewById(R.id.home_helper_badge).getVisibility());

		// Picking the company opens the big-company screen and finishes main. It also stores the
		// taxpayer code and tax station id 101, whose office name the new screen shows.
		root.findViewById(R.id.home_company).performClick();
		waitFor(() -> shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_company_list) != null);
		ListView companies = (ListView) shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_company_list);
		shadowOf(companies).populateItems();
		assertEquals("太原市晋阳商贸有限公司|", texts(companies));
		companies.performItemClick(companies.getChildAt(0), 0, 0);
		MainBigCompanyActivity big = next(main, MainBigCompanyActivity.class);
		assertTrue(main.isFinishing());
		assertEquals(TAXPAYER, prefs().getString("taxpayer_code"));
		assertEquals("101", prefs().getString("taxstation_id"));
		assertEquals("太原市小店区国税局办税服务厅", ((TextView) big.findViewById(R.id.bigcompany_tag_sub)).getText());
	}

	@Test
	public void newerVersionOffersTheUpdateWhoseButtonDownloadsAndInstalls() throws Exception {
		// versionName is static and shared by every test, so it is restored in finally. Set to
		// "0.9", it makes the server's version count as newer.
		UpdateChecker.versionName = "0.9";
		try {
			main("13800000303", false);
			waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("软件版本更新", shadowOf(dialog).getTitle());
			assertEquals("修复已知问题", shadowOf(dialog).getMessage());
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			// A one-element array lets the lambda keep the intent it polls for, since a lambda may
			// capture only effectively final locals. The install intent carries the APK MIME type,
			// and its data path holds the downloaded bytes.
			Intent[] install = new Intent[1];
			waitFor(() -> (install[0] = shadowOf(app()).getNextStartedActivity()) != null);
			assertEquals("application/vnd.android.package-archive", install[0].getType());
			assertEquals("etax 1.0", new String(Files.readAllBytes(new File(install[0].getData().getPath()).toPath()), "UTF-8"));
		} finally {
			UpdateChecker.versionName = "";
		}
	}

	@Test
	public void pushBroadcastRefreshesMessagesAndBadgesAndAStoredChannelBindsTheDevice() throws Exception {
		MainActivity main = main("13800000304", false);
		main.tabHost.setCurrentTabByTag("message");
		waitFor(() -> seen("get_message_list") > 0);
		// The binding is made after the message tab's first list request. This means only the
		// refresh triggered by the broadcast can show the bound company and its unread count of 1.
		call("/v2/Tax/taxpayer_binding", "access_token", prefs().getString("userToken"), "user_id", prefs().getString("userServerId"),
				"identifier", TAXPAYER, "phone_number", "13900000001");
		int lists = seen("get_message_list"), unread = seen("consult_unread_count");
		app().sendBroadcast(new Intent("com.qq.xgdemo.activity.UPDATE_LISTVIEW"));
		waitFor(() -> seen("get_message_list") > lists && seen("consult_unread_count") > unread);
		waitFor(() -> main.messageCountView.getVisibility() == View.VISIBLE);
		assertEquals("1", main.messageCountView.getText());
		assertEquals("太原市晋阳商贸有限公司|1|", texts(main.findViewById(R.id.message_container)));

		// With appid, userId and channelId stored, running the application's onCreate again sends
		// a bind_device request.
		prefs().put("appid", "xg-app");
		prefs().put("userId", "xg-user");
		prefs().put("channelId", "xg-channel");
		int binds = seen("bind_device");
		app().onCreate();
		waitFor(() -> seen("bind_device") > binds);
	}

	@Test
	public void weChatEntryStartsTheAppAndShowsTheMessageItCarries() {
		// A WeChat request starts the app at the guide, and showing that request toasts the
		// extInfo it carries.
		WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
		WXAppExtendObject extend = new WXAppExtendObject();
		extend.extInfo = "来自微信的消息";
		WXMediaMessage message = new WXMediaMessage();
		message.mediaObject = extend;
		entry.onGetMessageFromWXReq(message);
		assertEquals("GuideActivity", started(entry));
		entry.onShowMessageFromWXReq(message);
		assertEquals("来自微信的消息", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void eventsAreSentToTheStandInAndAFailedSendKeepsThemForTheNext() throws Exception {
		// a fresh process: the logger's store opens on this application's preferences
		ReflectionHelpers.setStaticField(EventLogger.class, "eventStore", null);
		SharedPreferences store = app().getSharedPreferences("zhuge_events", 0);
		// Inside the unreachable block, opening user_center logs a geren event whose send fails,
		// so the event stays in the zhuge_events store. The one-second sleep gives that send time
		// to fail before the block ends. A later logEvent, made with the network back, sends the
		// kept events too, which empties the store and raises the APIPOOL count.
		cityChosen();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		int sent = seen("APIPOOL");
		unreachable("http", () -> {
			main.tabHost.setCurrentTabByTag("user_center");
			Thread.sleep(1000);
			return null;
		});
		assertTrue(store.getString("events", "").contains("\"eid\":\"geren\""));
		new EventLogger(app(), app()).logEvent("shenbao");
		waitFor(() -> store.getString("events", "").isEmpty());
		assertTrue(seen("APIPOOL") > sent);
	}
}
