/*
 * Static helpers for joining strings and checking text against simple patterns. isEmpty also
 * treats the literal text "null" as empty, and appendString, isMobile and isEmail all rely on it.
 */
package com.zentetec.more.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {

	/**
	 * Concatenates only when both parts are non-empty: ("ab", "cd") gives "abcd". Otherwise (null,
	 * "cd") gives "cd", and ("ab", null) or (null, null) return str1 unchanged.
	 */
	public static String appendString(String str1, String str2) {
		String result = "";
		if (!isEmpty(str1) && !isEmpty(str2)) {
			StringBuffer buffer = new StringBuffer(str1);
			buffer.append(str2);
			result = buffer.toString();
		} else if (isEmpty(str1) && !isEmpty(str2)) {
			result = str2;
		} else {
			result = str1;
		}

		return result;
	}

	public static boolean isEmpty(String str) {
		boolean result = true;
		if (str != null) {
			str = str.trim();
			if (!"".equals(str) && !"null".equals(str)) {
				result = false;
			}
		}
		return result;
	}

	/**
	 * The pattern is anchored at both ends, so find acts as a full match on 11 digits with an
	 * allowed prefix: "13812345678" passes, "14612345678" fails.
	 */
	public static boolean isMobile(String str) {
		if (isEmpty(str)) {
			return false;
		}
		String regExp = "^((13[0-9])|(145)|(147)|(15[0-9])|(17[6-7])|(18[0-9]))\\d{8}$";
		Pattern compile = Pattern.compile(regExp);
		Matcher matcher = compile.matcher(str);
		return matcher.find();
	}

	public static boolean isEmail(String email) {
		boolean result = false;

		if (!StringUtil.isEmpty(email)) {
			// matches() requires the whole string to fit; the domain must end in two or more
			// lowercase letters, so an upper-case ending fails.
			String reg = "[\\w.-]+@([\\w-]+\\.)+[a-z]{2,}";// 匹配的规则
			Pattern pattern = Pattern.compile(reg);
			Matcher match = pattern.matcher(email);
			if (match.matches() == true) {
				System.out.println("有效邮件地址");
				result = true;
			} else {
				System.out.println("无效邮件地址");
			}

		}

		return result;
	}

	/**
	 * Needs a non-null argument; "123456789" (9 digits) passes, while 8 digits or any non-digit
	 * fails.
	 */
	public static boolean isCardNo(String str) {
		boolean result = false;
		String regExp = "^\\d{9,30}$";
		Pattern compile = Pattern.compile(regExp);
		Matcher matcher = compile.matcher(str);
		result = matcher.find();
		return result;
	}

	/**
	 * Rejects all-digit and all-letter input first, then requires six or more letters or digits:
	 * "abc123" passes; "abc12", "123456" and "abc12!" fail.
	 */
	public static boolean isPassword(String str) {
		String regExp = "^[0-9]+$";
		Pattern compile = Pattern.compile(regExp);
		Matcher matcher = compile.matcher(str);
		if (matcher.find()) {
			return false;
		}

		regExp = "^[a-zA-Z]+$";
		compile = Pattern.compile(regExp);
		matcher = compile.matcher(str);
		if (matcher.find()) {
			return false;
		}

		regExp = "^[0-9a-zA-Z]{6,}$";
		compile = Pattern.compile(regExp);
		matcher = compile.matcher(str);
		return matcher.find();

	}

}
