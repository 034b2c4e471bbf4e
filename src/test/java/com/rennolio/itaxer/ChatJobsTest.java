package com.rennolio.itaxer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.rennolio.itaxer.activity.*;
import com.rennolio.itaxer.bean.TaxPersonBean;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ChatJobsTest extends AppTestBase {

	static String texts(View v) {
		StringBuilder sb = new StringBuilder();
		if (v.getVisibility() != View.VISIBLE) return "";
		if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
		return sb.toString();
	}

	static <T extends Activity> T open(Class<T> cls, Intent i) {
		return Robolectric.buildActivity(cls, i).setup().get();
	}

	static <T extends Activity> T next(Activity from, Class<T> cls) {
		Intent i = shadowOf(from).getNextStartedActivity();
		System.out.println("NEXT " + i);
		assertEquals(cls.getName(), i.getComponent().getClassName());
		return open(cls, i);
	}

	MainActivity main(String phone) throws Exception {
		signedIn(phone);
		prefs().put("isxg", true);
		prefs().put("update", true);
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void xinTab() throws Exception {
		MainActivity main = main("13800000101");
		((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("xin");
		ListView list = (ListView) main.findViewById(R.id.accountListView);
		waitFor(() -> list.getChildCount() > 0);
		System.out.println("XIN " + texts(list));
		list.performItemClick(list.getChildAt(0), 0, 0);
		TaxChatArticleListActivity articles = next(main, TaxChatArticleListActivity.class);
		ListView alist = articles.listView;
		waitFor(() -> alist.getChildCount() > 1);
		System.out.println("ARTICLES " + texts(alist));
		articles.findViewById(R.id.firstFilterImgBtn).performClick();
		System.out.println("FEEDBACK via refresh");
		articles.findViewById(R.id.secondFilterImgBtn).performClick();
		waitFor(() -> alist.getAdapter().getCount() > 1 && texts(alist).contains("营改增"));
		System.out.println("RECOMMEND " + texts(alist));
		alist.performItemClick(alist.getChildAt(1), 1, 0);
		ViewGroup row = (ViewGroup) alist.getChildAt(1);
		row.findViewById(R.id.icon_image).performClick();
		System.out.println("BRIEF " + texts(next(articles, TaxchatBriefActivity.class).getWindow().getDecorView()));

		// unfollow via swipe menu
		ViewGroup menuRow = (ViewGroup) list.getChildAt(0);
		((ViewGroup) menuRow.getChildAt(1)).getChildAt(0).performClick();
		TextView empty = (TextView) main.findViewById(R.id.emptyText);
		waitFor(() -> empty.getVisibility() == View.VISIBLE);
		System.out.println("EMPTY " + empty.getText());
	}

	@Test
	public void follow() throws Exception {
		MainActivity main = main("13800000102");
		((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("xin");
		main.findViewById(R.id.optionButton).performClick();
		TaxchatAccountListActivity accounts = next(main, TaxchatAccountListActivity.class);
		ListView list = (ListView) accounts.findViewById(R.id.taxchat_account_list);
		waitFor(() -> list.getChildCount() > 2);
		System.out.println("ACCOUNTS " + texts(list));
		((EditText) accounts.findViewById(R.id.taxchat_search_edit)).setText("山西");
		waitFor(() -> list.getChildCount() == 1);
		System.out.println("FILTERED " + texts(list));
		list.getChildAt(0).findViewById(R.id.taxchat_account_add_button).performClick();
		waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
		ListView xin = (ListView) main.findViewById(R.id.accountListView);
		waitFor(() -> xin.getChildCount() == 2);
		System.out.println("XIN " + texts(xin));
	}

	@Test
	public void feedback() throws Exception {
		signedIn("13800000103");
		Intent i = new Intent(app(), TaxChatArticleListActivity.class);
		i.putExtra("taxchat_id", "301");
		i.putExtra("taxchat_name", "太原国税");
		i.putExtra("icon_url", "/img/taxchat301.png");
		TaxChatArticleListActivity articles = open(TaxChatArticleListActivity.class, i);
		waitFor(() -> articles.listView.getChildCount() > 1);
		articles.findViewById(R.id.refreshImgBtn).performClick();
		System.out.println("popup shown");
	}

	JSONObject bound(String phone) throws Exception {
		JSONObject u = signedIn(phone);
		call("/v2/Tax/taxpayer_binding", "access_token", u.optString("access_token"), "user_id", u.optString("user_id"),
				"identifier", "140105123456789", "phone_number", "13900000001");
		return call("/v2/Tax/dqy/get_dqy_list", "access_token", u.optString("access_token"), "user_id", u.optString("user_id"))
				.getJSONArray("items").getJSONObject(0);
	}

	MainBigCompanyActivity bigCompany(String phone) throws Exception {
		JSONObject item = bound(phone);
		TaxPersonBean bean = new TaxPersonBean();
		bean.setTaxstation_id(item.optString("taxstation_id"));
		bean.setTaxstation_code(item.optString("taxstation_code"));
		bean.setTaxstation_name(item.optString("taxstation_name"));
		bean.setIdentity(item.optString("taxpayer_code"));
		bean.setCompanyName(item.optString("taxpayer_name"));
		Intent i = new Intent(app(), MainBigCompanyActivity.class);
		i.putExtra("company", bean);
		MainBigCompanyActivity big = open(MainBigCompanyActivity.class, i);
		waitFor(() -> ((TextView) big.findViewById(R.id.bigcompany_info)).getText().length() > 0);
		return big;
	}

	@Test
	public void companyNotices() throws Exception {
		MainBigCompanyActivity big = bigCompany("13800000104");
		System.out.println("BIG " + texts(big.getWindow().getDecorView()));
		big.findViewById(R.id.bigcompany_message).performClick();
		MessageCompanyListViewActivity list = next(big, MessageCompanyListViewActivity.class);
		waitFor(() -> list.listView.getChildCount() > 1);
		System.out.println("NOTICES " + texts(list.listView));
		big.findViewById(R.id.bigcompany_notice).performClick();
		MessageCompanyContentActivity content = next(big, MessageCompanyContentActivity.class);
		waitFor(() -> ((TextView) content.findViewById(R.id.textview_notice_title)).getText().length() > 0);
		System.out.println("CONTENT " + texts(content.getWindow().getDecorView()));
	}

	@Test
	public void chat() throws Exception {
		MainBigCompanyActivity big = bigCompany("13800000105");
		big.findViewById(R.id.bigcompany_chat).performClick();
		ChatOnlineActivity chat = next(big, ChatOnlineActivity.class);
		ListView list = (ListView) chat.findViewById(R.id.chat_list);
		waitFor(() -> list.getChildCount() > 0);
		System.out.println("CHAT " + texts(list));
		((EditText) chat.findViewById(R.id.chat_input)).setText("发票怎么领");
		chat.findViewById(R.id.chat_send).performClick();
		waitFor(() -> list.getChildCount() > 1);
		System.out.println("CHAT " + texts(list));
	}

	@Test
	public void echat() throws Exception {
		signedIn("13800000106");
		EChatOnlineActivity e = open(EChatOnlineActivity.class, new Intent(app(), EChatOnlineActivity.class));
		waitFor(() -> texts(e.getWindow().getDecorView()).contains("您好"));
		System.out.println("ECHAT " + texts(e.getWindow().getDecorView()));
	}
}
