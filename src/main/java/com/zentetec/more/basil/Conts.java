/*
 * Holds process-wide static settings and fixed action paths. The three settings stay null until
 * set and are shared by every page; each action getter returns a constant path.
 */
package com.zentetec.more.basil;

/**
 * 全局配置：支付网关地址(每次调用前设置)、密钥及各接口地址
 */
public class Conts {
	/**
	 * Static, so it stays set across pages until it is changed.
	 */
	private static String serviceUrl;
	private static String mddPrivateKey;// 平台私钥，签名用
	private static String mddPublicKey;// 网关公钥，加密用

	public static String getServiceUrl() {
		return serviceUrl;
	}

	public static void setServiceUrl(String url) {
		serviceUrl = url;
	}

	public static String getMddPrivateKey() {
		return mddPrivateKey;
	}

	public static void setMddPrivateKey(String key) {
		mddPrivateKey = key;
	}

	public static String getMddPublicKey() {
		return mddPublicKey;
	}

	public static void setMddPublicKey(String key) {
		mddPublicKey = key;
	}

	/** 业务入口(网关地址本身)：开户信息、充值、提现、转账、授权 */
	public static String getEnterAction() {
		return "";
	}

	/** 开户：注册新账户 */
	public static String getRegisterAction() {
		return "/registerSubmit";
	}

	/** 开户：绑定已有账户 */
	public static String getBindAction() {
		return "/bindSubmit";
	}

	/** 充值：用户银行卡列表 */
	public static String getCardListAction() {
		return "/cardList";
	}

	/**
	 * Bank type list.
	 */
	public static String getBankTypeAction() {
		return "/bankList";
	}

	/**
	 * Province list.
	 */
	public static String getProvinceAction() {
		return "/provinceList";
	}

	/**
	 * City list for one province, queried with cityId.
	 */
	public static String getCityAction() {
		return "/cityList";
	}

	/**
	 * SMS verification code, sent with phoneNO.
	 */
	public static String getSendMessageAction() {
		return "/sendMessage";
	}

	public static String getThreeinoneEnterAction() {
		return "/threeinoneEnter";
	}
}
