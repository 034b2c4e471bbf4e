/*
 * Robolectric tests that run each user-centre job from the screen a user opens it on, against
 * StandInServer. The jobs include registering, logging in by SMS or password, resetting and
 * changing the password, changing the name or identity, binding a phone, logging out, setting an
 * avatar, binding and switching taxpayers, expert certification, complaints, feedback, messages,
 * favourites and the QR code. Static helpers here are shared. account() creates an account through
 * the server's own routes, signedInAt() adds the prefs a signed-in user carries and opens
 * MainActivity, and next() waits for the next activity started for the app and builds it from that
 * intent. answer() replies to gallery and crop requests. Results are checked on screen, in prefs
 * and by calling the server's routes directly.
 */
package com.rennolio.itaxer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rennolio.itaxer.activity.*;
import com.rennolio.itaxer.bean.HelperBean;
import com.rennolio.itaxer.ui.UsercenterFragment;
import com.rennolio.itaxer.util.AppPaths;
import com.rennolio.itaxer.util.PasswordEncoder;
import com.rennolio.itaxer.util.ToastUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import stubs.server.StandInServer;

/** The user centre's jobs, each run from the screen that opens it, against the stand-in. */
public class UsercenterJobsTest extends AppTestBase {

	/** An account made at the stand-in the way the register screen makes it. */
	static void account(String phone, String password) throws Exception {
		// Runs before the server calls, as it does in the other tests before a screen is opened.
		cityChosen();
		// The server records the code it sends, and lastSmsCode reads it back for the register
		// call, as a user would type it.
		call("/v2/Tax/get_verification_code", "phone_number", phone, "type", "1");
		// The password is sent encoded with PasswordEncoder. Every later login call in these tests
		// must encode it the same way.
		call("/v2/Tax/register", "phone_number", phone, "virification_code", server.lastSmsCode(phone),
				"password", PasswordEncoder.encode(password));
	}

	/** Waits for the next screen of the app that is started (other apps' left aside), checks its class and builds it. */
	static <T extends Activity> T next(Class<T> cls) throws Exception {
		// A one-element array lets the lambda keep the intent it polls, because a lambda cannot
		// assign a local variable.
		final Intent[] started = new Intent[1];
		// getNextStartedActivity removes each intent it returns. Intents without a component,
		// meant for other apps, are therefore passed over until an explicit one appears.
		waitFor(() -> (started[0] = shadowOf(app()).getNextStartedActivity()) != null && started[0].getComponent() != null);
		assertEquals(cls.getName(), started[0].getComponent().getClassName());
		// The activity is built from the very intent that was started, so its extras reach it, and
		// setup() takes it through create, start and resume.
		return Robolectric.buildActivity(cls, started[0]).setup().get();
	}

	static <T extends Activity> T open(Class<T> cls) {
		return Robolectric.buildActivity(cls).setup().get();
	}

	/**
	 * Clicks the view found in the window by its visible text, for buttons that have no id used
	 * here.
	 */
	static void click(Activity a, String text) {
		find(a.getWindow().getDecorView(), text).performClick();
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Returns whatever ToastUtil.currentToast holds, which may be a toast left over from an
	 * earlier step; nextToast clears it first when that matters.
	 */
	static String toast() throws Exception {
		waitFor(() -> ToastUtil.currentToast != null);
		// The text is read from the toast view's second child, so this fits only ToastUtil's own
		// toast layout.
		return ((TextView) ((ViewGroup) ToastUtil.currentToast.getView()).getChildAt(1)).getText().toString();
	}

	/** Waits for the toast that the request now running shows. */
	static String nextToast() throws Exception {
		// Once the field is cleared, an older toast cannot answer, and toast() waits for the one
		// the running request shows.
		ToastUtil.currentToast = null;
		return toast();
	}

	@Test
	public void registerFromTheLoginScreen() throws Exception {
		cityChosen();
		UserCenterLoginActivity login = open(UserCenterLoginActivity.class);
		type(login, R.id.phone_edit, "13900000001");
		click(login, "注册");
		UserCenterRegisterActivity register = next(UserCenterRegisterActivity.class);
		assertEquals("13900000001", text(register, R.id.phone_edit));
		// The server records the code it sends, and the wait below reads it back.
		register.findViewById(R.id.get_code_text).performClick();
		waitFor(() -> server.lastSmsCode("13900000001") != null);
		type(register, R.id.code_edit, server.lastSmsCode("13900000001"));
		type(register, R.id.password_edit, "secret1");
		click(register, "注册");
		next(UserCenterRegisterFinishActivity.class);
		assertEquals("13900000001", prefs().getString("userTelephone"));
		assertTrue(prefs().getBoolean("if_Login", false));
		// A fresh login with the chosen password succeeds, so the account exists with that
		// password.
		JSONObject byPassword = call("/v2/Tax/login", "phone_number", "13900000001", "password", PasswordEncoder.encode("secret1"));
		assertEquals(0, byPassword.getInt("code"));
	}

	@Test
	public void loginBySmsCodeFromTheUserCentre() throws Exception {
		account("13900000002", "secret2");
		MainActivity main = open(MainActivity.class);
		main.findViewById(R.id.settings_row).performClick();
		UserCenterLoginActivity login = next(UserCenterLoginActivity.class);
		type(login, R.id.phone_edit, "13900000002");
		login.findViewById(R.id.get_code_button).performClick();
		// The code button turns disabled once the request is under way. The code is read only
		// after that, so it is sure to exist.
		waitFor(() -> !login.findViewById(R.id.get_code_button).isEnabled());
		type(login, R.id.code_edit, server.lastSmsCode("13900000002"));
		login.findViewById(R.id.login_btn).performClick();
		waitFor(login::isFinishing);
		// The login screen finishes with result code 6.
		assertEquals(6, shadowOf(login).getResultCode());
		assertEquals("13900000002", prefs().getString("userTelephone"));
		assertTrue(prefs().getBoolean("if_Login", false));
		// The activities were built separately, so the result is handed to main by hand, using the
		// intent main started for it. The header then shows the phone.
		shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, 6, null);
		assertEquals("13900000002", text(main, R.id.user_name));
	}

	/** A user signed in by SMS code after registering, and the main screen on the user centre. */
	static MainActivity signedInAt(String phone, String password) throws Exception {
		account(phone, password);
		signedIn(phone);
		// The password is stored in encoded form, as the password login test shows the app keeps
		// it.
		prefs().put("userPassword", PasswordEncoder.encode(password));
		prefs().put("isxg", true);
		prefs().put("update", true);
		return open(MainActivity.class);
	}

	@Test
	public void loginByPasswordFromTheSmsLogin() throws Exception {
		account("13900010003", "secret3");
		UserCenterLoginActivity sms = open(UserCenterLoginActivity.class);
		// each screen shows only the buttons whose methods it has
		assertEquals(View.GONE, find(sms.getWindow().getDecorView(), "忘记密码").getVisibility());
		assertEquals(View.GONE, sms.findViewById(R.id.password_edit).getVisibility());
		// Switches from the SMS login screen to the password login screen,
		// UserCenterLoginActivity1.
		sms.findViewById(R.id.login_text).performClick();
		UserCenterLoginActivity1 login = next(UserCenterLoginActivity1.class);
		assertEquals(View.GONE, find(login.getWindow().getDecorView(), "微信登录").getVisibility());
		assertEquals(View.GONE, login.findViewById(R.id.code_edit).getVisibility());
		type(login, R.id.phone_edit, "13900010003");
		type(login, R.id.password_edit, "secret3");
		login.findViewById(R.id.login_btn).performClick();
		waitFor(login::isFinishing);
		assertEquals(6, shadowOf(login).getResultCode());
		// After a password login, prefs hold the encoded password, not the typed one.
		assertEquals(PasswordEncoder.encode("secret3"), prefs().getString("userPassword"));
		assertTrue(prefs().getBoolean("if_Login", false));
	}

	@Test
	public void resetAForgottenPassword() throws Exception {
		account("13900010004", "old4");
		UserCenterLoginActivity1 login = open(UserCenterLoginActivity1.class);
		click(login, "忘记密码");
		UserCenterResetPasswordActivity reset = next(UserCenterResetPasswordActivity.class);
		type(reset, R.id.phone_edit, "13900010004");
		reset.findViewById(R.id.get_code_text).performClick();
		// The button's text becomes digits once the code request succeeds and its countdown
		// starts.
		waitFor(() -> text(reset, R.id.get_code_text).matches("\\d+"));
		assertTrue(!reset.findViewById(R.id.get_code_text).isEnabled());
		type(reset, R.id.code_edit, server.lastSmsCode("13900010004"));
		type(reset, R.id.password_edit, "new4");
		click(reset, "确定");
		waitFor(reset::isFinishing);
		assertEquals("重置密码成功", toast());
		// The server now accepts the new password.
		assertEquals(0, call("/v2/Tax/login", "phone_number", "13900010004", "password", PasswordEncoder.encode("new4")).getInt("code"));
	}

	@Test
	public void changeThePasswordFromTheSettings() throws Exception {
		MainActivity main = signedInAt("13900010005", "old5");
		main.findViewById(R.id.settings_row).performClick();
		UserCenterSetActivity settings = next(UserCenterSetActivity.class);
		click(settings, "修改密码");
		UserCenterSetChangePasswordActivity change = next(UserCenterSetChangePasswordActivity.class);
		type(change, R.id.old_password_edit, "old5");
		type(change, R.id.new_password_edit, "new5");
		type(change, R.id.new_password_confirm_edit, "new5");
		click(change, "确认修改");
		waitFor(change::isFinishing);
		assertEquals("修改成功", toast());
		// The new password is saved, encoded, in prefs and on the server.
		assertEquals(PasswordEncoder.encode("new5"), prefs().getString("userPassword"));
		assertEquals(0, call("/v2/Tax/login", "phone_number", "13900010005", "password", PasswordEncoder.encode("new5")).getInt("code"));
	}

	@Test
	public void changeTheNameFromTheHeader() throws Exception {
		MainActivity main = signedInAt("13900010006", "pw6");
		main.findViewById(R.id.coupon_txt).performClick();
		UserCenterChangeNameActivity name = next(UserCenterChangeNameActivity.class);
		// For this new account, the name field is prefilled with the phone number.
		assertEquals("13900010006", text(name, R.id.forget_person_phone));
		type(name, R.id.forget_person_phone, "小王");
		click(name, "保存");
		waitFor(name::isFinishing);
		assertEquals("小王", prefs().getString("userName"));
		// The fragment's onResume is called by hand, so the header is read from prefs again
		// without restarting main.
		main.getSupportFragmentManager().findFragmentById(R.id.fragment_user_center).onResume();
		assertEquals("小王", text(main, R.id.user_name));
	}

	@Test
	public void changeTheIdentityFromTheUserCentre() throws Exception {
		MainActivity main = signedInAt("13900010007", "pw7");
		main.findViewById(R.id.identity_row).performClick();
		ChangeIdentityActivity identity = next(ChangeIdentityActivity.class);
		// bound_tax_flag is enabled before the change; once "identity" is "1", it is disabled.
		assertTrue(identity.findViewById(R.id.bound_tax_flag).isEnabled());
		click(identity, "选择税务机关");
		waitFor(() -> "1".equals(prefs().getString("identity")));
		assertEquals("修改成功", toast());
		assertTrue(!identity.findViewById(R.id.bound_tax_flag).isEnabled());
	}

	@Test
	public void bindAPhoneFromAccountSafety() throws Exception {
		MainActivity main = signedInAt("13900010008", "pw8");
		main.findViewById(R.id.account_safe_row).performClick();
		UserCenterSetBoundActivity bound = next(UserCenterSetBoundActivity.class);
		type(bound, R.id.phone_edit, "13900010018");
		// a request that fails to connect lets the code be asked for again
		unreachable("http", () -> {
			bound.findViewById(R.id.get_code_text).performClick();
			// After the failed connection, the code button is enabled again instead of counting
			// down.
			waitFor(() -> bound.findViewById(R.id.get_code_text).isEnabled());
			return null;
		});
		bound.findViewById(R.id.get_code_text).performClick();
		waitFor(() -> text(bound, R.id.get_code_text).matches("\\d+"));
		type(bound, R.id.code_edit, server.lastSmsCode("13900010018"));
		click(bound, "绑定");
		waitFor(bound::isFinishing);
		assertEquals("已绑定成功", toast());
		assertEquals("13900010018", prefs().getString("userTelephone"));
		// The new phone logs in with the old password, so the binding moved the account to that
		// number.
		assertEquals(0, call("/v2/Tax/login", "phone_number", "13900010018", "password", PasswordEncoder.encode("pw8")).getInt("code"));
	}

	@Test
	public void logOutFromTheSettingsKeepsTheDeviceKeys() throws Exception {
		MainActivity main = signedInAt("13900010009", "pw9");
		prefs().put("channelId", "ch-9");
		prefs().put("guide", "1");
		// The token is kept so the test can show below that the server no longer takes it.
		String token = prefs().getString("userToken");
		// the signed-in header replaces the guest rows: 退出登录 shows once
		main.tabHost.setCurrentTabByTag("user_center");
		// The screen's texts are joined and split around "|退出登录|". Exactly one occurrence gives
		// two parts, and the limit of -1 keeps a trailing empty part, so an occurrence at the end
		// still counts.
		assertEquals(2, ChatJobsTest.texts(main.getWindow().getDecorView()).split("\\|退出登录\\|", -1).length);
		main.findViewById(R.id.logout_row).performClick();
		UserCenterSetActivity settings = next(UserCenterSetActivity.class);
		click(settings, "退出登录");
		waitFor(settings::isFinishing);
		// The settings screen finishes with result code 8.
		assertEquals(8, shadowOf(settings).getResultCode());
		// Logging out clears the token and the login flag. channelId, city_id, domain, guide and
		// isxg all survive it.
		assertEquals(null, prefs().getString("userToken"));
		assertTrue(!prefs().getBoolean("if_Login", false));
		assertEquals("ch-9", prefs().getString("channelId"));
		assertEquals("2", prefs().getString("city_id"));
		assertEquals(StandInServer.DOMAIN, prefs().getString("domain"));
		assertEquals("1", prefs().getString("guide"));
		assertTrue(prefs().getBoolean("isxg", false));
		// The old token now gets code 10000 instead of 0, so the session also ended on the server.
		assertEquals(10000, call("/v2/Tax/update_username", "access_token", token, "user_name", "x").getInt("code"));
		shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, 8, null);
		// Once result 8 reaches main, the user_name view is no longer in its layout.
		assertEquals(null, main.findViewById(R.id.user_name));
	}

	/** A picture file, as the gallery or the camera leaves one. */
	static File picture(File file) throws Exception {
		// Creates the parent folders first, since the paths asked for by the crop screen or the
		// cache may not exist yet.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// A real 40×40 PNG, so any code that decodes the picture finds a valid image.
			Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	/**
	 * Answers the activity's pending request to another app: the crop screen writes a picture
	 * where it was asked to, the gallery hands back one of its pictures (a MediaStore row). The
	 * camera is not run: with the app's target SDK, a file Uri for the camera goes through the
	 * MediaStore scanner, which Robolectric lacks. Returns the request.
	 */
	static Intent answer(Activity a) throws Exception {
		final ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
		waitFor(() -> (asked[0] = shadowOf(a).getNextStartedActivityForResult()) != null);
		// A request carrying an "output" Uri is a crop. The picture is written to that path and
		// the result carries no data.
		Uri out = asked[0].intent.getParcelableExtra("output");
		Intent data = null;
		if (out != null) {
			picture(new File(out.getPath()));
		} else {
			// Each call makes a new content Uri from System.nanoTime(), so a cursor set up in an
			// earlier call is never the one returned.
			Uri picked = Uri.parse("content://gallery/images/" + System.nanoTime());
			String path = picture(new File(app().getCacheDir(), "picked.png")).getPath();
			// The cursor answers every column with the picture's file path, for any query on the
			// picked Uri.
			shadowOf(a.getContentResolver()).setCursor(picked, new BaseCursor() {
				@Override public boolean moveToFirst() { return true; }
				@Override public int getColumnIndex(String column) { return 0; }
				@Override public String getString(int column) { return path; }
				@Override public void close() { }
			});
			data = new Intent().setData(picked);
		}
		// Delivers RESULT_OK for the same request intent, which runs the activity's result
		// handling.
		shadowOf(a).receiveResult(asked[0].intent, Activity.RESULT_OK, data);
		// Callers use the returned request to learn where the crop wrote its picture.
		return asked[0].intent;
	}

	static ListView list(Activity a, int id, int rows) throws Exception {
		View v = a.findViewById(id);
		// A PullToRefreshListView wraps the real ListView, so the inner list is taken from it.
		// Other ids are cast directly.
		ListView l = v instanceof PullToRefreshListView ? ((PullToRefreshListView) v).getRefreshableView() : (ListView) v;
		// Waits until the adapter exists and reports exactly the expected count.
		waitFor(() -> l.getAdapter() != null && l.getAdapter().getCount() == rows);
		return l;
	}

	static View row(ListView l, int position) {
		// Builds a new row view from the adapter rather than reading a laid-out child. Clicks on
		// it run the adapter's listeners.
		return l.getAdapter().getView(position, null, l);
	}

	@Test
	public void avatarFromTheAlbumIsCroppedUploadedAndShown() throws Exception {
		MainActivity main = signedInAt("13900010010", "pw10");
		main.findViewById(R.id.user_avatar).performClick();
		shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.layout_from_album).performClick();
		// The first reply answers the album pick. The app then starts a crop, and the second reply
		// answers that.
		answer(main);
		String cropped = ((Uri) answer(main).getParcelableExtra("output")).getPath();
		// The crop's output path is what ends up stored under "icons".
		waitFor(() -> cropped.equals(prefs().getString("icons")));
		assertEquals("头像上传成功", toast());
		// A fresh SMS login returns an icon path containing "/upload/", so the server stored the
		// uploaded avatar.
		assertTrue(call("/v2/Tax/code_login", "phone_number", "13900010010", "virification_code", server.lastSmsCode("13900010010"))
				.getString("icon").contains("/upload/"));
	}

	@Test
	public void bindATaxpayerListItAndUnbindIt() throws Exception {
		MainActivity main = signedInAt("13900010011", "pw11");
		main.findViewById(R.id.bind_status).performClick();
		BoundTaxerActivity bind = next(BoundTaxerActivity.class);
		type(bind, R.id.tax_identifier_input, "140106987654321");
		type(bind, R.id.phone_number_input, "13900000002");
		bind.findViewById(R.id.main_submit_button).performClick();
		// Binding succeeded once ifBinding is true. Confirming the popup that follows finishes the
		// bind screen.
		waitFor(() -> prefs().getBoolean("ifBinding", false));
		shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.declaration_menu_confirm).performClick();
		assertTrue(bind.isFinishing());
		main.findViewById(R.id.bind_status).performClick();
		UserCenterBoundTaxerResultActivity bound = next(UserCenterBoundTaxerResultActivity.class);
		View taxpayer = row(list(bound, R.id.bound_result_list1, 1), 0);
		assertEquals("山西汾河科技有限公司", ((TextView) taxpayer.findViewById(R.id.bound_company_name)).getText().toString());
		taxpayer.findViewById(R.id.bound_unbind).performClick();
		UnBindingActivity unbind = next(UnBindingActivity.class);
		click(unbind, "确定");
		waitFor(unbind::isFinishing);
		assertEquals("解除绑定成功", toast());
		// Unbinding removes the taxpayer from the result screen's list and resets ifBinding.
		assertEquals(0, bound.taxPersons.size());
		assertTrue(!prefs().getBoolean("ifBinding", true));
	}

	@Test
	public void failedCheckLeadsToTheManualBindingWithAPhoto() throws Exception {
		MainActivity main = signedInAt("13900010012", "pw12");
		main.findViewById(R.id.bind_status).performClick();
		BoundTaxerActivity bind = next(BoundTaxerActivity.class);
		type(bind, R.id.tax_identifier_input, "140202555566667");
		type(bind, R.id.phone_number_input, "13900010012");
		bind.findViewById(R.id.main_submit_button).performClick();
		// This identifier and phone do not match, so a popup is shown instead of a binding.
		waitFor(() -> shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.text) != null);
		View retry = shadowOf(app()).getLatestPopupWindow().getContentView();
		assertEquals("纳税人识别号与办税人手机号不一致，可上传税务登记证人工绑定", ((TextView) retry.findViewById(R.id.text)).getText().toString());
		// The popup's cancel button leads to manual binding, with the identifier carried over.
		retry.findViewById(R.id.cancel_button).performClick();
		BoundTaxerUploadActivity upload = next(BoundTaxerUploadActivity.class);
		assertEquals("140202555566667", text(upload, R.id.tax_identifier_input));
		// A long press on the photo view opens a popup of picture sources. One item is pressed,
		// and answer() replies to the request it starts.
		upload.findViewById(R.id.bound_card_photo_view).performLongClick();
		shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(2131231579).performClick();
		answer(upload);
		waitFor(() -> ((ImageView) upload.findViewById(R.id.bound_card_photo_view)).getDrawable() != null);
		upload.findViewById(R.id.main_submit_button).performClick();
		waitFor(() -> shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.declaration_menu_confirm) != null);
		shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.declaration_menu_confirm).performClick();
		// Confirming the submitted request finishes both the upload screen and the bind screen
		// below it.
		assertTrue(upload.isFinishing() && bind.isFinishing());
		// With "flag" set to "1", the result screen lists manual bindings, where the new request
		// shows as under review.
		Intent toList = new Intent(app(), UserCenterBoundTaxerResultActivity.class).putExtra("flag", "1");
		UserCenterBoundTaxerResultActivity bound = Robolectric.buildActivity(UserCenterBoundTaxerResultActivity.class, toList).setup().get();
		View manual = row(list(bound, R.id.swmf_list, 1), 0);
		assertEquals("审核中", ((TextView) manual.findViewById(R.id.manual_status)).getText().toString());
	}

	@Test
	public void switchTheCurrentTaxpayer() throws Exception {
		signedInAt("13900010013", "pw13");
		String token = prefs().getString("userToken");
		// Two taxpayers are bound directly on the server before the switch screen opens.
		call("/v2/Tax/taxpayer_binding", "access_token", token, "identifier", "140105123456789", "phone_number", "13900000001");
		call("/v2/Tax/taxpayer_binding", "access_token", token, "identifier", "140106987654321", "phone_number", "13900000002");
		// The identifier extra marks the current taxpayer, so the first row starts checked.
		Intent fromDeclaration = new Intent(app(), ChangeTaxpayerActivity.class).putExtra("identifier", "140105123456789");
		ChangeTaxpayerActivity change = Robolectric.buildActivity(ChangeTaxpayerActivity.class, fromDeclaration).setup().get();
		ListView rows = list(change, R.id.list, 2);
		assertTrue(((CheckBox) row(rows, 0).findViewById(R.id.taxpayer_check)).isChecked());
		// Checking the second row returns code 100 with that taxpayer's identifier and company
		// name.
		row(rows, 1).findViewById(R.id.taxpayer_check).performClick();
		assertEquals(100, shadowOf(change).getResultCode());
		assertEquals("140106987654321", shadowOf(change).getResultIntent().getStringExtra("identifier"));
		assertEquals("山西汾河科技有限公司", shadowOf(change).getResultIntent().getStringExtra("company_name"));
	}

	@Test
	public void expertCertificationApplyThenCloseIt() throws Exception {
		MainActivity main = signedInAt("13900010014", "pw14");
		main.findViewById(R.id.auth_row).performClick();
		AuthenticationActivity auth = next(AuthenticationActivity.class);
		// A user with no application sees the form.
		waitFor(() -> auth.findViewById(R.id.form_layout).getVisibility() == View.VISIBLE);
		type(auth, R.id.edittext_name, "王会计");
		type(auth, R.id.edittext_field, "增值税");
		type(auth, R.id.edittext_experience, "十年");
		auth.findViewById(R.id.imageview_upload).performClick();
		shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.layout_from_album).performClick();
		// Two replies, as with the avatar: the album pick, then the crop.
		answer(auth);
		answer(auth);
		auth.findViewById(R.id.button_submit).performClick();
		waitFor(auth::isFinishing);
		// This screen's messages are read from Robolectric's toast record rather than
		// ToastUtil.currentToast.
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		// Opening the screen again shows the submitted application, with its field and one image.
		AuthenticationActivity review = open(AuthenticationActivity.class);
		waitFor(() -> review.findViewById(R.id.upload_layout).getVisibility() == View.VISIBLE);
		assertEquals("增值税", text(review, R.id.textview_field));
		assertEquals(1, ((ViewGroup) review.findViewById(R.id.image_content_container)).getChildCount());
		// A third opening shows pending_layout, and its cancel button closes the certification.
		AuthenticationActivity approved = open(AuthenticationActivity.class);
		waitFor(() -> approved.findViewById(R.id.pending_layout).getVisibility() == View.VISIBLE);
		click(approved, "取消");
		waitFor(() -> "关闭成功".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void complainAboutATaxOfficeWithAPhoto() throws Exception {
		MainActivity main = signedInAt("13900010015", "pw15");
		main.findViewById(R.id.complain_row).performClick();
		// Submitting the first complaint screen opens the complaint form.
		click(next(UserCenterComplainFirstActivity.class), "提交");
		UserCenterComplainActivity form = next(UserCenterComplainActivity.class);
		form.findViewById(R.id.tax_item_layout).performClick();
		PositionListActivity offices = next(PositionListActivity.class);
		ListView rows = (ListView) offices.findViewById(R.id.listView);
		waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
		// Picks the first office. The list screen's result is handed to the form by hand, because
		// the two screens were built separately.
		rows.performItemClick(row(rows, 0), 0, 0);
		shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, shadowOf(offices).getResultCode(),
				shadowOf(offices).getResultIntent());
		String office = text(form, R.id.edit_complain_tax_organ_name);
		type(form, R.id.edit_complain_taker, "张三");
		type(form, R.id.edit_complain_content, "窗口办事拖延");
		form.findViewById(R.id.add_pic_button).performClick();
		shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.add_anjian_one).performClick();
		// Two replies: the picture pick, then its crop.
		answer(form);
		answer(form);
		// photos the server doesn't take: the failure is shown and the complaint can be sent again
		answering("complaint_upload_file", StandInServer.fail(1010, "没有收到文件"), () -> {
			form.findViewById(R.id.btnRight).performClick();
			// The form is ready again only when the submit button is enabled and the failure toast
			// has shown.
			waitFor(() -> form.findViewById(R.id.btnRight).isEnabled() && "提交失败".equals(ShadowToast.getTextOfLatestToast()));
			return null;
		});
		// Sent again without the failing route, the complaint goes through and opens the complaint
		// list.
		form.findViewById(R.id.btnRight).performClick();
		UserCenterComplainListActivity complaints = next(UserCenterComplainListActivity.class);
		ListView listed = list(complaints, R.id.complain_list, 2);
		// The complaint at position 1 names the chosen office.
		assertEquals(office, ((TextView) row(listed, 1).findViewById(R.id.complain_item_accuser)).getText().toString());
		String time = ((TextView) row(listed, 1).findViewById(R.id.complain_item_date)).getText().toString();
		assertTrue(time, time.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
		listed.performItemClick(row(listed, 1), 1, 0);
		UserCenterComplainDetailActivity detail = next(UserCenterComplainDetailActivity.class);
		waitFor(() -> text(detail, R.id.status).length() > 0);
		// The detail screen shows the status followed by the same time the list showed.
		assertEquals("已受理 " + time, text(detail, R.id.status) + " " + text(detail, R.id.time));
		assertEquals("张三", text(detail, R.id.informant));
	}

	@Test
	public void feedbackIsSentListedAndItsReplyRedDotted() throws Exception {
		MainActivity main = signedInAt("13900010016", "pw16");
		main.findViewById(R.id.feedback_row).performClick();
		UserCenterSetSuggestFeedbackActivity feedback = next(UserCenterSetSuggestFeedbackActivity.class);
		type(feedback, R.id.feedback, "希望增加夜间模式");
		click(feedback, "提交");
		// After sending, the list on the same screen shows one row.
		list(feedback, R.id.feedback_list, 1);
		assertEquals("反馈意见已发送成功，会尽快处理", toast());
		ListView rows = list(open(UserCenterSetSuggestFeedbackActivity.class), R.id.feedback_list, 1);
		rows.performItemClick(row(rows, 0), 0, 0);
		SuggestFeedbackDetailActivity detail = next(SuggestFeedbackDetailActivity.class);
		assertEquals("希望增加夜间模式", text(detail, R.id.textview_content));
		assertEquals("您的意见已收到，我们会尽快处理并答复。", text(detail, R.id.textview_reply));
		// A second feedback is posted directly. onResume then makes the user centre check again,
		// and the feedback row gains a drawable in slot 2 of getCompoundDrawables, the right-hand
		// one.
		call("/etax_admin/?app=api&mod=Tax&act=feed_back", "access_token", prefs().getString("userToken"),
				"user_id", prefs().getString("userServerId"), "content", "再提一条");
		UsercenterFragment uc = (UsercenterFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_user_center);
		uc.onResume();
		TextView row = (TextView) main.findViewById(R.id.feedback_row);
		waitFor(() -> row.getCompoundDrawables()[2] != null);
	}

	@Test
	public void myMessagesAndTheirReplies() throws Exception {
		MainActivity main = signedInAt("13900010017", "pw17");
		// The message is posted on the server, so the list screen opens with it already there.
		call("/v2/Tax/feed_back", "access_token", prefs().getString("userToken"), "user_id", prefs().getString("userServerId"),
				"taxchat_id", "301", "category_id", "1", "content", "请问发票怎么领");
		main.findViewById(R.id.message_row).performClick();
		UcenterMyFeedbackListActivity messages = next(UcenterMyFeedbackListActivity.class);
		ListView rows = list(messages, R.id.feedback_list, 2);
		rows.performItemClick(row(rows, 1), 1, 0);
		UcenterMyFeedbackDetailActivity detail = next(UcenterMyFeedbackDetailActivity.class);
		waitFor(() -> text(detail, R.id.tv_sendfeedback_content).length() > 0);
		assertEquals("请问发票怎么领", text(detail, R.id.tv_sendfeedback_content));
		assertEquals("您的意见已收到，我们会尽快处理并答复。", text(detail, R.id.tv_trans_result));
	}

	@Test
	public void favouritesPageOpenAndRemove() throws Exception {
		MainActivity main = signedInAt("13900010019", "pw19");
		// Twelve favourites, a1 to a12, are added on the server before the list opens.
		for (int i = 1; i <= 12; i++)
			call("/etax_admin/?app=api&mod=Tax&act=do_favorite", "access_token", prefs().getString("userToken"),
					"article_id", "a" + i, "title", "文章" + i, "publisher", "国税局", "url", "http://www.taxapp.example/a" + i);
		main.findViewById(R.id.collect_row).performClick();
		// the list, asked for with the token, comes over https
		UserCenterCollectActivity collect = unreachable("http", () -> {
			UserCenterCollectActivity opened = next(UserCenterCollectActivity.class);
			// The first load shows 11 rows, and a pull brings the count to 13.
			list(opened, R.id.helper_list, 11);
			return opened;
		});
		ListView rows = list(collect, R.id.helper_list, 11);
		((PullToRefreshListView) collect.findViewById(R.id.helper_list)).pullToRefresh(false);
		waitFor(() -> rows.getAdapter().getCount() == 13);
		rows.performItemClick(row(rows, 1), 1, 0);
		// Row 1 opens a12, the last favourite added.
		assertEquals("a12", ((HelperBean) next(HelperWebViewActivity.class).getIntent().getSerializableExtra("helperBean")).getArticle_id());
		// Measure and layout at 480×800 give the list child views, which getChildAt and
		// getPositionForView need.
		rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		rows.layout(0, 0, 480, 800);
		// The list position minus one gives the entry in collect.helpers, read before the long
		// press removes it.
		HelperBean pressed = collect.helpers.get(rows.getPositionForView(rows.getChildAt(1)) - 1);
		rows.getChildAt(1).performLongClick();
		// The long press shows a dialog whose first item opens UnCollectActivity.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		UnCollectActivity remove = next(UnCollectActivity.class);
		click(remove, "确定");
		waitFor(remove::isFinishing);
		assertEquals("已取消收藏", toast());
		// The favourite is gone both from the screen's list and from the server, leaving 11 of the
		// 12.
		assertTrue(!collect.helpers.contains(pressed) && collect.helpers.size() == 11);
		assertEquals(11, call("/etax_admin/?app=api&mod=Tax&act=get_favorite_list", "access_token", prefs().getString("userToken"),
				"pagesize", "20").getJSONArray("items").length());
	}

	@Test
	public void myQrCodeIsWrittenAndShared() throws Exception {
		MainActivity main = signedInAt("13900010020", "pw20");
		main.findViewById(R.id.about_row).performClick();
		UserCenterTwoCodeActivity qr = next(UserCenterTwoCodeActivity.class);
		// Opening the screen writes etax.png into AppPaths.imageDir.
		assertTrue(new File(AppPaths.imageDir, "etax.png").length() > 0);
		click(qr, "分享二维码");
		// Sharing ends with a failure toast in this setup.
		waitFor(() -> "分享失败".equals(ShadowToast.getTextOfLatestToast()));
	}
}
