/*
 * Turns gateway reply strings into maps, beans and lists with org.json, and uses Gson for cards
 * and the user. The three status parsers share parseStatus. If a reply is not JSON or has no
 * integer status, the result is status 100 with a fixed message rather than an exception. The list
 * parsers differ on failure: banks give null, while cities and cards give an empty list with any
 * items parsed earlier discarded.
 */
package com.zentetec.more.utils;

import com.google.gson.Gson;
import com.zentetec.more.R;
import com.zentetec.more.bean.Bank;
import com.zentetec.more.bean.Card;
import com.zentetec.more.bean.City;
import com.zentetec.more.bean.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 网关返回数据解析；内容不是 JSON(如 "TIMEOUT")时返回失败结果而不抛出异常
 */
public class JsonUtil {

	/** 发送短信结果：status(1 已发送), message */
	public static Map<String, Object> parseSendMessage(String result) {
		return parseStatus(result);
	}

	/** 三合一认证结果：status(88 成功), message */
	public static Map<String, Object> parseThreeinone(String result) {
		return parseStatus(result);
	}

	/** 提交结果：status(88 成功, 9 支付密码错误), message */
	public static Map<String, Object> parseEnterWithdraw(String result) {
		return parseStatus(result);
	}

	/**
	 * getInt throws when status is absent or not convertible to an int, so such a reply goes to
	 * the catch. A missing message becomes the empty string.
	 */
	private static Map<String, Object> parseStatus(String result) {
		Map<String, Object> map = new HashMap<String, Object>();
		try {
			JSONObject json = new JSONObject(result);
			map.put("status", json.getInt("status"));
			map.put("message", json.optString("message", ""));
		} catch (Exception e) {
			map.put("status", 100);
			map.put("message", "服务器数据返回异常");
		}
		return map;
	}

	/** 银行列表：id, name, code；无银行图标时用 ic_launcher(显示名称) */
	public static List<Bank> parseBank(String result) {
		try {
			JSONArray array = new JSONArray(result);
			List<Bank> list = new ArrayList<Bank>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject json = array.getJSONObject(i);
				Bank bank = new Bank();
				bank.setId(json.getInt("id"));
				bank.setName(json.getString("name"));
				bank.setCode(json.getString("code"));
				// Every bank gets the same launcher drawable, whatever its code.
				bank.setImageId(R.drawable.ic_launcher);
				list.add(bank);
			}
			return list;
		} catch (Exception e) {
			// Failure returns null, not an empty list, so callers must check before iterating.
			return null;
		}
	}

	/** 省或市列表：code, name, type；失败时为空列表 */
	public static List<City> parseCityList(String result) {
		List<City> list = new ArrayList<City>();
		try {
			JSONArray array = new JSONArray(result);
			for (int i = 0; i < array.length(); i++) {
				JSONObject json = array.getJSONObject(i);
				City city = new City();
				city.setCode(json.getString("code"));
				city.setName(json.getString("name"));
				// optInt yields 0 when type is missing, whereas a missing code or name fails the
				// whole parse.
				city.setType(json.optInt("type"));
				list.add(city);
			}
		} catch (Exception e) {
			// Clearing drops the cities parsed before the failing element, so the caller never
			// receives a partial list.
			list.clear();
		}
		return list;
	}

	/** 用户银行卡列表；失败时为空列表 */
	public static ArrayList<Card> parseCardList(String result) {
		ArrayList<Card> list = new ArrayList<Card>();
		try {
			JSONArray array = new JSONArray(result);
			Gson gson = new Gson();
			for (int i = 0; i < array.length(); i++)
				list.add(gson.fromJson(array.getJSONObject(i).toString(), Card.class));
		} catch (Exception e) {
			list.clear();
		}
		return list;
	}

	/** 开户信息：code(Integer, 1 成功), user, message */
	public static Map<String, Object> parseRegister(String result) {
		Map<String, Object> map = new HashMap<String, Object>();
		try {
			JSONObject json = new JSONObject(result);
			map.put("code", json.getInt("code"));
			map.put("message", json.optString("message", ""));
			// The user is optional. If it is present but not an object, getJSONObject throws, and
			// the catch overwrites code and message with 100 and the fixed text.
			if (json.has("user"))
				map.put("user", new Gson().fromJson(json.getJSONObject("user").toString(), User.class));
		} catch (Exception e) {
			map.put("code", 100);
			map.put("message", "服务器数据返回异常");
		}
		return map;
	}
}
