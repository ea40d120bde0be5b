/*
 * Stand-in for the outside payment gateway that the payment module (com.zentetec.more) and the
 * backend's NotifyURL callbacks talk to. A plain in-memory server on loopback: it answers the
 * entry requests of the five operations (register, recharge, withdraw, transfer, authorize) and
 * the module's sub-actions (bank list, provinces, cities, SMS code, card check, captcha image).
 * Payments answer unpaid (status 89) unless a test called setPaid(true); when paid, the outcome
 * is POSTed to the request's NotifyURL before 88 is answered.
 */
package com.rd.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.crypto.Cipher;
import javax.imageio.ImageIO;

public class GatewayServer implements HttpHandler {

	/** Status answered while payments are not set paid. */
	public static final int UNPAID = 89;

	private static final String[][] BANKS = { { "1", "中国工商银行", "ICBC" }, { "2", "中国农业银行", "ABC" },
			{ "3", "中国银行", "BOC" }, { "4", "中国建设银行", "CCB" }, { "5", "交通银行", "BOCOM" },
			{ "7", "招商银行", "CMB" } };
	private static final String[][] PROVINCES = { { "110000", "北京市" }, { "310000", "上海市" }, { "440000", "广东省" } };
	private static final String[][] CITIES = { { "110000", "110100", "北京市" }, { "310000", "310100", "上海市" },
			{ "440000", "440100", "广州市" }, { "440000", "440300", "深圳市" } };
	/** 3x5 pixel digits for the captcha image, one row of 3 bits per entry. */
	private static final int[][] DIGITS = { { 7, 5, 5, 5, 7 }, { 2, 6, 2, 2, 7 }, { 7, 1, 7, 4, 7 }, { 7, 1, 7, 1, 7 },
			{ 5, 5, 7, 1, 1 }, { 7, 4, 7, 1, 7 }, { 7, 4, 7, 5, 7 }, { 7, 1, 1, 1, 1 }, { 7, 5, 7, 5, 7 },
			{ 7, 5, 7, 1, 7 } };

	private static KeyPair keys;

	/** The gateway's RSA key pair (one per JVM); the backend hands its public key out as publickey. */
	public static synchronized KeyPair gatewayKeys() {
		if (keys == null) {
			try {
				KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
				generator.initialize(1024);
				keys = generator.generateKeyPair();
			} catch (NoSuchAlgorithmException e) {
				throw new IllegalStateException(e);
			}
		}
		return keys;
	}

	/** A gateway account. */
	public static class Account {
		public String id, realName, idCard, mobile, loginPassword, payPassword, platformAccount, platform, question, answer,
				email;
		public String authorizeTypes = "";
		public final List<BankCard> cards = new ArrayList<BankCard>();
	}

	/** A bank card bound to an account. */
	public static class BankCard {
		public int id, bankId;
		public String bankName, bankCode, cardNo, mobile;
	}

	/** An open-account request between its entry and its end. */
	private static class Pending {
		Map<String, String> entry;
		String accountId;// existing account to bind, or null for a new one
		String loginPassword, payPassword, question, answer, email, mobile;
	}

	private final HttpServer server;
	private final Random random = new Random();
	private boolean paid;
	private int bindFlag = 1;
	private int sequence;
	private String lastCheckCode;
	/** Accounts by id. */
	public final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
	/** Every notification posted to a NotifyURL: the url under "NotifyURL" and the form fields. */
	public final List<Map<String, String>> notified = Collections.synchronizedList(new ArrayList<Map<String, String>>());
	private final Map<String, Pending> pendings = new HashMap<String, Pending>();
	private final Map<String, String> checkCodes = new HashMap<String, String>();// session -> code
	private final Map<String, String> smsCodes = new HashMap<String, String>();// mobile -> code

	private GatewayServer(HttpServer server) {
		this.server = server;
	}

	public static GatewayServer start(int port) {
		try {
			HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
			GatewayServer gateway = new GatewayServer(server);
			server.createContext("/", gateway);
			server.start();
			return gateway;
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public void stop() {
		server.stop(0);
	}

	public synchronized void setPaid(boolean paid) {
		this.paid = paid;
	}

	/**
	 * The card binding a newly registered account is asked for: 1 quick binding only (default), 2 quick
	 * binding or remit with province, city and branch.
	 */
	public synchronized void setBindFlag(int flag) {
		bindFlag = flag;
	}

	/** The last captcha drawn, as a person reads it off the image. */
	public synchronized String lastCheckCode() {
		return lastCheckCode;
	}

	/** The last SMS code sent to a mobile number. */
	public synchronized String lastSmsCode(String mobile) {
		return smsCodes.get(mobile);
	}

	@Override
	public synchronized void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			int slash = path.indexOf('/', 1);
			String operation = slash < 0 ? path.substring(1) : path.substring(1, slash);
			String action = slash < 0 ? "" : path.substring(slash);
			String session = session(exchange);
			Map<String, String> form = readForm(exchange);
			if (action.equals("/merchant/checkCode.jsp")) {
				sendImage(exchange, checkCode(session));
				return;
			}
			JsonElement answer = answer(operation, action, form, session);
			if (answer == null) {
				exchange.sendResponseHeaders(404, -1);
			} else {
				send(exchange, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
			}
		} finally {
			exchange.close();
		}
	}

	private JsonElement answer(String operation, String action, Map<String, String> form, String session) {
		if (action.equals("/bankList"))
			return banks();
		if (action.equals("/provinceList"))
			return places(null);
		if (action.equals("/cityList"))
			return places(value(form, "cityId"));
		if (action.equals("/sendMessage"))
			return sendMessage(value(form, "phoneNO"));
		if (operation.equals("register")) {
			if (action.isEmpty())
				return registerEntry(form);
			if (action.equals("/registerSubmit"))
				return registerSubmit(form, session);
			if (action.equals("/bindSubmit"))
				return bindSubmit(form);
			if (action.equals("/threeinoneEnter"))
				return threeinoneEnter(form);
		} else if (operation.equals("recharge")) {
			if (action.isEmpty())
				return recharge(form);
			if (action.equals("/cardList"))
				return cardList(accounts.get(value(form, "RechargeMoneymoremore")));
		} else if (action.isEmpty()) {
			if (operation.equals("withdraw"))
				return withdraw(form);
			if (operation.equals("transfer"))
				return transfer(form);
			if (operation.equals("authorize"))
				return authorize(form);
		}
		return null;
	}

	// ----------------------------------------------------------------- open account (type 1)

	private JsonObject registerEntry(Map<String, String> form) {
		if (value(form, "RealName").isEmpty() || value(form, "IdentificationNo").isEmpty())
			return code(100, "姓名或身份证号为空");
		if (value(form, "NotifyURL").isEmpty() || value(form, "SignInfo").isEmpty())
			return code(100, "请求参数不完整");
		Pending pending = new Pending();
		pending.entry = form;
		for (Account account : accounts.values()) {
			if (account.idCard.equals(value(form, "IdentificationNo")))
				pending.accountId = account.id;
		}
		String tempId = "t" + (++sequence);
		pendings.put(tempId, pending);
		JsonObject answer = code(1, "");
		answer.add("user", user(tempId, pending, pending.accountId == null ? 6 : 1));
		return answer;
	}

	private JsonObject registerSubmit(Map<String, String> form, String session) {
		Pending pending = pendings.get(value(form, "tempid"));
		if (pending == null || pending.accountId != null)
			return code(100, "开户信息已失效，请重新开户");
		String expected = checkCodes.remove(session);
		if (expected == null || !expected.equalsIgnoreCase(value(form, "checkCode")))
			return code(2, "图片验证码错误");
		if (value(form, "LoginPassword").isEmpty() || value(form, "PayPassword").isEmpty())
			return code(2, "请设置登录密码和支付密码");
		if (value(form, "Question").isEmpty() || value(form, "Answer").isEmpty() || !value(form, "Email").contains("@"))
			return code(2, "请设置安全问题和邮箱");
		String sms = smsCodes.get(value(form, "Mobile"));
		if (sms == null || !sms.equals(value(form, "MobileCode")))
			return code(2, "短信验证码错误");
		pending.loginPassword = form.get("LoginPassword");
		pending.payPassword = form.get("PayPassword");
		pending.question = form.get("Question");
		pending.answer = form.get("Answer");
		pending.email = form.get("Email");
		pending.mobile = form.get("Mobile");
		JsonObject answer = code(1, "");
		answer.add("user", user(value(form, "tempid"), pending, bindFlag));// 绑定银行卡
		return answer;
	}

	private JsonObject threeinoneEnter(Map<String, String> form) {
		Pending pending = pendings.get(value(form, "tempid"));
		if (pending == null || pending.loginPassword == null)
			return status(100, "开户信息已失效，请重新开户");
		String cardNo = value(form, "TxtCardNo");
		String mobile = value(form, "Mobile");
		String[] bank = bank(value(form, "TxtBankCode"));
		if (!cardNo.matches("\\d{9,30}") || bank == null)
			return status(100, "银行卡信息有误");
		if (!"2".equals(form.get("modifytype2"))
				&& (smsCodes.get(mobile) == null || !smsCodes.get(mobile).equals(value(form, "paycode"))))
			return status(2, "短信验证码错误");
		if (!paid)
			return status(UNPAID, "开户未完成：支付未确认");
		Map<String, String> entry = pending.entry;
		Account account = new Account();
		account.id = "m" + (10000 + accounts.size() + 1);
		account.realName = value(entry, "RealName");
		account.idCard = value(entry, "IdentificationNo");
		account.mobile = pending.mobile;
		account.loginPassword = pending.loginPassword;
		account.payPassword = pending.payPassword;
		account.question = pending.question;
		account.answer = pending.answer;
		account.email = pending.email;
		account.platformAccount = value(entry, "LoanPlatformAccount");
		account.platform = value(entry, "PlatformMoneymoremore");
		BankCard card = new BankCard();
		card.id = 1;
		card.bankId = Integer.parseInt(bank[0]);
		card.bankName = bank[1];
		card.bankCode = bank[2];
		card.cardNo = cardNo;
		card.mobile = mobile;
		account.cards.add(card);
		Map<String, String> fields = new LinkedHashMap<String, String>(entry);
		fields.put("MoneymoremoreId", account.id);
		if (!notify(fields))
			return status(101, "通知平台失败，请重试");
		accounts.put(account.id, account);
		pendings.remove(value(form, "tempid"));
		return status(88, "开户成功");
	}

	private JsonObject bindSubmit(Map<String, String> form) {
		Pending pending = pendings.get(value(form, "tempid"));
		if (pending == null || pending.accountId == null)
			return status(100, "开户信息已失效，请重新开户");
		Account account = accounts.get(pending.accountId);
		if (!account.loginPassword.equals(value(form, "LoginPassword")))
			return status(9, "登录密码错误");
		if (!paid)
			return status(UNPAID, "绑定未完成：支付未确认");
		Map<String, String> fields = new LinkedHashMap<String, String>(pending.entry);
		fields.put("MoneymoremoreId", account.id);
		if (!notify(fields))
			return status(101, "通知平台失败，请重试");
		account.platformAccount = value(pending.entry, "LoanPlatformAccount");
		account.platform = value(pending.entry, "PlatformMoneymoremore");
		pendings.remove(value(form, "tempid"));
		return status(88, "绑定成功");
	}

	private JsonObject user(String tempId, Pending pending, int flag) {
		Map<String, String> entry = pending.entry;
		JsonObject user = new JsonObject();
		user.addProperty("flag", flag);
		user.addProperty("mid", tempId);
		user.addProperty("realname", value(entry, "RealName"));
		user.addProperty("idcard", value(entry, "IdentificationNo"));
		user.addProperty("mobile", value(entry, "Mobile"));
		user.addProperty("cardType", 1);
		user.addProperty("companyName", value(entry, "PlatformMoneymoremore"));
		user.addProperty("platformName", value(entry, "PlatformMoneymoremore"));
		user.addProperty("platformAccount", value(entry, "LoanPlatformAccount"));
		user.addProperty("mddAccount", pending.accountId == null ? "" : pending.accountId);
		user.addProperty("amount", "0.01");
		return user;
	}

	// ----------------------------------------------------------------- card check sub-actions

	private JsonArray banks() {
		JsonArray array = new JsonArray();
		for (String[] bank : BANKS) {
			JsonObject json = new JsonObject();
			json.addProperty("id", Integer.parseInt(bank[0]));
			json.addProperty("name", bank[1]);
			json.addProperty("code", bank[2]);
			array.add(json);
		}
		return array;
	}

	private String[] bank(String id) {
		for (String[] bank : BANKS) {
			if (bank[0].equals(id))
				return bank;
		}
		return null;
	}

	/** Provinces (province null) or the cities of a province. */
	private JsonArray places(String province) {
		JsonArray array = new JsonArray();
		for (String[] place : province == null ? PROVINCES : CITIES) {
			if (province != null && !place[0].equals(province))
				continue;
			JsonObject json = new JsonObject();
			json.addProperty("code", place[place.length - 2]);
			json.addProperty("name", place[place.length - 1]);
			json.addProperty("type", province == null ? 1 : 2);
			array.add(json);
		}
		return array;
	}

	private JsonObject sendMessage(String mobile) {
		if (mobile.isEmpty())
			return status(0, "手机号码为空");
		String code = String.format("%06d", random.nextInt(1000000));
		smsCodes.put(mobile, code);
		return status(1, "验证码已发送至" + mobile);
	}

	private String checkCode(String session) {
		String code = String.format("%04d", random.nextInt(10000));
		checkCodes.put(session, code);
		lastCheckCode = code;
		return code;
	}

	// ----------------------------------------------------------------- payments (types 2-5)

	private JsonArray cardList(Account account) {
		JsonArray array = new JsonArray();
		if (account == null)
			return array;
		for (BankCard card : account.cards) {
			JsonObject json = new JsonObject();
			json.addProperty("id", card.id);
			json.addProperty("bankId", String.valueOf(card.bankId));
			json.addProperty("bankName", card.bankName);
			json.addProperty("bankCode", card.bankCode);
			json.addProperty("tailNo", card.cardNo.substring(card.cardNo.length() - 4));
			json.addProperty("mobile", card.mobile);
			array.add(json);
		}
		return array;
	}

	private JsonObject recharge(Map<String, String> form) {
		Account account = accounts.get(value(form, "RechargeMoneymoremore"));
		if (account == null)
			return status(100, "充值账户不存在");
		boolean hasCard = false;
		for (BankCard card : account.cards)
			hasCard |= String.valueOf(card.id).equals(form.get("CardId"));
		if (!hasCard)
			return status(100, "请选择银行卡");
		if (!isAmount(value(form, "Amount")))
			return status(100, "充值金额有误");
		return settle(form, "充值");
	}

	private JsonObject withdraw(Map<String, String> form) {
		Account account = accounts.get(value(form, "WithdrawMoneymoremore"));
		if (account == null)
			return status(100, "提现账户不存在");
		if (!account.payPassword.equals(value(form, "PayPassword")))
			return status(9, "支付密码错误");
		if (!isAmount(value(form, "Amount")))
			return status(100, "提现金额有误");
		try {
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.DECRYPT_MODE, gatewayKeys().getPrivate());
			String cardNo = new String(cipher.doFinal(Base64.getDecoder().decode(value(form, "CardNo"))),
					StandardCharsets.UTF_8);
			if (!cardNo.matches("\\d{9,30}"))
				return status(100, "银行卡号有误");
		} catch (Exception e) {
			return status(100, "银行卡号解密失败");
		}
		return settle(form, "提现");
	}

	private JsonObject transfer(Map<String, String> form) {
		try {
			JsonArray loans = JsonParser.parseString(URLDecoder.decode(value(form, "LoanJsonList"), "UTF-8"))
					.getAsJsonArray();
			if (loans.size() == 0)
				return status(100, "转账列表为空");
		} catch (Exception e) {
			return status(100, "转账列表有误");
		}
		return settle(form, "投标");
	}

	private JsonObject authorize(Map<String, String> form) {
		Account account = accounts.get(value(form, "MoneymoremoreId"));
		if (account == null)
			return status(100, "授权账户不存在");
		JsonObject answer = settle(form, "授权");
		if (answer.get("status").getAsInt() == 88)
			account.authorizeTypes = value(form, "AuthorizeTypeOpen");
		return answer;
	}

	/** The common end of a payment: unpaid, or notify the platform and answer 88. */
	private JsonObject settle(Map<String, String> form, String name) {
		if (value(form, "NotifyURL").isEmpty() || value(form, "SignInfo").isEmpty())
			return status(100, "请求参数不完整");
		if (!paid)
			return status(UNPAID, name + "未完成：支付未确认");
		Map<String, String> fields = new LinkedHashMap<String, String>(form);
		fields.remove("PayPassword");
		if (!notify(fields))
			return status(101, "通知平台失败，请重试");
		return status(88, name + "成功");
	}

	private static boolean isAmount(String amount) {
		try {
			return Double.parseDouble(amount) > 0;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/** POSTs code=88 with the given fields to their NotifyURL; true on HTTP 200. */
	private boolean notify(Map<String, String> fields) {
		fields.remove("phone");
		fields.put("code", "88");
		StringBuilder body = new StringBuilder();
		try {
			for (Map.Entry<String, String> field : fields.entrySet()) {
				if (body.length() > 0)
					body.append('&');
				body.append(URLEncoder.encode(field.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(field.getValue(), "UTF-8"));
			}
			HttpURLConnection connection = (HttpURLConnection) new URL(fields.get("NotifyURL")).openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
			OutputStream out = connection.getOutputStream();
			out.write(body.toString().getBytes(StandardCharsets.UTF_8));
			out.close();
			int code = connection.getResponseCode();
			connection.disconnect();
			if (code != 200)
				return false;
		} catch (IOException e) {
			return false;
		}
		Map<String, String> record = new LinkedHashMap<String, String>(fields);
		notified.add(record);
		return true;
	}

	// ----------------------------------------------------------------- HTTP plumbing

	private static JsonObject status(int status, String message) {
		JsonObject json = new JsonObject();
		json.addProperty("status", status);
		json.addProperty("message", message);
		return json;
	}

	private static JsonObject code(int code, String message) {
		JsonObject json = new JsonObject();
		json.addProperty("code", code);
		json.addProperty("message", message);
		return json;
	}

	private static String value(Map<String, String> form, String name) {
		String value = form.get(name);
		return value == null ? "" : value.trim();
	}

	private String session(HttpExchange exchange) {
		String cookie = exchange.getRequestHeaders().getFirst("Cookie");
		if (cookie != null) {
			for (String part : cookie.split(";")) {
				if (part.trim().startsWith("JSESSIONID="))
					return part.trim().substring("JSESSIONID=".length());
			}
		}
		String session = Long.toHexString(random.nextLong());
		exchange.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + session + "; Path=/");
		return session;
	}

	private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
		Map<String, String> form = new LinkedHashMap<String, String>();
		BackendServer.form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), form);
		return form;
	}

	/** Draws the code with a 3x5 pixel font, each pixel 6x6, as a PNG. */
	private static void sendImage(HttpExchange exchange, String code) throws IOException {
		int scale = 6;
		BufferedImage image = new BufferedImage((code.length() * 4 + 1) * scale, 7 * scale, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < image.getWidth(); x++) {
			for (int y = 0; y < image.getHeight(); y++)
				image.setRGB(x, y, 0xFFFFFF);
		}
		for (int i = 0; i < code.length(); i++) {
			int[] rows = DIGITS[code.charAt(i) - '0'];
			for (int row = 0; row < 5; row++) {
				for (int col = 0; col < 3; col++) {
					if ((rows[row] & (4 >> col)) == 0)
						continue;
					for (int dx = 0; dx < scale; dx++) {
						for (int dy = 0; dy < scale; dy++)
							image.setRGB((i * 4 + 1 + col) * scale + dx, (row + 1) * scale + dy, 0x333333);
					}
				}
			}
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		send(exchange, "image/png", png.toByteArray());
	}

	private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
