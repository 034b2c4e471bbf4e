package com.rennolio.itaxer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rennolio.itaxer.activity.*;
import com.rennolio.itaxer.bean.HelperBean;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class HelpJobsTest extends AppTestBase {

	@Before
	public void countRequests() {
		earlier = server.requestsSeen().size();
	}

	int earlier;

	/** "METHOD host route" of the requests the stand-in saw in this test. */
	List<String> seenHere() {
		List<String> all = server.requestsSeen();
		// Entries from index earlier to the log's current end, so a test sees only what it caused.
		return all.subList(earlier, all.size());
	}

	static <T extends Activity> T open(Class<T> cls, Intent intent) {
		// setup() takes the activity through create, start, resume and visible, so its views and
		// first requests exist on return.
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** The activity the last one started, built and set up. */
	static <T extends Activity> T next(Activity from, Class<T> cls) {
		// Takes the recorded intent; if none was started it is null and the next line throws.
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Fails when the screen started is of another class than the one expected.
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return open(cls, intent);
	}

	static ListView list(Activity a, int id) {
		View v = a.findViewById(id);
		// A pull-to-refresh list wraps a real ListView; its adapter also counts the header row,
		// which is why the row lists here start with "".
		return v instanceof PullToRefreshListView ? ((PullToRefreshListView) v).getRefreshableView() : (ListView) v;
	}

	/** The texts of a list's rows (a pull-to-refresh list's header row included as ""). */
	static List<String> rows(ListView l, int textId) {
		List<String> texts = new ArrayList<String>();
		// The adapter is read on each round, so a list not yet given an adapter yields an empty
		// list instead of failing.
		for (int i = 0; l.getAdapter() != null && i < l.getAdapter().getCount(); i++) {
			// getView with a null convertView inflates each row afresh, so rows that are off
			// screen are read as well; a row without the text view, such as the header, gives "".
			TextView t = (TextView) l.getAdapter().getView(i, null, l).findViewById(textId);
			texts.add(t == null ? "" : t.getText().toString());
		}
		return texts;
	}

	static void click(ListView l, int position) {
		// The position is also passed as the row id.
		l.performItemClick(l.getAdapter().getView(position, null, l), position, position);
	}

	/** Clicks the layout button that calls the activity's method (android:onClick). */
	static void press(View root, String method) {
		// Matches on a Button's label text, not on its onClick method name; callers pass labels
		// such as "分享".
		if (root instanceof Button && method.equals(((Button) root).getText().toString())) {
			root.performClick();
		} else if (root instanceof ViewGroup) {
			// The walk goes on after a match, so every button in the tree with that label is
			// clicked.
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) press(((ViewGroup) root).getChildAt(i), method);
		}
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The latest toast's text (the app's own toasts carry it in their view). */
	static String toast() {
		Toast t = ShadowToast.getLatestToast();
		// textIn(null) returns null, so a toast without a view gives null here.
		return t == null ? null : textIn(t.getView());
	}

	static String textIn(View v) {
		// Depth first, the first TextView found wins, so in a toast with an icon and a label the
		// label's text is returned.
		if (v instanceof TextView) return ((TextView) v).getText().toString();
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			String s = textIn(((ViewGroup) v).getChildAt(i));
			if (s != null) return s;
		}
		return null;
	}

	/** A photo picked from the gallery and cropped, as the gallery and crop screens answer. */
	static void attachPhoto(Activity a, int galleryButton) throws Exception {
		a.findViewById(galleryButton).performClick();
		// The gallery tap starts an activity for a result; its intent is taken to answer it.
		ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
		// The picked image's address is answered with RESULT_OK, which makes the screen start the
		// crop request next.
		shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
		ShadowActivity.IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
		// The crop request names its output file in EXTRA_OUTPUT, and that path is where the
		// cropped image must be.
		File cropped = new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		try (FileOutputStream out = new FileOutputStream(cropped)) {
			// A 4 by 4 PNG is written there so the file holds a valid image when the crop result
			// arrives.
			Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// The crop answer carries no data; the image is only in the file written above.
		shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK, null);
	}

	/** Calls a JavaScript interface of a web view as its page would. */
	static void js(Activity a, int webViewId, String name, String method, String arg) throws Exception {
		// The interface object the activity registered under this name, as the page's script would
		// reach it.
		Object bridge = shadowOf((WebView) a.findViewById(webViewId)).getJavascriptInterface(name);
		// Looked up by name with a single String parameter, the shape every bridge call here uses.
		java.lang.reflect.Method m = bridge.getClass().getMethod(method, String.class);
		// Needed when the bridge's class is not public, for example an anonymous class, or the
		// reflective call would be refused.
		m.setAccessible(true);
		m.invoke(bridge, arg);
	}

	static String loaded(Activity a, int webViewId) {
		// The URL of the most recent loadUrl on that web view, including javascript: URLs.
		return shadowOf((WebView) a.findViewById(webViewId)).getLastLoadedUrl();
	}

	@Test
	public void helpCategoriesTypesContentAndUnread() throws Exception {
		// Only a city is chosen: help content is read without signing in.
		cityChosen();
		Intent intent = new Intent(app(), HelperActivity.class);
		// The unread count and time arrive through the intent; the count appears in the unread
		// banner text.
		intent.putExtra("unreadHelperCount", 2);
		intent.putExtra("helperTime", "1460050000");
		HelperActivity helper = open(HelperActivity.class, intent);
		// The categories load asynchronously; the adapter is set once they arrive.
		waitFor(() -> list(helper, R.id.listView_helper).getAdapter() != null);
		assertEquals("[发票, 申报]", rows(list(helper, R.id.listView_helper), R.id.tv_title).toString());
		assertEquals("您有2条未读消息，点击查看", text(helper, R.id.text_unread));

		click(list(helper, R.id.listView_helper), 0);
		HelperTypeActivity type = next(helper, HelperTypeActivity.class);
		waitFor(() -> list(type, R.id.listView_helper).getAdapter() != null);
		assertEquals("[发票领购, 发票认证]", rows(list(type, R.id.listView_helper), R.id.tv_title).toString());
		// the title popup switches to another category
		type.findViewById(R.id.layout_content).performClick();
		// Tapping the title area shows a popup listing the categories; its second row selects the
		// other category.
		ListView titles = (ListView) shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.listView_helper);
		click(titles, 1);
		assertEquals("申报", text(type, R.id.text_title));
		// Switching the category changes the title at once and reloads the type list.
		waitFor(() -> rows(list(type, R.id.listView_helper), R.id.tv_title).toString().equals("[增值税申报]"));

		click(list(type, R.id.listView_helper), 0);
		HelperTypeContentActivity content = next(type, HelperTypeContentActivity.class);
		ListView articles = list(content, R.id.refresh_list_tax_category);
		waitFor(() -> articles.getAdapter() != null);
		// The first row is the pull-to-refresh header, hence the empty first text.
		assertEquals("[, 小规模纳税人增值税申报要点]", rows(articles, R.id.tv_article_title).toString());
		// a pull up asks for page 2 and keeps page 1's rows
		((PullToRefreshListView) content.findViewById(R.id.refresh_list_tax_category)).pullToRefresh(false);
		waitFor(() -> "没有可请求的数据".equals(toast()));
		// Header plus one article: page 1's row was kept, not replaced.
		assertEquals(2, articles.getAdapter().getCount());
		// Row 1 is the article, since row 0 is the header.
		click(articles, 1);
		Intent read = shadowOf(content).getNextStartedActivity();
		assertEquals(HelperWebViewActivity.class.getName(), read.getComponent().getClassName());
		// The article's URL is built on the app's current domain.
		assertEquals(app().getDomain() + "/article/503.html", ((HelperBean) read.getSerializableExtra("helperBean")).getUrl());

		helper.findViewById(R.id.layout_unread).performClick();
		HelperUnreadMessageActivity unread = next(helper, HelperUnreadMessageActivity.class);
		ListView unreadList = list(unread, R.id.refresh_list_tax_category);
		waitFor(() -> unreadList.getAdapter() != null);
		assertEquals("[, 【增值税申报】小规模纳税人增值税申报要点, 【发票认证】增值税专用发票认证操作指南]", rows(unreadList, R.id.tv_article_title).toString());
	}

	@Test
	public void readHelpArticleImagesShareFavouriteTips() throws Exception {
		signedIn("13900000002");
		HelperBean type = new HelperBean();
		type.setCategory_id("11");
		type.setTitle("发票领购");
		// A HelperBean with the category id and title is passed in directly, skipping the category
		// and type screens.
		HelperTypeContentActivity content = open(HelperTypeContentActivity.class,
				new Intent(app(), HelperTypeContentActivity.class).putExtra("helperBean", type));
		ListView articles = list(content, R.id.refresh_list_tax_category);
		waitFor(() -> articles.getAdapter() != null);
		click(articles, 1);
		HelperWebViewActivity read = next(content, HelperWebViewActivity.class);
		assertEquals(app().getDomain() + "/article/501.html", loaded(read, R.id.web_view));
		// The favourite label shows the not-yet-collected state once the check request answers.
		waitFor(() -> "收藏".equals(text(read, R.id.hadreview)));

		// a tapped image of the page opens large
		js(read, R.id.web_view, "imagelistner", "openImage", app().getDomain() + "/img/501.png");
		ShowWebImageActivity image = next(read, ShowWebImageActivity.class);
		// The large image view gets its drawable once the image has been fetched.
		waitFor(() -> ((ImageView) image.findViewById(R.id.imageview)).getDrawable() != null);

		read.findViewById(R.id.favorite_layout).performClick();
		waitFor(() -> "已收藏".equals(text(read, R.id.hadreview)));
		assertTrue(call("/etax_admin/?app=api&mod=Tax&act=get_favorite_list", "access_token", prefs().getString("userToken"),
				"user_id", prefs().getString("userServerId")).toString().contains("如何领购增值税普通发票"));
		read.findViewById(R.id.favorite_layout).performClick();
		// A second tap on an already collected article is answered on the phone with a toast.
		assertEquals("已收藏过", toast());

		// the menu: share, then tips
		read.findViewById(R.id.tips).performClick();
		press(shadowOf(app()).getLatestPopupWindow().getContentView(), "分享");
		// Choosing share in the menu popup must have created the share manager.
		assertNotNull(read.shareManager);
		read.findViewById(R.id.tips).performClick();
		// The menu popup is opened again for the tips entry, since the share choice closed it.
		press(shadowOf(app()).getLatestPopupWindow().getContentView(), "提示");
		TipsActivity tips = next(read, TipsActivity.class);
		waitFor(() -> list(tips, R.id.listView_tips).getAdapter() != null);
		assertEquals("[征期提醒]", rows(list(tips, R.id.listView_tips), R.id.tv_title).toString());
		click(list(tips, R.id.listView_tips), 0);
		TipsContentWebviewActivity tip = next(tips, TipsContentWebviewActivity.class);
		assertEquals(app().getDomain() + "/tips/1.html", loaded(tip, R.id.tips_content));
	}

	@Test
	public void selectedArticlesTagListReadAndShare() throws Exception {
		signedIn("13900000003");
		SaasArticlesActivity saas = open(SaasArticlesActivity.class, new Intent(app(), SaasArticlesActivity.class));
		ListView l = list(saas, R.id.list_view);
		waitFor(() -> l.getAdapter() != null);
		// Header plus three articles; the day label shows the first article's day.
		assertEquals("[, 营改增全面推开十问, 电子税务局办税指南, 个人所得税汇算清缴说明]", rows(l, R.id.titleText).toString());
		assertEquals("20", text(saas, R.id.textview_day));
		// a pull down reloads page 1 in place
		((PullToRefreshListView) saas.findViewById(R.id.list_view)).pullToRefresh(true);
		// The second choiceness_list request in this test is the reload.
		waitFor(() -> seenHere().stream().filter(r -> r.endsWith("choiceness_list")).count() == 2);
		// Still header plus three rows: the reload replaced the page instead of appending to it.
		waitFor(() -> l.getAdapter().getCount() == 4);

		// a tag of a row lists that category's articles
		ViewGroup tags = (ViewGroup) l.getAdapter().getView(3, null, l).findViewById(R.id.categoryContainer);
		assertEquals("办税指南", ((TextView) tags.getChildAt(1)).getText().toString());
		// Tapping the tag opens the list of that category's articles.
		tags.getChildAt(1).performClick();
		SaasArticlesSimpleActivity tag = next(saas, SaasArticlesSimpleActivity.class);
		ListView tagList = list(tag, R.id.list_view);
		waitFor(() -> tagList.getAdapter() != null);
		assertEquals("[, 电子税务局办税指南, 个人所得税汇算清缴说明]", rows(tagList, R.id.titleText).toString());
		// Row 2 of the tag list, header included.
		click(tagList, 2);
		SaasAeticleWebViewActivity article = next(tag, SaasAeticleWebViewActivity.class);
		assertEquals("http://saas.articles.example/a/603.html", loaded(article, R.id.webview));

		click(l, 1);
		SaasAeticleWebViewActivity read = next(saas, SaasAeticleWebViewActivity.class);
		assertEquals("http://saas.articles.example/a/601.html", loaded(read, R.id.webview));
		waitFor(() -> seenHere().contains("POST articles.example article_read"));
		read.findViewById(R.id.button_menu).performClick();
		press(shadowOf(app()).getLatestPopupWindow().getContentView(), "分享");
		waitFor(() -> "分享失败".equals(toast()));
	}

	@Test
	public void knowledgeListAndItsPage() throws Exception {
		cityChosen();
		KnowledgeListActivity knowledge = open(KnowledgeListActivity.class,
				new Intent(app(), KnowledgeListActivity.class).putExtra("category_id", "1"));
		ListView l = list(knowledge, R.id.pull_refresh_list);
		waitFor(() -> l.getAdapter() != null);
		assertEquals("[, 什么是增值税, 什么是纳税人识别号]", rows(l, R.id.text_title).toString());
		click(l, 2);
		TipsContentWebviewActivity page = next(knowledge, TipsContentWebviewActivity.class);
		assertEquals(app().getDomain() + "/knowledge/702.html", loaded(page, R.id.tips_content));
		// The page screen's title is the title of the row clicked.
		assertEquals("什么是纳税人识别号", text(page, R.id.title));
	}

	@Test
	public void lawsListFilterSearchAndRead() throws Exception {
		signedIn("13900000005");
		LawsAndRegulationsActivity laws = open(LawsAndRegulationsActivity.class, new Intent(app(), LawsAndRegulationsActivity.class));
		ListView l = list(laws, R.id.pull_refresh_list);
		waitFor(() -> l.getAdapter() != null);
		// Four rows: the header and three laws.
		assertEquals(4, l.getAdapter().getCount());
		assertEquals("关于全面推开营业税改征增值税试点的通知", rows(l, R.id.tv_laws_title).get(1));

		// the filter: a category and a city chosen, then back to the list
		press(laws.getWindow().getDecorView(), "筛选");
		// The filter button starts the select screen for a result; its intent is reused to build
		// that screen.
		Intent filter = shadowOf(laws).getNextStartedActivityForResult().intent;
		LawsAndRegulationsSelectActivity select = open(LawsAndRegulationsSelectActivity.class, filter);
		GridView categories = (GridView) select.findViewById(R.id.cg_category), cities = (GridView) select.findViewById(R.id.cg_city);
		// Both grids load asynchronously: four categories and three cities.
		waitFor(() -> categories.getAdapter().getCount() == 4 && cities.getAdapter().getCount() == 3);
		// Item clicks with a null view select the third category and the second city by position.
		categories.performItemClick(null, 2, 2);
		cities.performItemClick(null, 1, 1);
		press(select.getWindow().getDecorView(), "确定");
		assertTrue(select.isFinishing());
		// The select screen's result is passed back to the list by hand, as the system would when
		// it finishes.
		shadowOf(laws).receiveResult(filter, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
		assertEquals("企业所得税", text(laws, R.id.category_label));
		assertEquals("太原市", text(laws, R.id.area_label));
		// After filtering the list holds the header and one law.
		waitFor(() -> l.getAdapter().getCount() == 2);
		assertEquals("关于小型微利企业所得税优惠政策的通知", rows(l, R.id.tv_laws_title).get(1));

		// search with a hot word
		press(laws.getWindow().getDecorView(), "搜索");
		LawsAndRegulationsSearchActivity search = next(laws, LawsAndRegulationsSearchActivity.class);
		ViewGroup hot = (ViewGroup) search.findViewById(R.id.fl_hot_search);
		// The hot words load asynchronously; tapping the first one copies it into the search
		// field.
		waitFor(() -> hot.getChildCount() == 3);
		hot.getChildAt(0).performClick();
		assertEquals("营改增", text(search, R.id.et_input));
		search.findViewById(R.id.search).performClick();
		ListView found = list(search, R.id.lv_filter_detail);
		waitFor(() -> found.getAdapter() != null);
		// The search result list also starts with its header row.
		assertEquals("[, 关于全面推开营业税改征增值税试点的通知]", rows(found, R.id.tv_laws_title).toString());
		click(found, 1);
		LawsAndRegulationsDetailsActivity law = next(search, LawsAndRegulationsDetailsActivity.class);
		assertEquals("http://portal.example/laws/801.html", loaded(law, R.id.webview));

		// collected once, then known as collected; shared through the share stand-in
		waitFor(() -> seenHere().contains("POST www.taxservice.example act=checkfavorite"));
		press(law.getWindow().getDecorView(), "收藏");
		waitFor(() -> "收藏成功".equals(toast()));
		assertEquals("已收藏", text(law, R.id.tv_collect));
		press(law.getWindow().getDecorView(), "收藏");
		// A second tap is answered on the phone with the already-collected toast.
		assertEquals("已收藏过", toast());
		law.findViewById(R.id.iv_share).performClick();
		waitFor(() -> "分享失败".equals(toast()));
	}

	@Test
	public void askWithAPhotoFromTheConsultationPage() throws Exception {
		signedIn("13900000006");
		Intent ask = new Intent(app(), SuperBrowserActivity.class).putExtra("tag", "1");
		SuperBrowserActivity browser = open(SuperBrowserActivity.class, ask);
		// jump with "2" is called as the consultation page's script would; it opens the ask
		// screen.
		js(browser, R.id.superWebView1, "android", "jump", "2");
		AskActivity question = next(browser, AskActivity.class);
		assertTrue(((CheckBox) question.findViewById(R.id.checkbox_3)).isChecked());
		// The online counts load asynchronously; the expert count may be zero.
		waitFor(() -> text(question, R.id.textview_1).matches("当前\\d+个专家在线"));
		// [1-9]\d* rejects zero and leading zeros, so at least one tax officer must be shown
		// online.
		assertTrue(text(question, R.id.textview_2).matches("当前[1-9]\\d*个税局人员在线"));
		assertTrue(text(question, R.id.textview_3).matches("当前[1-9]\\d*个税客在线"));

		// a photo picked from the gallery, cropped, then sent with the question
		attachPhoto(question, R.id.imageview_gallery);
		// One thumbnail is added for the cropped photo.
		assertEquals(1, ((ViewGroup) question.findViewById(R.id.image_content_container)).getChildCount());
		((EditText) question.findViewById(R.id.edittext_content)).setText("营改增后发票怎么开？");
		press(question.getWindow().getDecorView(), "提交");
		waitFor(() -> "提交成功".equals(toast()));
		assertTrue(question.isFinishing());
		List<String> seen = seenHere();
		int upload = seen.indexOf("POST www.taxdomain.example consult_question_fileupload");
		// indexOf gives -1 when the add request is missing, which also fails this check; the
		// upload must come first.
		assertTrue(upload >= 0 && upload < seen.indexOf("POST www.taxdomain.example consult_question_add"));
	}

	@Test
	public void consultationPagesAndTheirBridge() throws Exception {
		signedIn("13900000007");
		SuperBrowserActivity browser = open(SuperBrowserActivity.class, new Intent(app(), SuperBrowserActivity.class).putExtra("tag", "1"));
		// The customer-service tag loads an external chat page.
		assertTrue(loaded(browser, R.id.superWebView1).startsWith("http://www.sobot.com/chat/h5/"));
		WebView page = (WebView) browser.findViewById(R.id.superWebView1);
		// The page's title is delivered as the web view would; the header keeps its own title
		// rather than showing the page's.
		shadowOf(page).getWebChromeClient().onReceivedTitle(page, "在线客服");
		assertEquals("小e", text(browser, R.id.headerTitleTextView));
		press(browser.getWindow().getDecorView(), "咨询税务官");
		// The consult button starts the tax-officer choice screen.
		assertEquals(TaxChoiceActivity.class.getName(), shadowOf(browser).getNextStartedActivity().getComponent().getClassName());
		js(browser, R.id.superWebView1, "android", "jump", "1");
		// jump with "1" starts a screen with tag "3", the my-questions page.
		assertEquals("3", shadowOf(browser).getNextStartedActivity().getStringExtra("tag"));

		// "my questions": its invite page turns the title bar into 完成
		SuperBrowserActivity mine = open(SuperBrowserActivity.class, new Intent(app(), SuperBrowserActivity.class).putExtra("tag", "3"));
		WebView minePage = (WebView) mine.findViewById(R.id.superWebView1);
		// The invite page's title makes the right-hand title bar text read 完成.
		shadowOf(minePage).getWebChromeClient().onReceivedTitle(minePage, "邀请解答");
		assertEquals("完成", text(mine, R.id.superBrowserRightTextView));
		press(mine.getWindow().getDecorView(), "咨询税务官");
		// On that page the button runs the page's invite() function instead of starting a screen.
		assertEquals("javascript:invite()", loaded(mine, R.id.superWebView1));
		// None of this test's requests may name that fixed local-network host.
		assertFalse(seenHere().toString().contains("192.168.1.123"));
	}
}
