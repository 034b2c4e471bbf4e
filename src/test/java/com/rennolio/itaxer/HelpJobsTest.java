package com.rennolio.itaxer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rennolio.itaxer.activity.*;
import com.rennolio.itaxer.bean.HelperBean;

import org.junit.Test;
import org.robolectric.Robolectric;

import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class HelpJobsTest extends AppTestBase {

	static <T extends Activity> T open(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** The activity the last one started, built and set up. */
	static <T extends Activity> T next(Activity from, Class<T> cls) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return open(cls, intent);
	}

	static ListView list(Activity a, int id) {
		View v = a.findViewById(id);
		return v instanceof PullToRefreshListView ? ((PullToRefreshListView) v).getRefreshableView() : (ListView) v;
	}

	/** The texts of a list's rows (a pull-to-refresh list's header row included as ""). */
	static List<String> rows(ListView l, int textId) {
		List<String> texts = new ArrayList<String>();
		for (int i = 0; l.getAdapter() != null && i < l.getAdapter().getCount(); i++) {
			TextView t = (TextView) l.getAdapter().getView(i, null, l).findViewById(textId);
			texts.add(t == null ? "" : t.getText().toString());
		}
		return texts;
	}

	static void click(ListView l, int position) {
		l.performItemClick(l.getAdapter().getView(position, null, l), position, position);
	}

	/** Clicks the layout button that calls the activity's method (android:onClick). */
	static void press(View root, String method) {
		if (root instanceof Button && method.equals(((Button) root).getText().toString())) {
			root.performClick();
		} else if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) press(((ViewGroup) root).getChildAt(i), method);
		}
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The latest toast's text (the app's toasts carry it in their own view). */
	static String toast() {
		Toast t = ShadowToast.getLatestToast();
		String s = ShadowToast.getTextOfLatestToast();
		return t == null ? null : s != null && !s.isEmpty() ? s : textIn(t.getView());
	}

	static String textIn(View v) {
		if (v instanceof TextView) return ((TextView) v).getText().toString();
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			String s = textIn(((ViewGroup) v).getChildAt(i));
			if (s != null) return s;
		}
		return null;
	}

	static String loaded(Activity a, int webViewId) {
		return shadowOf((WebView) a.findViewById(webViewId)).getLastLoadedUrl();
	}

	@Test
	public void helpCategoriesTypesContentAndUnread() throws Exception {
		cityChosen();
		Intent intent = new Intent(app(), HelperActivity.class);
		intent.putExtra("unreadHelperCount", 2);
		intent.putExtra("helperTime", "1460050000");
		HelperActivity helper = open(HelperActivity.class, intent);
		waitFor(() -> list(helper, R.id.listView_helper).getAdapter() != null);
		assertEquals("[发票, 申报]", rows(list(helper, R.id.listView_helper), R.id.tv_title).toString());
		assertEquals("您有2条未读消息，点击查看", text(helper, R.id.text_unread));

		click(list(helper, R.id.listView_helper), 0);
		HelperTypeActivity type = next(helper, HelperTypeActivity.class);
		waitFor(() -> list(type, R.id.listView_helper).getAdapter() != null);
		assertEquals("[发票领购, 发票认证]", rows(list(type, R.id.listView_helper), R.id.tv_title).toString());
		// the title popup switches to another category
		type.findViewById(R.id.layout_content).performClick();
		PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
		ListView titles = (ListView) popup.getContentView().findViewById(R.id.listView_helper);
		click(titles, 1);
		assertEquals("申报", text(type, R.id.text_title));
		waitFor(() -> rows(list(type, R.id.listView_helper), R.id.tv_title).toString().equals("[增值税申报]"));

		click(list(type, R.id.listView_helper), 0);
		HelperTypeContentActivity content = next(type, HelperTypeContentActivity.class);
		ListView articles = list(content, R.id.refresh_list_tax_category);
		waitFor(() -> articles.getAdapter() != null);
		assertEquals("[, 小规模纳税人增值税申报要点]", rows(articles, R.id.tv_article_title).toString());
		// a pull up asks for page 2 and keeps page 1's rows
		((PullToRefreshListView) content.findViewById(R.id.refresh_list_tax_category)).pullToRefresh(false);
		waitFor(() -> "没有可请求的数据".equals(toast()));
		assertEquals(2, articles.getAdapter().getCount());
		click(articles, 1);
		Intent read = shadowOf(content).getNextStartedActivity();
		assertEquals(HelperWebViewActivity.class.getName(), read.getComponent().getClassName());
		assertEquals(app().getDomain() + "/article/503.html", ((HelperBean) read.getSerializableExtra("helperBean")).getUrl());

		helper.findViewById(R.id.layout_unread).performClick();
		HelperUnreadMessageActivity unread = next(helper, HelperUnreadMessageActivity.class);
		ListView unreadList = list(unread, R.id.refresh_list_tax_category);
		waitFor(() -> unreadList.getAdapter() != null);
		assertEquals("[, 小规模纳税人增值税申报要点, 增值税专用发票认证操作指南]", rows(unreadList, R.id.tv_article_title).toString());
	}
}
