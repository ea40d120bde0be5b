package com.rd.app.cfg;

/**
 * Server addresses. The app's server (system property qqw.host) and the payment gateway
 * (qqw.gateway) default to the stand-ins on this machine.
 */
public class AppConfig {

	/** Ends with '/'; request paths such as "user/doLogin.html" are appended. */
	public static final String URL_HOST = System.getProperty("qqw.host", "http://127.0.0.1:18080/");

	/** 头像上传 */
	public static final String URL_UPLOAD = URL_HOST + "upload/image.html";

	/**
	 * Read once when AppConfig loads, so setting qqw.gateway later has no effect. The value must
	 * end with '/', because each path, e.g. "register", is appended directly.
	 */
	private static final String URL_MONEY_MORE_MORE = System.getProperty("qqw.gateway", "http://127.0.0.1:18090/");

	/** 开户 */
	public static final String URL_MONEY_MORE_MORE_REGISTER = URL_MONEY_MORE_MORE + "register";
	/** 充值 */
	public static final String URL_MONEY_MORE_MORE_RECHARGE = URL_MONEY_MORE_MORE + "recharge";
	/** 提现 */
	public static final String URL_MONEY_MORE_MORE_WITHDRAWALS = URL_MONEY_MORE_MORE + "withdraw";
	/** 投资(转账) */
	public static final String URL_MONEY_MORE_MORE_INVEST = URL_MONEY_MORE_MORE + "transfer";
	/** 授权 */
	public static final String URL_MONEY_MORE_MORE_AUTH = URL_MONEY_MORE_MORE + "authorize";
}
