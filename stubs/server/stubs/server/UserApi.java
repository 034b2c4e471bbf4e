// Stand-in for the app's backend: user centre (SMS codes, register, login, passwords, profile,
// taxpayer binding, expert certification, complaints, feedback, private messages, favourites, uploads).
package stubs.server;

import static stubs.server.StandInServer.*;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import org.json.JSONArray;
import org.json.JSONObject;

final class UserApi {
	static final Map<String, String> COMPLAINT_KINDS = new HashMap<String, String>();
	static {
		COMPLAINT_KINDS.put("506", "纳税服务投诉");
		COMPLAINT_KINDS.put("507", "税务干部作风问题");
		COMPLAINT_KINDS.put("508", "税收违法举报");
	}
	final StandInServer s;
	/** per user_id: bound taxpayers, pending manual bindings, favourites by aid, complaints, feedback, private messages, expert application */
	final Map<String, List<JSONObject>> bindings = new HashMap<String, List<JSONObject>>();
	final List<JSONObject> manualBindings = new ArrayList<JSONObject>();
	final Map<String, Map<String, JSONObject>> favorites = new HashMap<String, Map<String, JSONObject>>();
	final Map<String, List<JSONObject>> complaints = new HashMap<String, List<JSONObject>>();
	final Map<String, List<JSONObject>> feedback = new HashMap<String, List<JSONObject>>();
	final Map<String, List<JSONObject>> opinions = new HashMap<String, List<JSONObject>>();
	final Map<String, JSONObject> experts = new HashMap<String, JSONObject>();

	static <T> List<T> of(Map<String, List<T>> m, String k) {
		List<T> l = m.get(k);
		if (l == null) m.put(k, l = new ArrayList<T>());
		return l;
	}

	UserApi(final StandInServer s) {
		this.s = s;
		// SMS gateway: type 2 (reset password) needs a registered phone; 4 (declaration) also returns the code
		s.on("get_verification_code", r -> {
			String phone = r.p("phone_number").isEmpty() ? r.p("mobile") : r.p("phone_number");
			if (!phone.matches("1\\d{10}")) return fail(1002, "手机号格式不正确");
			if (r.p("type").equals("2") && byPhone(phone) == null) return fail(1003, "该手机号尚未注册");
			String code = String.format("%06d", s.random.nextInt(1000000));
			s.smsCodes.put(phone, code);
			System.err.println("[stand-in] SMS to " + phone + ": " + code);
			return r.p("type").equals("4") ? ok("verification_code", code, "mobile", phone) : ok();
		});
		s.on("register", r -> {
			String phone = r.p("phone_number");
			checkCode(phone, r.p("virification_code"));
			if (byPhone(phone) != null) return fail(1004, "该手机号已注册");
			if (r.p("password").isEmpty()) return fail(1005, "请输入密码");
			JSONObject u = newUser(phone, r.p("user_name").isEmpty() ? phone : r.p("user_name"), "");
			put(u, "password", r.p("password"));
			put(u, "city_id", r.p("city_id"));
			return session(u);
		});
		// by password {phone_number, password}, or by SMS code {phone_number, virification_code, device_token, city_id};
		// accounts are made by registering
		Handler login = r -> {
			JSONObject u = byPhone(r.p("phone_number"));
			if (!r.p("password").isEmpty()) {
				if (u == null || !r.p("password").equals(u.optString("password"))) return fail(1006, "手机号或密码错误");
			} else {
				checkCode(r.p("phone_number"), r.p("virification_code"));
				if (u == null) return fail(1003, "该手机号尚未注册");
			}
			put(u, "device_token", r.p("device_token"));
			return session(u);
		};
		s.on("login", login);
		s.on("code_login", login);
		// WeChat / QQ / Weibo sign-in {open_id, login_type, user_name, gender, icon, device_token, city_id}: one account per open_id
		s.on("third_login", r -> {
			if (r.p("open_id").isEmpty()) return fail(1007, "缺少open_id");
			JSONObject u = null;
			for (JSONObject x : s.users.values()) if (r.p("open_id").equals(x.optString("open_id"))) u = x;
			if (u == null) {
				u = newUser("", r.p("user_name"), r.p("login_type"));
				put(u, "open_id", r.p("open_id"));
				put(u, "icon", r.p("icon"));
			}
			return session(u);
		});
		// push channel of the device {A, appid, push_user_id, device_token}
		s.on("bind_device", r -> {
			put(s.user(r), "device_token", r.p("device_token"));
			return ok();
		});
		s.on("logout", r -> {
			JSONObject u = s.user(r);
			s.tokens.remove(r.p("access_token"));
			put(u, "device_token", "");
			return ok();
		});
		s.on("forget_password", r -> {
			JSONObject u = byPhone(r.p("phone_number"));
			checkCode(r.p("phone_number"), r.p("virification_code"));
			if (u == null) return fail(1003, "该手机号尚未注册");
			put(u, "password", r.p("password"));
			return ok();
		});
		s.on("update_password", r -> {
			JSONObject u = s.user(r);
			if (!r.p("old_password").equals(u.optString("password"))) return fail(1008, "原密码错误");
			put(u, "password", r.p("new_password"));
			return ok();
		});
		s.on("update_username", r -> {
			if (r.p("user_name").trim().isEmpty()) return fail(1009, "昵称不能为空");
			put(s.user(r), "user_name", r.p("user_name"));
			return ok("user_name", r.p("user_name"));
		});
		s.on("change_identity", r -> {
			put(s.user(r), "identity", r.p("identity"));
			return ok("identity", r.p("identity"));
		});
		s.on("bind_telphone", r -> {
			JSONObject u = s.user(r), other = byPhone(r.p("phone_number"));
			checkCode(r.p("phone_number"), r.p("virification_code"));
			if (other != null && other != u) return fail(1004, "该手机号已绑定其他账号");
			put(u, "phone_number", r.p("phone_number"));
			put(u, "login_type", "");
			return ok();
		});
		// avatar: multipart with the picture plus access_token, user_id
		s.on("upload_avatar", r -> {
			JSONObject u = s.user(r);
			if (r.uploads.isEmpty()) return fail(1010, "请选择头像");
			put(u, "icon", DOMAIN + "/upload/" + s.store(r.uploads.get(0).getValue()));
			return ok("icon", u.optString("icon"));
		});
		s.on("act=get_feed_dot", r -> {
			int n = 0;
			for (JSONObject f : of(feedback, r.p("user_id"))) if (f.optInt("is_read", 1) == 0) n++;
			return ok("count", n);
		});

		// ---- taxpayers
		s.on("taxpayer_binding", r -> {
			JSONObject u = s.user(r), t = taxpayer(r.p("identifier"));
			if (t == null || !t.optString("phone").equals(r.p("phone_number")))
				return fail(2319, "纳税人识别号与办税人手机号不一致，可上传税务登记证人工绑定");
			return bind(u, t);
		});
		// upload of the tax registration certificate: {code, fileName}
		s.on("jsp/file_upload_for_swdjz_app.jsp", r -> {
			if (r.uploads.isEmpty()) return fail(1010, "没有收到文件");
			return ok("fileName", s.store(r.uploads.get(0).getValue()) + ".jpg");
		});
		s.on("manual_bound", r -> {
			JSONObject u = s.user(r);
			String file = r.p("file_name").replace(".jpg", "");
			if (!s.files.containsKey(file)) return fail(1011, "请上传税务登记证");
			if (r.p("identifier").isEmpty()) return fail(1012, "请输入纳税人识别号");
			JSONObject t = taxpayer(r.p("identifier"));
			manualBindings.add(obj("bind_id", s.newId(), "user_id", u.optString("user_id"), "identifier", r.p("identifier"), "file_name", r.p("file_name"),
					"company_name", t == null ? "" : t.optString("company_name"), "name", t == null ? "" : t.optString("name"), "status", "审核中"));
			return ok("message", "已提交，等待税务机关审核");
		});
		s.on("get_taxpayer_bound", r -> {
			JSONObject u = s.user(r);
			List<JSONObject> mine = of(bindings, u.optString("user_id")), manual = new ArrayList<JSONObject>();
			for (JSONObject m : manualBindings) if (m.optString("user_id").equals(u.optString("user_id"))) manual.add(m);
			if (mine.isEmpty() && manual.isEmpty()) return fail(1304, "您还没有绑定纳税人");
			JSONArray declared = new JSONArray();
			for (JSONObject b : mine)
				for (JSONObject d : s.seedList("declarations"))
					if (d.optString("identifier").equals(b.optString("identifier"))) declared.put(put(new JSONObject(d.toString()), "taxernumber", d.optString("identifier")));
			return ok("error", 0, "items", array(mine), "manual_items", array(manual), "declare_status", declared);
		});
		s.on("taxpayer_unbinding", r -> {
			JSONObject u = s.user(r);
			for (Iterator<JSONObject> i = of(bindings, u.optString("user_id")).iterator(); i.hasNext(); ) {
				JSONObject b = i.next();
				if (b.optString("bind_id").equals(r.p("bind_id")) || b.optString("identifier").equals(r.p("identifier"))) {
					i.remove();
					return ok();
				}
			}
			return fail(1013, "未找到该绑定");
		});

		// ---- uploads for questions, expert certificates ({att_type}) and complaints: items[file_id]
		Handler upload = r -> {
			s.user(r);
			JSONArray items = new JSONArray();
			for (Map.Entry<String, byte[]> f : r.uploads) {
				String id = s.store(f.getValue());
				items.put(obj("file_id", id, "url", DOMAIN + "/upload/" + id));
			}
			return items.length() == 0 ? fail(1010, "没有收到文件") : ok("items", items);
		};
		s.on("consult_question_fileupload", upload);
		s.on("complaint_upload_file", upload);

		// ---- expert certification: audit_type 0 under review, 1 open, 2 rejected (remarks), 3 closed; 10000 = none
		s.on("consult_expert_apply", r -> {
			JSONObject u = s.user(r);
			if (r.p("real_name").isEmpty() || r.p("good_at").isEmpty()) return fail(1014, "请填写完整信息");
			JSONArray files = new JSONArray();
			for (String id : r.p("file_ids").split(",")) if (s.files.containsKey(id)) files.put(obj("file_id", id, "url", DOMAIN + "/upload/" + id));
			experts.put(u.optString("user_id"), ok("audit_type", "0", "real_name", r.p("real_name"), "good_at", r.p("good_at"),
					"experience", r.p("experience"), "remarks", "", "files", files));
			return ok();
		});
		// an application seen under review is reviewed (approved) before it is looked at again
		s.on("consult_expert_detail", r -> {
			JSONObject e = experts.get(s.user(r).optString("user_id"));
			if (e == null) return fail(10000, "尚未申请专家认证");
			JSONObject shown = new JSONObject(e.toString());
			if (e.optString("audit_type").equals("0")) put(e, "audit_type", "1");
			return shown;
		});
		s.on("consult_expert_cancel", r -> {
			JSONObject e = experts.get(s.user(r).optString("user_id"));
			if (e == null || !e.optString("audit_type").matches("[13]")) return fail(1015, "专家认证尚未通过");
			put(e, "audit_type", e.optString("audit_type").equals("1") ? "3" : "1");
			return ok("audit_type", e.optString("audit_type"));
		});

		// ---- complaints and reports
		s.on("complaint_report_add", r -> {
			JSONObject u = s.user(r);
			if (r.p("content").isEmpty() || r.p("mc").isEmpty()) return fail(1016, "请填写完整信息");
			String object = r.p("mc");
			for (JSONObject t : s.seedList("tax_offices")) if (t.optString("taxcode").equals(r.p("tax_station_code"))) object = t.optString("tax_name");
			JSONArray files = new JSONArray();
			for (String id : r.p("file_ids").split(",")) if (s.files.containsKey(id)) files.put(obj("file_id", id, "url", DOMAIN + "/upload/" + id));
			JSONObject c = ok("complaint_report_id", s.newId(), "be_informant", r.p("mc"), "cate_id", r.p("cate_id"),
					"cate_name", COMPLAINT_KINDS.get(r.p("cate_id")), "report_object", object, "tax_station_code", r.p("tax_station_code"),
					"tag", r.p("tag"), "nm", r.p("nm"), "content", r.p("content"), "sub_time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")),
					"status", "已受理", "reply", "", "files", files, "img_url", files.length() > 0 ? files.optJSONObject(0).optString("url") : "");
			of(complaints, u.optString("user_id")).add(0, c);
			return ok("complaint_report_id", c.optString("complaint_report_id"));
		});
		s.on("complaint_report_list", r -> {
			List<JSONObject> l = new ArrayList<JSONObject>();
			for (JSONObject c : of(complaints, s.user(r).optString("user_id")))
				l.add(pick(c, "complaint_report_id", "be_informant", "cate_id", "cate_name", "report_object", "sub_time"));
			return ok("items", page(l, r));
		});
		s.on("complaint_report_detail", r -> {
			for (JSONObject c : of(complaints, s.user(r).optString("user_id")))
				if (c.optString("complaint_report_id").equals(r.p("complaint_report_id"))) return c;
			return fail(1017, "投诉不存在");
		});

		// ---- feedback to the app (act=feed_back / get_feed_back): items[content, mtime, answer[content]];
		// each one gets the service desk's acknowledgement (seed feedback_reply), unread until the list is read
		s.on("act=feed_back", r -> {
			if (r.p("content").trim().isEmpty()) return fail(1018, "请输入反馈内容");
			JSONObject u = s.userOrNull(r);
			of(feedback, u == null ? "" : u.optString("user_id")).add(0, obj("content", r.p("content"), "mtime", String.valueOf(now()),
					"answer", new JSONArray().put(obj("content", s.seed.optString("feedback_reply"))), "is_read", 0, "app_name", r.p("app_name")));
			return ok();
		});
		s.on("act=get_feed_back", r -> {
			List<JSONObject> l = new ArrayList<JSONObject>();
			for (JSONObject f : of(feedback, r.p("user_id"))) {
				put(f, "is_read", 1);
				l.add(pick(f, "content", "mtime", "answer"));
			}
			return ok("items", array(l));
		});

		// ---- private messages to tax-chat accounts and tax offices ("my messages")
		s.on("feed_back", r -> {
			JSONObject u = s.user(r);
			if (r.p("content").trim().isEmpty()) return fail(1018, "请输入内容");
			String to = r.p("taxchat_id"), category = r.p("category_id");
			for (JSONObject a : s.seedList("taxchat_accounts")) if (a.optString("taxchat_id").equals(to)) to = a.optString("taxchat_name");
			for (JSONObject c : s.seedList("opinion_categories")) if (c.optString("id").equals(category)) category = c.optString("title");
			return opinion(u, to, category, r.p("content"));
		});
		s.on("dqy/send_feedback", r -> {
			JSONObject u = s.user(r);
			if (r.p("feedback_content").trim().isEmpty()) return fail(1018, "请输入内容");
			String to = r.p("taxstation_code");
			for (JSONObject t : s.seedList("tax_offices")) if (t.optString("taxcode").equals(to) || t.optString("tax_id").equals(to)) to = t.optString("tax_name");
			return opinion(u, to, "企业留言", r.p("feedback_content"));
		});
		s.on("opinion_list", r -> {
			List<JSONObject> l = new ArrayList<JSONObject>();
			for (JSONObject o : of(opinions, s.user(r).optString("user_id"))) l.add(merge(pick(o, "opinion_id", "title", "content", "reply", "ctime", "category_name", "is_unread"), obj("is_read", 1 - o.optInt("is_unread"))));
			return ok("items", page(l, r));
		});
		s.on("opinion_detail", r -> {
			for (JSONObject o : of(opinions, s.user(r).optString("user_id")))
				if (o.optString("opinion_id").equals(r.p("opinion_id"))) {
					put(o, "is_unread", 0);
					return ok("opinion_id", o.optString("opinion_id"), "title", o.optString("title"), "content", o.optString("content"),
							"reply", o.optString("reply"), "ctime", o.optString("ctime"), "category_name", o.optString("category_name"));
				}
			return fail(1019, "私信不存在");
		});

		// ---- favourites (act=do_favorite / checkfavorite / get_favorite_list / cancel_favorite)
		s.on("act=do_favorite", r -> {
			String aid = r.p("article_id");
			if (aid.isEmpty()) return fail(1020, "缺少文章");
			favs(s.user(r)).put(aid, obj("aid", aid, "publisher", r.p("publisher"), "title", r.p("title"), "url", r.p("url"),
					"ctime", String.valueOf(now())));
			return ok("isfavorite", 1);
		});
		s.on("act=checkfavorite", r -> ok("isfavorite", favs(s.user(r)).containsKey(r.p("article_id")) ? 1 : 0));
		s.on("act=cancel_favorite", r -> {
			String aid = r.p("aid").isEmpty() ? r.p("article_id") : r.p("aid");
			return favs(s.user(r)).remove(aid) == null ? fail(1021, "未收藏该文章") : ok("isfavorite", 0);
		});
		s.on("act=get_favorite_list", r -> {
			List<JSONObject> l = new ArrayList<JSONObject>();
			for (JSONObject f : favs(s.user(r)).values()) l.add(0, pick(f, "aid", "publisher", "title", "url", "ctime"));
			return ok("items", page(l, r));
		});
	}

	JSONObject byPhone(String phone) {
		if (phone.isEmpty()) return null;
		for (JSONObject u : s.users.values()) if (phone.equals(u.optString("phone_number"))) return u;
		return null;
	}

	void checkCode(String phone, String code) {
		if (code.isEmpty() || !code.equals(s.smsCodes.get(phone))) throw new Fail(1001, "验证码错误");
	}

	JSONObject newUser(String phone, String name, String loginType) {
		JSONObject u = obj("user_id", s.newId(), "phone_number", phone, "user_name", name, "icon", "", "identity", "0", "login_type", loginType);
		s.users.put(u.optString("user_id"), u);
		return u;
	}

	/** A new session: the login reply (user fields, access_token, is_binding). */
	JSONObject session(JSONObject u) {
		String token = UUID.randomUUID().toString().replace("-", "");
		s.tokens.put(token, u.optString("user_id"));
		return ok("user_id", u.optString("user_id"), "access_token", token, "user_name", u.optString("user_name"),
				"phone_number", u.optString("phone_number"), "icon", u.optString("icon"), "identity", u.optString("identity"),
				"login_type", u.optString("login_type"), "city_id", u.optString("city_id"),
				"is_binding", of(bindings, u.optString("user_id")).isEmpty() ? 0 : 1);
	}

	JSONObject taxpayer(String identifier) {
		for (JSONObject t : s.seedList("taxpayers")) if (t.optString("identifier").equals(identifier)) return t;
		return null;
	}

	/** Bound taxpayers of a user, as get_taxpayer_bound lists them. */
	List<JSONObject> boundOf(JSONObject u) { return of(bindings, u.optString("user_id")); }

	JSONObject bind(JSONObject u, JSONObject t) {
		for (JSONObject b : boundOf(u)) if (b.optString("identifier").equals(t.optString("identifier"))) return fail(1022, "已绑定该纳税人");
		JSONObject b = obj("bind_id", s.newId(), "company_name", t.optString("company_name"), "identifier", t.optString("identifier"), "name", t.optString("name"));
		boundOf(u).add(b);
		return ok("bind_id", b.optString("bind_id"), "company_name", b.optString("company_name"), "identifier", b.optString("identifier"));
	}

	JSONObject opinion(JSONObject u, String to, String category, String content) {
		JSONObject o = obj("opinion_id", s.newId(), "title", to, "category_name", category, "content", content,
				"reply", s.seed.optString("feedback_reply"), "ctime", String.valueOf(now()), "is_unread", 1);
		of(opinions, u.optString("user_id")).add(0, o);
		return ok("opinion_id", o.optString("opinion_id"));
	}

	Map<String, JSONObject> favs(JSONObject u) {
		Map<String, JSONObject> m = favorites.get(u.optString("user_id"));
		if (m == null) favorites.put(u.optString("user_id"), m = new LinkedHashMap<String, JSONObject>());
		return m;
	}
}
