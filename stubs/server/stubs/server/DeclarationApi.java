// Stand-in for the app's backend: declarations (status, queries, forms), tax payment (pending items,
// paying with an SMS code, the payment log) and invoice checks (with a captcha picture drawn by java.awt).
package stubs.server;

import static stubs.server.StandInServer.*;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.LocalDate;
import java.util.*;
import javax.imageio.ImageIO;
import org.json.JSONArray;
import org.json.JSONObject;

final class DeclarationApi {
	final StandInServer s;
	final List<JSONObject> declarations, pending, paid;
	/** user_id + identifier of the declaration keys handed out (the first one needs an SMS code) */
	final Set<String> keyed = new HashSet<String>();
	/** the code drawn in the last captcha picture sent (the app fetches the picture without its session cookie) */
	String captcha;

	DeclarationApi(final StandInServer s) {
		this.s = s;
		declarations = s.seedList("declarations");
		pending = s.seedList("payments");
		paid = s.seedList("payments_done");
		// the declaration home of a taxpayer {access_token, taxpayer_code}; message carries the tax due
		s.on("declare_init_index", r -> {
			JSONObject t = mineOr1304(r, r.p("taxpayer_code"));
			LocalDate first = LocalDate.parse(s.seed.optString("declare_period"));
			String sbqq = first.toString(), sbqz = first.plusMonths(1).minusDays(1).toString(), result = "0";
			double due = 0;
			for (JSONObject d : of(t.optString("identifier"))) {
				due += d.optDouble("ybtse", 0);
				if (d.optString("taxable_date_begin").equals(sbqq)) result = d.optString("state").equals("3") ? "3" : "2";
			}
			// declare_result (= status) 0 to declare, 2 declared, 3 failed; message is the notice (the old home read it as the tax due)
			JSONObject o = ok("taxpayer_type", t.optString("taxpayer_type", "1"), "declare_type", t.optString("declare_type", "0"),
					"declare_batch", sbqq.substring(0, 7), "declare_result", result, "status", result, "status_code", "",
					"status_text", result.equals("0") ? "未申报" : result.equals("2") ? "已申报" : "申报失败", "declare_sbqq", sbqq, "declare_sbqz", sbqz,
					"company_name", t.optString("company_name"), "identifier", t.optString("identifier"), "tax_due", String.format("%.2f", due));
			return put(o, "message", "本期申报期限" + sbqq + "至" + sbqz + "，已申报应补（退）税额合计" + String.format("%.2f", due) + "元");
		});
		// the declaration key of a bound taxpayer {access_token, taxpayer_code, [verification_code (SMS type 4)]}:
		// the first key of a user for a taxpayer needs the SMS code
		s.on("get_declare_key", r -> {
			JSONObject t = mineOr1304(r, r.p("taxpayer_code"));
			String code = r.p("verification_code"), k = s.user(r).optString("user_id") + "/" + t.optString("identifier");
			if (code.isEmpty() && !keyed.contains(k)) return fail(1305, "请先进行短信验证");
			if (!code.isEmpty() && !code.equals(s.smsCodes.get(s.user(r).optString("phone_number"))) && !code.equals(s.smsCodes.get(t.optString("phone"))))
				return fail(1001, "验证码错误");
			keyed.add(k);
			return ok("key", Long.toHexString(s.random.nextLong()), "identifier", t.optString("identifier"));
		});
		// declarations of any taxpayer number {taxernumber, A}: {error 0, declare_status[...]}
		s.on("declare_status_list", r -> {
			s.user(r);
			JSONArray a = new JSONArray();
			for (JSONObject d : of(r.p("taxernumber"))) a.put(row(d));
			return ok("error", 0, "declare_status", a);
		});
		// one declaration batch {A, taxpayer_code, declare_sbqq, declare_sbqz, declare_batch}: items[item_name, taxernumber, dates, ynse, yjse, ybtse, flag]
		s.on("declare_batch_list", r -> {
			JSONObject t = mineOr1304(r, r.p("taxpayer_code"));
			List<JSONObject> l = new ArrayList<JSONObject>();
			for (JSONObject d : of(t.optString("identifier")))
				if (r.p("declare_sbqq").isEmpty() || d.optString("taxable_date_begin").compareTo(r.p("declare_sbqq")) >= 0)
					l.add(merge(row(d), obj("flag", d.optString("state"))));
			return ok("items", array(l));
		});
		// to handle, per bound taxpayer {A}: items[company_name, identifier, list[id, item_name, dates, ybtse, type "0" failed declaration / "1" unpaid]]
		s.on("declare_pending_list", r -> {
			JSONArray groups = new JSONArray();
			for (JSONObject b : s.userApi.boundOf(s.user(r))) {
				JSONArray l = new JSONArray();
				for (JSONObject d : of(b.optString("identifier")))
					if (d.optString("state").equals("3")) l.put(merge(row(d), obj("id", d.optString("taxable_date_begin"), "type", "0")));
				for (JSONObject p : pending)
					if (p.optString("identifier").equals(b.optString("identifier")))
						l.put(obj("id", p.optString("jkid"), "type", "1", "item_name", p.optString("szmc"), "taxable_date_begin", p.optString("skssqq"),
								"taxable_date_end", p.optString("skssqz"), "ybtse", p.optString("ybtse")));
				if (l.length() > 0) groups.put(obj("company_name", b.optString("company_name"), "identifier", b.optString("identifier"), "list", l));
			}
			return ok("items", groups);
		});
		// one declaration {A, taxpayer_code, declare_sbqq, declare_sbqz}: state 1 under review, 3 failed (returnmessagedetail = reason)
		s.on("declare_detail", r -> {
			JSONObject d = declaration(mineOr1304(r, r.p("taxpayer_code")), r);
			return d == null ? fail(1060, "未查询到申报信息") : merge(merge(ok(), row(d)), pick(d, "returnmessagedetail"));
		});
		// declare again after a failure {A, taxpayer_code, declare_sbqq, declare_sbqz, phone_number, verification_code (SMS type 4)}
		s.on("declare_redeclare", r -> {
			JSONObject d = declaration(mineOr1304(r, r.p("taxpayer_code")), r);
			s.userApi.checkCode(r.p("phone_number"), r.p("verification_code"));
			if (d == null || !d.optString("state").equals("3")) return fail(1061, "该申报无需重新申报");
			put(d, "state", "1");
			put(d, "returnmessagedetail", "");
			put(d, "declare_date", LocalDate.now().toString());
			return ok();
		});
		// home badge {A, identifier}: failed declarations + unpaid items of that bound taxpayer
		s.on("declare_pending_count", r -> {
			JSONObject u = s.user(r);
			int n = 0;
			for (JSONObject b : s.userApi.boundOf(u))
				if (b.optString("identifier").equals(r.p("identifier"))) {
					for (JSONObject d : of(r.p("identifier"))) if (d.optString("state").equals("3")) n++;
					for (JSONObject p : pending) if (p.optString("identifier").equals(r.p("identifier"))) n++;
				}
			return ok("count", n);
		});
		// the scanned print code of a declaration {A, nsrsbh, sbqq, sbqz, print_code}
		s.on("declare_print", r -> {
			s.user(r);
			if (r.p("print_code").isEmpty()) return fail(1067, "请扫描打印码");
			for (JSONObject d : of(r.p("nsrsbh")))
				if (d.optString("taxable_date_begin").equals(r.p("sbqq"))) {
					put(d, "print_code", r.p("print_code"));
					return ok("message", "打印信息已提交");
				}
			return fail(1060, "未查询到申报信息");
		});
		// web pages shown in a WebView (recorded, not fetched, under Robolectric)
		s.on("declare_init_form", r -> "<html><body><h3>申报表</h3><p>" + r.p("taxpayer_code") + " " + r.p("declare_sbqq") + "至" + r.p("declare_sbqz") + "</p></body></html>");
		s.on("declare_scan_detail", r -> "<html><body><h3>申报明细</h3><p>" + r.p("nsrsbh") + " " + r.p("sbqq") + "至" + r.p("sbqz") + "</p></body></html>");

		// ---- payment
		s.on("payment_pending_list", r -> {
			JSONObject t = mineOr1304(r, r.p("taxpayer_code"));
			List<JSONObject> l = new ArrayList<JSONObject>();
			for (JSONObject p : pending)
				if (p.optString("identifier").equals(t.optString("identifier")))
					l.add(pick(p, "jkid", "szmc", "skssqq", "skssqz", "ybtse", "yzpzzldm", "sz", "type", "sbrq"));
			return ok("sky_status", t.optString("sky_status", "1"), "items", array(l));
		});
		// pay the chosen items {access_token, taxpayer_code, phone_number, verification_code, jkids "a,b", items}
		s.on("payment_for_payment", r -> {
			JSONObject t = mineOr1304(r, r.p("taxpayer_code"));
			s.userApi.checkCode(r.p("phone_number"), r.p("verification_code"));
			List<String> ids = Arrays.asList(r.p("jkids").split(","));
			int n = 0;
			for (Iterator<JSONObject> i = pending.iterator(); i.hasNext(); ) {
				JSONObject p = i.next();
				if (!ids.contains(p.optString("jkid")) || !p.optString("identifier").equals(t.optString("identifier"))) continue;
				i.remove();
				n++;
				paid.add(0, obj("jkid", p.optString("jkid"), "nsrsbh", p.optString("identifier"), "sz", p.optString("szmc"),
						"ssqr", p.optString("skssqq") + " 00:00:00", "sszr", p.optString("skssqz") + " 00:00:00", "jkmc", p.optString("szmc") + "缴款",
						"ybse", p.optString("ybtse"), "jkjg", "缴款成功", "jkzt", "1", "jkrq", LocalDate.now() + " 00:00:00", "dqwq", "0"));
			}
			return n == 0 ? fail(1062, "没有可缴款的项目") : ok("count", n);
		});
		s.on("payment_done_list", r -> {
			JSONObject t = mineOr1304(r, r.p("taxpayer_code"));
			List<JSONObject> l = new ArrayList<JSONObject>();
			for (JSONObject p : paid) if (p.optString("nsrsbh").equals(t.optString("identifier"))) l.add(p);
			return ok("items", page(l, r));
		});

		// ---- invoices
		s.on("act=get_open_province", r -> ok("items", s.seed.optJSONArray("open_provinces")));
		// the invoice types of a code's region {fpCode}: items[invoice_type, "1" for each input it needs (sales_code, price, ...)],
		// captcha_url when the region's query asks for a captcha
		s.on("act=get_invoice_info", r -> {
			JSONObject p = region(r.p("fpCode"));
			if (p == null) return fail(1064, "该地区暂未开通发票查验");
			List<JSONObject> types = new ArrayList<JSONObject>();
			for (JSONObject t : s.seedList("invoice_types")) if (t.optString("province_id").equals(p.optString("province_id"))) types.add(t);
			return ok("captcha_url", p.has("captcha") ? "http://www.service.example/etax_admin/?app=api&mod=Tax&act=get_invoice_captcha" : "",
					"items", array(types));
		});
		// a new 4-digit code for each request, drawn into the PNG sent
		s.on("act=get_invoice_captcha", r -> {
			captcha = String.format("%04d", s.random.nextInt(10000));
			System.setProperty("java.awt.headless", "true");
			BufferedImage image = new BufferedImage(80, 30, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = image.createGraphics();
			g.setColor(Color.WHITE);
			g.fillRect(0, 0, 80, 30);
			g.setColor(Color.BLACK);
			g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 22));
			g.drawString(captcha, 10, 23);
			g.dispose();
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			ImageIO.write(image, "png", png);
			return png.toByteArray();
		});
		Handler check = r -> {
			String no = r.p("invoice_no").isEmpty() ? r.p("invoice_num") : r.p("invoice_no");
			String seller = r.p("taxpayer_code").isEmpty() ? r.p("sales_code") : r.p("taxpayer_code");
			for (JSONObject i : s.seedList("invoices"))
				if (i.optString("invoice_code").equals(r.p("invoice_code")) && i.optString("invoice_no").equals(no)) {
					if (!seller.isEmpty() && !seller.equals(i.optString("sales_code"))) return fail(1065, "销售方纳税人识别号与发票不一致");
					JSONObject info = pick(i, "invoice_code", "invoice_no", "sales_name", "sales_code", "buyer_name", "ctime", "price");
					JSONArray rows = new JSONArray();
					String[][] names = {{"invoice_code", "发票代码"}, {"invoice_no", "发票号码"}, {"sales_name", "销售方"}, {"sales_code", "销售方识别号"},
							{"buyer_name", "购买方"}, {"ctime", "开票日期"}, {"price", "金额"}};
					for (String[] n : names) rows.put(obj("key", n[1], "value", i.optString(n[0])));
					return merge(ok("message", "查验成功，发票信息一致", "items", rows, "invoice_info", info), info);
				}
			return fail(1066, "未查询到该发票信息");
		};
		// both queries of a region that asks for a captcha check its answer (yzm_url) first
		Handler query = r -> {
			JSONObject p = region(r.p("invoice_code"));
			if (p == null || !p.has("captcha")) return check.handle(r);
			if (r.p("yzm_url").isEmpty()) return fail(1069, "请输入验证码");
			return r.p("yzm_url").equals(captcha) ? check.handle(r) : fail(1001, "验证码错误");
		};
		// the 114 codes: the app shows the captcha only after a query that asked for one, and then sends its answer
		s.on("invoice_validate", r -> r.p("yzm_url").isEmpty() ? check.handle(r) : query.handle(r));
		s.on("act=invoice_query", query);
	}

	/** The open province of an invoice code (its 2nd and 3rd digits), or null. */
	JSONObject region(String code) {
		for (JSONObject p : s.seedList("open_provinces"))
			if (code.length() >= 10 && code.substring(1).startsWith(p.optString("code_prefix").substring(1))) return p;
		return null;
	}

	List<JSONObject> of(String identifier) {
		List<JSONObject> l = new ArrayList<JSONObject>();
		for (JSONObject d : declarations) if (d.optString("identifier").equals(identifier)) l.add(d);
		return l;
	}

	/** The declaration of the request's period (declare_sbqq / sbqq) of a taxpayer. */
	JSONObject declaration(JSONObject t, StandInServer.Req r) {
		String begin = r.p("declare_sbqq").isEmpty() ? r.p("sbqq") : r.p("declare_sbqq");
		for (JSONObject d : of(t.optString("identifier"))) if (d.optString("taxable_date_begin").equals(begin)) return d;
		return null;
	}

	static JSONObject row(JSONObject d) {
		return merge(pick(d, "item_name", "declare_date", "taxpaid", "taxable_date_begin", "taxable_date_end", "ynse", "yjse", "jmse", "ybtse", "state"),
				obj("taxernumber", d.optString("identifier")));
	}

	/** The taxpayer (seed entry) if the session's user has it bound, else code 1304 (10000 for a bad session). */
	JSONObject mineOr1304(StandInServer.Req r, String identifier) {
		JSONObject u = s.user(r);
		for (JSONObject b : s.userApi.boundOf(u))
			if (b.optString("identifier").equals(identifier)) return s.userApi.taxpayer(identifier);
		throw new Fail(1304, "您还没有绑定该纳税人");
	}
}
