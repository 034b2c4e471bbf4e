// Stand-in for the app's backend: start-up endpoints (version check, province domain, cities),
// plain GETs (images, uploaded files) and the analytics event upload.
package stubs.server;

import static stubs.server.StandInServer.*;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import org.json.JSONObject;

final class CoreApi {
	static final byte[] PNG = Base64.getDecoder().decode(
			"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");
	final StandInServer s;
	final List<String> events = new ArrayList<String>();

	CoreApi(final StandInServer s) {
		this.s = s;
		s.on("act=check_version", r -> {
			JSONObject latest = s.seed.getJSONObject("app_version");
			if (compareVersions(latest.optString("version"), r.p("version")) <= 0) return fail(1, "已是最新版本");
			return ok("version", latest.optString("version"), "url", latest.optString("url"), "desc", latest.optString("desc"));
		});
		// the domain the app then calls for /v2/Tax/...: it routes to this stand-in as well
		s.on("act=get_province_url", r -> ok("url", DOMAIN, "province", r.p("province")));
		s.on("get_city_list", r -> {
			JSONObject def = null, current = new JSONObject();
			List<JSONObject> cities = s.seedList("cities");
			for (JSONObject c : cities) {
				if (c.optString("city_id").equals(s.seed.optString("default_city_id"))) def = c;
				String name = c.optString("city_name");
				if (!r.p("city_name").isEmpty() && (name.startsWith(r.p("city_name")) || r.p("city_name").startsWith(name))) current = c;
			}
			return ok("default", def, "items", array(cities), "current", current);
		});
		s.on("change_city", r -> {
			put(s.user(r), "city_id", r.p("city_id"));
			return ok();
		});
		// event upload of the analytics SDK (http://apipool.37degree.com/APIPOOL/)
		s.on("APIPOOL", r -> {
			events.add(r.p("method") + " " + r.p("event"));
			return put(new JSONObject(), "return_code", 0);
		});
		// plain GETs: uploaded files at /upload/<id>, any image path, the latest version's package, else unknown
		s.on("GET", r -> {
			if (r.path.startsWith("/upload/")) return s.files.get(r.path.substring(8));
			if (r.path.matches("(?i).*\\.(png|jpe?g|gif)$")) return PNG;
			JSONObject latest = s.seed.getJSONObject("app_version");
			if (latest.optString("url").equals("http://" + r.host + r.path)) return ("etax " + latest.optString("version")).getBytes("UTF-8");
			return null;
		});
	}

	static int compareVersions(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = num(i < x.length ? x[i] : "0") - num(i < y.length ? y[i] : "0");
			if (d != 0) return d;
		}
		return 0;
	}

	private static int num(String s) {
		try { return Integer.parseInt(s.replaceAll("\\D", "")); } catch (NumberFormatException e) { return 0; }
	}
}
