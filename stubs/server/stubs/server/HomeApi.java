// Stand-in for the app's backend: home tab and messages (notices, counts, the message tab's
// company messages, and the big-company "dqy" endpoints).
package stubs.server;

import static stubs.server.StandInServer.*;

import java.util.*;
import org.json.JSONObject;

final class HomeApi {
	final StandInServer s;
	/** per user_id: ids of company messages read / deleted */
	final Map<String, Set<String>> read = new HashMap<String, Set<String>>(), deleted = new HashMap<String, Set<String>>();

	HomeApi(final StandInServer s) {
		this.s = s;
		// the notice popup: the latest notice of the city asked {notice_id, date, title, content}
		s.on("get_notice", r -> {
			JSONObject n = null;
			for (JSONObject x : s.seedList("notices")) if (x.optString("city_id").equals(r.p("city_id"))) n = x;
			if (n == null) return fail(1, "暂无公告");
			return ok("notice_id", n.optString("notice_id"), "date", n.optString("date"), "title", n.optString("title"), "content", n.optString("content"));
		});
		// message tab: one row per bound taxpayer with its message count and latest message
		s.on("get_message_list", r -> {
			JSONObject u = s.user(r);
			List<JSONObject> rows = new ArrayList<JSONObject>();
			for (JSONObject b : s.userApi.boundOf(u)) {
				List<JSONObject> ms = messagesOf(u, b.optString("identifier"));
				int unread = 0;
				for (JSONObject m : ms) if (!seen(read, u).contains(m.optString("notify_id"))) unread++;
				JSONObject last = ms.isEmpty() ? new JSONObject() : ms.get(0);
				rows.add(obj("taxpayer_id", b.optString("identifier"), "taxpayer_code", b.optString("identifier"),
						"company_name", b.optString("company_name"), "taxpayer_name", b.optString("company_name"), "count", ms.size(), "unread_count", unread,
						"title", last.optString("title"), "ctime", last.optString("ctime")));
			}
			return ok("items", array(rows), "unread_count", countUnread(u));
		});
		s.on("dqy/get_notify_list", r -> {
			JSONObject u = s.user(r);
			List<JSONObject> l = new ArrayList<JSONObject>();
			for (JSONObject m : messagesOf(u, r.p("taxpayer_id"))) l.add(row(u, m));
			return ok("items", page(l, r));
		});
		s.on("get_company_message_detail", r -> {
			JSONObject u = s.user(r);
			for (JSONObject m : messagesOf(u, null))
				if (m.optString("notify_id").equals(r.p("notify_id"))) {
					seen(read, u).add(m.optString("notify_id"));
					return merge(ok(), row(u, m));
				}
			return fail(1030, "消息不存在");
		});
		s.on("dqy/del_notify", r -> {
			JSONObject u = s.user(r);
			return seen(deleted, u).add(r.p("notify_id")) ? ok() : fail(1030, "消息不存在");
		});

		// ---- big companies: the user's bound taxpayers with their tax office
		s.on("dqy/get_dqy_list", r -> {
			JSONObject u = s.user(r);
			List<JSONObject> l = new ArrayList<JSONObject>();
			for (JSONObject b : s.userApi.boundOf(u)) {
				JSONObject t = s.userApi.taxpayer(b.optString("identifier")), o = office(t == null ? "" : t.optString("taxstation_id"));
				if (o == null) continue;
				l.add(obj("taxstation_id", o.optString("tax_id"), "taxstation_code", o.optString("taxcode"), "taxstation_name", o.optString("tax_name"),
						"taxpayer_code", b.optString("identifier"), "taxpayer_name", b.optString("company_name")));
			}
			return ok("items", array(l));
		});
		// the chat with one tax office: {session_id ("" before the first chat), unread_count (office replies not read)}
		s.on("dqy/dqy_unread_zx", r -> {
			JSONObject u = s.user(r), o = office(r.p("taxstation_id"));
			if (o == null) return fail(1031, "税务机关不存在");
			return ok("session_id", s.chatApi.sessionWith(u, o.optString("tax_id")), "unread_count", s.chatApi.unreadReplies(u, o.optString("tax_id")));
		});
		// the company's page head {A, taxstation_id, taxpayer_code}: matters to handle and the latest notice
		s.on("dqy/get_dqy_info", r -> {
			JSONObject u = s.user(r);
			String t = r.p("taxpayer_code");
			int unsolved = 0, overdue = 0, done = 0;
			for (JSONObject p : s.declarationApi.pending)
				if (p.optString("identifier").equals(t)) {
					unsolved++;
					if (p.optString("skssqz").compareTo(java.time.LocalDate.now().minusDays(15).toString()) < 0) overdue++;
				}
			for (JSONObject p : s.declarationApi.paid) if (p.optString("nsrsbh").equals(t)) done++;
			List<JSONObject> ms = messagesOf(u, t);
			return ok("unsolved_count", String.valueOf(unsolved), "done_count", String.valueOf(done), "overdue_count", String.valueOf(overdue),
					"total_count", String.valueOf(unsolved + done), "notify_id", ms.isEmpty() ? "" : ms.get(0).optString("notify_id"),
					"notify_title", ms.isEmpty() ? "" : ms.get(0).optString("title"), "taxpayer_id", t);
		});
		// news of the company's tax office (the articles of its tax-chat account), NewsBean fields
		s.on("dqy/get_news_list", r -> {
			s.user(r);
			JSONObject o = office(r.p("taxstation_id"));
			if (o == null) return fail(1031, "税务机关不存在");
			List<JSONObject> l = new ArrayList<JSONObject>();
			for (JSONObject a : s.chatApi.articles(o.optString("taxchat_id")))
				l.add(obj("article_id", a.optString("article_id"), "article_title", a.optString("title"), "article_content", a.optString("content"),
						"article_url", a.optString("url"), "article_pic", a.optString("img_url"), "article_date", a.optString("ctime"),
						"article_prisecount", a.optString("praise_count"), "article_type", a.optString("category_id")));
			return ok("items", page(l, r));
		});
	}

	JSONObject office(String taxId) {
		for (JSONObject o : s.seedList("tax_offices")) if (o.optString("tax_id").equals(taxId)) return o;
		return null;
	}

	static Set<String> seen(Map<String, Set<String>> m, JSONObject u) {
		Set<String> x = m.get(u.optString("user_id"));
		if (x == null) m.put(u.optString("user_id"), x = new HashSet<String>());
		return x;
	}

	/** Company messages of the user's bound taxpayers (one taxpayer when given), newest first. */
	List<JSONObject> messagesOf(JSONObject u, String taxpayer) {
		Set<String> mine = new HashSet<String>();
		for (JSONObject b : s.userApi.boundOf(u)) mine.add(b.optString("identifier"));
		List<JSONObject> l = new ArrayList<JSONObject>();
		for (JSONObject m : s.seedList("company_messages")) {
			String t = m.optString("taxpayer_code");
			if (mine.contains(t) && (taxpayer == null || taxpayer.equals(t)) && !seen(deleted, u).contains(m.optString("notify_id"))) l.add(0, m);
		}
		return l;
	}

	int countUnread(JSONObject u) {
		int n = 0;
		for (JSONObject m : messagesOf(u, null)) if (!seen(read, u).contains(m.optString("notify_id"))) n++;
		return n;
	}

	JSONObject row(JSONObject u, JSONObject m) {
		JSONObject t = s.userApi.taxpayer(m.optString("taxpayer_code"));
		return obj("notify_id", m.optString("notify_id"), "title", m.optString("title"), "description", m.optString("description"),
				"content", m.optString("description"), "ctime", m.optString("ctime"),
				"time", java.time.Instant.ofEpochSecond(m.optLong("ctime")).atZone(java.time.ZoneId.systemDefault()).toLocalDate().toString(), "company_name", t == null ? "" : t.optString("company_name"),
				"taxer_name", t == null ? "" : t.optString("name"), "is_unread", seen(read, u).contains(m.optString("notify_id")) ? 1 : 0); // the app shows its unread dot for 0
	}
}
