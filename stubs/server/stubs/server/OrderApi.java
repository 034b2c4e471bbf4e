// Stand-in for the app's backend: tax offices and halls (map points, queues), and reservations
// (offices, items, half-day places that bookings count down, my reservations, reminders, comments).
package stubs.server;

import static stubs.server.StandInServer.*;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.*;
import org.json.JSONArray;
import org.json.JSONObject;

final class OrderApi {
	static final String[] WEEK = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
	final StandInServer s;
	/** places taken per "tax_id|item_id|date|forenoon" */
	final Map<String, Integer> taken = new HashMap<String, Integer>(), numbers = new HashMap<String, Integer>();
	/** all reservations, newest first: {reservation_id, user_id, tax_id, tax_name, item_id, item_name, date, forenoon, number, state, evaluate_status, ...} */
	final List<JSONObject> reservations = new ArrayList<JSONObject>();

	OrderApi(final StandInServer s) {
		this.s = s;
		// ---- offices and halls
		s.on("get_tax_list", r -> {
			s.user(r);
			List<JSONObject> l = new ArrayList<JSONObject>();
			for (JSONObject o : offices(s.cityOf(r)))
				l.add(merge(pick(o, "tax_id", "tax_name", "taxcode", "address", "tel", "latitude", "longitude", "online"), obj("status", o.optString("online"))));
			return ok("items", array(l));
		});
		Handler points = r -> {
			List<JSONObject> l = new ArrayList<JSONObject>();
			for (JSONObject o : offices(s.cityOf(r))) l.add(pick(o, "tax_name", "address", "latitude", "longitude", "taxcode", "tel", "work_time"));
			return ok("items", array(l));
		};
		s.on("act=get_map_mark_point", points);
		// halls with their queue (people booked for today) of the city the session last named (the request names none)
		// {types 1 located, which the app orders by distance / 2 manual, pagenumber, pagesize}
		s.on("psm_dt_list", r -> {
			List<JSONObject> l = new ArrayList<JSONObject>();
			for (JSONObject o : offices(s.sessionCities.get(r.session))) l.add(hall(o));
			return ok("items", page(l, r));
		});
		// hall detail with the bookings of each day of last month, the days its chart shows (items[flow_num, flow_day])
		s.on("psm_dt_detail", r -> {
			JSONObject o = office(r.p("dt_id").isEmpty() ? r.p("tax_id") : r.p("dt_id"));
			if (o == null) return fail(1050, "办税厅不存在");
			JSONArray flow = new JSONArray();
			LocalDate month = LocalDate.now().minusMonths(1);
			for (int d = 1; d <= month.lengthOfMonth(); d++) {
				String day = month.withDayOfMonth(d).toString();
				flow.put(obj("flow_day", day.substring(5), "flow_num", String.valueOf(booked(o.optString("tax_id"), day))));
			}
			return merge(merge(ok(), hall(o)), obj("done_num", o.optString("done_num"), "avg_time", o.optString("avg_time"),
					"work_time", o.optString("work_time"), "phone", o.optString("tel"), "items", flow));
		});

		// ---- booking
		s.on("reservation_tax_list", r -> {
			s.user(r);
			List<JSONObject> l = new ArrayList<JSONObject>();
			for (JSONObject o : offices(s.cityOf(r)))
				l.add(obj("tax_id", o.optString("tax_id"), "tax_name", o.optString("tax_name"), "address", o.optString("address"),
						"latitude", o.optDouble("latitude"), "longitude", o.optDouble("longitude"), "status", o.optString("online")));
			return ok("items", array(l));
		});
		s.on("reservation_item_list", r -> {
			s.user(r);
			if (office(r.p("tax_id")) == null) return fail(1050, "办税厅不存在");
			return ok("items", s.seed.optJSONArray("reservation_items"));
		});
		// the next 5 working days with the places left: items[date, week, am_num, pm_num]
		s.on("reservation_interval_list", r -> {
			s.user(r);
			if (office(r.p("tax_id")) == null) return fail(1050, "办税厅不存在");
			JSONArray l = new JSONArray();
			for (LocalDate d = LocalDate.now().plusDays(1); l.length() < 5; d = d.plusDays(1)) {
				if (d.getDayOfWeek() == DayOfWeek.SATURDAY || d.getDayOfWeek() == DayOfWeek.SUNDAY) continue;
				l.put(obj("date", d.toString(), "week", WEEK[d.getDayOfWeek().ordinal()],
						"am_num", String.valueOf(left(r.p("tax_id"), r.p("item_id"), d.toString(), "1")),
						"pm_num", String.valueOf(left(r.p("tax_id"), r.p("item_id"), d.toString(), "0"))));
			}
			return ok("items", l);
		});
		s.on("check_remain_number", r -> {
			s.user(r);
			int n = left(r.p("tax_id"), r.p("item_id"), r.p("date"), r.p("forenoon"));
			return n > 0 ? ok("remain_number", n) : fail(10120, "该时段号源已约满");
		});
		s.on("check_taxpayer", r -> {
			s.user(r);
			for (JSONObject t : s.seedList("taxpayers"))
				if (t.optString("company_name").equals(r.p("taxpayer_name").trim())) return ok("identifier", t.optString("identifier"));
			return fail(1051, "未查询到该纳税人，请核对纳税人名称");
		});
		s.on("reservation_submit", r -> {
			JSONObject u = s.user(r), o = office(r.p("tax_id"));
			if (o == null) return fail(1050, "办税厅不存在");
			String item = "";
			for (JSONObject i : s.seedList("reservation_items")) if (i.optString("item_id").equals(r.p("item_id"))) item = i.optString("item_name");
			if (item.isEmpty()) return fail(1052, "办税事项不存在");
			for (JSONObject x : reservations)
				if (x.optString("user_id").equals(u.optString("user_id")) && x.optString("state").equals("1") && x.optString("date").equals(r.p("date"))
						&& x.optString("forenoon").equals(r.p("forenoon")) && x.optString("tax_id").equals(r.p("tax_id")))
					return fail(10119, "您已预约该时段，请勿重复预约");
			String key = r.p("tax_id") + "|" + r.p("item_id") + "|" + r.p("date") + "|" + r.p("forenoon");
			if (left(r.p("tax_id"), r.p("item_id"), r.p("date"), r.p("forenoon")) <= 0) return fail(10120, "该时段号源已约满");
			int no = numbers.containsKey(key) ? numbers.get(key) + 1 : 1;
			numbers.put(key, no);
			taken.put(key, taken.containsKey(key) ? taken.get(key) + 1 : 1);
			JSONObject x = obj("reservation_id", s.newId(), "user_id", u.optString("user_id"), "tax_id", r.p("tax_id"), "tax_name", o.optString("tax_name"),
					"item_id", r.p("item_id"), "item_name", item, "date", r.p("date"), "forenoon", r.p("forenoon"),
					"reservation_number", (r.p("forenoon").equals("1") ? "A" : "P") + String.format("%03d", no), "state", "1", "evaluate_status", "0",
					"taxpayer_name", r.p("taxpayer_name"), "real_name", r.p("real_name"), "phone_number", r.p("phone_number"),
					"comments", r.p("comments"), "reject_reason", "", "remind_id", s.newId(), "remind_time", now());
			reservations.add(0, x);
			return ok("reservation_id", x.optString("reservation_id"), "reservation_number", x.optString("reservation_number"));
		});
		s.on("reservation_status_list", r -> {
			List<JSONObject> l = new ArrayList<JSONObject>();
			for (JSONObject x : mine(s.user(r)))
				l.add(obj("reservation_id", x.optString("reservation_id"), "tax_name", x.optString("tax_name"), "item_name", x.optString("item_name"),
						"reservation_status", state(x), "date", x.optString("date"), "reservation_number", x.optString("reservation_number"),
						"reject_reason", x.optString("reject_reason"), "evaluate_status", x.optString("evaluate_status"),
						"datestatus", x.optString("forenoon").equals("1") ? "0" : "1"));
			return ok("items", page(l, r));
		});
		s.on("reservation_detail", r -> {
			JSONObject x = find(s.user(r), r.p("reservation_id"));
			if (x == null) return fail(1053, "预约不存在");
			return merge(ok("reservation_no", x.optString("reservation_number"), "reason", x.optString("reject_reason"),
					"reservation_status", state(x)), pick(x, "reservation_id", "tax_name", "item_name", "date", "forenoon",
					"taxpayer_name", "real_name", "phone_number", "comments", "evaluate_status"));
		});
		s.on("reservation_cancel", r -> cancel(find(s.user(r), r.p("reservation_id"))));
		// record detail actions {A, reservation_id, action 1 done / 2 evaluate (evaluate_status 1-3) / 3 cancel}
		s.on("update_reservation_status", r -> {
			JSONObject x = find(s.user(r), r.p("reservation_id"));
			if (x == null) return fail(1053, "预约不存在");
			if (r.p("action").equals("3")) return cancel(x);
			if (r.p("action").equals("1") && state(x).equals("1")) return ok("reservation_status", put(x, "state", "2").optString("state"));
			if (r.p("action").equals("2") && state(x).equals("2") && r.p("evaluate_status").matches("[123]")) {
				put(x, "evaluate_status", r.p("evaluate_status"));
				return ok("reservation_status", put(x, "state", "3").optString("state"));
			}
			return fail(1056, "当前状态不能执行该操作");
		});
		// comment {reservation_id, isfinished, ispleased}: evaluate_status 1 very satisfied, 2 fair, 3 unsatisfied
		s.on("reservation_comments", r -> {
			JSONObject x = find(s.user(r), r.p("reservation_id"));
			if (x == null) return fail(1053, "预约不存在");
			if (state(x).equals("3")) return fail(1055, "已评价");
			if (!state(x).matches("[12]")) return fail(1056, "该预约不能评价");
			put(x, "state", "3");
			put(x, "evaluate_status", r.p("ispleased").equals("0") ? "3" : r.p("isfinished").equals("0") ? "2" : "1");
			return ok();
		});

		// ---- reminders of my reservations: remind_status 1 to do (booked), 2 done (commented), 3 cancelled, 4 overdue (day passed, to assess)
		s.on("reservation_remind_list", r -> {
			List<JSONObject> l = new ArrayList<JSONObject>();
			for (JSONObject x : mine(s.user(r)))
				l.add(obj("remind_id", x.optString("remind_id"), "reservation_id", x.optString("reservation_id"), "remind_status", remind(x),
						"title", x.optString("tax_name") + " " + x.optString("item_name") + "预约提醒", "time", String.valueOf(x.optLong("remind_time"))));
			return ok("items", page(l, r));
		});
		// check_form "0" while the booking is to do (its forms to bring are offered), else "1"
		s.on("reservation_remind_detail", r -> {
			JSONObject x = find(s.user(r), r.p("reservation_id"));
			if (x == null) for (JSONObject y : mine(s.user(r))) if (y.optString("remind_id").equals(r.p("remind_id"))) x = y;
			if (x == null) return fail(1053, "预约不存在");
			return ok("title", x.optString("tax_name") + " " + x.optString("item_name") + "预约提醒", "remind_status", remind(x),
					"reservation_no", x.optString("reservation_number"), "reservation_name", x.optString("item_name"), "tax_name", x.optString("tax_name"),
					"time", x.optString("date") + (x.optString("forenoon").equals("1") ? " 上午" : " 下午"), "reason", x.optString("reject_reason"),
					"check_form", remind(x).equals("1") ? "0" : "1", "comments", x.optString("comments"));
		});
		// the forms to bring (items[img_url], relative to the domain)
		s.on("reservation_form_list", r -> {
			JSONObject x = find(s.user(r), r.p("reservation_id"));
			if (x == null) return fail(1053, "预约不存在");
			return ok("items", new JSONArray().put(obj("img_url", "/form/" + x.optString("item_id") + "_1.png")));
		});
		s.on("reservation_form_download", r -> {
			JSONObject x = find(s.user(r), r.p("reservation_id"));
			if (x == null) return fail(1053, "预约不存在");
			return ok("message", "表单已发送" + (r.p("email").isEmpty() ? "" : "至 " + r.p("email")));
		});
	}

	JSONObject cancel(JSONObject x) {
		if (x == null || !state(x).equals("1")) return fail(1054, "该预约不能取消");
		put(x, "state", "5");
		String key = x.optString("tax_id") + "|" + x.optString("item_id") + "|" + x.optString("date") + "|" + x.optString("forenoon");
		taken.put(key, taken.get(key) - 1);
		return ok();
	}

	/** Offices of a city (none for an unknown one). */
	List<JSONObject> offices(String city) {
		List<JSONObject> l = new ArrayList<JSONObject>();
		for (JSONObject o : s.seedList("tax_offices")) if (o.optString("city_id").equals(city)) l.add(o);
		return l;
	}

	JSONObject office(String id) {
		for (JSONObject o : s.seedList("tax_offices")) if (o.optString("tax_id").equals(id) || o.optString("taxcode").equals(id)) return o;
		return null;
	}

	JSONObject hall(JSONObject o) {
		return obj("dt_id", o.optString("tax_id"), "dt_name", o.optString("tax_name"), "address", o.optString("address"), "org_id", o.optString("taxcode"),
				"list_num", String.valueOf(booked(o.optString("tax_id"), LocalDate.now().toString())), "win_num", o.optString("win_num"));
	}

	int booked(String taxId, String date) {
		int n = 0;
		for (JSONObject x : reservations) if (x.optString("tax_id").equals(taxId) && x.optString("date").equals(date) && !x.optString("state").equals("5")) n++;
		return n;
	}

	int left(String taxId, String itemId, String date, String forenoon) {
		Integer t = taken.get(taxId + "|" + itemId + "|" + date + "|" + forenoon);
		return office(taxId) == null ? 0 : s.seed.optInt("places_per_half_day") - (t == null ? 0 : t);
	}

	List<JSONObject> mine(JSONObject u) {
		List<JSONObject> l = new ArrayList<JSONObject>();
		for (JSONObject x : reservations) if (x.optString("user_id").equals(u.optString("user_id"))) l.add(x);
		return l;
	}

	JSONObject find(JSONObject u, String id) {
		for (JSONObject x : mine(u)) if (x.optString("reservation_id").equals(id)) return x;
		return null;
	}

	/** 1 booked, 2 day passed (to comment), 3 commented, 5 cancelled */
	static String state(JSONObject x) {
		String st = x.optString("state");
		return st.equals("1") && x.optString("date").compareTo(LocalDate.now().toString()) < 0 ? "2" : st;
	}

	static String remind(JSONObject x) {
		String st = state(x);
		return st.equals("1") ? "1" : st.equals("2") ? "4" : st.equals("3") ? "2" : "3";
	}
}
