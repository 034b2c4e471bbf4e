/*
 * Robolectric tests drive the user-centre screens through their views against a recording server,
 * and check that each form refuses bad input with a toast or shows the server's own error text.
 * Several tests note how many requests the server has seen before acting, then search only the
 * later requests for a given action, which proves a refusal happened on the device. Accounts,
 * sign-in, typing, clicking and toast reading come from the base class and the statically imported
 * jobs test.
 */
package com.rennolio.itaxer;

import static com.rennolio.itaxer.UsercenterJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import android.content.Intent;

import com.rennolio.itaxer.activity.*;
import com.rennolio.itaxer.util.ToastUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The rules and error paths the user centre's jobs rest on: what is refused, and the server's message shown. */
public class UsercenterRulesTest extends AppTestBase {

	@Test
	public void theManualBindingWaitsForItsPhotoToBeUploaded() throws Exception {
		signedIn("13900030002");
		// The sign screen is built directly so it can receive the identifier extra that its caller
		// would normally pass.
		UserCenterBoundTaxerSignActivity sign = Robolectric.buildActivity(UserCenterBoundTaxerSignActivity.class,
				new Intent(app(), UserCenterBoundTaxerSignActivity.class).putExtra("identifier", "140202555566667")).setup().get();
		click(sign, "添加照片");
		// The gallery choice sits in the popup window's content view, so it is reached through the
		// latest popup rather than through the activity.
		shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.order_gallery).performClick();
		answer(sign);
		// the crop screen is left without a picture
		shadowOf(sign).receiveResult(shadowOf(sign).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		// Only requests after this count are searched, so traffic from signing in does not affect
		// the check.
		int sent = server.requestsSeen().size();
		// Cleared before submitting so that a toast from the earlier steps is not mistaken for the
		// refusal.
		ToastUtil.currentToast = null;
		click(sign, "提交");
		assertEquals("请上传税务登记证", toast());
		quiet();
		assertFalse(server.requestsSeen().stream().skip(sent).anyMatch(r -> r.endsWith(" manual_bound")));
	}

	@Test
	public void smsLoginChecksThePhoneAndShowsTheServersMessage() throws Exception {
		account("13900020001", "pw1");
		UserCenterLoginActivity login = open(UserCenterLoginActivity.class);
		// The checks run in order: an empty phone is reported first, and a seven-digit phone is
		// then refused for its format.
		login.findViewById(R.id.get_code_button).performClick();
		assertEquals("请填写手机号", toast());
		type(login, R.id.phone_edit, "1390002");
		login.findViewById(R.id.get_code_button).performClick();
		assertEquals("您填写的手机格式不正确", toast());
		type(login, R.id.phone_edit, "13900020001");
		login.findViewById(R.id.get_code_button).performClick();
		// The button is disabled once the code request has gone out, so the server has a code for
		// lastSmsCode to read.
		waitFor(() -> !login.findViewById(R.id.get_code_button).isEnabled());
		String code = server.lastSmsCode("13900020001");
		// The first five digits are kept and the last one is swapped: a final 0 becomes 1 and any
		// other digit becomes 0. For example, "482910" becomes "482911", so the typed code is
		// always wrong.
		type(login, R.id.code_edit, code.substring(0, 5) + (code.endsWith("0") ? "1" : "0"));
		login.findViewById(R.id.login_btn).performClick();
		// Messages from the server are read with nextToast, and local checks with toast.
		assertEquals("验证码错误", nextToast());
		assertTrue(!login.isFinishing());
		assertTrue(!prefs().getBoolean("if_Login", false));
	}

	@Test
	public void passwordLoginShowsTheServersMessageForAWrongPassword() throws Exception {
		account("13900020002", "right");
		UserCenterLoginActivity1 login = open(UserCenterLoginActivity1.class);
		type(login, R.id.phone_edit, "13900020002");
		// Only the phone is filled in, so the missing password is reported.
		login.findViewById(R.id.login_btn).performClick();
		assertEquals("请填写密码", toast());
		type(login, R.id.password_edit, "wrong");
		login.findViewById(R.id.login_btn).performClick();
		assertEquals("手机号或密码错误", nextToast());
		assertTrue(!login.isFinishing());
	}

	@Test
	public void registrationNeedsACityAPasswordAndANewPhone() throws Exception {
		UserCenterLoginActivity login = open(UserCenterLoginActivity.class);
		// No city has been chosen in this test yet, so registration is refused at the login
		// screen.
		click(login, "注册");
		assertEquals("请重新选择城市", toast());
		account("13900020003", "pw3");
		UserCenterRegisterActivity register = open(UserCenterRegisterActivity.class);
		type(register, R.id.phone_edit, "13900020003");
		// A made-up code with no password gets the password prompt, so the password is checked
		// before the code.
		type(register, R.id.code_edit, "123456");
		click(register, "注册");
		assertEquals("请填写密码", toast());
		type(register, R.id.code_edit, server.lastSmsCode("13900020003"));
		type(register, R.id.password_edit, "again");
		click(register, "注册");
		assertEquals("该手机号已注册", nextToast());
	}

	@Test
	public void socialSignInThroughItsStandInsFailsPolitely() throws Exception {
		cityChosen();
		UserCenterLoginActivity login = open(UserCenterLoginActivity.class);
		for (String way : new String[] {"微信登录", "QQ登录", "微博登录"}) {
			// Reset for each way, so that waitFor sees this way's own failure text and not the
			// previous one.
			ShadowToast.reset();
			click(login, way);
			waitFor(() -> "登录失败".equals(ShadowToast.getTextOfLatestToast()));
		}
		assertTrue(!prefs().getBoolean("if_Login", false));
	}

	@Test
	public void resetPasswordShowsTheServersMessageForAnUnknownPhone() throws Exception {
		cityChosen();
		UserCenterResetPasswordActivity reset = open(UserCenterResetPasswordActivity.class);
		type(reset, R.id.phone_edit, "13900020099");
		reset.findViewById(R.id.get_code_text).performClick();
		assertEquals("该手机号尚未注册", nextToast());
		// The button stays enabled after the refusal, so the user can ask again.
		assertTrue(reset.findViewById(R.id.get_code_text).isEnabled());
	}

	@Test
	public void changePasswordChecksTheOldOneAndTheConfirmationLocally() throws Exception {
		signedInAt("13900020004", "old");
		int before = server.requestsSeen().size();
		UserCenterSetChangePasswordActivity change = open(UserCenterSetChangePasswordActivity.class);
		type(change, R.id.old_password_edit, "wrong");
		type(change, R.id.new_password_edit, "new");
		type(change, R.id.new_password_confirm_edit, "new");
		click(change, "确认修改");
		assertEquals("原密码输入错误", toast());
		type(change, R.id.old_password_edit, "old");
		type(change, R.id.new_password_confirm_edit, "other");
		click(change, "确认修改");
		assertEquals("新密码与确认密码不一致", toast());
		// A loginType of "1" makes the settings screen refuse a password change.
		prefs().put("loginType", "1");
		click(open(UserCenterSetActivity.class), "修改密码");
		assertEquals("第三方登录,暂不支持修改密码", toast());
		assertTrue(server.requestsSeen().subList(before, server.requestsSeen().size()).stream().noneMatch(r -> r.endsWith(" update_password")));
	}

	@Test
	public void guestsAreSentToTheLoginByEveryPersonalRow() throws Exception {
		cityChosen();
		MainActivity main = open(MainActivity.class);
		// Each row must start the login screen by itself; next fails otherwise.
		for (int row : new int[] {R.id.collect_row, R.id.message_row, R.id.identity_row, R.id.complain_row, R.id.bind_status}) {
			main.findViewById(row).performClick();
			next(UserCenterLoginActivity.class);
		}
	}

	@Test
	public void emptyFormsAreRefusedBeforeAnyRequest() throws Exception {
		signedInAt("13900020005", "pw5");
		int before = server.requestsSeen().size();
		UserCenterSetSuggestFeedbackActivity feedback = open(UserCenterSetSuggestFeedbackActivity.class);
		click(feedback, "提交");
		assertEquals("请填写内容之后再提交", toast());
		BoundTaxerActivity bind = Robolectric.buildActivity(BoundTaxerActivity.class,
				new Intent(app(), BoundTaxerActivity.class).putExtra("tag", "3")).setup().get();
		bind.findViewById(R.id.main_submit_button).performClick();
		assertEquals("请输入纳税人识别号", toast());
		UserCenterComplainActivity complain = open(UserCenterComplainActivity.class);
		complain.findViewById(R.id.btnRight).performClick();
		assertEquals("请先选择要投诉的税局", toast());
		AuthenticationActivity auth = open(AuthenticationActivity.class);
		type(auth, R.id.edittext_name, "王会计");
		type(auth, R.id.edittext_field, "增值税");
		type(auth, R.id.edittext_experience, "十年");
		auth.findViewById(R.id.button_submit).performClick();
		// Read straight from ShadowToast, unlike the other checks.
		assertEquals("请上传资格证明", ShadowToast.getTextOfLatestToast());
		// The whole request must match, with a space before the action name.
		assertTrue(server.requestsSeen().subList(before, server.requestsSeen().size()).stream()
				.noneMatch(r -> r.matches(".* (act=feed_back|taxpayer_binding|complaint_.*|consult_expert_apply|consult_question_fileupload)")));
	}

	@Test
	public void theComplaintNoticeIsShownOnlyUntilItHasBeenRead() throws Exception {
		MainActivity main = signedInAt("13900020006", "pw6");
		// The first visit shows the notice, and submitting it leads on to the complaint form.
		main.findViewById(R.id.complain_row).performClick();
		click(next(UserCenterComplainFirstActivity.class), "提交");
		next(UserCenterComplainActivity.class);
		// Once the notice has been read, the same row goes straight to the complaint list.
		main.findViewById(R.id.complain_row).performClick();
		next(UserCenterComplainListActivity.class);
	}
}
