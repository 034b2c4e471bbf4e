/*
 * Checks the shell's guards and failure paths using the helpers imported from CoreJobsTest. Guests
 * and unbound users get prompts instead of screens, a read notice or an unchanged version shows
 * nothing, and a failed or refused request ends in a toast. The city picker returns its result and
 * sends change_city only when the city differs. As in CoreJobsTest, intents are consumed from the
 * started queue and request counts are compared against values read first.
 */
package com.rennolio.itaxer;

import static com.rennolio.itaxer.CoreJobsTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rennolio.itaxer.activity.*;
import com.rennolio.itaxer.ui.HomeFragment;
import com.rennolio.itaxer.util.UpdateChecker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Rules and error paths of the shell's jobs. */
public class CoreRulesTest extends AppTestBase {

	/**
	 * Returns the application's latest popup window even after it was dismissed, so callers read
	 * whatever was shown last.
	 */
	static PopupWindow popup() {
		return shadowOf(app()).getLatestPopupWindow();
	}

	@Test
	public void signedInTabsSwitchAndAskOpensTheBrowserOverTheCurrentTab() throws Exception {
		// For a signed-in user, the title follows each tab switch. The ask tab never becomes
		// current: the previous tab stays selected and a browser opens with tag 1.
		MainActivity main = main("13800000311", false);
		main.tabHost.setCurrentTabByTag("xin");
		assertEquals("xin", main.currentTab);
		assertEquals("税信", main.titleView.getText());
		main.tabHost.setCurrentTabByTag("message");
		assertEquals("消息", main.titleView.getText());
		main.tabHost.setCurrentTabByTag("ask");
		assertEquals("message", main.tabHost.getCurrentTabTag());
		Intent ask = shadowOf(main).getNextStartedActivity();
		assertEquals(SuperBrowserActivity.class.getName(), ask.getComponent().getClassName());
		assertEquals("1", ask.getStringExtra("tag"));
	}

	@Test
	public void homeEntriesAskAGuestToLogInAndAnUnboundUserToBind() throws Exception {
		// A guest gets a login prompt, where cancel launches nothing and confirm closes the prompt
		// and opens login. A signed-in but unbound user gets a bind prompt instead. The company
		// entry then makes no dqy/get_dqy_list request, and confirm opens the binding screen with
		// tag 1.
		cityChosen();
		MainActivity guest = Robolectric.buildActivity(MainActivity.class).setup().get();
		View home = HomeFragment.instance.getView();
		home.findViewById(R.id.home_order).performClick();
		assertEquals("您还没有登录e税客，请先登录|取消|确定|", texts(popup().getContentView()));
		popup().getContentView().findViewById(R.id.btn_cancel).performClick();
		assertNull(started(guest));
		home.findViewById(R.id.home_declare).performClick();
		PopupWindow login = popup();
		login.getContentView().findViewById(R.id.btn_confirm).performClick();
		assertFalse(login.isShowing());
		assertEquals("UserCenterLoginActivity", started(guest));

		MainActivity main = main("13800000312", false);
		int companyLists = seen("dqy/get_dqy_list");
		HomeFragment.instance.getView().findViewById(R.id.home_company).performClick();
		assertEquals("您还没有绑定纳税人，请先绑定|取消|确定|", texts(popup().getContentView()));
		assertEquals(companyLists, seen("dqy/get_dqy_list"));
		HomeFragment.instance.getView().findViewById(R.id.home_declare).performClick();
		assertEquals("您还没有绑定纳税人，请先绑定|取消|确定|", texts(popup().getContentView()));
		popup().getContentView().findViewById(R.id.btn_confirm).performClick();
		Intent bind = shadowOf(main).getNextStartedActivity();
		assertEquals(BoundTaxerActivity.class.getName(), bind.getComponent().getClassName());
		assertEquals("1", bind.getStringExtra("tag"));
	}

	@Test
	public void aNoticeMarkedReadIsNotShownAgain() throws Exception {
		// idmsg and isreadmsg are preset before the activity is built, so home shows only the
		// ic_msg icon and no popup. The notice appears only when the icon is clicked.
		prefs().put("idmsg", "2016-04-20");
		prefs().put("isreadmsg", true);
		cityChosen();
		Robolectric.buildActivity(MainActivity.class).setup();
		ImageView icon = (ImageView) HomeFragment.instance.getView().findViewById(R.id.home_message_icon);
		waitFor(() -> icon.getVisibility() == View.VISIBLE);
		assertEquals(R.drawable.ic_msg, resOf(icon.getBackground()));
		assertNull(popup());
		icon.performClick();
		assertEquals("征期提醒|2016-04-20|4月申报征期截止到4月18日，请按时申报。|我知道了|", texts(popup().getContentView()));
	}

	@Test
	public void theSameVersionOffersNoUpdate() throws Exception {
		// The check_version count is read first, so the wait ends only on this test's own check.
		int checks = seen("act=check_version");
		main("13800000313", false);
		waitFor(() -> seen("act=check_version") > checks);
		// After the reply arrives, the pause and the extra wait give the app time to act on it
		// before every shown dialog is checked for the update title.
		Thread.sleep(500);
		waitFor(() -> true);
		for (Dialog d : ShadowDialog.getShownDialogs())
			assertFalse(d instanceof AlertDialog && "软件版本更新".equals(String.valueOf(shadowOf((AlertDialog) d).getTitle())));
	}

	@Test
	public void anUnreachableUpdateCheckEndsItsLoadingWithTheNetworkError() throws Exception {
		cityChosen();
		UserCenterSetActivity settings = Robolectric.buildActivity(UserCenterSetActivity.class).setup().get();
		unreachable("http", () -> {
			// checkUpdate is called with a null view, as a click handler would be. With http
			// unreachable it toasts the network_unavailable text, and afterwards the static
			// progress dialog must not be showing.
			settings.checkUpdate(null);
			waitFor(() -> app().getString(R.string.network_unavailable).equals(ShadowToast.getTextOfLatestToast()));
			return null;
		});
		assertFalse(UpdateChecker.progressDialog.isShowing());
	}

	@Test
	public void aRefusedTaxListShowsTheServersMessageAndNoList() throws Exception {
		// An expired token makes the server refuse the office list. Its message is toasted, and
		// neither the full-list layout nor the result layout is shown.
		signedIn("13800000315");
		prefs().put("userToken", "expired");
		TaxChoiceActivity choice = Robolectric.buildActivity(TaxChoiceActivity.class).setup().get();
		waitFor(() -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.GONE, choice.findViewById(R.id.tax_choice_all_layout).getVisibility());
		assertEquals(View.GONE, choice.findViewById(R.id.tax_choice_rst_layout).getVisibility());
	}

	@Test
	public void aPickerGetsTheCityBackAndTheServerIsToldOnlyOfAChange() throws Exception {
		signedIn("13800000314");
		// The picker is opened with request code 2, and its RESULT_OK intent is fed back to the
		// appointment screen. Picking the current city and then another one leaves city_id 3 and
		// causes exactly one change_city request. The short sleep lets any second request arrive
		// before the count is checked.
		int changes = seen("change_city");
		Activity appoint = Robolectric.buildActivity(AppointTaxActivity.class).setup().get();
		for (String name : new String[] {"太原市", "大同市"}) {
			appoint.findViewById(R.id.appoint_city).performClick();
			ShadowActivity.IntentForResult pick = shadowOf(appoint).getNextStartedActivityForResult();
			assertEquals(2, pick.requestCode);
			CityListActivity city = Robolectric.buildActivity(CityListActivity.class, pick.intent).setup().get();
			ListView list = (ListView) city.findViewById(R.id.city_list_view);
			waitFor(() -> list.getAdapter() != null);
			shadowOf(list).populateItems();
			View row = find(list, name);
			// The click position is the index of the row that holds the matched text among the
			// list's children, since the matched view sits inside that row.
			list.performItemClick(row, list.indexOfChild((View) row.getParent()), 0);
			assertEquals(Activity.RESULT_OK, shadowOf(city).getResultCode());
			shadowOf(appoint).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(city).getResultIntent());
			assertEquals(name, ((TextView) appoint.findViewById(R.id.appoint_city)).getText());
		}
		assertEquals("3", prefs().getString("city_id"));
		waitFor(() -> seen("change_city") > changes);
		Thread.sleep(300);
		assertEquals(changes + 1, seen("change_city"));
	}

	@Test
	public void leavingTheCityListWithoutAPickKeepsTheDefaultCity() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		CityListActivity city = Robolectric.buildActivity(CityListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		waitFor(() -> ((ListView) city.findViewById(R.id.city_list_view)).getAdapter() != null);
		// Backing out of the city list without a pick keeps city_id 2 and 太原市 as the default city,
		// and the home label shows it too.
		city.onBackPressed();
		assertEquals("2", prefs().getString("city_id"));
		assertEquals("太原市", prefs().getString("city_name"));
		assertTrue(city.isFinishing());
		assertEquals("太原市", ((TextView) HomeFragment.instance.getView().findViewById(R.id.home_city)).getText());
	}
}
