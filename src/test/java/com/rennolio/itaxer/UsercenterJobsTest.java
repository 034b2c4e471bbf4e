package com.rennolio.itaxer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.rennolio.itaxer.activity.*;
import com.rennolio.itaxer.ui.UsercenterFragment;
import com.rennolio.itaxer.util.PasswordEncoder;
import com.rennolio.itaxer.util.ToastUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The user centre's jobs, each run from the screen that opens it, against the stand-in. */
public class UsercenterJobsTest extends AppTestBase {

	@Before
	public void freshDevice() {
		prefs().clear();
	}

	/** An account made at the stand-in the way the register screen makes it. */
	static void account(String phone, String password) throws Exception {
		cityChosen();
		call("/v2/Tax/get_verification_code", "phone_number", phone, "type", "1");
		call("/v2/Tax/register", "phone_number", phone, "virification_code", server.lastSmsCode(phone),
				"password", PasswordEncoder.encode(password));
	}

	/** Waits for the next activity the app starts, checks its class and builds it from that intent. */
	static <T extends Activity> T next(Class<T> cls) throws Exception {
		final Intent[] started = new Intent[1];
		waitFor(() -> (started[0] = shadowOf(app()).getNextStartedActivity()) != null);
		assertEquals(cls.getName(), started[0].getComponent().getClassName());
		return Robolectric.buildActivity(cls, started[0]).setup().get();
	}

	static <T extends Activity> T open(Class<T> cls) {
		return Robolectric.buildActivity(cls).setup().get();
	}

	/** The view showing this text: the layouts' onClick buttons carry their method's name. */
	static View view(View root, String text) {
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View v = view(((ViewGroup) root).getChildAt(i), text);
				if (v != null) return v;
			}
		return null;
	}

	static void click(Activity a, String text) {
		view(a.getWindow().getDecorView(), text).performClick();
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static String toast() throws Exception {
		waitFor(() -> ToastUtil.currentToast != null);
		return ((TextView) ((ViewGroup) ToastUtil.currentToast.getView()).getChildAt(1)).getText().toString();
	}

	/** Waits for the toast that the request now running shows. */
	static String nextToast() throws Exception {
		ToastUtil.currentToast = null;
		return toast();
	}

	@Test
	public void registerFromTheLoginScreen() throws Exception {
		cityChosen();
		UserCenterLoginActivity login = open(UserCenterLoginActivity.class);
		type(login, R.id.phone_edit, "13900000001");
		click(login, "register");
		UserCenterRegisterActivity register = next(UserCenterRegisterActivity.class);
		assertEquals("13900000001", text(register, R.id.phone_edit));
		register.findViewById(R.id.get_code_text).performClick();
		waitFor(() -> server.lastSmsCode("13900000001") != null);
		type(register, R.id.code_edit, server.lastSmsCode("13900000001"));
		type(register, R.id.password_edit, "secret1");
		click(register, "注册");
		next(UserCenterRegisterFinishActivity.class);
		assertEquals("13900000001", prefs().getString("userTelephone"));
		assertTrue(prefs().getBoolean("if_Login", false));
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
		waitFor(() -> !login.findViewById(R.id.get_code_button).isEnabled());
		type(login, R.id.code_edit, server.lastSmsCode("13900000002"));
		login.findViewById(R.id.login_btn).performClick();
		waitFor(login::isFinishing);
		assertEquals(6, shadowOf(login).getResultCode());
		assertEquals("13900000002", prefs().getString("userTelephone"));
		assertEquals(PasswordEncoder.encode("secret2"), prefs().getString("userPassword"));
		assertTrue(prefs().getBoolean("if_Login", false));
		shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, 6, null);
		assertEquals("13900000002", text(main, R.id.user_name));
	}
}
