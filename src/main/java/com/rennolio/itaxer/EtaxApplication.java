/*
 * Sets up process-wide services when the application is created: onCreate runs init2, which loads
 * preferences, listens for push list-update broadcasts, registers with XG push, starts the Baidu
 * map SDK and RequestSender, restores the saved domain, rebinds push when a channel id is stored,
 * registers with WeChat, configures the shared ImageLoader and logs a startup event. The static
 * instance is published only after init2 returns. The same preferences back the session cookie:
 * saveSessionCookie stores it from response headers and attachSessionCookie adds it to later
 * request headers.
 */
package com.rennolio.itaxer;

import android.content.IntentFilter;
import android.text.TextUtils;

import com.baidu.frontia.FrontiaApplication;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.search.core.RouteLine;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.rennolio.itaxer.network.RequestSender;
import com.rennolio.itaxer.receiver.PushMessageReceiver;
import com.rennolio.itaxer.util.EventLogger;
import com.rennolio.itaxer.util.PrefsHelper;

import java.util.Map;

public class EtaxApplication extends FrontiaApplication {
	// User Settings
	private PrefsHelper preferences;

	// Messages
	private MsgReceiver msgReceiver;

	// WebService domain
	private String domain;

	// Currently selected Route
	private RouteLine selectedRoute;

	// IWXAPI 是第三方app和微信通信的openapi接口
	public static IWXAPI wxApi;

	public static EtaxApplication getInstance() {
		return instance;
	}

	/**
	 * Assigned at the end of onCreate, so it is null before that point.
	 */
	private static EtaxApplication instance;

	/**
	 * The selected route is held only in memory; no method here writes it to preferences.
	 */
	public RouteLine getSelectedRoute() {
		return selectedRoute;
	}

	public void setSelectedRoute(RouteLine selectedRoute) {
		this.selectedRoute = selectedRoute;
	}

	private void init2() {
		preferences = PrefsHelper.getInstance(getApplicationContext());
		msgReceiver = new MsgReceiver();
		// Trap Push Messages
		IntentFilter filter = new IntentFilter();
		// Only broadcasts carrying exactly this action string reach msgReceiver.
		filter.addAction("com.qq.xgdemo.activity.UPDATE_LISTVIEW");
		registerReceiver(msgReceiver, filter);
		// The callback only prints to standard output, so a failed registration does not stop the
		// rest of init2.
		XGPushManager.registerPush(getApplicationContext(),
				new XgPushCallback(this));

		/** 百度地图初始化 */
		SDKInitializer.initialize(getApplicationContext());

		// getInstance() would still return null here, so the application object is passed
		// directly.
		RequestSender.init(this);

		// Domain
		String domain = preferences.getString("domain");
		// An empty or missing saved domain leaves the field as it was, which is null on a fresh
		// start.
		if (!TextUtils.isEmpty(domain)) {
			this.domain = domain;
		}
		String channelId = preferences.getString("channelId");
		// Rebinding is attempted only when a channel id was saved; the stored appid and userId are
		// passed as they are, even if empty.
		if (!TextUtils.isEmpty(channelId)) {
			String userId = preferences.getString("userId");
			PushMessageReceiver.bindDevice(preferences.getString("appid"),
					userId, channelId);
		}
		// 将该app注册到微信
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
		wxApi.registerApp("YOUR_WECHAT_APP_ID");

		/** ImageLoader全局设置 */
		@SuppressWarnings("deprecation")
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getApplicationContext())
				.threadPoolSize(3)
				.threadPriority(3)
				.memoryCacheSize(1500000)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.discCacheSize(20000000).memoryCache(new WeakMemoryCache())
				.build();

		// Initialize ImageLoader with configs
		ImageLoader.getInstance().init(config);
		
		//记录事件
		EventLogger el = new EventLogger(getApplicationContext(), this);
		// Records one event each time init2 runs, that is once per application creation.
		el.logEvent("dakai");

	}

	public void setDomain(String domain) {
		// Changes only the in-memory value; this method does not write the domain preference that
		// init2 reads on the next start.
		this.domain = domain;
	}

	/**
	 * Saves the session cookie from responses into the preferences
	 * 
	 * @param headerfields response headers
	 */
	public final void saveSessionCookie(Map<String, String> headerfields) {
		// Only the part before the first ';' is kept, so cookie attributes are dropped: "sid=ab12;
		// Path=/; HttpOnly" is stored as "sid=ab12". A missing or empty header leaves the stored
		// value unchanged.
		if (headerfields.containsKey("Set-Cookie")) {
			String setCookie = headerfields.get("Set-Cookie");
			if (setCookie.length() > 0) {
				String[] fields = setCookie.split(";");
				String sessionCookie = fields[0];
				preferences.put("sessionid", sessionCookie);
			}
		}
	}

	/**
	 * Adds the stored session cookie to the request headers
	 * 
	 * @param headerfields request headers
	 */
	public final void attachSessionCookie(Map<String, String> headerfields) {
		// A missing preference yields the empty default, and then the headers are left untouched.
		String sessionId = preferences.getString("sessionid", "");
		if (sessionId.length() > 0) {
			StringBuilder cookie = new StringBuilder();
			cookie.append(sessionId);
			// An existing Cookie header is kept after the session value, joined by ';': stored
			// "sid=ab12" and existing "lang=en" give "sid=ab12;lang=en".
			if (headerfields.containsKey("Cookie")) {
				cookie.append(";");
				cookie.append(headerfields.get("Cookie"));
			}
			headerfields.put("Cookie", cookie.toString());
		}
	}

	/**
	 * Returns the connected WebService domain
	 * 
	 * @return Url of domain
	 */
	public String getDomain() {
		return domain;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		init2();

		// Assigned after init2, so any getInstance() call made while init2 runs returns null.
		instance = EtaxApplication.this;
	}

}
