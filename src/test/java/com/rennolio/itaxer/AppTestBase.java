package com.rennolio.itaxer;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.rennolio.itaxer.network.RequestBuilder;
import com.rennolio.itaxer.network.RequestSender;
import com.rennolio.itaxer.network.UrlBuilder;
import com.rennolio.itaxer.util.PrefsHelper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaStore;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.net.ContentHandler;
import java.net.ServerSocket;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import stubs.server.StandInServer;

/** Runs the app under Robolectric against the backend stand-in (started before the application is created). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppTestBase.TextToastWithView.class, AppTestBase.RealTabHost.class, AppTestBase.RealTabSpec.class,
		AppTestBase.PhoneMediaScanner.class})
public abstract class AppTestBase {

	protected static StandInServer server;

	/**
	 * The stand-in up; and, as on Android, URLConnection.getContent() of an image is its stream (the JVM's own
	 * image handler gives an ImageProducer). The handler can be set once per JVM.
	 */
	@BeforeClass
	public static void startServer() {
		server = StandInServer.start();
		try {
			URLConnection.setContentHandlerFactory(type -> type.startsWith("image/") ? new ContentHandler() {
				@Override
				public Object getContent(URLConnection c) throws IOException {
					return c.getInputStream();
				}
			} : null);
		} catch (Error alreadySet) {
			// an earlier test class of this JVM set it
		}
	}

	/** As on a phone: the SD card mounted; no settings left by an earlier test (PrefsHelper is a singleton). */
	@Before
	public void freshPhone() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		prefs().clear();
	}

	/** Lets the replies still on their way arrive while this test's screens live (none is left for the next test). */
	@After
	public void quiet() throws Exception {
		int[] count = {-1};
		long[] quietSince = {0};
		waitFor(() -> {
			if (server.requestsSeen().size() != count[0]) {
				count[0] = server.requestsSeen().size();
				quietSince[0] = System.currentTimeMillis();
			}
			return System.currentTimeMillis() - quietSince[0] > 300;
		});
	}

	/** A text toast as on the app's target SDK 22: its view is a LinearLayout holding the text (ImageToast adds its icon). */
	@Implements(Toast.class)
	public static class TextToastWithView extends ShadowToast {
		@Implementation
		protected static Toast makeText(Context context, CharSequence text, int duration) {
			Toast toast = ShadowToast.makeText(context, text, duration);
			LinearLayout view = new LinearLayout(context);
			TextView label = new TextView(context);
			label.setText(text);
			view.addView(label);
			toast.setView(view);
			return toast;
		}
	}

	/** No @Implementation: TabHost's own code runs, as on a phone (the tab bar draws, only the selected tab shows). */
	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	/** Likewise for the tab specs that TabHost's own addTab reads. */
	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	/**
	 * As on a phone, the media provider scans a file that an app hands to the camera (Android does so for apps that
	 * target an SDK below 30); Robolectric has no media provider. The file keeps its own address.
	 */
	@Implements(MediaStore.class)
	public static class PhoneMediaScanner extends ShadowMediaStore {
		@Implementation
		protected static Uri scanFile(ContentResolver resolver, File file) {
			return Uri.fromFile(file);
		}
	}

	/** Idles the main looper (Volley and the app's handlers answer on it) until the condition holds, at most 10 s. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) return;
			if (System.currentTimeMillis() > end) throw new AssertionError("condition not met within 10 s");
			Thread.sleep(20);
		}
	}

	/** The view showing this text (depth first), or null. */
	protected static View find(View root, String text) {
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View v = find(((ViewGroup) root).getChildAt(i), text);
				if (v != null) return v;
			}
		return null;
	}

	protected static EtaxApplication app() {
		return (EtaxApplication) RuntimeEnvironment.getApplication();
	}

	protected static PrefsHelper prefs() {
		return PrefsHelper.getInstance(app());
	}

	/** What the city screen leaves behind: the province domain and a chosen city (太原市). */
	protected static void cityChosen() {
		prefs().put("domain", StandInServer.DOMAIN);
		app().setDomain(StandInServer.DOMAIN);
		prefs().put("city_id", "2");
		prefs().put("city_name", "太原市");
	}

	/** Sends one request through the app's own network classes and waits for the stand-in's reply. */
	protected static JSONObject call(String path, String... keyValues) throws Exception {
		Map<String, String> params = new HashMap<String, String>();
		for (int i = 0; i < keyValues.length; i += 2) params.put(keyValues[i], keyValues[i + 1]);
		final JSONObject[] reply = new JSONObject[1];
		Request<JSONObject> request = RequestBuilder.build(UrlBuilder.build(StandInServer.DOMAIN, path),
				r -> reply[0] = r, null, params);
		RequestSender.send(request);
		waitFor(() -> reply[0] != null);
		return reply[0];
	}

	/** A city chosen and a user (registered if new) signed in by SMS code, stored as the app's login stores it. */
	protected static JSONObject signedIn(String phone) throws Exception {
		cityChosen();
		call("/v2/Tax/get_verification_code", "phone_number", phone, "type", "1");
		call("/v2/Tax/register", "phone_number", phone, "virification_code", server.lastSmsCode(phone), "password", "x");
		JSONObject user = call("/v2/Tax/code_login", "phone_number", phone,
				"virification_code", server.lastSmsCode(phone), "city_id", "2");
		prefs().put("userToken", user.optString("access_token"));
		prefs().put("userServerId", user.optString("user_id"));
		prefs().put("userName", user.optString("user_name"));
		prefs().put("userTelephone", user.optString("phone_number"));
		prefs().put("ifBinding", user.optInt("is_binding") == 1);
		prefs().put("identity", user.optString("identity"));
		prefs().put("if_Login", true);
		return user;
	}

	/** Runs body with the proxy for this scheme (http or https) on a closed port: its requests fail to connect. */
	protected static <T> T unreachable(String scheme, Callable<T> body) throws Exception {
		int closed;
		try (ServerSocket s = new ServerSocket(0)) {
			closed = s.getLocalPort();
		}
		System.setProperty(scheme + ".proxyPort", String.valueOf(closed));
		try {
			return body.call();
		} finally {
			StandInServer.start();
		}
	}

	/** A pull from the end whose request fails to connect; waits until the pull has ended. */
	protected static void failedPullFromTheEnd(PullToRefreshBase<?> pull) throws Exception {
		unreachable("http", () -> {
			pull.pullToRefresh(false);
			waitFor(() -> !pull.n());
			return null;
		});
	}

	/** Runs body while the stand-in answers this route with reply; then its own handler answers again. */
	protected static void answering(String route, JSONObject reply, Callable<?> body) throws Exception {
		Map<String, StandInServer.Handler> routes = ReflectionHelpers.getField(server, "routes");
		StandInServer.Handler own = routes.get(route);
		server.on(route, r -> reply);
		try {
			body.call();
		} finally {
			server.on(route, own);
		}
	}
}
