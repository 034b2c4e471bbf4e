/*
 * Robolectric tests of how the help screens refuse input and handle failures: asking a question,
 * removing a photo, searching laws, favouriting as a guest or with a refused session, and losing
 * the connection. Each test drives the activities with helpers from AppTestBase and HelpJobsTest,
 * then checks toasts, dialogs, started activities and the requests the server logged. The @Before
 * hook records how long the server's request log already is. seen() then counts only requests made
 * after that point, which lets a test assert that a refusal never reached the server.
 */
package com.rennolio.itaxer;

import static com.rennolio.itaxer.HelpJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.rennolio.itaxer.activity.*;
import com.rennolio.itaxer.bean.HelperBean;
import com.rennolio.itaxer.bean.LawsAndRegulationsBean;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import stubs.server.StandInServer;

public class HelpRulesTest extends AppTestBase {

	/**
	 * Runs before each test, so earlier marks where this test's requests begin in
	 * server.requestsSeen().
	 */
	@Before
	public void countRequests() {
		earlier = server.requestsSeen().size();
	}

	/**
	 * Size of the request log when the current test began; only countRequests sets it.
	 */
	int earlier;

	/** How many requests for the route the stand-in saw in this test. */
	long seen(String route) {
		// Skips the entries logged before the test and matches the rest by their ending, a space
		// followed by the route. A route given as a query part, such as "act=checkfavorite",
		// therefore counts only when it ends the logged entry.
		return server.requestsSeen().stream().skip(earlier).filter(r -> r.endsWith(" " + route)).count();
	}

	/**
	 * The article bean the law detail screen takes as its "lawsAndRegulationsBean" extra; both
	 * favourite tests use it.
	 */
	static LawsAndRegulationsBean law801() {
		LawsAndRegulationsBean bean = new LawsAndRegulationsBean();
		bean.setArticle_id("801");
		bean.setLawsTitle("关于全面推开营业税改征增值税试点的通知");
		bean.setUrl("http://portal.example/laws/801.html");
		return bean;
	}

	/**
	 * Checks that the ask screen refuses a question with no target or only blank content, keeps
	 * the screen open after a refused submit, and ends the loading dialog when the photo upload
	 * fails.
	 */
	@Test
	public void askRefusesNoTargetAndNoContentAndShowsAFailedSubmit() throws Exception {
		signedIn("13900000011");
		AskActivity ask = open(AskActivity.class, new Intent(app(), AskActivity.class).putExtra("tag", "3"));
		((CheckBox) ask.findViewById(R.id.checkbox_3)).setChecked(false);
		((EditText) ask.findViewById(R.id.edittext_content)).setText("发票丢了怎么办？");
		// Content is filled but the target box was unchecked, so the submit stops at the target
		// check.
		press(ask.getWindow().getDecorView(), "提交");
		assertEquals("请选择要提问的对象", toast());
		((CheckBox) ask.findViewById(R.id.checkbox_1)).setChecked(true);
		((EditText) ask.findViewById(R.id.edittext_content)).setText("  ");
		// A target is chosen now, but the content is only spaces, which counts as empty.
		press(ask.getWindow().getDecorView(), "提交");
		assertEquals("请填写通知内容", toast());
		// Neither refusal sent a question to the server.
		assertEquals(0, seen("consult_question_add"));

		// a session the server no longer knows: the question is refused and the screen stays
		prefs().put("userToken", "expired");
		// Because the token is "expired", the request for the online count fails as soon as the
		// screen opens. The test waits for that toast first so that it is not mistaken for the
		// submit's result.
		AskActivity again = open(AskActivity.class, new Intent(app(), AskActivity.class).putExtra("tag", "2"));
		waitFor(() -> "获取在线人数失败".equals(toast()));
		((EditText) again.findViewById(R.id.edittext_content)).setText("发票丢了怎么办？");
		press(again.getWindow().getDecorView(), "提交");
		waitFor(() -> "提交失败".equals(toast()));
		// A failed submit leaves the screen open for another try.
		assertFalse(again.isFinishing());

		// a photo the server doesn't take: the loading ends with the failure shown
		ShadowToast.reset();
		attachPhoto(again, R.id.imageview_gallery);
		// The upload route replies with failure code 1010 while the submit inside the lambda runs.
		answering("consult_question_fileupload", StandInServer.fail(1010, "没有收到文件"), () -> {
			press(again.getWindow().getDecorView(), "提交");
			waitFor(() -> "提交失败".equals(toast()));
			return null;
		});
		// The loading dialog opened for the upload is no longer showing after the failure.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	/**
	 * A photo that is attached and then deleted must not be uploaded with the question.
	 */
	@Test
	public void aRemovedPhotoIsNotUploaded() throws Exception {
		signedIn("13900000012");
		AskActivity ask = open(AskActivity.class, new Intent(app(), AskActivity.class).putExtra("tag", "1"));
		attachPhoto(ask, R.id.imageview_gallery);
		ViewGroup photos = (ViewGroup) ask.findViewById(R.id.image_content_container);
		assertEquals(1, photos.getChildCount());
		// Clicking the thumbnail opens a confirmation dialog, and its positive button removes the
		// photo.
		photos.getChildAt(0).performClick();
		AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("是否删除照片", shadowOf(confirm).getTitle().toString());
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Removal is awaited rather than asserted at once, so the test does not depend on when the
		// container is updated.
		waitFor(() -> photos.getChildCount() == 0);
		((EditText) ask.findViewById(R.id.edittext_content)).setText("定额发票怎么领？");
		press(ask.getWindow().getDecorView(), "提交");
		waitFor(() -> "提交成功".equals(toast()));
		// The submit succeeded without any call to the upload route.
		assertEquals(0, seen("consult_question_fileupload"));
	}

	/**
	 * Law search refuses an empty keyword, and a search with no results empties the list that an
	 * earlier search had filled.
	 */
	@Test
	public void lawSearchRefusesAnEmptyKeywordAndSaysWhenNothingIsFound() throws Exception {
		cityChosen();
		LawsAndRegulationsSearchActivity search = open(LawsAndRegulationsSearchActivity.class,
				new Intent(app(), LawsAndRegulationsSearchActivity.class));
		// With the input empty, the press is refused before any request.
		search.findViewById(R.id.search).performClick();
		assertEquals("请填写搜索内容", toast());
		assertEquals(0, seen("laws_article_search"));
		((EditText) search.findViewById(R.id.et_input)).setText("营改增");
		search.findViewById(R.id.search).performClick();
		ListView found = list(search, R.id.lv_filter_detail);
		// The first keyword has matches, so the result list gets an adapter.
		waitFor(() -> found.getAdapter() != null);
		((EditText) search.findViewById(R.id.et_input)).setText("印花税");
		search.findViewById(R.id.search).performClick();
		// The second keyword finds nothing, and the screen says so with a toast.
		waitFor(() -> "没有可请求的数据".equals(toast()));
		// the list was told: the earlier result is no row of it any more
		assertEquals(found.getHeaderViewsCount(), found.getCount());
	}

	@Test
	public void aGuestsFavouriteAsksToLogIn() throws Exception {
		cityChosen();
		// Keeps the ActivityController, not only the activity, so that this same screen can be
		// paused and resumed after sign-in.
		org.robolectric.android.controller.ActivityController<LawsAndRegulationsDetailsActivity> lawScreen = org.robolectric.Robolectric
				.buildActivity(LawsAndRegulationsDetailsActivity.class,
						new Intent(app(), LawsAndRegulationsDetailsActivity.class).putExtra("lawsAndRegulationsBean", law801())).setup();
		LawsAndRegulationsDetailsActivity law = lawScreen.get();
		press(law.getWindow().getDecorView(), "收藏");
		// A guest's press starts the login prompt screen instead of asking the server.
		assertEquals(RemainLoginDialogActivity.class.getName(), shadowOf(law).getNextStartedActivity().getComponent().getClassName());

		HelperBean article = new HelperBean();
		article.setArticle_id("501");
		// The URL is built from app().getDomain(), so the article lies under the app's own domain.
		article.setUrl(app().getDomain() + "/article/501.html");
		HelperWebViewActivity read = open(HelperWebViewActivity.class,
				new Intent(app(), HelperWebViewActivity.class).putExtra("helperBean", article));
		read.findViewById(R.id.favorite_layout).performClick();
		assertEquals(RemainLoginDialogActivity.class.getName(), shadowOf(read).getNextStartedActivity().getComponent().getClassName());
		// Neither screen checked or set a favourite for the guest.
		assertEquals(0, seen("act=checkfavorite") + seen("act=do_favorite"));

		// signed in on the login screen, then back: the favourite goes through
		signedIn("13900030001");
		// Pausing and resuming the same screen, now with a session, makes it check the favourite
		// state exactly once.
		lawScreen.pause().resume();
		waitFor(() -> seen("act=checkfavorite") == 1);
		press(law.getWindow().getDecorView(), "收藏");
		waitFor(() -> seen("act=do_favorite") == 1);
	}

	/**
	 * A favourite refused because the session has expired shows the server's message, leaves the
	 * label empty and ends the loading.
	 */
	@Test
	public void aRefusedFavouriteShowsTheServersMessage() throws Exception {
		signedIn("13900000014");
		prefs().put("userToken", "expired");
		LawsAndRegulationsDetailsActivity law = open(LawsAndRegulationsDetailsActivity.class,
				new Intent(app(), LawsAndRegulationsDetailsActivity.class).putExtra("lawsAndRegulationsBean", law801()));
		// Called before the press, as this test does in no other place.
		quiet();
		press(law.getWindow().getDecorView(), "收藏");
		waitFor(() -> "登录已过期，请重新登录".equals(toast()));
		// The favourite label stays empty after the refusal.
		assertEquals("", text(law, R.id.tv_collect));
		assertFalse(((ProgressDialog) ShadowDialog.getLatestDialog()).isShowing());
	}

	/**
	 * Opening the help screen with no connection shows the network error string and dismisses the
	 * progress dialog.
	 */
	@Test
	public void noConnectionShowsTheNetworkErrorAndEndsTheLoading() throws Exception {
		cityChosen();
		// http connections fail while the lambda runs, so the screen's first load cannot reach the
		// server.
		unreachable("http", () -> {
			open(HelperActivity.class, new Intent(app(), HelperActivity.class));
			String unavailable = app().getString(R.string.network_unavailable);
			waitFor(() -> unavailable.equals(toast()));
			assertFalse(((ProgressDialog) ShadowDialog.getLatestDialog()).isShowing());
			return null;
		});
	}
}
