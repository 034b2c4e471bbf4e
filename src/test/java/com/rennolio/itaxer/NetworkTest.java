/*
 * Checks that a request made through the app's own RequestBuilder and RequestSender reaches the
 * server and gets a reply with code 0, that a session id is then stored in the app's preferences,
 * and that the next request sends that session id back as a cookie.
 */
package com.rennolio.itaxer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.rennolio.itaxer.network.RequestBuilder;
import com.rennolio.itaxer.network.RequestSender;
import com.rennolio.itaxer.util.PrefsHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

public class NetworkTest extends AppTestBase {

	@Test
	public void requestReachesServerAndSessionCookieIsSentBack() throws Exception {
		// The two replies go into an array because the callback lambdas can only write through an
		// effectively final reference; slot 0 holds the first reply and slot 1 the second.
		final JSONObject[] reply = new JSONObject[2];
		Map<String, String> params = new HashMap<String, String>();
		params.put("version", "0.1");
		params.put("type", "2");
		params.put("province", "山西省");
		String url = "http://www.taxapp.example/etax_admin/?app=api&mod=Tax&act=check_version";
		RequestSender.send(RequestBuilder.build(url, r -> reply[0] = r, null, params));
		waitFor(() -> reply[0] != null);
		assertEquals(0, reply[0].getInt("code"));
		String cookie = PrefsHelper.getInstance(RuntimeEnvironment.getApplication()).getString("sessionid");
		assertNotNull(cookie);

		RequestSender.send(RequestBuilder.build(url, r -> reply[1] = r, null, params));
		waitFor(() -> reply[1] != null);
		assertTrue(server.cookiesSeen().contains(cookie));
	}
}
