/*
 * Stand-in for the app's own backend server (AppConfig.URL_HOST), which can't be had here: see the class comment.
 */
package com.rd.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

/**
 * Stands in for the app's own backend server (AppConfig.URL_HOST), which is not available: a small HTTP
 * server on 127.0.0.1 answering every url the app posts to (parameters in the query string, or a
 * multipart body for the avatar upload) in the envelope EasyRequest reads,
 * {"res_code":1,"res_msg":"…","res_data":{…}} (-1 = token missing or expired, any other code = error; an error's
 * res_data may name the screen that mends it, {"act":"AddBankAct"}).
 * Everything lives in memory: users, accounts, products, tenders and repayment plans, bonds, bank cards,
 * orders, coupons, notices, messages, feedback and verification codes. A fresh server holds a few products, notices
 * and banners, and a loan raised in full by twelve investors (phones 19900001000-11), the first of whom
 * sells part of it as a transfer. Payment hand-offs record a pending order and are settled when the payment gateway
 * posts code=88 to the order's NotifyURL ("notify.html?order=&lt;id&gt;").
 */
public class BackendServer {
	private static final Gson GSON = new Gson();
	private static final long MIN = 60_000L, DAY = 86_400_000L, CODE_TTL = 10 * MIN, SESSION_TTL = 30 * MIN, ORDER_TTL = 30 * MIN;
	private static final int CARD_LIMIT = 3;
	private static final double BOND_APR_L = 0.0, BOND_APR_H = 0.05;
	private static final String PLATFORM = "p10001";
	private static final String[] STYLES = { "", "按月分期还款", "一次性还款", "每月还息到期还本", "提前付息到期还本", "每月提前还息到期还本" };
	private static final Object[][] BANKS = { { 1, "工商银行", "ICBC" }, { 2, "农业银行", "ABC" }, { 3, "中国银行", "BOC" },
			{ 4, "建设银行", "CCB" }, { 5, "交通银行", "BOCOM" }, { 7, "招商银行", "CMB" }, { 8, "中信银行", "CITIC" },
			{ 10, "光大银行", "CEB" }, { 11, "民生银行", "CMBC" }, { 12, "兴业银行", "CIB" }, { 13, "浦发银行", "SPDB" },
			{ 17, "平安银行", "PAB" }, { 18, "华夏银行", "HXB" }, { 19, "广发银行", "GDB" }, { 28, "邮储银行", "PSBC" } };
	private static final Set<String> PUBLIC = Set.of("user/doLogin.html", "user/getRegisterCode.html", "user/doRegister.html",
			"user/getResetPwdCode.html", "user/checkResetPwdCode.html", "user/resetPwd.html", "index/banner.html",
			"index/newestBorrow.html", "invest/investList.html", "invest/flowList.html", "invest/detail.html",
			"invest/flowDetail.html", "invest/borrowUploadList.html", "invest/tenderList.html", "bond/bondList.html",
			"bond/detail.html", "bond/borrowUploadList.html", "bond/tenderList.html", "extra/noticeList.html",
			"extra/noticeDetail.html", "extra/feedback.html");

	static final class User { int id, emailStatus, realnameStatus; String phone, pwd, paypwd, email, realname, cardId, gatewayId, avatar = ""; boolean authorized; double use, frozen; JsonObject auto; }
	static final class Product {
		int id, category, isDay, style, status, lowest, most, tenderTimes, each, totalCopies, yesCopies, startCopies;
		long uuid, addtime; boolean flow; double apr, part, account, yes;
		String name, timeLimit, content, dirPwd, borrower, borrowerId, bidNo;
		double waiting() { return r2(account - yes); }
		double scales() { return account <= 0 ? 0 : Math.floor(yes * 10000 / account) / 100; }
	}
	static final class Tender { int id, uid, pid, status; double money, pay, exp, upApr; long time; List<Coupon> coupons = new ArrayList<>(); }
	static final class Row { int period, periods, status; double capital, interest; long due, paid; }
	static final class Holding { int id, uid, pid, tid, type, from; double money, remain; long time; boolean onSale; List<Row> rows = new ArrayList<>(); }
	static final class Bond { int id, hid, uid, pid, status, buys; String name; double money, apr, sold, received; long time, lastSale; }
	static final class BondBuy { int id, bid, uid, status; double money, pay; long time; }
	static final class Card { int id, uid, bankId; String bank, nid, no, province, city; boolean active = true; }
	static final class Order { String id, kind; int uid, ref; double amount; int status; long time; Map<String, String> data = new HashMap<>(); }
	static final class Coupon { int id, uid, status; String kind, name; double amount; long expire; }
	static final class Notice { String id, nid, title, content; long time; }
	static final class Msg { int id, uid, status; String title, content; long time; }
	record Code(String code, long expire, int uid) {}
	record Sess(int uid, String purpose, String obj, long expire) {}

	static final class Fail extends RuntimeException {
		private static final long serialVersionUID = 1L;
		final int code;
		JsonObject data;
		Fail(int code, String msg) { super(msg); this.code = code; }
	}

	static final class Req {
		final String path; final Map<String, String> q = new HashMap<>(); final Map<String, byte[]> files = new HashMap<>(); User u;
		Req(String path) { this.path = path; }
		String s(String k) { String v = q.get(k); return v == null || v.trim().isEmpty() ? null : v.trim(); }
		String need(String k, String msg) { String v = s(k); if (v == null) throw fail(msg); return v; }
		double d(String k) { try { return Double.parseDouble(q.get(k)); } catch (RuntimeException e) { return 0; } }
		int i(String k) { return (int) d(k); }
		long l(String k) { try { return new BigDecimal(q.get(k).trim()).longValue(); } catch (RuntimeException e) { return 0; } }
	}

	private final HttpServer http;
	private final String base;
	private final KeyPair platformKeys;
	private final SecureRandom random = new SecureRandom();
	private int seq = 1;
	private final List<User> users = new ArrayList<>();
	private final List<Product> products = new ArrayList<>();
	private final List<Tender> tenders = new ArrayList<>();
	private final List<Holding> holdings = new ArrayList<>();
	private final List<Bond> bonds = new ArrayList<>();
	private final List<BondBuy> buys = new ArrayList<>();
	private final List<Card> cards = new ArrayList<>();
	private final Map<String, Order> orders = new LinkedHashMap<>();
	private final List<Coupon> coupons = new ArrayList<>();
	private final List<Notice> notices = new ArrayList<>();
	private final List<JsonObject> banners = new ArrayList<>();
	private final List<Msg> msgs = new ArrayList<>();
	private final List<String> feedback = new ArrayList<>();
	private final Map<String, Integer> tokens = new HashMap<>();
	private final Map<String, Code> codes = new HashMap<>();
	private final Map<String, String> lastCodes = new HashMap<>();
	private final Map<String, Sess> sessions = new HashMap<>();
	private final Map<String, byte[]> statics = new HashMap<>();

	private BackendServer(int port) throws Exception {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
		KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
		g.initialize(1024);
		platformKeys = g.generateKeyPair();
		seed();
		http.createContext("/", this::serve);
	}

	public static BackendServer start(int port) {
		try {
			BackendServer s = new BackendServer(port);
			s.http.start();
			return s;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public void stop() {
		http.stop(0);
	}

	/** The last verification code issued to a phone or email, as its owner reads it. */
	public synchronized String lastCode(String target) {
		return lastCodes.get(target);
	}

	/** Whether the user of a phone now has this login password, or this pay password when pay is true. */
	public synchronized boolean hasPassword(String phone, String pwd, boolean pay) {
		User u = byLogin(phone);
		return u != null && pwd.equals(pay ? u.paypwd : u.pwd);
	}

	/** Publishes a notice of a kind ("xmgg" notices, "question" FAQ) as the site's staff do; it is the newest. */
	public synchronized void notice(String nid, String title, String content) {
		Notice n = new Notice();
		n.id = String.valueOf(next()); n.nid = nid; n.title = title; n.content = "<p>" + content + "</p>"; n.time = System.currentTimeMillis();
		notices.add(n);
	}

	/** Sends the user with that phone a message from the site, as its staff do; it is unread. */
	public synchronized void message(String phone, String title, String content) {
		msg(byLogin(phone), title, content);
	}

	/** The feedback texts received, oldest first. */
	public synchronized List<String> feedback() {
		return new ArrayList<>(feedback);
	}

	/** Runs the next due repayment of every holding of a product (capital and interest to the holders). */
	public synchronized void repay(int productId) {
		Product p = product(productId);
		long now = System.currentTimeMillis();
		for (Holding h : holdings) {
			if (h.pid != p.id) continue;
			for (Row w : h.rows) {
				if (w.status != 0) continue;
				User u = user(h.uid);
				u.use = r2(u.use + w.capital + w.interest);
				w.status = 1;
				w.paid = now;
				h.remain = r2(h.remain - w.capital);
				msg(u, "回款到账", p.name + " 第" + w.period + "/" + w.periods + "期回款 " + money2(w.capital + w.interest) + " 元已到账。");
				break;
			}
		}
		boolean left = holdings.stream().anyMatch(h -> h.pid == p.id && h.rows.stream().anyMatch(w -> w.status == 0));
		if (!left && p.status == 6) p.status = 8;
	}

	/** Puts a new loan up for investment, as the platform publishes one: 3 months at 10%, interest monthly, from 100 yuan. Returns its id. */
	public synchronized int addProduct(String name, double account) {
		Product p = new Product();
		p.id = next(); p.uuid = 20160800L + p.id; p.name = name; p.apr = 10; p.timeLimit = "3"; p.style = 3; p.account = account;
		p.lowest = 100; p.status = 1; p.addtime = System.currentTimeMillis() / 1000; p.content = "<h4>" + name + "</h4>";
		p.borrower = "借款人" + p.id; p.borrowerId = "m9" + (1000 + p.id); p.bidNo = "QQW2016" + (1000 + p.id);
		products.add(p);
		return p.id;
	}

	/** Takes back every coupon (red packet, experience money, rate rise) a user holds, as an operator withdraws a promotion. */
	public synchronized void dropCoupons(String phone) {
		User u = byLogin(phone);
		coupons.removeIf(c -> c.uid == u.id);
	}

	// ---------------------------------------------------------------- transport

	private synchronized void serve(HttpExchange ex) throws IOException {
		byte[] out;
		String type = "application/json; charset=utf-8";
		int status = 200;
		Req r = new Req(ex.getRequestURI().getPath().substring(1));
		try {
			form(ex.getRequestURI().getRawQuery(), r.q);
			byte[] body = ex.getRequestBody().readAllBytes();
			String ct = ex.getRequestHeaders().getFirst("Content-Type");
			if (ct != null && ct.startsWith("application/x-www-form-urlencoded")) form(new String(body, StandardCharsets.UTF_8), r.q);
			else if (ct != null && ct.startsWith("multipart/form-data")) multipart(body, ct, r);
			if (r.path.startsWith("static/")) {
				out = statics.get(r.path);
				type = r.path.endsWith(".png") ? "image/png" : "image/jpeg";
				if (out == null) { out = new byte[0]; status = 404; }
			} else if (r.path.equals("notify.html")) {
				out = notify(r).getBytes(StandardCharsets.UTF_8);
				type = "text/plain; charset=utf-8";
			} else if (r.path.equals("extra/legal.html")) {
				out = ("<html><head><meta charset=\"utf-8\"><title>注册协议</title></head><body><h3>注册协议</h3>"
						+ "<p>用户在本平台注册即同意：所填手机号为本人所有；登录密码与支付密码由本人妥善保管；"
						+ "资金的充值、提现与投资经由第三方资金托管账户完成。</p></body></html>").getBytes(StandardCharsets.UTF_8);
				type = "text/html; charset=utf-8";
			} else {
				out = envelope(1, "操作成功", route(r)).getBytes(StandardCharsets.UTF_8);
			}
		} catch (Fail f) {
			out = envelope(f.code, f.getMessage(), f.data).getBytes(StandardCharsets.UTF_8);
		} catch (RuntimeException e) {
			out = envelope(0, "服务器错误: " + e, null).getBytes(StandardCharsets.UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	private static String envelope(int code, String msg, JsonObject data) {
		JsonObject e = new JsonObject();
		e.addProperty("res_code", code);
		e.addProperty("res_msg", msg);
		e.add("res_data", data == null ? new JsonObject() : data);
		return e.toString();
	}

	/** Decodes an url-encoded form into q (also the gateway's); a name without '=' has the value "". */
	static void form(String s, Map<String, String> q) {
		if (s == null || s.isEmpty()) return;
		for (String kv : s.split("&")) {
			int i = kv.indexOf('=');
			if (i > 0) q.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
			else if (i < 0 && !kv.isEmpty()) q.put(URLDecoder.decode(kv, StandardCharsets.UTF_8), "");
		}
	}

	private static void multipart(byte[] body, String ct, Req r) {
		String boundary = "--" + ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "").trim();
		String all = new String(body, StandardCharsets.ISO_8859_1);
		for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
			int h = part.indexOf("\r\n\r\n");
			if (h < 0) continue;
			String head = part.substring(0, h);
			String content = part.substring(h + 4);
			if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
			java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
			if (!m.find()) continue;
			if (head.contains("filename=")) r.files.put(m.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
			else r.q.put(m.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
		}
	}

	// ---------------------------------------------------------------- routing

	private JsonObject route(Req r) {
		long now = System.currentTimeMillis();
		for (Order o : new ArrayList<>(orders.values())) if (o.status == 0 && now - o.time > ORDER_TTL) settle(o, false);
		String token = r.s("oauth_token");
		Integer uid = token == null ? null : tokens.get(token);
		r.u = uid == null ? null : user(uid);
		if (r.u == null && !PUBLIC.contains(r.path)) throw new Fail(-1, token == null ? "请先登录" : "Token已过期, 请重新登录");
		User u = r.u;
		return switch (r.path) {
		// ---- user
		case "user/doLogin.html" -> {
			User x = byLogin(r.need("id", "请输入用户名"));
			if (x == null) throw fail("用户不存在");
			if (!x.pwd.equals(pwd(r.need("pwd", "请输入密码")))) throw fail("密码错误");
			String t = token();
			tokens.put(t, x.id);
			yield o("oauth_token", t, "user_id", x.id, "username", x.phone);
		}
		case "user/getRegisterCode.html" -> {
			String phone = r.need("phone", "请输入手机号");
			if (!phone.matches("1\\d{10}")) throw fail("手机号格式不正确");
			if (byLogin(phone) != null) throw fail("该手机号已注册");
			yield code(phone, "reg", 0);
		}
		case "user/doRegister.html" -> register(r);
		case "user/getResetPwdCode.html" -> {
			User x = byLogin(r.need("phone_or_email", "请输入手机号"));
			if (x == null) throw fail("该用户未注册");
			yield code(r.s("phone_or_email"), "pwd", x.id);
		}
		case "user/checkResetPwdCode.html" -> {
			User x = byLogin(r.need("phone_or_email", "请输入手机号"));
			if (x == null) throw fail("该用户未注册");
			checkCode(r.s("phone_or_email"), "pwd", r.need("code", "请输入验证码"), x.id);
			yield o("session_id", session(x, "pwd", ""));
		}
		case "user/resetPwd.html" -> {
			User x = byLogin(r.need("phone_or_email", "请输入手机号"));
			String pw = checkPwd(pwd(r.need("pwd", "请输入新密码")));
			useSession(r, x, "pwd", "");
			x.pwd = pw;
			tokens.values().removeIf(id -> id == x.id);
			yield o();
		}
		// ---- home
		case "index/banner.html" -> o("banner_list", list(filter(banners, b -> b.get("nid").getAsString().equals(r.s("nid"))), b -> b));
		case "index/newestBorrow.html" -> {
			List<Product> l = newest(filter(products, x -> !x.flow));
			Product p = l.stream().filter(x -> x.status == 1 && x.waiting() > 0).findFirst().orElse(l.isEmpty() ? null : l.get(0));
			if (p == null) throw fail("暂无产品");
			yield o("id", p.id, "uuid", p.uuid, "name", p.name, "apr", num(p.apr), "lowest_account", p.lowest, "time_limit", p.timeLimit,
					"is_day", p.isDay, "borrow_time_type", p.isDay, "account_wait", p.waiting(), "scales", p.scales(),
					"is_directional", p.dirPwd != null ? "1" : "0", "status", p.status);
		}
		// ---- products
		case "invest/investList.html" -> page(r, "invest_list", newest(filter(products, p -> !p.flow)), this::productItem);
		case "invest/flowList.html" -> page(r, "flow_list", newest(filter(products, p -> p.flow)), this::productItem);
		case "invest/detail.html" -> productDetail(productOf(r), u);
		case "invest/flowDetail.html" -> {
			Product p = productOf(r);
			yield o("flow_detail", o("id", p.id, "uuid", p.uuid, "name", p.name, "apr", p.apr, "time_limit", p.timeLimit, "is_day", p.isDay,
					"each_money", p.each, "total_copies", p.totalCopies, "yes_copies", p.yesCopies, "start_copies", p.startCopies,
					"account", p.account, "scales", p.scales(), "style", p.style, "add_time", p.addtime * 1000, "status", p.status,
					"remark", p.content, "userBaseInfo", o("birthday", 485_000_000_000L, "carStatus", 1, "houseStatus", 1, "province", "浙江省",
							"city", "杭州市", "education", 3, "monthIncomeRange", 4, "maritalStatus", 1, "workExperience", 3)));
		}
		case "invest/borrowUploadList.html" -> pics(productOf(r));
		case "invest/tenderList.html" -> {
			Product p = product(r.i("id"));
			yield page(r, "tender_list", newest(filter(tenders, t -> t.pid == p.id && t.status == 1), t -> t.time), t -> tenderItem(t.uid, t.time, t.money));
		}
		// ---- invest
		case "invest/toInvest.html" -> toInvest(r, u);
		case "invest/doInvest.html" -> doInvest(r, u);
		case "invest/toFlowInvest.html" -> {
			Product p = productOf(r);
			yield o("each_money", p.each, "start_copies", p.startCopies, "total_copies", p.totalCopies, "yes_copies", p.yesCopies,
					"use_money", r2(u.use), "is_pay_lock", 0);
		}
		case "invest/doFlowInvest.html" -> doFlowInvest(r, u);
		case "account/authorization.html" -> {
			needAccount(u);
			boolean on = "true".equals(r.s("on_off"));
			String type = r.s("type") == null ? "" : r.s("type");
			Order o = order("auth", u, 0, 0);
			o.data.put("on", on ? "1" : "0");
			yield keys(o("moneymoremoreId", u.gatewayId, "platformmoneymoremore", PLATFORM, "authorizetypeOpen", on ? type : "",
					"authorizetypeclose", on ? "" : type, "notifyurl", notifyUrl(o)));
		}
		// ---- bonds
		case "bond/bondList.html" -> page(r, "bond_list", newest(filter(bonds, b -> b.status != 1), b -> b.time), b -> {
			Product p = product(b.pid);
			return o("id", b.id, "bond_name", b.name, "name", p.name, "apr", p.apr, "bond_apr", b.apr, "remain_days", remainDays(b),
					"progress", progress(b), "bond_money", b.money, "account_wait", bondWait(b), "borrow_style", p.style,
					"borrow_type", p.category, "status", b.status);
		});
		case "bond/detail.html" -> {
			Bond b = bond(r.i("id"));
			Product p = product(b.pid);
			yield o("id", b.id, "bond_id", b.id, "borrow_id", p.id, "bond_name", b.name, "name", p.name, "apr", p.apr, "bond_apr", b.apr,
					"bond_money", b.money, "account_wait", bondWait(b), "min_bond_money", minBond(b, p), "progress", progress(b),
					"remain_days", remainDays(b), "borrow_style", p.style, "borrow_time_type", p.isDay, "borrow_type", p.category,
					"time_limit", Integer.parseInt(p.timeLimit), "addtime", b.time / 1000, "tender_times", b.buys, "content", p.content,
					"last_repayment_time", lastDue(holding(b.hid)) / 1000, "status", String.valueOf(b.status));
		}
		case "bond/borrowUploadList.html" -> pics(product(r.i("borrow_id")));
		case "bond/tenderList.html" -> {
			Bond b = bond(r.i("id"));
			yield page(r, "tender_list", newest(filter(buys, x -> x.bid == b.id && x.status == 1), x -> x.time), x -> tenderItem(x.uid, x.time, x.money));
		}
		case "bond/toBond.html" -> {
			Bond b = bond(r.i("id"));
			Product p = product(b.pid);
			checkBond(b, u);
			double min = minBond(b, p);
			yield o("min_bond_money", min, "lowest_account", (long) Math.ceil(min), "most_account", 0, "account_wait", bondWait(b),
					"use_money", r2(u.use), "session_id", session(u, "bond", "" + b.id), "isauthorize", u.authorized, "is_directional", 0);
		}
		case "bond/doBond.html" -> doBond(r, u);
		case "bond/saleableBondList.html" -> {
			JsonObject res = page(r, "saleable_bond_list", newest(filter(holdings, h -> h.uid == u.id && saleable(h)), h -> h.time), h -> {
				Product p = product(h.pid);
				long next = h.rows.stream().filter(w -> w.status == 0).mapToLong(w -> w.due).min().orElse(0);
				return o("id", h.id, "borrow_tender_id", h.tid, "borrow_id", h.pid, "kfid", h.from, "type", h.type, "borrow_name", p.name,
						"apr", p.apr, "hold_days", (int) ((System.currentTimeMillis() - h.time) / DAY), "remain_money", h.remain,
						"tender_money", h.money, "progress", (int) (100 - h.remain * 100 / h.money), "time_limit", Integer.parseInt(p.timeLimit),
						"preview_repayment_time", next / 1000);
			});
			res.addProperty("bond_apr_h", BOND_APR_H);
			res.addProperty("bond_apr_l", BOND_APR_L);
			yield res;
		}
		case "bond/addBond.html" -> {
			Holding h = holding(r.i("id"));
			if (h.uid != u.id || !saleable(h)) throw fail("该债权不可转让");
			String name = r.need("bond_name", "请输入债权名称");
			double m = r2(r.d("bond_money")), apr = r.d("bond_apr");
			if (h.remain > 1000 ? m < 1000 || m > h.remain : Math.abs(m - h.remain) > 0.005) throw fail(h.remain > 1000 ? "转让金额须在1000元至" + money2(h.remain) + "元之间" : "须全额转让");
			if (apr < BOND_APR_L * 100 - 1e-9 || apr > BOND_APR_H * 100 + 1e-9) throw fail("折让率须在" + num(BOND_APR_L * 100) + "%至" + num(BOND_APR_H * 100) + "%之间");
			Bond b = new Bond();
			b.id = next(); b.hid = h.id; b.uid = u.id; b.pid = h.pid; b.name = name; b.money = m; b.apr = apr; b.time = System.currentTimeMillis();
			bonds.add(b);
			h.onSale = true;
			yield o("id", b.id);
		}
		case "bond/sellingBondList.html" -> page(r, "selling_bond_list", newest(filter(bonds, b -> b.uid == u.id && b.status == 0), b -> b.time),
				b -> o("id", b.id, "borrow_name", product(b.pid).name, "bond_name", b.name, "bond_apr", b.apr, "addtime", b.time / 1000,
						"bond_money", b.money, "progress", progress(b)));
		case "bond/stopBond.html" -> {
			Bond b = bond(r.i("id"));
			if (b.uid != u.id) throw fail("不是您的债权");
			if (b.status != 0) throw fail("该债权已不在转让中");
			b.status = 1;
			holding(b.hid).onSale = false;
			yield o();
		}
		case "bond/soldBondList.html" -> page(r, "sold_bond_list", newest(filter(bonds, b -> b.uid == u.id && b.sold > 0), b -> b.lastSale),
				b -> o("bond_name", b.name, "addtime", String.valueOf(b.lastSale / 1000), "bond_money", b.money, "sold_money", b.sold, "money", r2(b.received)));
		// ---- account
		case "account/basic.html" -> basic(u);
		case "account/repayPlan.html" -> repayPlan(r, u);
		case "account/investRecordList.html" -> page(r, "invest_record_list", newest(filter(tenders, t -> t.uid == u.id), t -> t.time), t -> {
			int status = t.status == 2 ? 2 : holdings.stream().anyMatch(h -> h.tid == t.id && h.type == 0) ? 1 : 0;
			return o("borrow_name", product(t.pid).name, "start_time", time(t.time), "money", t.money, "status", status,
					"status_str", new String[] { "投标中", "成功", "失败" }[status], "uuid", String.valueOf(product(t.pid).uuid));
		});
		case "account/investRepayPlan.html" -> {
			Map<Row, Holding> of = new LinkedHashMap<>();
			for (Holding h : holdings) if (h.uid == u.id) h.rows.forEach(w -> of.put(w, h));
			List<Row> rows = new ArrayList<>(of.keySet());
			rows.sort((a, b) -> a.status != b.status ? a.status - b.status : Long.compare(a.due, b.due));
			yield page(r, "repay_plan_list", rows, w -> o("borrow_name", product(of.get(w).pid).name, "period1", w.period, "period2", w.periods,
					"capital", w.capital, "interest", w.interest, "repayment_time", time(w.status == 1 ? w.paid : w.due).substring(0, 10)));
		}
		case "account/rechargeLogList.html" -> page(r, "recharge_log_list", myOrders(u, "recharge"),
				o -> o("money", money2(o.amount), "status", o.status == 0 ? "处理中" : o.status == 1 ? "成功" : "失败", "addtime", time(o.time)));
		case "account/cashLogList.html" -> page(r, "cash_log_list", myOrders(u, "cash"),
				o -> o("money", money2(o.amount), "status", o.status == 0 ? "审核中" : o.status == 1 ? "成功" : "失败", "addtime", time(o.time), "fee", "0.00"));
		case "account/banklist.html" -> o("banklist", list(myCards(u), this::cardItem), "bank_num", CARD_LIMIT);
		case "account/toAddBank.html" -> {
			needAccount(u);
			JsonArray banks = new JsonArray();
			for (Object[] b : BANKS) banks.add(o("id", b[0], "name", b[1], "nid", b[2]));
			yield o("supports_bank_list", banks, "realname", u.realname, "session_id", session(u, "bank", ""));
		}
		case "account/addBank.html" -> {
			needAccount(u);
			String no = r.need("bank_no", "请输入银行卡号").replaceAll("\\s", "");
			if (!no.matches("\\d{15,19}")) throw fail("银行卡号格式不正确");
			Object[] bank = null;
			for (Object[] b : BANKS) if ((int) b[0] == r.i("id")) bank = b;
			if (bank == null) throw fail("请选择开户银行");
			String province = r.need("province", "请选择开户地区"), city = r.need("city", "请选择开户地区");
			if (myCards(u).size() >= CARD_LIMIT) throw fail("最多绑定" + CARD_LIMIT + "张银行卡");
			if (cards.stream().anyMatch(c -> c.active && c.no.equals(no))) throw fail("该银行卡已绑定");
			useSession(r, u, "bank", "");
			Card c = new Card();
			c.id = next(); c.uid = u.id; c.bankId = (int) bank[0]; c.bank = (String) bank[1]; c.nid = (String) bank[2]; c.no = no; c.province = province; c.city = city;
			cards.add(c);
			yield o();
		}
		case "account/disableBank.html" -> {
			String no = r.need("bankNo", "请选择银行卡").replaceAll("\\s", "");
			Card c = myCards(u).stream().filter(x -> x.no.equals(no)).findFirst().orElseThrow(() -> fail("银行卡不存在"));
			if (!canDisable(c)) throw fail("该卡有处理中的提现，暂不能停用");
			if (myCards(u).size() == 1 && holdings.stream().anyMatch(h -> h.uid == u.id && h.rows.stream().anyMatch(w -> w.status == 0))) {
				Fail f = fail("您有待收回的投资，须保留一张银行卡，请先添加新卡");
				f.data = o("act", "AddBankAct");
				throw f;
			}
			c.active = false;
			yield o();
		}
		case "account/toRecharge.html" -> o("banklist", list(myCards(u), this::cardItem), "session_id", session(u, "recharge", ""));
		case "account/doRecharge.html" -> {
			needAccount(u);
			double m = amount(r.need("money", "请输入充值金额"));
			useSession(r, u, "recharge", "");
			Order o = order("recharge", u, m, 0);
			yield keys(o("rechargemoneymoremore", u.gatewayId, "platformmoneymoremore", PLATFORM, "orderno", o.id, "amount", money2(m),
					"feetype", "1", "notifyurl", notifyUrl(o)));
		}
		case "account/toCash.html" -> o("banklist", list(myCards(u), this::cardItem), "use_money", r2(u.use), "session_id", session(u, "cash", ""));
		case "account/doCash.html" -> {
			needAccount(u);
			double m = amount(r.need("money", "请输入提现金额"));
			if (m < 100) throw fail("提现金额不能低于100元");
			String no = r.need("bank_no", "请选择银行卡").replaceAll("\\s", "");
			Card c = myCards(u).stream().filter(x -> x.no.equals(no)).findFirst().orElseThrow(() -> fail("请选择有效的银行卡"));
			if (m > u.use + 1e-9) throw fail("可用余额不足");
			useSession(r, u, "cash", "");
			u.use = r2(u.use - m);
			u.frozen = r2(u.frozen + m);
			Order o = order("cash", u, m, c.id);
			yield keys(o("withdrawmoneymoremore", u.gatewayId, "platformmoneymoremore", PLATFORM, "orderno", o.id, "amount", money2(m),
					"feepercent", "0", "feemax", "0", "cardno", c.no, "cardtype", "0", "bankcode", String.valueOf(c.bankId),
					"province", c.province, "city", c.city, "notifyurl", notifyUrl(o)));
		}
		// ---- security
		case "account/securityInfo.html" -> o("avatar", u.avatar, "username", u.phone, "hide_phone", maskPhone(u.phone),
				"realname_status", u.realnameStatus, "hide_realname", u.realname == null ? "" : "*".repeat(u.realname.length() - 1) + u.realname.substring(u.realname.length() - 1),
				"has_set_paypwd", u.paypwd != null ? "1" : "0", "email_status", u.emailStatus,
				"hide_email", u.emailStatus == 1 ? u.email.charAt(0) + "***" + u.email.substring(u.email.indexOf('@')) : "");
		case "account/realnameIdentify.html" -> {
			if (u.realnameStatus == 1) throw fail("您已完成实名认证");
			String name = r.need("realname", "请输入真实姓名"), card = r.need("card_id", "请输入身份证号").toUpperCase();
			if (!card.matches("\\d{17}[\\dX]|\\d{15}")) throw fail("身份证号格式不正确");
			if (users.stream().anyMatch(x -> x.realnameStatus == 1 && card.equals(x.cardId))) throw fail("该身份证号已被使用");
			Order o = order("realname", u, 0, 0);
			o.data.put("realname", name);
			o.data.put("card_id", card);
			yield keys(o("mobile", u.phone, "loanPlatformAccount", u.phone, "platformMoneymoremore", PLATFORM, "notifyURL", notifyUrl(o)));
		}
		case "account/getBindEmailCode.html" -> {
			String email = r.need("email", "请输入邮箱");
			if (!email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) throw fail("邮箱格式不正确");
			if (u.emailStatus == 1) throw fail("您已绑定邮箱");
			if (byLogin(email) != null) throw fail("该邮箱已被绑定");
			yield code(email, "email", u.id);
		}
		case "account/bindEmail.html" -> {
			String email = r.need("email", "请输入邮箱");
			if (byLogin(email) != null) throw fail("该邮箱已被绑定");
			checkCode(email, "email", r.need("code", "请输入验证码"), u.id);
			u.email = email;
			u.emailStatus = 1;
			yield o();
		}
		case "account/modifyPwd.html" -> {
			if (!u.pwd.equals(pwd(r.need("old_pwd", "请输入原密码")))) throw fail("原密码错误");
			String pw = checkPwd(pwd(r.need("new_pwd", "请输入新密码")));
			if (pw.equals(u.pwd)) throw fail("新密码不能与原密码相同");
			u.pwd = pw;
			yield o();
		}
		case "account/modifyPaypwd.html" -> {
			String pw = checkPwd(pwd(r.need("new_paypwd", "请输入新支付密码")));
			if ("setPayPwd".equals(r.s("type"))) {
				if (u.paypwd != null) throw fail("您已设置支付密码");
			} else if (u.paypwd == null || !u.paypwd.equals(pwd(r.s("old_paypwd")))) throw fail("原支付密码错误");
			u.paypwd = pw;
			yield o();
		}
		case "account/getResetPaypwdCode.html" -> code(ownTarget(r, u), "paypwd", u.id);
		case "account/checkResetPaypwdCode.html" -> {
			checkCode(ownTarget(r, u), "paypwd", r.need("code", "请输入验证码"), u.id);
			yield o("session_id", session(u, "paypwd", ""));
		}
		case "account/resetPaypwd.html" -> {
			String pw = checkPwd(pwd(r.need("new_paypwd", "请输入新支付密码")));
			useSession(r, u, "paypwd", "");
			u.paypwd = pw;
			yield o();
		}
		case "upload/image.html" -> {
			byte[] f = r.files.get("upload");
			if (f == null || f.length == 0) throw fail("请选择图片");
			String name = "static/" + (r.s("nid") == null ? "image" : r.s("nid")) + next() + ".jpg";
			statics.put(name, f);
			yield o("imgUrl", base + name);
		}
		case "account/uploadAvatar.html" -> {
			String url = r.need("imgUrl", "请先上传图片");
			if (!url.startsWith(base + "static/") || !statics.containsKey(url.substring(base.length()))) throw fail("图片地址无效");
			u.avatar = url;
			yield o();
		}
		// ---- coupons and auto invest
		case "invest/redEnvelopeList.html" -> page(r, "red_envelope_list", myCoupons(u, "red"), this::couponItem);
		case "invest/experienceList.html" -> page(r, "experience_list", myCoupons(u, "exp"), this::couponItem);
		case "invest/upRateList.html" -> page(r, "up_rate_list", myCoupons(u, "up"), this::couponItem);
		case "invest/autoDetail.html" -> auto(u);
		case "invest/autoModify.html" -> {
			JsonObject a = auto(u);
			boolean enable = r.i("enable") == 1;
			if (enable) {
				int style = r.i("tender_style");
				if (style < 1 || style > 3) throw fail("请选择投资金额方式");
				if (style == 2 && r.i("money") < 100) throw fail("投资金额不能低于100元");
				if (style == 3 && (r.i("min") < 100 || r.i("max") < r.i("min"))) throw fail("投资金额范围不正确");
				if (r.i("timelimit_down") > r.i("timelimit_up") || (r.i("timelimit_down") == 0) != (r.i("timelimit_up") == 0)) throw fail("投资期限范围不正确");
				if (r.s("apr_down") == null) throw fail("请输入最低年化收益");
				for (String k : new String[] { "tender_style", "money", "min", "max", "timelimit_down", "timelimit_up" }) a.addProperty(k, r.i(k));
				a.addProperty("apr_down", r.d("apr_down"));
				a.addProperty("style", r.s("style") == null ? "" : r.s("style"));
			}
			a.addProperty("enable", enable);
			u.auto = a;
			yield o();
		}
		// ---- notices and messages
		case "extra/noticeList.html" -> page(r, "notice_list", newest(filter(notices, n -> n.nid.equals(r.s("nid"))), n -> n.time),
				n -> o("id", n.id, "title", n.title, "add_time", n.time / 1000));
		case "extra/noticeDetail.html" -> {
			Notice n = notices.stream().filter(x -> x.id.equals(r.s("id"))).findFirst().orElseThrow(() -> fail("公告不存在"));
			yield o("id", n.id, "title", n.title, "add_time", n.time / 1000, "content", n.content);
		}
		case "extra/messageList.html" -> page(r, "message_list", newest(filter(msgs, m -> m.uid == u.id), m -> m.time),
				m -> o("id", m.id, "title", m.title, "content", m.content, "addtime", m.time, "status", m.status));
		case "extra/messageSetting.html" -> {
			List<String> ids = ids(r.s("ids"));
			Predicate<Msg> mine = m -> m.uid == u.id && (ids.isEmpty() || ids.contains(String.valueOf(m.id)));
			if ("del".equals(r.s("type"))) msgs.removeIf(mine);
			else msgs.stream().filter(mine).forEach(m -> m.status = 1);
			yield o("unread_count", msgs.stream().filter(m -> m.uid == u.id && m.status == 0).count());
		}
		case "extra/feedback.html" -> {
			String text = r.need("content", "请填写意见及建议");
			if (text.length() > 200) throw fail("意见及建议不能超过200字");
			feedback.add(text);
			yield o();
		}
		default -> throw fail("接口不存在: " + r.path);
		};
	}

	// ---------------------------------------------------------------- handlers

	private JsonObject register(Req r) {
		String phone = r.need("phone", "请输入手机号");
		if (byLogin(phone) != null) throw fail("该手机号已注册");
		String pw = checkPwd(pwd(r.need("pwd", "请输入密码")));
		if (r.s("invite_code") != null && byLogin(r.s("invite_code")) == null) throw fail("邀请人不存在");
		checkCode(phone, "reg", r.need("code", "请输入验证码"), 0);
		User u = new User();
		u.id = next(); u.phone = phone; u.pwd = pw;
		users.add(u);
		long now = System.currentTimeMillis() / 1000;
		coupon(u, "red", "注册红包", 10, now + 30 * 86400);
		coupon(u, "red", "注册红包", 5, now + 30 * 86400);
		coupon(u, "exp", "新手体验券", 1000, now + 15 * 86400);
		coupon(u, "up", "新手加息券", 0.5, now + 30 * 86400);
		msg(u, "注册成功", "欢迎注册！注册红包、体验券和加息券已放入您的账户。");
		return o("user_id", u.id, "username", u.phone);
	}

	private JsonObject productDetail(Product p, User u) {
		return o("id", p.id, "uuid", String.valueOf(p.uuid), "name", p.name, "apr", num(p.apr), "time_limit", p.timeLimit,
				"borrow_time_type", p.isDay, "is_day", p.isDay, "category", p.category, "is_directional", p.dirPwd != null ? "1" : "0",
				"lowest_account", p.lowest, "most_account", p.most, "scales", p.scales(), "account", p.account, "account_wait", p.waiting(),
				"style", p.style, "styleStr", STYLES[p.style], "addtime", p.addtime, "add_time", p.addtime, "part_account", p.part,
				"award", p.part > 0 ? 1 : 0, "tender_times", p.tenderTimes, "content", p.content, "status", p.status,
				"can_tender", u != null && newbieUsed(p, u) ? 0 : 1, "bid_no", p.bidNo, "funds", 0, "is_mb", "0", "type", p.flow ? 1 : 0,
				"warrant_id", 0, "warrant_name", "", "borrow_type", String.valueOf(p.category));
	}

	private JsonObject productItem(Product p) {
		return o("id", p.id, "uuid", p.uuid, "name", p.name, "apr", p.apr, "time_limit", p.timeLimit, "borrow_time_type", String.valueOf(p.isDay),
				"is_day", p.isDay, "lowest_account", (double) p.lowest, "scales", p.scales(), "category", p.category == 1 ? 0 : 1,
				"isDXB", p.dirPwd != null ? "1" : "0", "account", p.account, "account_wait", p.waiting(), "status", p.status,
				"style", String.valueOf(p.style), "tender_times", p.tenderTimes, "content", p.content, "repay_date", lastDueOf(p) / 1000,
				"repayment_source", "借款人经营收入", "risk_ctrl_mechanism", "足额抵押，风险准备金保障");
	}

	/** One line of a product's or a bond's tender list. */
	private JsonObject tenderItem(int uid, long time, double money) {
		return o("username", maskPhone(user(uid).phone), "addtime", String.valueOf(time / 1000), "money", money2(money), "tender_money", money2(money), "type", 0);
	}

	private JsonObject toInvest(Req r, User u) {
		Product p = productOf(r);
		checkOpen(p, u);
		List<Coupon> reds = usable(u, "red"), exps = usable(u, "exp"), ups = usable(u, "up");
		return o("lowest_account", (long) p.lowest, "most_account", (long) p.most, "account_wait", p.waiting(), "use_money", r2(u.use),
				"session_id", session(u, "invest", "" + p.id), "isauthorize", u.authorized, "is_directional", p.dirPwd != null ? 1 : 0,
				"red_envelope_count", reds.size(), "experience_count", exps.size(), "up_rate_count", ups.size(), "can_use_experience", 1,
				"can_use_experience_money", (int) exps.stream().mapToDouble(c -> c.amount).sum(), "freeze", 0, "can_tender", 1, "min_bond_money", 0,
				"red_package_list", list(reds, this::couponItem), "experiences", list(exps, this::couponItem), "up_rate_list", list(ups, this::couponItem));
	}

	private JsonObject doInvest(Req r, User u) {
		Product p = productOf(r);
		needAccount(u);
		checkOpen(p, u);
		if (p.flow) throw fail("该产品请按份数购买");
		double money = r2(r.d("money")), wait = p.waiting();
		if (money <= 0) throw fail("请输入投资金额");
		if (wait < p.lowest ? Math.abs(money - wait) > 0.005 : money < p.lowest) throw fail(wait < p.lowest ? "须投满剩余金额" + money2(wait) + "元" : "投资金额必须大于起投金额");
		if (money > wait + 0.005) throw fail("投资金额必须小于等于剩余可投金额");
		double mine = tenders.stream().filter(t -> t.uid == u.id && t.pid == p.id && t.status != 2).mapToDouble(t -> t.money).sum();
		if (p.most > 0 && mine + money > p.most + 0.005) throw fail("超过单人最高投资金额" + p.most + "元");
		if (p.dirPwd != null && !p.dirPwd.equals(pwd(r.s("pwd")))) throw fail("定向密码错误");
		List<Coupon> used = new ArrayList<>();
		double red = 0, exp = 0, up = 0;
		for (String id : ids(r.s("red_envelope_ids"))) red += use(used, u, "red", id).amount;
		if (red > money * 0.05 + 0.005) throw fail("红包金额不能超过投资金额的5%");
		for (String id : ids(r.s("experience_ids"))) exp += use(used, u, "exp", id).amount;
		if (r.l("up_rate_id") != 0) up = use(used, u, "up", String.valueOf(r.l("up_rate_id"))).amount;
		double pay = r2(money - red);
		if (pay > u.use + 0.005) throw fail("账户余额不足");
		String paypwd = r.s("paypwd");
		if (paypwd != null) {
			if (u.paypwd == null || !u.paypwd.equals(paypwd)) throw fail("支付密码错误");
		} else useSession(r, u, "invest", "" + p.id);
		Tender t = new Tender();
		t.id = next(); t.uid = u.id; t.pid = p.id; t.money = money; t.pay = pay; t.exp = exp; t.upApr = up; t.time = System.currentTimeMillis(); t.coupons = used;
		tenders.add(t);
		return transfer(order("invest", u, pay, t.id), u, p.borrowerId, p.borrower, pay, "1", "投资" + p.name);
	}

	private JsonObject doFlowInvest(Req r, User u) {
		Product p = productOf(r);
		checkOpen(p, u);
		if (!p.flow) throw fail("该产品不按份数购买");
		if (u.paypwd == null) throw fail("请先设置支付密码");
		if (!u.paypwd.equals(pwd(r.s("pay_pwd")))) throw fail("支付密码错误");
		int copies = r.i("yes_copies"), left = p.totalCopies - p.yesCopies;
		if (copies <= 0 || copies > left || (copies < p.startCopies && copies != left)) throw fail("购买份数须在" + Math.min(p.startCopies, left) + "至" + left + "份之间");
		double money = r2(copies * (double) p.each);
		if (money > u.use + 0.005) throw fail("账户余额不足");
		u.use = r2(u.use - money);
		p.yesCopies += copies;
		p.yes = r2(p.yes + money);
		p.tenderTimes++;
		Tender t = new Tender();
		t.id = next(); t.uid = u.id; t.pid = p.id; t.money = money; t.pay = money; t.status = 1; t.time = System.currentTimeMillis();
		tenders.add(t);
		holding(t, p, t.time);
		if (p.yesCopies >= p.totalCopies) p.status = 6;
		msg(u, "投资成功", "您已购买" + p.name + " " + copies + "份，共" + money2(money) + "元。");
		return o("money", money);
	}

	private JsonObject doBond(Req r, User u) {
		Bond b = bond(r.i("id"));
		Product p = product(b.pid);
		needAccount(u);
		checkBond(b, u);
		double money = r2(r.d("money")), wait = bondWait(b), min = minBond(b, p);
		if (p.style == 1 ? Math.abs(money - wait) > 0.005 : money < min - 0.005 || money > wait + 0.005) throw fail(p.style == 1 ? "该债权须整笔购买" + money2(wait) + "元" : "购买金额须在" + money2(min) + "元至" + money2(wait) + "元之间");
		double pay = r2(money * (1 - b.apr / 100));
		if (pay > u.use + 0.005) throw fail("账户余额不足");
		useSession(r, u, "bond", "" + b.id);
		BondBuy x = new BondBuy();
		x.id = next(); x.bid = b.id; x.uid = u.id; x.money = money; x.pay = pay; x.time = System.currentTimeMillis();
		buys.add(x);
		User seller = user(b.uid);
		return transfer(order("bond", u, pay, x.id), u, seller.gatewayId, seller.phone, pay, "3", "购买债权" + b.name);
	}

	private JsonObject basic(User u) {
		double waitCap = 0, waitInt = 0, earned = 0, today = 0, yesterday = 0, collected = 0, fCap = 0, fInt = 0, bCap = 0, bInt = 0;
		int count = 0;
		LocalDate now = LocalDate.now();
		for (Holding h : holdings) {
			if (h.uid != u.id) continue;
			boolean flow = product(h.pid).flow;
			for (Row w : h.rows) {
				if (w.status == 0) {
					waitCap += w.capital; waitInt += w.interest; count++;
					if (flow) { fCap += w.capital; fInt += w.interest; } else { bCap += w.capital; bInt += w.interest; }
				} else {
					earned += w.interest; collected += w.capital + w.interest;
					LocalDate d = Instant.ofEpochMilli(w.paid).atZone(ZoneId.systemDefault()).toLocalDate();
					if (d.equals(now)) today += w.interest;
					if (d.equals(now.minusDays(1))) yesterday += w.interest;
				}
			}
		}
		double investing = 0, fInvesting = 0, bInvesting = 0, invested = 0;
		for (Tender t : tenders) {
			if (t.uid != u.id || t.status != 1) continue;
			invested += t.money;
			Product p = product(t.pid);
			if (p.status == 1) { investing += t.money; if (p.flow) fInvesting += t.money; else bInvesting += t.money; }
		}
		for (BondBuy x : buys) if (x.uid == u.id && x.status == 1) invested += x.money;
		return o("total", r2(u.use + u.frozen + waitCap + waitInt + bInvesting), "use_money", r2(u.use), "no_use_money", r2(u.frozen),
				"earn_amount", r2(earned), "today_earn_amount", r2(today), "yesterday_earn_amount", r2(yesterday), "collection", r2(collected),
				"capital", r2(waitCap), "interest", r2(waitInt), "repayment_count", count, "repayment_total", r2(waitCap + waitInt),
				"invest_amount", r2(invested), "invest_ing_amount", r2(investing), "avatar", u.avatar,
				"unread_count", (int) msgs.stream().filter(m -> m.uid == u.id && m.status == 0).count(),
				"hongbao_num", usable(u, "red").size(), "bank_num", myCards(u).size(), "realname_status", u.realnameStatus,
				"has_set_paypwd", u.paypwd != null ? "1" : "0", "credit_use_amount", 0.0, "credit_total_amount", 0.0, "bespeak_total", 0.0,
				"flow_capital", r2(fCap), "flow_interest", r2(fInt), "borrow_capital", r2(bCap), "borrow_interest", r2(bInt),
				"flow_investing_amount", r2(fInvesting), "borrow_investing_amount", r2(bInvesting));
	}

	private JsonObject repayPlan(Req r, User u) {
		int tid = r.i("id");
		Tender t = newest(filter(tenders, x -> x.uid == u.id && x.status == 1 && (tid == 0 || x.id == tid)), x -> x.time).stream().findFirst().orElse(null);
		Holding h = t == null ? null : holdings.stream().filter(x -> x.tid == t.id && x.uid == u.id && x.type == 0).findFirst().orElse(null);
		List<Row> rows = h == null ? List.of() : h.rows;
		Product p = t == null ? null : product(t.pid);
		long paid = rows.stream().filter(w -> w.status == 1).count();
		JsonObject res = page(r, "invest_list", rows, w -> {
			int k = rows.indexOf(w);
			return o("rmoney", r2(w.capital + w.interest), "per", w.period + "/" + w.periods, "time_back", time(w.status == 1 ? w.paid : w.due).substring(0, 10),
					"time_next", k + 1 < rows.size() ? time(rows.get(k + 1).due).substring(0, 10) : "--", "nper", String.valueOf(w.periods), "back_per", String.valueOf(paid));
		});
		res.addProperty("status", t == null ? "" : h == null ? "投标中" : paid == rows.size() ? "已还清" : "还款中");
		res.addProperty("interest", r2(rows.stream().mapToDouble(w -> w.interest).sum()));
		res.addProperty("capital", t == null ? 0 : t.money);
		res.addProperty("addtime", t == null ? "" : time(t.time));
		res.addProperty("style", p == null ? "" : STYLES[p.style]);
		res.addProperty("project_no", p == null ? "" : p.bidNo);
		return res;
	}

	// ---------------------------------------------------------------- payments

	private String notify(Req r) {
		Order o = orders.get(r.s("order"));
		if (o == null) return "FAIL";
		if (r.s("MoneymoremoreId") != null) o.data.put("gateway_id", r.s("MoneymoremoreId"));
		if (o.status == 0) settle(o, "88".equals(r.s("code")));
		return "SUCCESS";
	}

	private void settle(Order o, boolean ok) {
		o.status = ok ? 1 : 2;
		User u = user(o.uid);
		switch (o.kind) {
		case "realname" -> {
			if (ok) {
				u.realname = o.data.get("realname"); u.cardId = o.data.get("card_id"); u.realnameStatus = 1; u.gatewayId = o.data.getOrDefault("gateway_id", "m" + (100000 + u.id));
				msg(u, "实名认证成功", "您的资金托管账户已开通。");
			}
		}
		case "auth" -> { if (ok) u.authorized = "1".equals(o.data.get("on")); }
		case "recharge" -> {
			if (ok) { u.use = r2(u.use + o.amount); msg(u, "充值成功", "您充值的" + money2(o.amount) + "元已到账。"); }
		}
		case "cash" -> {
			u.frozen = r2(u.frozen - o.amount);
			if (ok) msg(u, "提现成功", "您提现的" + money2(o.amount) + "元已转入银行卡。");
			else u.use = r2(u.use + o.amount);
		}
		case "invest" -> {
			Tender t = tenders.stream().filter(x -> x.id == o.ref).findFirst().get();
			Product p = product(t.pid);
			t.status = ok ? 1 : 2;
			if (ok) {
				u.use = r2(u.use - t.pay);
				t.coupons.forEach(c -> c.status = 1);
				p.yes = r2(p.yes + t.money);
				p.tenderTimes++;
				msg(u, "投资成功", "您已成功投资" + p.name + " " + money2(t.money) + "元。");
				if (p.yes >= p.account - 0.005) {
					p.status = 6;
					long now = System.currentTimeMillis();
					for (Tender x : tenders) if (x.pid == p.id && x.status == 1) holding(x, p, now);
				}
			}
		}
		case "bond" -> {
			BondBuy x = buys.stream().filter(y -> y.id == o.ref).findFirst().get();
			Bond b = bond(x.bid);
			x.status = ok ? 1 : 2;
			if (!ok) return;
			u.use = r2(u.use - x.pay);
			User seller = user(b.uid);
			seller.use = r2(seller.use + x.pay);
			b.sold = r2(b.sold + x.money); b.received = r2(b.received + x.pay); b.buys++; b.lastSale = System.currentTimeMillis();
			Holding h = holding(b.hid), n = new Holding();
			double f = x.money / h.remain;
			n.id = next(); n.uid = u.id; n.pid = h.pid; n.tid = h.tid; n.type = 1; n.from = b.id; n.money = n.remain = x.money; n.time = b.lastSale;
			for (Row w : h.rows) {
				if (w.status != 0) continue;
				Row c = new Row();
				c.period = w.period; c.periods = w.periods; c.due = w.due; c.capital = r2(w.capital * f); c.interest = r2(w.interest * f);
				w.capital = r2(w.capital - c.capital); w.interest = r2(w.interest - c.interest);
				n.rows.add(c);
			}
			h.remain = r2(h.remain - x.money);
			holdings.add(n);
			if (b.sold >= b.money - 0.005) { b.status = 2; h.onSale = false; }
			msg(u, "债权购买成功", "您已购买债权" + b.name + " " + money2(x.money) + "元，实付" + money2(x.pay) + "元。");
			msg(seller, "债权转让成功", "您的债权" + b.name + "已转让" + money2(x.money) + "元，到账" + money2(x.pay) + "元。");
		}
		default -> { }
		}
	}

	private JsonObject transfer(Order o, User u, String inId, String inName, double pay, String action, String name) {
		JsonArray loans = new JsonArray();
		loans.add(o("LoanOutMoneymoremore", u.gatewayId, "LoanInMoneymoremore", inId, "InMoneymoremore", inId, "InName", inName,
				"OrderNo", o.id, "BatchNo", String.valueOf(o.ref), "Amount", money2(pay), "FullAmount", "", "TransferName", name, "Remark", ""));
		return keys(o("loanJsonlist", URLEncoder.encode(loans.toString(), StandardCharsets.UTF_8), "platformmoneymoremore", PLATFORM,
				"transferaction", action, "action", "1", "transfertype", "2", "needaudit", "1", "remark1", o.id, "notifyurl", notifyUrl(o)));
	}

	private JsonObject keys(JsonObject j) {
		j.addProperty("privatekey", Base64.getEncoder().encodeToString(platformKeys.getPrivate().getEncoded()));
		j.addProperty("publickey", Base64.getEncoder().encodeToString(GatewayServer.gatewayKeys().getPublic().getEncoded()));
		return j;
	}

	private Order order(String kind, User u, double amount, int ref) {
		Order o = new Order();
		o.id = "Q" + System.currentTimeMillis() + next();
		o.kind = kind; o.uid = u.id; o.amount = amount; o.ref = ref; o.time = System.currentTimeMillis();
		orders.put(o.id, o);
		return o;
	}

	private String notifyUrl(Order o) {
		return base + "notify.html?order=" + o.id;
	}

	// ---------------------------------------------------------------- rules and look-ups

	private void holding(Tender t, Product p, long start) {
		Holding h = new Holding();
		h.id = next(); h.uid = t.uid; h.pid = p.id; h.tid = t.id; h.money = h.remain = t.money; h.time = start;
		int term = Integer.parseInt(p.timeLimit), n = p.isDay == 1 || p.style == 2 ? 1 : Math.max(1, term);
		double rate = (p.apr + t.upApr) / 100, total = (t.money + t.exp) * rate * (p.isDay == 1 ? term / 365.0 : term / 12.0), left = t.money;
		for (int k = 1; k <= n; k++) {
			Row w = new Row();
			w.period = k; w.periods = n;
			w.due = p.isDay == 1 ? start + term * DAY : Instant.ofEpochMilli(start).atZone(ZoneId.systemDefault()).plusMonths(n == 1 ? term : k).toInstant().toEpochMilli();
			if (p.style == 1 && n > 1) {
				w.capital = k == n ? r2(left) : r2(t.money / n);
				w.interest = r2((left + t.exp) * rate / 12);
				left -= w.capital;
			} else {
				w.capital = k == n ? t.money : 0;
				w.interest = r2(total / n);
			}
			h.rows.add(w);
		}
		holdings.add(h);
	}

	private void checkOpen(Product p, User u) {
		if (p.status != 1) throw fail("该产品当前不可投资");
		if (p.waiting() <= 0) throw fail("该产品已满标");
		if (newbieUsed(p, u)) throw fail("该产品仅限新手投资");
	}

	private boolean newbieUsed(Product p, User u) {
		return p.category == 1 && tenders.stream().anyMatch(t -> t.uid == u.id && t.status != 2);
	}

	private void checkBond(Bond b, User u) {
		if (b.status != 0 || bondWait(b) <= 0) throw fail("该债权当前不可购买");
		if (b.uid == u.id) throw fail("不能购买自己转让的债权");
	}

	private boolean saleable(Holding h) {
		return product(h.pid).status == 6 && h.remain > 0.005 && !h.onSale && h.rows.stream().anyMatch(w -> w.status == 0);
	}

	private double bondWait(Bond b) { return r2(b.money - b.sold); }
	private double progress(Bond b) { return b.money <= 0 ? 0 : Math.floor(b.sold * 10000 / b.money) / 100; }
	private double minBond(Bond b, Product p) { return p.style == 1 ? bondWait(b) : Math.min(100, bondWait(b)); }
	private long lastDue(Holding h) { return h.rows.stream().mapToLong(w -> w.due).max().orElse(h.time); }
	private long lastDueOf(Product p) { return holdings.stream().filter(h -> h.pid == p.id).mapToLong(this::lastDue).max().orElse(0); }
	private int remainDays(Bond b) { return (int) Math.max(0, (lastDue(holding(b.hid)) - System.currentTimeMillis()) / DAY); }

	private void needAccount(User u) {
		if (u.realnameStatus != 1) throw fail("请先开通资金托管账户");
	}

	private Coupon use(List<Coupon> used, User u, String kind, String id) {
		Coupon c = usable(u, kind).stream().filter(x -> String.valueOf(x.id).equals(id)).findFirst().orElseThrow(() -> fail("优惠券不可用"));
		used.add(c);
		return c;
	}

	private List<Coupon> myCoupons(User u, String kind) {
		long now = System.currentTimeMillis() / 1000;
		List<Coupon> l = filter(coupons, c -> c.uid == u.id && c.kind.equals(kind));
		for (Coupon c : l) if (c.status == 0 && c.expire < now) c.status = -1;
		Collections.reverse(l);
		return l;
	}

	private List<Coupon> usable(User u, String kind) {
		return filter(myCoupons(u, kind), c -> c.status == 0);
	}

	private void coupon(User u, String kind, String name, double amount, long expire) {
		Coupon c = new Coupon();
		c.id = next(); c.uid = u.id; c.kind = kind; c.name = name; c.amount = amount; c.expire = expire;
		coupons.add(c);
	}

	private JsonObject couponItem(Coupon c) {
		return c.kind.equals("up") ? o("id", (long) c.id, "rule_name", c.name, "up_apr", c.amount, "end_time", c.expire, "status", c.status, "choose", 0)
				: o("id", c.id, "name", c.name, "amount", c.amount, "expired_time", c.expire, "status", c.status, "choose", 0);
	}

	private List<Card> myCards(User u) { return filter(cards, c -> c.uid == u.id && c.active); }

	private boolean canDisable(Card c) { return orders.values().stream().noneMatch(o -> o.kind.equals("cash") && o.status == 0 && o.ref == c.id); }

	private JsonObject cardItem(Card c) {
		return o("bank_id", c.bankId, "bank_name", c.bank, "bank_no", c.no, "hide_bank_no", c.no.substring(0, 4) + "********" + c.no.substring(c.no.length() - 4),
				"can_disable", canDisable(c) ? "1" : "0");
	}

	private List<Order> myOrders(User u, String kind) {
		return newest(filter(orders.values(), o -> o.uid == u.id && o.kind.equals(kind)), o -> o.time);
	}

	private JsonObject auto(User u) {
		if (u.auto == null) u.auto = o("enable", false, "tender_style", 1, "money", 0, "min", 0, "max", 0, "apr_down", 0.0, "timelimit_down", 0, "timelimit_up", 0, "style", "");
		return u.auto.deepCopy();
	}

	private JsonObject pics(Product p) {
		JsonArray a = new JsonArray();
		for (int k = 1; k <= 2; k++) a.add(o("pic_path", base + "static/borrow" + k + ".png", "name", p.name + " 资料" + k));
		return o("borrow_upload_list", a);
	}

	private Product productOf(Req r) {
		int id = r.i("id");
		long uuid = r.l("uuid");
		return products.stream().filter(p -> id != 0 ? p.id == id : uuid != 0 && p.uuid == uuid).findFirst().orElseThrow(() -> fail("产品不存在"));
	}

	private Product product(int id) { return products.stream().filter(p -> p.id == id).findFirst().orElseThrow(() -> fail("产品不存在")); }
	private Bond bond(int id) { return bonds.stream().filter(b -> b.id == id).findFirst().orElseThrow(() -> fail("债权不存在")); }
	private Holding holding(int id) { return holdings.stream().filter(h -> h.id == id).findFirst().orElseThrow(() -> fail("债权不存在")); }
	private User user(int id) { return users.stream().filter(u -> u.id == id).findFirst().orElseThrow(() -> fail("用户不存在")); }

	private User byLogin(String name) {
		return users.stream().filter(u -> u.phone.equals(name) || u.emailStatus == 1 && u.email.equalsIgnoreCase(name)).findFirst().orElse(null);
	}

	private String ownTarget(Req r, User u) {
		String t = r.s("phone_or_email");
		if (t == null) return u.phone;
		if (!t.equals(u.phone) && !(u.emailStatus == 1 && t.equalsIgnoreCase(u.email))) throw fail("手机号与当前账户不符");
		return t;
	}

	private JsonObject code(String target, String purpose, int uid) {
		String c = String.format("%06d", random.nextInt(1_000_000));
		codes.put(purpose + "|" + target, new Code(c, System.currentTimeMillis() + CODE_TTL, uid));
		lastCodes.put(target, c);
		System.out.println("[backend] verification code for " + target + " (" + purpose + "): " + c);
		return o();
	}

	private void checkCode(String target, String purpose, String code, int uid) {
		Code c = codes.get(purpose + "|" + target);
		if (c == null || c.expire() < System.currentTimeMillis() || !c.code().equals(code) || uid != 0 && c.uid() != uid) throw fail("验证码错误");
		codes.remove(purpose + "|" + target);
	}

	private String session(User u, String purpose, String obj) {
		String s = token();
		sessions.put(s, new Sess(u.id, purpose, obj, System.currentTimeMillis() + SESSION_TTL));
		return s;
	}

	private void useSession(Req r, User u, String purpose, String obj) {
		Sess s = sessions.get(r.s("session_id") == null ? "" : r.s("session_id"));
		if (s == null || u == null || s.uid() != u.id || !s.purpose().equals(purpose) || !s.obj().equals(obj) || s.expire() < System.currentTimeMillis())
			throw fail("会话已失效，请返回重试");
		sessions.remove(r.s("session_id"));
	}

	private void msg(User u, String title, String content) {
		Msg m = new Msg();
		m.id = next(); m.uid = u.id; m.title = title; m.content = "<p>" + content + "</p>"; m.time = System.currentTimeMillis();
		msgs.add(m);
	}

	// ---------------------------------------------------------------- small helpers

	private int next() { return seq++; }

	private String token() {
		byte[] b = new byte[16];
		random.nextBytes(b);
		StringBuilder s = new StringBuilder();
		for (byte x : b) s.append(String.format("%02x", x));
		return s.toString();
	}

	private static Fail fail(String msg) { return new Fail(0, msg); }

	/** Base64 text as the app sends passwords (with a trailing newline; '+' may arrive as a space). */
	private static String pwd(String v) {
		if (v == null) return "";
		try {
			return new String(Base64.getMimeDecoder().decode(v.trim().replace(' ', '+')), StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			throw fail("密码格式错误");
		}
	}

	private static String checkPwd(String pw) {
		if (pw.length() < 6 || pw.length() > 16) throw fail("密码须为6-16位字符");
		return pw;
	}

	private static double amount(String s) {
		try {
			BigDecimal m = new BigDecimal(s);
			if (m.signum() <= 0 || m.stripTrailingZeros().scale() > 2) throw fail("金额格式不正确");
			return m.doubleValue();
		} catch (NumberFormatException e) {
			throw fail("金额格式不正确");
		}
	}

	private static List<String> ids(String s) {
		List<String> l = new ArrayList<>();
		if (s != null) for (String x : s.split(",")) if (!x.trim().isEmpty()) l.add(x.trim());
		return l;
	}

	static double r2(double v) { return Math.round(v * 100) / 100.0; }
	static String money2(double v) { return String.format("%.2f", v); }
	static String num(double v) { return BigDecimal.valueOf(v).stripTrailingZeros().toPlainString(); }
	static String maskPhone(String p) { return p.length() < 7 ? p : p.substring(0, 3) + "****" + p.substring(p.length() - 4); }
	static String time(long ms) { return DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneId.systemDefault()).format(Instant.ofEpochMilli(ms)); }

	static JsonObject o(Object... kv) {
		JsonObject j = new JsonObject();
		for (int i = 0; i < kv.length; i += 2) j.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
		return j;
	}

	static <T> JsonArray list(List<T> l, Function<T, JsonObject> f) {
		JsonArray a = new JsonArray();
		for (T t : l) a.add(f.apply(t));
		return a;
	}

	static <T> List<T> filter(Iterable<T> l, Predicate<T> p) {
		List<T> r = new ArrayList<>();
		for (T t : l) if (p.test(t)) r.add(t);
		return r;
	}

	private List<Product> newest(List<Product> l) { return newest(l, p -> p.addtime); }

	static <T> List<T> newest(List<T> l, Function<T, Long> time) {
		List<T> r = new ArrayList<>(l);
		r.sort((a, b) -> Long.compare(time.apply(b), time.apply(a)));
		return r;
	}

	/** One page of a list: page (≤0 → 1) and pagesize/page_size (≤0 → 10) from the request; echoes page, page_total, total. */
	static <T> JsonObject page(Req r, String key, List<T> all, Function<T, JsonObject> f) {
		int size = r.i("pagesize") > 0 ? r.i("pagesize") : r.i("page_size") > 0 ? r.i("page_size") : 10, page = Math.max(1, r.i("page"));
		int from = Math.min(all.size(), (page - 1) * size);
		return o("page", page, "page_total", (all.size() + size - 1) / size, "total", all.size(), key, list(all.subList(from, Math.min(all.size(), from + size)), f));
	}

	// ---------------------------------------------------------------- seed

	private void seed() throws IOException {
		long now = System.currentTimeMillis() / 1000;
		String[][] ps = {
				// name, category(1 newbie), flow, apr, time_limit, is_day, style, account, lowest, most, status, directional pwd, part
				{ "新手专享01期", "1", "0", "12", "1", "0", "2", "50000", "100", "10000", "1", "", "0" },
				{ "定向盈03期", "0", "0", "11", "3", "0", "3", "100000", "100", "0", "1", "888888", "0" },
				{ "稳盈宝6月期", "0", "0", "10.5", "6", "0", "1", "200000", "100", "0", "1", "", "0.5" },
				{ "短期周转30天", "0", "0", "8.5", "30", "1", "2", "80000", "500", "0", "1", "", "0" },
				{ "活期宝", "0", "1", "7", "1", "0", "2", "100000", "100", "0", "1", "", "0" },
				{ "安心盈12月期", "0", "0", "13", "12", "0", "3", "100000", "100", "0", "6", "", "0" } };
		for (int k = 0; k < ps.length; k++) {
			String[] s = ps[k];
			Product p = new Product();
			p.id = next(); p.uuid = 20160800L + p.id; p.name = s[0]; p.category = Integer.parseInt(s[1]); p.flow = s[2].equals("1");
			p.apr = Double.parseDouble(s[3]); p.timeLimit = s[4]; p.isDay = Integer.parseInt(s[5]); p.style = Integer.parseInt(s[6]);
			p.account = Double.parseDouble(s[7]); p.lowest = Integer.parseInt(s[8]); p.most = Integer.parseInt(s[9]); p.status = Integer.parseInt(s[10]);
			p.dirPwd = s[11].isEmpty() ? null : s[11]; p.part = Double.parseDouble(s[12]); p.addtime = now - (k + 1) * 86400L;
			p.borrower = "借款人" + (char) ('A' + k); p.borrowerId = "m9" + (1000 + k); p.bidNo = "QQW2016" + (1000 + p.id);
			p.content = "<h4>" + p.name + "</h4><p>借款用途：企业短期资金周转。</p><p>还款来源：借款人经营收入。</p><p>保障措施：足额抵押，风险准备金保障。</p>";
			if (p.flow) { p.each = 100; p.totalCopies = (int) (p.account / 100); p.startCopies = 1; }
			if (p.status == 6) p.yes = p.account;
			products.add(p);
		}
		// the loan raised in full (安心盈12月期): twelve investors' tenders and holdings, and the first one selling part of it
		Product full = products.get(ps.length - 1);
		for (int k = 0; k < 12; k++) {
			User u = new User();
			u.id = next(); u.phone = "1990000" + (1000 + k); u.pwd = "pass1234"; u.realnameStatus = 1; u.gatewayId = "m" + (100000 + u.id);
			users.add(u);
			Tender t = new Tender();
			t.id = next(); t.uid = u.id; t.pid = full.id; t.money = t.pay = k == 0 ? 12000 : 8000; t.status = 1; t.time = (full.addtime + k * 600L) * 1000;
			tenders.add(t);
			holding(t, full, (full.addtime + 86400) * 1000);
		}
		full.tenderTimes = 12;
		Holding seller = holdings.get(0);
		Bond bond = new Bond();
		bond.id = next(); bond.hid = seller.id; bond.uid = seller.uid; bond.pid = full.id; bond.name = full.name + "转让"; bond.money = 10000; bond.apr = 1;
		bond.time = (full.addtime + 2 * 86400) * 1000;
		bonds.add(bond);
		seller.onSale = true;
		String[][] ns = {
				{ "xmgg", "平台上线公告", "平台正式上线，新用户注册即送红包、体验券和加息券。" },
				{ "xmgg", "资金托管说明", "用户资金全部由第三方托管账户管理，平台不触碰用户资金。" },
				{ "xmgg", "节假日提现安排", "节假日期间提现将顺延至下一个工作日处理。" },
				{ "question", "如何开通资金托管账户？", "登录后进入“账户安全”，填写真实姓名与身份证号，按提示完成开户。" },
				{ "question", "投资后何时开始计息？", "产品满标复审通过后开始计息，活期产品购买后即开始计息。" },
				{ "question", "如何提现？", "绑定银行卡后，在“我的账户”中点击提现，单笔不低于100元。" } };
		for (int k = 0; k < ns.length; k++) {
			Notice n = new Notice();
			n.id = String.valueOf(next()); n.nid = ns[k][0]; n.title = ns[k][1]; n.content = "<p>" + ns[k][2] + "</p>"; n.time = System.currentTimeMillis() - k * DAY;
			notices.add(n);
		}
		Color[] colors = { new Color(0xE8, 0x5D, 0x2A), new Color(0x2A, 0x7F, 0xE8), new Color(0x4C, 0xAF, 0x50), new Color(0x90, 0x6C, 0xD0) };
		for (int k = 1; k <= 2; k++) {
			statics.put("static/banner" + k + ".png", png(640, 260, colors[k - 1]));
			statics.put("static/borrow" + k + ".png", png(320, 240, colors[k + 1]));
			banners.add(o("id", next(), "nid", "app_banner", "name", k == 1 ? "新手福利" : "资金托管", "pic_path", base + "static/banner" + k + ".png", "url", ""));
		}
	}

	private static byte[] png(int w, int h, Color c) throws IOException {
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(c);
		g.fillRect(0, 0, w, h);
		g.setColor(c.brighter());
		g.fillRect(w / 8, h / 3, w * 3 / 4, h / 3);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}
}
