package com.rennolio.itaxer;

import static com.rennolio.itaxer.ChatJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.rennolio.itaxer.activity.*;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Rules and error paths of the tax-chat, chat and company-message jobs. */
public class ChatRulesTest extends AppTestBase {

	@Test
	public void privateMessageRefusesTheUntouchedTagAndShowsARefusedSend() throws Exception {
		// A number no other test here uses, so the sign-in starts from a user of its own.
		signedIn("13800000201");
		prefs().put("userToken", "expired");
		Intent intent = new Intent(app(), TaxchatFeedbackActivity.class).putExtra("taxchat_id", "301")
				.putExtra("taxchat_name", "太原国税").putExtra("category_id", "1").putExtra("category_name", "咨询");
		TaxchatFeedbackActivity feedback = open(TaxchatFeedbackActivity.class, intent);
		// With the content still empty the tap is refused on the phone itself, before any request.
		feedback.findViewById(R.id.iv_send_feedback).performClick();
		assertEquals("私信内容不能为空", ShadowToast.getTextOfLatestToast());

		// Log entries end with their route, so the leading space makes " feed_back" match only
		// that whole last word.
		long before = server.requestsSeen().stream().filter(r -> r.endsWith(" feed_back")).count();
		((EditText) feedback.findViewById(R.id.edt_content)).append("能否延期");
		feedback.findViewById(R.id.iv_send_feedback).performClick();
		waitFor(() -> "私信发送失败，请重新发送".equals(ShadowToast.getTextOfLatestToast()));
		// A refused send keeps the screen open for another try, and exactly one more feed_back
		// request was made.
		assertFalse(feedback.isFinishing());
		assertEquals(before + 1, server.requestsSeen().stream().filter(r -> r.endsWith(" feed_back")).count());
	}

	@Test
	public void followRefusedByTheServerIsShown() throws Exception {
		signedIn("13800000202");
		TaxchatAccountListActivity accounts = open(TaxchatAccountListActivity.class, new Intent(app(), TaxchatAccountListActivity.class));
		ListView list = (ListView) accounts.findViewById(R.id.taxchat_account_list);
		// The account rows load asynchronously; three must be present before a row can be found by
		// its name.
		waitFor(() -> count(list) == 3);
		as("/v2/Tax/add_taxchat_account", "taxchat_id", "302");
		row(list, "山西国税").findViewById(R.id.taxchat_account_add_button).performClick();
		waitFor(() -> "关注失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void expiredLoginShowsTheErrorOnTheListScreens() throws Exception {
		signedIn("13800000203");
		prefs().put("userToken", "expired");
		open(UnreadChatMsgListActivity.class, new Intent(app(), UnreadChatMsgListActivity.class));
		waitFor(() -> "网络错误，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
		// Cleared so the second wait cannot be met by the toast the first screen already showed.
		ShadowToast.reset();
		open(TaxchatAccountListActivity.class, new Intent(app(), TaxchatAccountListActivity.class));
		waitFor(() -> "网络错误，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void aRecommendedTopicRowItselfOpensNothing() throws Exception {
		signedIn("13800000204");
		TaxChatArticleListActivity articles = open(TaxChatArticleListActivity.class, articlesOf301());
		ListView list = articles.listView;
		waitFor(() -> count(list) == 3);
		// The second filter button switches the list to recommended topics; texts() joins cell
		// texts with "|", so the wait matches that topic row.
		articles.findViewById(R.id.secondFilterImgBtn).performClick();
		waitFor(() -> texts(list).contains("17:20|关于调整办税服务厅工作时间的公告|"));
		// Row 1 is clicked directly, and no activity may be started by it.
		list.performItemClick(list.getChildAt(1), 1, 0);
		assertNull(shadowOf(articles).getNextStartedActivity());
	}

	@Test
	public void aNoticesDetailIconAsksToDeleteThatNotice() throws Exception {
		MainBigCompanyActivity big = bigCompany("13800000205");
		big.findViewById(R.id.bigcompany_message).performClick();
		MessageCompanyListViewActivity notices = next(big, MessageCompanyListViewActivity.class);
		ListView list = notices.listView;
		waitFor(() -> count(list) == 2);
		row(list, "【").findViewById(R.id.company_detail_icon).performClick();
		View popup = shadowOf(app()).getLatestPopupWindow().getContentView();
		// Answering no to the delete popup must leave both notices after pending work has settled.
		popup.findViewById(R.id.pop_delete_item_no).performClick();
		settle();
		assertEquals(2, list.getAdapter().getCount());

		row(list, "【").findViewById(R.id.company_detail_icon).performClick();
		// The icon is tapped again for a fresh popup; answering yes removes that notice, so the
		// count drops from 2 to 1.
		shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_delete_item_yes).performClick();
		waitFor(() -> list.getAdapter().getCount() == 1);
	}
}
