/*
 * Runs the chat and message features end to end under Robolectric. Each test signs a new user in
 * through AppTestBase, builds the screens the app itself would start (following each started
 * intent with next), taps their views and waits with waitFor until Volley's replies show. Results
 * are read back as joined visible texts via texts, as adapter counts, and as the server's own
 * state fetched through as with the signed-in user's token. bigCompany chains sign-in, taxpayer
 * binding and the home tab's company popup, and several tests start from the screen it returns.
 */
package com.rennolio.itaxer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rennolio.itaxer.activity.*;
import com.rennolio.itaxer.bean.ChatMsg;
import com.rennolio.itaxer.bean.HelperBean;
import com.rennolio.itaxer.service.ReplyPollingService;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;

import stubs.server.StandInServer;

/** The jobs of tax chat, online chat and company messages, each run from where the app opens it. */
public class ChatJobsTest extends AppTestBase {

	/**
	 * Bound by bigCompany and by the message-tab test, and later sent as taxpayer_id when notices
	 * are queried, so those checks read the data of this same taxpayer.
	 */
	static final String TAXPAYER = "140105123456789";

	/**
	 * Joins the texts of v and its visible descendants depth first, each followed by '|', so a row
	 * holding TextViews "A" and "B" gives "A|B|"; a view that isn't VISIBLE yields "" and hides
	 * its whole subtree, which keeps hidden labels out of the assertions.
	 */
	static String texts(View v) {
		StringBuilder sb = new StringBuilder();
		if (v.getVisibility() != View.VISIBLE) return "";
		if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
		return sb.toString();
	}

	static int count(ListView list) {
		// Counts adapter items rather than laid-out children, including header rows when the
		// ListView wraps its adapter for headers; no adapter counts as 0, so waitFor can poll
		// before one is set.
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
	}

	/** The shown row of a list whose texts contain text. */
	static View row(ListView list, String text) {
		// Searches only the children currently laid out, not every adapter item, and returns the
		// first match.
		for (int i = 0; i < list.getChildCount(); i++) if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
		throw new AssertionError("no row with " + text);
	}

	static Object field(Object o, String name) throws Exception {
		// getDeclaredField looks only at the runtime class itself, so a field declared in a
		// superclass is not found and this throws NoSuchFieldException.
		java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	static <T extends Activity> T open(Class<T> cls, Intent i) {
		// setup() drives create, start, resume and visible, so the screen's onCreate requests are
		// already sent when this returns.
		return Robolectric.buildActivity(cls, i).setup().get();
	}

	/** Opens the activity that from started last, checking its class. */
	static <T extends Activity> T next(Activity from, Class<T> cls) {
		// getNextStartedActivity takes the intent off the queue of started activities, so each
		// call sees the following one; if none was started, i is null and the test fails on
		// getComponent.
		Intent i = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), i.getComponent().getClassName());
		return open(cls, i);
	}

	static void settle() throws Exception {
		// The sleep gives replies time to arrive on network threads; one waitFor with a true
		// condition then idles the main looper once so their callbacks run.
		Thread.sleep(300);
		waitFor(() -> true);
	}

	/** The items of the latest popup list (ListPanel). */
	static ViewGroup panelItems() {
		// Meant for use after a panel was opened; a latest popup without R.id.tracks gives null
		// here.
		return (ViewGroup) shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.tracks);
	}

	static MainActivity main() {
		// Both prefs are put before setup(), which runs MainActivity.onCreate.
		prefs().put("isxg", true);
		prefs().put("update", true);
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** A call of the signed-in user. */
	static JSONObject as(String path, String... kv) throws Exception {
		// Puts access_token and user_id in front of kv: as("/p", "a", "1") sends six strings, the
		// token pair, the id pair, then a=1. The values come from prefs, so this must follow
		// signedIn.
		String[] all = new String[kv.length + 4];
		System.arraycopy(new String[] {"access_token", prefs().getString("userToken"), "user_id", prefs().getString("userServerId")}, 0, all, 0, 4);
		System.arraycopy(kv, 0, all, 4, kv.length);
		return call(path, all);
	}

	/** Signed in with the taxpayer bound; the big-company screen opened from the home tab's company list. */
	static MainBigCompanyActivity bigCompany(String phone) throws Exception {
		signedIn(phone);
		as("/v2/Tax/taxpayer_binding", "identifier", TAXPAYER, "phone_number", "13900000001");
		prefs().put("ifBinding", true); // as the binding screen stores it
		MainActivity main = main();
		main.findViewById(R.id.home_company).performClick();
		// The company list lives in a popup, so its ListView is read from the latest popup once it
		// exists.
		waitFor(() -> shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_company_list) != null);
		ListView companies = (ListView) shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_company_list);
		companies.performItemClick(companies.getChildAt(0), 0, 0);
		MainBigCompanyActivity big = next(main, MainBigCompanyActivity.class);
		// The filled info text shows that the screen's first reply has come; settle then lets its
		// other loads answer.
		waitFor(() -> ((TextView) big.findViewById(R.id.bigcompany_info)).getText().length() > 0);
		settle();
		return big;
	}

	static Intent articlesOf301() {
		// The extras the article screen reads; the tests open it directly with them.
		return new Intent(app(), TaxChatArticleListActivity.class).putExtra("taxchat_id", "301")
				.putExtra("taxchat_name", "太原国税").putExtra("icon_url", "/img/taxchat301.png");
	}

	@Test
	public void xinTabListsFollowedAccountsAndUnfollowsBySwipeMenu() throws Exception {
		signedIn("13800000101");
		MainActivity main = main();
		((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("xin");
		ListView list = (ListView) main.findViewById(R.id.accountListView);
		waitFor(() -> list.getChildCount() == 1);
		settle(); // the tab's own load answered too
		assertEquals("太原国税|2016-04-19|太原市国家税务局官方账号|2|", texts(list));

		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent articles = shadowOf(main).getNextStartedActivity();
		assertEquals(TaxChatArticleListActivity.class.getName(), articles.getComponent().getClassName());
		assertEquals("301", articles.getStringExtra("taxchat_id"));

		// Each row's second child is its swipe menu, whose first child unfollows the account;
		// clicking it directly skips the swipe gesture.
		ViewGroup menu = (ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(1);
		((TextView) menu.getChildAt(0)).performClick();
		TextView empty = (TextView) main.findViewById(R.id.emptyText);
		waitFor(() -> empty.getVisibility() == View.VISIBLE);
		assertEquals("您还没有关注的税信号", empty.getText().toString());
		// The server confirms the unfollow, not only the screen.
		assertEquals(0, as("/v2/Tax/taxchat_account_added").getJSONArray("items").length());
	}

	@Test
	public void followAccountsNearestFirstFilteredByName() throws Exception {
		signedIn("13800000102");
		MainActivity main = main();
		((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("xin");
		main.findViewById(R.id.optionButton).performClick();
		TaxchatAccountListActivity accounts = next(main, TaxchatAccountListActivity.class);
		ListView list = (ListView) accounts.findViewById(R.id.taxchat_account_list);
		waitFor(() -> count(list) == 3);
		assertEquals("太原国税|税局号|山西国税|大同国税|", texts(list));

		((EditText) accounts.findViewById(R.id.taxchat_search_edit)).setText("山西");
		// Typing filters the rows on screen down to the one matching account.
		waitFor(() -> list.getChildCount() == 1);
		list.getChildAt(0).findViewById(R.id.taxchat_account_add_button).performClick();
		waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
		ListView xin = (ListView) main.findViewById(R.id.accountListView);
		// Following from the account screen also updates the main screen's list, which grows to
		// two rows.
		waitFor(() -> xin.getChildCount() == 2);
		assertTrue(texts(xin).contains("山西国税"));
	}

	@Test
	public void accountArticlesByCategoryRecommendsAndBrief() throws Exception {
		signedIn("13800000103");
		TaxChatArticleListActivity articles = open(TaxChatArticleListActivity.class, articlesOf301());
		ListView list = articles.listView;
		waitFor(() -> count(list) == 3);
		assertTrue(texts(list).startsWith("营改增政策解读（一）|"));
		// Item 1 opens a reader whose HelperBean URL is the domain joined with the article path.
		list.performItemClick(list.getChildAt(1), 1, 0);
		HelperBean read = (HelperBean) shadowOf(articles).getNextStartedActivity().getSerializableExtra("helperBean");
		assertEquals(StandInServer.DOMAIN + "/taxchat/902.html", read.getUrl());
		// a pull-down reloads the top categories in place of the ones shown
		((PullToRefreshListView) articles.findViewById(R.id.article_list)).pullToRefresh(true);
		// quiet waits until the server has seen no new request for 300 ms, so the reload has
		// answered before the filters are used.
		quiet();

		articles.findViewById(R.id.firstFilterImgBtn).performClick();
		// The first filter's panel offers two entries; choosing the second loads three tags and a
		// list of two articles.
		assertEquals(2, panelItems().getChildCount());
		panelItems().getChildAt(1).performClick();
		ViewGroup tags = (ViewGroup) articles.findViewById(R.id.tag_container);
		waitFor(() -> tags.getChildCount() == 3 && count(list) == 2);
		assertEquals("全部|通知公告|政策解读|", texts(tags));
		tags.getChildAt(1).performClick();
		waitFor(() -> texts(list).startsWith("关于调整办税服务厅工作时间的公告|"));

		articles.findViewById(R.id.secondFilterImgBtn).performClick();
		// The second filter reloads the list; the row text then carries the time before the title.
		waitFor(() -> texts(list).contains("2016-04-18 17:20|关于调整办税服务厅工作时间的公告|"));
		// row finds the laid-out topic row; its icon opens the account brief, and its first
		// content child opens that article.
		ViewGroup topic = (ViewGroup) row(list, "营改增政策解读（一）");
		topic.findViewById(R.id.icon_image).performClick();
		TaxchatBriefActivity brief = next(articles, TaxchatBriefActivity.class);
		assertEquals("建筑业、房地产业、金融业、生活服务业纳入试点。",
				((TextView) brief.findViewById(R.id.taxchat_brief_summary)).getText().toString());
		((ViewGroup) topic.findViewById(R.id.content_view)).getChildAt(0).performClick();
		read = (HelperBean) shadowOf(articles).getNextStartedActivity().getSerializableExtra("helperBean");
		assertEquals("营改增政策解读（一）", read.getArticleTitle());
	}

	@Test
	public void privateMessageToAnAccountAndToTheTaxOffice() throws Exception {
		signedIn("13800000104");
		TaxChatArticleListActivity articles = open(TaxChatArticleListActivity.class, articlesOf301());
		waitFor(() -> count(articles.listView) == 3);
		articles.findViewById(R.id.refreshImgBtn).performClick();
		// The panel offers three kinds of message; index 1 picks the second, whose name the
		// feedback screen prefills between # marks.
		assertEquals("咨询|建议|投诉|", texts(panelItems()));
		panelItems().getChildAt(1).performClick();
		TaxchatFeedbackActivity feedback = next(articles, TaxchatFeedbackActivity.class);
		assertEquals("@太原国税 #建议#", ((TextView) feedback.findViewById(R.id.at)).getText() + " "
				+ ((EditText) feedback.findViewById(R.id.edt_content)).getText());
		((EditText) feedback.findViewById(R.id.edt_content)).append("周六能办税吗");
		feedback.findViewById(R.id.iv_send_feedback).performClick();
		// Sending closes the screen; waitFor polls isFinishing rather than sleeping.
		waitFor(feedback::isFinishing);
		assertEquals("私信发送成功", ShadowToast.getTextOfLatestToast());
		// Item 0 of the server's opinion list is the message just sent, so its title, category and
		// content are checked there.
		JSONObject sent = as("/v2/Tax/opinion_list").getJSONArray("items").getJSONObject(0);
		assertEquals("太原国税 建议 #建议#周六能办税吗", sent.optString("title") + " " + sent.optString("category_name") + " " + sent.optString("content"));

		// Reuses the same phone, so the second message comes from the same user and is item 0 of
		// that user's opinion list.
		MainBigCompanyActivity big = bigCompany("13800000104");
		big.findViewById(R.id.bigcompany_feedback).performClick();
		TaxchatFeedbackActivity toOffice = next(big, TaxchatFeedbackActivity.class);
		((EditText) toOffice.findViewById(R.id.edt_content)).append("申报期延长吗");
		toOffice.findViewById(R.id.iv_send_feedback).performClick();
		waitFor(toOffice::isFinishing);
		sent = as("/v2/Tax/opinion_list").getJSONArray("items").getJSONObject(0);
		assertEquals("太原市小店区国税局办税服务厅 企业留言", sent.optString("title") + " " + sent.optString("category_name"));
	}

	@Test
	public void onlineChatSendsTextPhotoAndVoiceAndShowsPolledReplies() throws Exception {
		MainBigCompanyActivity big = bigCompany("13800000105");
		big.findViewById(R.id.bigcompany_chat).performClick();
		ChatOnlineActivity chat = next(big, ChatOnlineActivity.class);
		ListView list = (ListView) chat.findViewById(R.id.chat_list);
		// The greeting is the list's only item at first.
		waitFor(() -> list.getCount() == 1);
		assertTrue(texts(list).contains("已为您接入太原市小店区国税局办税服务厅在线咨询"));

		((EditText) chat.findViewById(R.id.chat_input)).setText("发票怎么领");
		chat.findViewById(R.id.chat_send).performClick();
		// Checked at once, without waitFor: the sent text is in the list before any reply comes.
		assertEquals(2, list.getCount());
		// the polling service that the chat scheduled fetches the office's answer and broadcasts it to the chat
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
		alarms.fireAlarm(alarms.peekNextScheduledAlarm());
		// Robolectric records the service start that the alarm makes but doesn't run it, so the
		// service is built from that intent and given one start command.
		Robolectric.buildService(ReplyPollingService.class, shadowOf(app()).getNextStartedService()).create().startCommand(0, 1);
		waitFor(() -> list.getCount() == 3);
		assertTrue(texts(list).contains("已收到您的问题“发票怎么领”"));

		// A second click on the send button opens the popup read on the next line, whose album
		// entry starts a pick for a result.
		chat.findViewById(R.id.chat_send).performClick();
		shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.pick_album).performClick();
		Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
		// A three-byte temp file serves as the picked image, returned as the result of the pick.
		File photo = File.createTempFile("photo", ".jpg");
		Files.write(photo.toPath(), new byte[] {1, 2, 3});
		shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		Dialog sending = (Dialog) field(chat, "progressDialog");
		// The progress dialog, read by reflection, is hidden once the upload has been answered.
		waitFor(() -> !sending.isShowing());

		View voice = chat.findViewById(R.id.chat_voice);
		// Pressing, holding for 1.1 s and releasing records a voice message; its time is asserted
		// as 2 below.
		voice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		Thread.sleep(1100);
		voice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		// the microphone's bytes (MediaRecorder is shadowed and writes nothing)
		File recording = new File((String) field(chat, "recordPath"));
		Files.write(recording.toPath(), new byte[] {4, 5, 6});
		// Five items: greeting, question, reply, photo and voice.
		waitFor(() -> list.getCount() == 5 && !((Dialog) field(chat, "progressDialog")).isShowing());
		ChatMsg sentVoice = (ChatMsg) list.getAdapter().getItem(4);
		assertEquals("3 2", sentVoice.getType() + " " + sentVoice.getVoiceTime());
		// The session id comes from the unread call for station 101; that session's history is
		// then fetched, and its photo and voice entries are checked by type.
		JSONArray history = as("/v2/Tax/get_chat_history", "session_id", as("/v2/Tax/dqy/dqy_unread_zx", "taxstation_id", "101")
				.optString("session_id")).getJSONArray("items");
		assertEquals("3 2", history.getJSONObject(1).optString("type") + " " + history.getJSONObject(3).optString("type"));

		// Scrolling to item 4 lays out the voice row as the last child, so it can be clicked.
		list.setSelection(4);
		settle();
		// ShadowMediaPlayer needs media info for a data source before it can play it; a duration
		// of 2000 ms matches a two-second message.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app(), Uri.parse(sentVoice.getContent())), new ShadowMediaPlayer.MediaInfo(2000, 0));
		list.getChildAt(list.getChildCount() - 1).findViewById(R.id.tv_chatimg).performClick();
		assertTrue(((android.media.MediaPlayer) field(chat, "mediaPlayer")).isPlaying());
	}

	@Test
	public void chatHistoryLoadsPageByPage() throws Exception {
		signedIn("13800000106");
		as("/v2/Tax/chat_online", "tax_id", "101");
		// Eleven questions, each answered, plus the session greeting make 23 messages: page 1
		// holds 20 and page 2 the other 3.
		for (int i = 1; i <= 11; i++) as("/v2/Tax/chat_send", "tax_id", "101", "type", "1", "content", "问题" + i);
		MainBigCompanyActivity big = bigCompany("13800000106");
		big.findViewById(R.id.bigcompany_chat).performClick();
		ChatHistoryActivity history = next(big, ChatHistoryActivity.class);
		PullToRefreshListView pull = (PullToRefreshListView) history.findViewById(R.id.chat_history_list);
		ListView list = pull.getRefreshableView();
		// The adapter has one row besides the 20 messages, so item 1 is the first message, the
		// reply to the last question.
		waitFor(() -> list.getAdapter().getCount() == 1 + 20);
		assertEquals("已收到您的问题“问题11”，工作人员正在处理，请稍候。", ((ChatMsg) list.getAdapter().getItem(1)).getContent());
		// a page that fails to come is asked for again by the next pull
		failedPullFromTheEnd(pull);
		pull.pullToRefresh(false);
		// Reaching 1 + 23 shows that the retried pull asked for page 2 again, not page 3; the
		// oldest message, the greeting, comes last.
		waitFor(() -> list.getAdapter().getCount() == 1 + 23);
		assertTrue(((ChatMsg) list.getAdapter().getItem(23)).getContent().startsWith("您好，已为您接入"));
		pull.pullToRefresh(false);
		// A pull past the last page ends with the toast checked here.
		waitFor(() -> "已加载全部".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void eChatGuideAnswersOptionsAndQuestions() throws Exception {
		signedIn("13800000107");
		// as the ask tab of CopyOfMainActivity opens it
		EChatOnlineActivity echat = open(EChatOnlineActivity.class, new Intent(app(), EChatOnlineActivity.class));
		ViewGroup messages = (ViewGroup) echat.findViewById(R.id.echat_container);
		waitFor(() -> messages.getChildCount() == 1);
		// The greeting, its options and the hint are joined into one string by texts.
		assertEquals("您好，我是e税客小助手，请选择您要咨询的问题：|1 发票|2 申报|回复序号或点击选项查看详情|", texts(messages));
		((ViewGroup) messages.getChildAt(0).findViewById(R.id.echat_answer_options)).getChildAt(0).performClick();
		// Choosing an option adds two children: the chosen number as the user's message and the
		// next level of options.
		waitFor(() -> messages.getChildCount() == 3);
		assertEquals("1|请选择：|1 发票领购|2 发票认证|回复序号或点击选项查看详情|",
				texts(messages.getChildAt(1)) + texts(messages.getChildAt(2)));

		((EditText) echat.findViewById(R.id.echat_input)).setText("认证");
		echat.findViewById(R.id.echat_send).performClick();
		// A typed question also adds two children; the answer's options list the matching article,
		// which opens in HelperWebViewActivity.
		waitFor(() -> messages.getChildCount() == 5);
		ViewGroup found = (ViewGroup) messages.getChildAt(4).findViewById(R.id.echat_answer_options);
		assertEquals("增值税专用发票认证操作指南|", texts(found));
		found.getChildAt(0).performClick();
		assertEquals(HelperWebViewActivity.class.getName(), shadowOf(echat).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void askTabListsUnreadRepliesAndOpensTheirChat() throws Exception {
		signedIn("13800000108");
		as("/v2/Tax/chat_online", "tax_id", "101");
		as("/v2/Tax/chat_send", "tax_id", "101", "type", "1", "content", "你好");
		MainActivity main = main();
		TabHost tabs = (TabHost) main.findViewById(android.R.id.tabhost);
		// the ask tab reads the unread count that the home tab fetches when shown again
		tabs.setCurrentTabByTag("user_center");
		tabs.setCurrentTabByTag("home");
		// settle lets the home tab's unread request answer before the ask tab reads the count.
		settle();
		tabs.setCurrentTabByTag("ask");
		// The ask tab starts UnreadChatMsgListActivity instead of showing its content in place.
		UnreadChatMsgListActivity unread = next(main, UnreadChatMsgListActivity.class);
		ListView list = (ListView) unread.findViewById(R.id.lv_message_session_list);
		waitFor(() -> list.getChildCount() == 1);
		assertTrue(texts(list).startsWith("太原市小店区国税局办税服务厅|1|已收到您的问题“你好”"));
		list.performItemClick(list.getChildAt(0), 0, 0);
		ChatHistoryActivity history = next(unread, ChatHistoryActivity.class);
		ListView messages = ((PullToRefreshListView) history.findViewById(R.id.chat_history_list)).getRefreshableView();
		// Greeting, question and reply make 3 messages beside the one extra row; after the session
		// is opened, the server lists no unread items.
		waitFor(() -> messages.getAdapter().getCount() == 1 + 3);
		assertEquals(0, as("/v2/Tax/get_unread_list").getJSONArray("items").length());
	}

	@Test
	public void companyNoticesListDeleteByLongPressAndContent() throws Exception {
		MainBigCompanyActivity big = bigCompany("13800000109");
		// its news: the articles of its office's tax-chat account (太原国税)
		ListView news = ((PullToRefreshListView) big.findViewById(R.id.big_company_news)).getRefreshableView();
		// count includes the list's header views, so two articles give the header count plus 2.
		waitFor(() -> count(news) == news.getHeaderViewsCount() + 2);
		// getView with a null convertView builds the row even when it isn't laid out.
		assertTrue(texts(news.getAdapter().getView(news.getHeaderViewsCount(), null, news)).contains("营改增政策解读（一）"));
		big.findViewById(R.id.bigcompany_notice).performClick();
		MessageCompanyContentActivity content = next(big, MessageCompanyContentActivity.class);
		waitFor(() -> ((TextView) content.findViewById(R.id.textview_notice_title)).getText().length() > 0);
		assertEquals("关于2016年一季度企业所得税汇算的通知", ((TextView) content.findViewById(R.id.textview_notice_title)).getText().toString());
		WebView page = (WebView) content.findViewById(R.id.web_content);
		assertEquals("请于4月30日前完成一季度企业所得税预缴申报。", shadowOf(page).getLastLoadDataWithBaseURL().data);
		// The page's JavaScript interface is called through reflection, as the page would call it;
		// setAccessible lets the call work even if the interface's class isn't public.
		Object images = shadowOf(page).getJavascriptInterface("webViewImageListener");
		java.lang.reflect.Method openImage = images.getClass().getMethod("openImage", String.class);
		openImage.setAccessible(true);
		openImage.invoke(images, "http://www.taxdomain.example/img/1.png");
		assertEquals("http://www.taxdomain.example/img/1.png", shadowOf(content).getNextStartedActivity().getStringExtra("image"));

		big.findViewById(R.id.bigcompany_message).performClick();
		MessageCompanyListViewActivity notices = next(big, MessageCompanyListViewActivity.class);
		ListView list = notices.listView;
		waitFor(() -> count(list) == 2);
		// The long press goes straight to the listener, with position 1 for this row.
		View notice = row(list, "【关于2016年一季度企业所得税汇算的通知】|2016-04-20 02:00|");
		list.getOnItemLongClickListener().onItemLongClick(list, notice, 1, 0);
		View popup = shadowOf(app()).getLatestPopupWindow().getContentView();
		assertEquals("确定删除该条通知？|", texts(popup));
		popup.findViewById(R.id.pop_delete_item_yes).performClick();
		// The list keeps one row after the delete, while the server has no notices left for the
		// taxpayer.
		waitFor(() -> list.getAdapter().getCount() == 1);
		assertEquals(0, as("/v2/Tax/dqy/get_notify_list", "taxpayer_id", TAXPAYER).getJSONArray("items").length());
	}

	@Test
	public void messageTabListsBoundTaxpayersWithUnreadCounts() throws Exception {
		signedIn("13800000110");
		as("/v2/Tax/taxpayer_binding", "identifier", TAXPAYER, "phone_number", "13900000001");
		MainActivity main = main();
		((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("message");
		View tab = main.findViewById(R.id.fragment_message);
		waitFor(() -> texts(tab).contains("太原市晋阳商贸有限公司"));
		// One bound taxpayer with its unread count.
		assertEquals("太原市晋阳商贸有限公司|1|", texts(tab));
		ListView rows = (ListView) tab.findViewById(R.id.message_listview);
		// getView builds a fresh row for the click, so the item need not be laid out.
		rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
		MessageCompanyListViewActivity notices = next(main, MessageCompanyListViewActivity.class);
		// The taxpayer id travels to the notice list as an intent extra.
		assertEquals(TAXPAYER, notices.getIntent().getStringExtra("taxpayer_id"));
		waitFor(() -> count(notices.listView) == 2);
	}
}
