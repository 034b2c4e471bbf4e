// Stand-in for the app's backend: tax helper categories and articles, SaaS selected articles,
// knowledge, tips, laws and regulations, and questions to tax officers and experts (ask / reply).
package stubs.server;

import static stubs.server.StandInServer.*;

import java.util.*;
import org.json.JSONArray;
import org.json.JSONObject;

final class HelpApi {
	final StandInServer s;
	/** questions, newest first: {question_id, user_id, user_name, user_icon, content, create_time, question_to, files, replies[]} */
	final List<JSONObject> questions = new ArrayList<JSONObject>();
	final Map<String, Integer> reads = new HashMap<String, Integer>();

	HelpApi(final StandInServer s) {
		this.s = s;
		// sub-categories of category_id (0 = top level)
		s.on("get_taxhelper_category", r -> {
			String parent = r.p("category_id").isEmpty() ? "0" : r.p("category_id");
			List<JSONObject> l = new ArrayList<JSONObject>();
			for (JSONObject c : s.seedList("help_categories")) if (c.optString("parent_id").equals(parent)) l.add(pick(c, "category_id", "title"));
			return ok("items", array(l));
		});
		// helper articles of a category (and its sub-categories); without category_id the home banner
		Handler articles = r -> {
			Set<String> cats = new HashSet<String>(Collections.singleton(r.p("category_id")));
			for (JSONObject c : s.seedList("help_categories")) if (cats.contains(c.optString("parent_id"))) cats.add(c.optString("category_id"));
			List<JSONObject> l = new ArrayList<JSONObject>();
			for (JSONObject a : s.seedList("articles"))
				if (r.p("category_id").isEmpty() ? a.optInt("banner") == 1 : cats.contains(a.optString("category_id")))
					l.add(merge(pick(a, "article_id", "category_id", "title", "tax_name", "url", "img_url", "content", "ctime"),
							obj("category_title", category(a.optString("category_id")))));
			return ok("items", page(l, r));
		};
		s.on("get_taxhelper_article_list", articles);
		// articles published after helper_time (epoch seconds or ms) {city_id, helper_time, pagesize, pagenumber}
		s.on("get_taxhelper_unread", r -> {
			long since = since(r);
			List<JSONObject> l = new ArrayList<JSONObject>();
			for (JSONObject a : s.seedList("articles"))
				if (a.optLong("ctime") > since) l.add(0, merge(pick(a, "article_id", "category_id", "title", "tax_name", "url", "img_url", "content", "ctime"),
						obj("category_title", category(a.optString("category_id")))));
			return ok("items", page(l, r), "count", l.size());
		});
		s.on("get_taxhelper_list", articles);
		// SaaS selected articles grouped by date: items[{date, items[article_id, title, summary, url, thumUrl, input_time, category_name[category_id, name]]}]
		s.on("choiceness_list", r -> {
			List<JSONObject> flat = new ArrayList<JSONObject>();
			for (JSONObject a : s.seedList("saas_articles")) {
				List<String> cats = new ArrayList<String>();
				for (int i = 0; i < a.optJSONArray("categories").length(); i++) cats.add(a.optJSONArray("categories").optString(i));
				if (!r.p("category_id").isEmpty() && !r.p("category_id").equals("0") && !cats.contains(r.p("category_id"))) continue;
				JSONArray names = new JSONArray();
				for (JSONObject c : s.seedList("saas_categories")) if (cats.contains(c.optString("category_id"))) names.put(c);
				flat.add(merge(pick(a, "article_id", "title", "summary", "url", "thumUrl", "date"), obj("input_time", a.optString("date"), "category_name", names)));
			}
			Map<String, JSONObject> days = new LinkedHashMap<String, JSONObject>();
			for (JSONObject a : list(page(flat, r))) {
				JSONObject d = days.get(a.optString("date"));
				if (d == null) days.put(a.optString("date"), d = obj("date", a.optString("date"), "items", new JSONArray()));
				d.optJSONArray("items").put(a);
			}
			return ok("items", array(days.values()));
		});
		s.on("get_knowledge_list", r -> {
			List<JSONObject> l = new ArrayList<JSONObject>();
			for (JSONObject k : s.seedList("knowledge"))
				if (r.p("category_id").isEmpty() || r.p("category_id").equals("0") || r.p("category_id").equals(k.optString("category_id"))) l.add(k);
			return ok("items", page(l, r));
		});
		// tips shown beside an article {access_token, article_id}: items[title, url]
		s.on("get_article_tips", r -> {
			List<JSONObject> l = new ArrayList<JSONObject>();
			for (JSONObject t : s.seedList("tips")) if (t.optString("article_id").equals(r.p("article_id"))) l.add(t);
			return ok("items", page(l, r));
		});
		// an article's data for sharing {A, article_id} (helper, SaaS or tax-chat article): {title, tax_name, url}
		s.on("get_article_detail", r -> {
			for (String k : new String[] {"articles", "saas_articles", "taxchat_articles"})
				for (JSONObject a : s.seedList(k))
					if (a.optString("article_id").equals(r.p("article_id")))
						return ok("article_id", a.optString("article_id"), "title", a.optString("title"), "url", a.optString("url"),
								"tax_name", a.optString("tax_name", k.equals("saas_articles") ? "税客精选" : ""), "content", a.optString("content", a.optString("summary")));
			return fail(1073, "文章不存在");
		});
		// an article was read {A, article_id}: counted
		s.on("article_read", r -> {
			Integer n = reads.get(r.p("article_id"));
			reads.put(r.p("article_id"), n = n == null ? 1 : n + 1);
			return ok("read_count", n);
		});
		// home badge: helper articles published after helper_time {city_id, helper_time}
		s.on("get_taxhelper_unread_count", r -> {
			long since = since(r);
			int n = 0;
			for (JSONObject a : s.seedList("articles")) if (a.optLong("ctime") > since) n++;
			return ok("count", n);
		});

		// ---- laws (hosts api.example, saas.taxservice.example)
		s.on("laws_article_list", r -> {
			List<JSONObject> l = new ArrayList<JSONObject>();
			for (JSONObject a : s.seedList("laws"))
				if ((r.p("category_id").isEmpty() || r.p("category_id").equals("0") || r.p("category_id").equals(a.optString("category_id")))
						&& (r.p("city_id").isEmpty() || r.p("city_id").equals("0") || r.p("city_id").equals(a.optString("city_id")))) l.add(law(a));
			return ok("items", page(l, r));
		});
		s.on("get_laws_category", r -> {
			List<JSONObject> l = new ArrayList<JSONObject>();
			for (JSONObject c : s.seedList("law_categories")) l.add(c);
			return ok("items", array(l));
		});
		s.on("laws_support_city", r -> {
			Set<String> ids = new HashSet<String>();
			for (JSONObject a : s.seedList("laws")) ids.add(a.optString("city_id"));
			List<JSONObject> l = new ArrayList<JSONObject>();
			for (JSONObject c : s.seedList("cities")) if (ids.contains(c.optString("city_id"))) l.add(pick(c, "city_id", "city_name"));
			return ok("items", array(l));
		});
		s.on("laws_hot_words", r -> {
			JSONArray a = new JSONArray();
			JSONArray w = s.seed.optJSONArray("hot_words");
			for (int i = 0; i < w.length(); i++) a.put(obj("keyword", w.optString(i)));
			return ok("items", a);
		});
		s.on("laws_article_search", r -> {
			String k = r.p("keyword").trim();
			if (k.isEmpty()) return fail(1070, "请输入关键字");
			List<JSONObject> l = new ArrayList<JSONObject>();
			for (JSONObject a : s.seedList("laws")) if ((a.optString("title") + a.optString("laws_num") + a.optString("keywords")).contains(k)) l.add(law(a));
			return ok("items", page(l, r));
		});

		// ---- ask: questions (parent_id empty) and replies (parent_id = question_id) {A, user_type, content, question_to 1/2/3, file_ids}
		s.on("consult_online_num", r -> {
			s.user(r);
			int experts = 0, offices = 0;
			for (JSONObject e : s.userApi.experts.values()) if (e.optString("audit_type").equals("1")) experts++;
			for (JSONObject o : s.seedList("tax_offices")) if (o.optInt("online") == 1) offices++;
			// as the ask screen reads them: taxuser_num experts, expert_num signed-in users (税客), taxstation_num offices
			return ok("taxuser_num", String.valueOf(experts), "expert_num", String.valueOf(new HashSet<String>(s.tokens.values()).size()),
					"taxstation_num", String.valueOf(offices));
		});
		// the ask and reply screens send their photos without a token (the question sent next carries it);
		// an upload with a token is UserApi's (expert certificates)
		final Handler upload = s.routes.get("consult_question_fileupload");
		s.on("consult_question_fileupload", r -> {
			if (!r.p("access_token").isEmpty()) return upload.handle(r);
			JSONArray items = new JSONArray();
			for (Map.Entry<String, byte[]> f : r.uploads) items.put(obj("file_id", s.store(f.getValue())));
			return items.length() == 0 ? fail(1010, "没有收到文件") : ok("items", items);
		});
		s.on("consult_question_add", r -> {
			JSONObject u = s.user(r);
			if (r.p("content").trim().isEmpty()) return fail(1071, "请输入问题内容");
			JSONArray files = new JSONArray();
			for (String id : r.p("file_ids").split(",")) if (s.files.containsKey(id)) files.put(obj("file_id", id, "url", DOMAIN + "/upload/" + id));
			JSONObject item = obj("question_id", s.newId(), "user_id", u.optString("user_id"), "user_name", u.optString("user_name"),
					"user_icon", u.optString("icon"), "content", r.p("content"), "create_time", String.valueOf(now()), "question_to", r.p("question_to"),
					"files", files);
			if (r.p("parent_id").isEmpty()) {
				questions.add(0, merge(item, obj("replies", new JSONArray())));
				return ok("question_id", item.optString("question_id"));
			}
			JSONObject q = question(r.p("parent_id"));
			if (q == null) return fail(1072, "问题不存在");
			q.optJSONArray("replies").put(item);
			return ok("question_id", item.optString("question_id"));
		});
	}

	/** helper_time in epoch seconds (ms accepted), 0 when absent */
	static long since(StandInServer.Req r) {
		try {
			long t = Long.parseLong(r.p("helper_time").trim());
			return t > 100000000000L ? t / 1000 : t;
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	String category(String id) {
		for (JSONObject c : s.seedList("help_categories")) if (c.optString("category_id").equals(id)) return c.optString("title");
		return "";
	}

	static JSONObject law(JSONObject a) { return pick(a, "category_id", "article_id", "title", "laws_num", "url", "input_time"); }

	JSONObject question(String id) {
		for (JSONObject q : questions) if (q.optString("question_id").equals(id)) return q;
		return null;
	}
}
