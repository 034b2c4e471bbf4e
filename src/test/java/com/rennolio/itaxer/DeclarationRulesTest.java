/*
 * Checks the refusals on the declaration, payment and invoice screens: missing or malformed phone
 * numbers, empty or wrong SMS codes, an unbound taxpayer and empty or mismatched invoice fields.
 * Screens are built with helpers statically imported from DeclarationJobsTest, and popups are read
 * through its popup(). Each case is judged by the toast text the app shows, then by whether the
 * screen stayed open or a popup came back. A wrong code is typed as 000000 in every SMS case here.
 */
package com.rennolio.itaxer;

import static com.rennolio.itaxer.DeclarationJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.rennolio.itaxer.activity.DeclarationActivity;
import com.rennolio.itaxer.activity.DeclarationDetailsMainActivity;
import com.rennolio.itaxer.activity.DeclareActivity;
import com.rennolio.itaxer.activity.InvoiceValidateActivity;
import com.rennolio.itaxer.activity.PaymentActivity;
import com.rennolio.itaxer.activity.PaymentSureActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Rules and error paths of the declaration, payment and invoice jobs. */
public class DeclarationRulesTest extends AppTestBase {

	/** The text of the latest toast (the app's own toasts carry an icon and a text view). */
	static String toast() {
		// The app's own toasts are built with a view holding an icon and a text; a toast without a
		// view falls back to Robolectric's stored text.
		Toast t = ShadowToast.getLatestToast();
		// texts() joins the view's texts; the regex removes one trailing "|", so a view whose
		// joined text is "验证码错误|" yields "验证码错误".
		return t == null ? null : t.getView() == null ? ShadowToast.getTextOfLatestToast() : texts(t.getView()).replaceAll("\\|$", "");
	}

	@Test
	public void declarationSmsCheckRefusesBadInput() throws Exception {
		boundUser("13800000201", T3, "13900000003");
		// Without a stored telephone the verification popup asks for a typed number, which is the
		// path this test checks.
		prefs().remove("userTelephone");
		DeclarationActivity a = start(DeclarationActivity.class, new Intent(app(), DeclarationActivity.class));
		// The status is loaded asynchronously; the action bar is used only once the screen shows
		// the not-declared state.
		waitFor(() -> text(a, R.id.tv_status_text).equals("未申报"));
		a.findViewById(R.id.rl_action_bar).performClick();
		popup().findViewById(R.id.rl_mode_option).performClick();
		// Advances the main looper's clock by one second so work posted with a delay runs; waitFor
		// only idles tasks that are already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// The mode popup is followed by the verification popup, recognised by its get-code button.
		waitFor(() -> popup() != null && popup().findViewById(R.id.tv_get_code) != null);
		assertEquals("请先进行短信验证", toast());
		// no stored telephone: the number is typed and checked
		View verify = popup();
		((EditText) verify.findViewById(R.id.et_confirm)).setText("12345");
		// Five digits are not taken as a phone number, so the get-code tap is refused without a
		// request.
		verify.findViewById(R.id.tv_get_code).performClick();
		assertEquals("请输入正确的手机号", toast());
		// Sending with the code field empty is refused first.
		verify.findViewById(R.id.rl_verify_send).performClick();
		assertEquals("请输入验证码", toast());
		// a wrong code gives no key: the message, and the popup again
		((EditText) verify.findViewById(R.id.et_input)).setText("000000");
		verify.findViewById(R.id.rl_verify_send).performClick();
		waitFor(() -> "验证码错误".equals(toast()));
		// The popup must be a new instance, not the one already dismissed, so that a retry can be
		// made.
		waitFor(() -> popup() != null && popup() != verify && popup().findViewById(R.id.tv_get_code) != null);
	}

	@Test
	public void withoutBoundTaxpayer() throws Exception {
		signedIn("13800000202");
		// A signed-in user with no bound taxpayer: the declaration screen says so as it loads.
		start(DeclarationActivity.class, new Intent(app(), DeclarationActivity.class));
		waitFor(() -> "您还没有绑定纳税人".equals(toast()));
		DeclareActivity d = start(DeclareActivity.class, new Intent(app(), DeclareActivity.class));
		// The onClick handlers are called directly with a null View; they must not read their
		// argument.
		d.orderCompanyName(null);
		assertEquals("请先绑定纳税人，绑定后可以申报！", text(popup(), R.id.popup_tips_title));
		// The query checks its fields in order: the name first, then the identifier, one toast per
		// tap.
		d.Query(null);
		assertEquals("请输入纳税人名称", toast());
		((EditText) d.findViewById(R.id.field_company_name)).setText("山西汾河科技有限公司");
		d.Query(null);
		assertEquals("请输入纳税人识别号", toast());
	}

	@Test
	public void wrongSmsCodesAreRefused() throws Exception {
		boundUser("13800000203", T2, "13900000002");
		// paying
		PaymentActivity p = start(PaymentActivity.class, new Intent(app(), PaymentActivity.class).putExtra("identifier", T2));
		ListView items = (ListView) p.findViewById(R.id.pay_list);
		// The adapter is set only once the payable items load, and this user has one.
		waitFor(() -> items.getAdapter() != null && items.getCount() == 1);
		p.findViewById(R.id.selectAllLabel).performClick();
		p.findViewById(R.id.action_bar_submit).performClick();
		// The intent the payment screen recorded is used to build the confirm screen as the system
		// would.
		PaymentSureActivity s = start(PaymentSureActivity.class, shadowOf(p).getNextStartedActivity());
		s.commit(null);
		View sms = popup();
		// Tapping send with the code field empty gives the enter-code toast and sends nothing.
		sms.findViewById(R.id.layout).performClick();
		assertEquals("输入验证码", toast());
		((EditText) sms.findViewById(R.id.code)).setText("000000");
		sms.findViewById(R.id.layout).performClick();
		waitFor(() -> "验证码错误".equals(toast()));
		// A refused code keeps the confirm screen open.
		assertFalse(s.isFinishing());
		// no phone stored: a wrong number is refused on every tap, and no code is sent to it
		prefs().put("userTelephone", "");
		p.findViewById(R.id.action_bar_submit).performClick();
		PaymentSureActivity bare = start(PaymentSureActivity.class, shadowOf(p).getNextStartedActivity());
		bare.commit(null);
		View phone = popup();
		((EditText) phone.findViewById(R.id.sms_code)).setText("123");
		// quiet() waits until no new request has arrived for 300 ms, so the count taken next
		// includes nothing still in flight.
		quiet();
		int asked = server.requestsSeen().size();
		phone.findViewById(R.id.sendcode).performClick();
		// Two taps on the same invalid number: each one must be refused.
		phone.findViewById(R.id.sendcode).performClick();
		assertEquals("请输入正确的手机号", toast());
		quiet();
		// Only requests after the count are checked; none may be a verification-code request.
		assertFalse(server.requestsSeen().stream().skip(asked).anyMatch(r -> r.endsWith("get_verification_code")));
		// re-declaring
		Intent failed = new Intent(app(), DeclarationDetailsMainActivity.class).putExtra("identifier", T2)
				.putExtra("declare_sbqq", "2016-02-01").putExtra("declare_sbqz", "2016-02-29");
		DeclarationDetailsMainActivity d = start(DeclarationDetailsMainActivity.class, failed);
		// The detail screen loads the declaration of this period; the redeclare path is open only
		// once it shows the failed review state.
		waitFor(() -> text(d, R.id.declare_detail_declare_name).equals("审核失败"));
		d.redeclare(null);
		View verify = popup();
		verify.findViewById(R.id.inspect_popup_verify).performClick();
		// Verify with an empty code field is refused before any request.
		assertEquals("请输入验证码", toast());
		((EditText) verify.findViewById(R.id.inspect_popup_verify_code)).setText("000000");
		verify.findViewById(R.id.inspect_popup_verify).performClick();
		waitFor(() -> "验证码错误".equals(toast()));
		assertFalse(d.isFinishing());
	}

	@Test
	public void invoiceInputsAreChecked() throws Exception {
		// Only a city is chosen; invoice checking needs no signed-in user.
		cityChosen();
		InvoiceValidateActivity a = start(InvoiceValidateActivity.class, new Intent(app(), InvoiceValidateActivity.class));
		((android.widget.TabHost) a.findViewById(android.R.id.tabhost)).setCurrentTabByTag("input");
		EditText code = (EditText) a.findViewById(R.id.invoice_serial_num), no = (EditText) a.findViewById(R.id.invoice_num);
		// With both fields empty the invoice code is checked first.
		a.findViewById(R.id.submit).performClick();
		assertEquals("发票代码不能为空", toast());
		code.setText("214001570002");
		a.findViewById(R.id.submit).performClick();
		assertEquals("发票号码不能为空", toast());
		// a code of no open region
		code.setText("2990015");
		a.findViewById(R.id.scan_icon).performClick();
		waitFor(() -> "该地区暂未开通发票查验".equals(toast()));
		// the captcha this region asks for, then the seller's number
		code.setText("214001570002");
		a.findViewById(R.id.scan_icon).performClick();
		waitFor(() -> a.findViewById(R.id.captcha).getVisibility() == View.VISIBLE);
		no.setText("00067890");
		a.findViewById(R.id.submit).performClick();
		// A submit with the captcha still empty is refused.
		waitFor(() -> "请输入验证码".equals(toast()));
		// the answer drawn
		((EditText) a.findViewById(R.id.captcha_input)).setText(captcha(a));
		((EditText) a.findViewById(R.id.sales_code)).setText(T1);
		a.findViewById(R.id.submit).performClick();
		waitFor(() -> "销售方纳税人识别号与发票不一致".equals(toast()));
	}
}
