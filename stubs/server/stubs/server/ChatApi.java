// Stand-in for the app's backend: tax-chat accounts and their articles, the online chat with a tax
// office (sessions, messages, uploads, history) and the e-chat guide that walks the help categories.
package stubs.server;

import static stubs.server.StandInServer.*;

import java.util.*;
import org.json.JSONArray;
import org.json.JSONObject;

final class ChatApi {
	final StandInServer s;
	/** per user_id: taxchat_id -> time (epoch s) the account's articles were last read */
	final Map<String, Map<String, Long>> follows = new HashMap<String, Map<String, Long>>();
	/** chat sessions by session_id: {session_id, user_id, tax_id, tax_name, messages[], read (count of office messages read)} */
	final Map<String, JSONObject> sessions = new LinkedHashMap<String, JSONObject>();

	ChatApi(final StandInServer s) {
		this.s = s;
		s.on("taxchat_account_added", r -> {
			JSONObject u = s.user(r);
			List<JSONObject> l = new ArrayList<JSONObject>();
			for (JSONObject a : s.seedList("taxchat_accounts")) if (follows(u).containsKey(a.optString("taxchat_id"))) l.add(account(u, a));
			return ok("items", array(l));
		});
		s.on("taxchat_account_list", r -> {
			JSONObject u = s.user(r);
			List<JSONObject> l = new ArrayList<JSONObject>();
			for (JSONObject a : s.seedList("taxchat_accounts")) l.add(account(u, a));
			return ok("items", array(l));
		});
		s.on("add_taxchat_account", r -> {
			JSONObject u = s.user(r);
			if (account(r.p("taxchat_id")) == null) return fail(1040, "账号不存在");
			if (follows(u).containsKey(r.p("taxchat_id"))) return fail(1041, "已关注该账号");
			follows(u).put(r.p("taxchat_id"), 0L);
			return ok();
		});
		s.on("cancel_taxchat_account", r -> follows(s.user(r)).remove(r.p("taxchat_id")) == null ? fail(1042, "未关注该账号") : ok());
		// articles of an account {access_token, taxchat_id, category_id (0 = all), pagesize, pagenumber}
		s.on("taxchat_article_list", r -> {
			JSONObject u = s.user(r);
			if (account(r.p("taxchat_id")) == null) return fail(1040, "账号不存在");
			String cat = r.p("category_id").isEmpty() ? "0" : r.p("category_id");
			List<JSONObject> l = new ArrayList<JSONObject>();
			for (JSONObject a : articles(r.p("taxchat_id"))) if (cat.equals("0") || cat.equals(a.optString("category_id"))) l.add(article(a));
			if (follows(u).containsKey(r.p("taxchat_id"))) follows(u).put(r.p("taxchat_id"), now());
			return ok("category_id", Integer.parseInt(cat), "items", page(l, r), "taxchat_category", s.seed.optJSONArray("taxchat_categories"),
					"opinion_category", s.seed.optJSONArray("opinion_categories"));
		});
		// recommended articles of an account, one topic a day: its first article's title, summary and picture
		// {title, content, img, times}, with all that day's articles as its links (list)
		s.on("get_recommend_list", r -> {
			s.user(r);
			Map<String, JSONObject> days = new LinkedHashMap<String, JSONObject>();
			for (JSONObject a : articles(r.p("taxchat_id"))) {
				if (a.optInt("recommend") != 1) continue;
				String day = String.valueOf(a.optLong("ctime") / 86400);
				JSONObject d = days.get(day);
				if (d == null) days.put(day, d = obj("title", a.optString("title"), "content", a.optString("content"), "img", a.optString("img_url"),
						"times", a.optString("ctime"), "list", new JSONArray()));
				d.optJSONArray("list").put(article(a));
			}
			return ok("items", page(new ArrayList<JSONObject>(days.values()), r));
		});

		// home badge of the tax-chat tab {A}: new articles of the followed accounts
		s.on("taxchat_unread_count", r -> {
			JSONObject u = s.user(r);
			int n = 0;
			for (JSONObject a : s.seedList("taxchat_accounts")) n += account(u, a).optInt("unread_count");
			return ok("unread_count", n);
		});
		// chats with unread office replies {A}: items[session_id, tax_id, tax_name, content (last reply), time, unread_count]
		s.on("get_unread_list", r -> {
			JSONObject u = s.user(r);
			List<JSONObject> l = new ArrayList<JSONObject>();
			for (JSONObject ses : sessions.values()) {
				int unread = count(ses) - ses.optInt("read");
				if (!ses.optString("user_id").equals(u.optString("user_id")) || unread <= 0) continue;
				JSONObject last = null;
				for (JSONObject m : list(ses.optJSONArray("messages"))) if (m.optInt("is_reply") == 1) last = m;
				l.add(obj("session_id", ses.optString("session_id"), "tax_id", ses.optString("tax_id"), "tax_name", ses.optString("tax_name"),
						"content", last.optString("content"), "time", last.optString("ctime"), "unread_count", unread));
			}
			return ok("items", array(l));
		});
		// home badge of the ask tab {A}: unread office replies in all chats
		s.on("consult_unread_count", r -> {
			JSONObject u = s.user(r);
			int n = 0;
			for (JSONObject ses : sessions.values()) if (ses.optString("user_id").equals(u.optString("user_id"))) n += count(ses) - ses.optInt("read");
			return ok("unread_count", n);
		});
		// ---- online chat with a tax office: chat_online {A, tax_id} opens the session, answered by the office's first message
		s.on("chat_online", r -> {
			JSONObject u = s.user(r), ses = sessions.get(openSession(u, r.p("tax_id")));
			if (ses == null) return fail(1043, "税务机关不存在");
			JSONObject first = ses.optJSONArray("messages").optJSONObject(0);
			put(first, "delivered", true);
			put(ses, "read", count(ses));
			return merge(ok(), first);
		});
		// chat_send {A, tax_id, type 1 text (content) / 2 picture / 3 voice (file part, voice_time)}
		s.on("chat_send", r -> {
			JSONObject u = s.user(r), ses = sessions.get(openSession(u, r.p("tax_id")));
			if (ses == null) return fail(1043, "税务机关不存在");
			String content = r.uploads.isEmpty() ? r.p("content") : DOMAIN + "/upload/" + s.store(r.uploads.get(0).getValue());
			if (content.trim().isEmpty()) return fail(1044, "消息不能为空");
			String type = r.p("type").isEmpty() ? "1" : r.p("type");
			JSONObject sent = message(ses, 0, type, content, r.p("voice_time"));
			// the office's desk answers each message; the answer waits for get_chat_reply (or counts as unread)
			message(ses, 1, "1", "已收到您的" + ("1".equals(type) ? "问题“" + content + "”" : "3".equals(type) ? "语音" : "图片") + "，工作人员正在处理，请稍候。", "");
			return merge(ok(), sent);
		});
		// office replies not yet delivered in the session with a tax office (ReplyPollingService) {A, tax_id}
		s.on("get_chat_reply", r -> {
			JSONObject u = s.user(r), ses = sessions.get(sessionWith(u, r.p("tax_id")));
			List<JSONObject> l = new ArrayList<JSONObject>();
			for (JSONObject m : ses == null ? l : list(ses.optJSONArray("messages")))
				if (!m.optBoolean("delivered")) {
					put(m, "delivered", true);
					l.add(m);
				}
			if (ses != null) put(ses, "read", count(ses));
			return ok("items", array(l));
		});
		// {A, session_id, pagesize, pagenumber}: items newest first
		s.on("get_chat_history", r -> {
			JSONObject ses = sessions.get(r.p("session_id"));
			if (ses == null || !ses.optString("user_id").equals(s.user(r).optString("user_id"))) return fail(1045, "会话不存在");
			put(ses, "read", count(ses));
			List<JSONObject> l = list(ses.optJSONArray("messages"));
			Collections.reverse(l);
			return ok("session_id", ses.optString("session_id"), "tax_name", ses.optString("tax_name"), "items", page(l, r));
		});

		// ---- e-chat guide {A, step, category_id, type 1 text / 2 picture / 3 voice, content}: no content = welcome and the
		// top help categories; a number (an option's value) = that category's sub-categories (type 1) and articles (type 4);
		// other text = the articles that share words with it
		s.on("echat_ask", r -> {
			String cat = r.p("category_id").isEmpty() ? "0" : r.p("category_id"), q = r.p("content").trim(), header = "请选择：";
			if (!r.uploads.isEmpty()) {
				s.store(r.uploads.get(0).getValue());
				cat = "0";
				header = "已收到您的" + ("3".equals(r.p("type")) ? "语音" : "图片") + "，请选择问题分类：";
			} else if (q.isEmpty()) {
				cat = "0";
			} else if (q.matches("\\d+")) {
				List<JSONObject> top = children(cat);
				if (cat.equals("0") && Integer.parseInt(q) >= 1 && Integer.parseInt(q) <= top.size()) cat = top.get(Integer.parseInt(q) - 1).optString("category_id");
			} else {
				JSONArray found = new JSONArray();
				for (JSONObject a : s.seedList("articles")) {
					String text = a.optString("title") + a.optString("content");
					for (int i = 0; i + 2 <= q.length(); i++)
						if (text.contains(q.substring(i, i + 2))) {
							found.put(obj("type", "4", "category_id", a.optString("article_id"), "article_title", a.optString("title"), "url", a.optString("url")));
							break;
						}
				}
				if (found.length() > 0) return ok("step", String.valueOf(r.i("step", 0) + 1), "category_id", cat, "welcome_content", "",
						"content_header", "为您找到以下内容：", "content_footer", "点击标题查看详情", "items", found);
				cat = "0";
				header = "没有找到相关内容，请选择问题分类：";
			}
			JSONArray items = new JSONArray();
			for (JSONObject c : children(cat))
				items.put(obj("type", "1", "category_id", c.optString("category_id"), "content", c.optString("title"), "value", String.valueOf(items.length() + 1)));
			for (JSONObject a : s.seedList("articles"))
				if (a.optString("category_id").equals(cat)) items.put(obj("type", "4", "category_id", a.optString("article_id"), "article_title", a.optString("title"), "url", a.optString("url")));
			return ok("step", String.valueOf(r.i("step", 0) + 1), "category_id", cat,
					"welcome_content", q.isEmpty() && r.uploads.isEmpty() ? "您好，我是e税客小助手，请选择您要咨询的问题：" : "",
					"content_header", header, "content_footer", "回复序号或点击选项查看详情", "items", items);
		});
	}

	List<JSONObject> children(String category) {
		List<JSONObject> l = new ArrayList<JSONObject>();
		for (JSONObject c : s.seedList("help_categories")) if (c.optString("parent_id").equals(category)) l.add(c);
		return l;
	}

	Map<String, Long> follows(JSONObject u) {
		Map<String, Long> m = follows.get(u.optString("user_id"));
		if (m == null) {
			follows.put(u.optString("user_id"), m = new LinkedHashMap<String, Long>());
			for (JSONObject a : s.seedList("taxchat_accounts")) if (a.optInt("default_added") == 1) m.put(a.optString("taxchat_id"), 0L);
		}
		return m;
	}

	JSONObject account(String id) {
		for (JSONObject a : s.seedList("taxchat_accounts")) if (a.optString("taxchat_id").equals(id)) return a;
		return null;
	}

	List<JSONObject> articles(String taxchatId) {
		List<JSONObject> l = new ArrayList<JSONObject>();
		for (JSONObject a : s.seedList("taxchat_articles")) if (a.optString("taxchat_id").equals(taxchatId)) l.add(0, a);
		return l;
	}

	JSONObject account(JSONObject u, JSONObject a) {
		Long lastRead = follows(u).get(a.optString("taxchat_id"));
		int unread = 0;
		long latest = 0;
		for (JSONObject x : articles(a.optString("taxchat_id"))) {
			latest = Math.max(latest, x.optLong("ctime"));
			if (lastRead != null && x.optLong("ctime") > lastRead) unread++;
		}
		return obj("taxchat_id", a.optString("taxchat_id"), "taxchat_name", a.optString("taxchat_name"), "icon", a.optString("icon"),
				"first_letter", a.optString("first_letter"), "title", a.optString("title"), "unread_count", unread,
				"isadded", lastRead == null ? 0 : 1, "latitude", a.optDouble("latitude"), "longitude", a.optDouble("longitude"),
				"publish_time", latest == 0 ? null : String.valueOf(latest));
	}

	static JSONObject article(JSONObject a) {
		return obj("article_id", a.optString("article_id"), "title", a.optString("title"), "content", a.optString("content"), "url", a.optString("url"),
				"img_url", a.optString("img_url"), "image_url", a.optString("img_url"), "ctime", a.optLong("ctime"), "praise_count", a.optInt("praise_count"), "category_id", a.optString("category_id"));
	}

	/** The user's open session with a tax office (made on first use, greeted by the office), or "" for an unknown office. */
	String openSession(JSONObject u, String taxId) {
		String id = sessionWith(u, taxId);
		if (!id.isEmpty()) return id;
		JSONObject o = null;
		for (JSONObject x : s.seedList("tax_offices")) if (x.optString("tax_id").equals(taxId)) o = x;
		if (o == null) return "";
		JSONObject ses = obj("session_id", s.newId(), "user_id", u.optString("user_id"), "tax_id", taxId, "tax_name", o.optString("tax_name"),
				"messages", new JSONArray(), "read", 0);
		sessions.put(ses.optString("session_id"), ses);
		message(ses, 1, "1", "您好，已为您接入" + o.optString("tax_name") + "在线咨询，请描述您的问题。", "");
		return ses.optString("session_id");
	}

	/** The user's session with a tax office, or "" when none was opened yet. */
	String sessionWith(JSONObject u, String taxId) {
		for (JSONObject ses : sessions.values())
			if (ses.optString("user_id").equals(u.optString("user_id")) && ses.optString("tax_id").equals(taxId)) return ses.optString("session_id");
		return "";
	}

	int unreadReplies(JSONObject u, String taxId) {
		JSONObject ses = sessions.get(sessionWith(u, taxId));
		return ses == null ? 0 : count(ses) - ses.optInt("read");
	}

	static int count(JSONObject ses) {
		int n = 0;
		for (JSONObject m : list(ses.optJSONArray("messages"))) if (m.optInt("is_reply") == 1) n++;
		return n;
	}

	JSONObject message(JSONObject ses, int fromOffice, String type, String content, String voiceTime) {
		JSONObject m = obj("msg_id", Integer.parseInt(s.newId()), "session_id", ses.optString("session_id"), "is_reply", fromOffice, "delivered", fromOffice == 0,
				"type", type, "content", content, "voice_time", voiceTime, "ctime", String.valueOf(now()), "name", fromOffice == 1 ? ses.optString("tax_name") : "");
		ses.optJSONArray("messages").put(m);
		return m;
	}
}
