package com.rd.app.utils;

import android.content.pm.PackageManager;
import android.widget.Toast;

import com.rd.app.custom.MyApplication;
import com.rd.qqw.R;
import com.zentetec.more.basil.Conts;
import com.zentetec.more.utils.RSAUtil;
import com.zentetec.more.utils.StringUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * Small helpers shared by the screens: toasts, input checks, amounts, dates, earnings and
 * signatures.
 */
public class AppTools {

	/** Shown with the application context, so it needs no screen. */
	public static void toast(String msg) {
		Toast.makeText(MyApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
	}

	/** True when str holds more than blanks. */
	public static boolean checkStringNoNull(String str) {
		return str != null && str.trim().length() > 0;
	}

	public static boolean checkEmail(String email) {
		return StringUtil.isEmail(email);
	}

	public static boolean checkMobile(String mobile) {
		return StringUtil.isMobile(mobile);
	}

	/** An amount as plain text with two decimals, never in scientific notation. */
	public static String scienceTurnNum(double num) {
		// BigDecimal.valueOf works from the double's decimal text, so 2.675 gives "2.68" and 1e7
		// gives "10000000.00".
		return BigDecimal.valueOf(num).setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	/** millis is milliseconds since the epoch; pattern as in SimpleDateFormat. */
	public static String timestampTotime(long millis, String pattern) {
		// A new formatter on each call, in the default time zone and locale.
		return new SimpleDateFormat(pattern).format(new Date(millis));
	}

	/**
	 * The expected earnings (interest) of amount lent at apr (% a year) for timeLimit months, or
	 * days when isDay. repayStyle 1 is equal monthly instalments; the others (2 one payment at
	 * maturity, 3 monthly interest, 4 interest first, 5 monthly interest in advance) all pay
	 * simple interest. Text that is not a number gives "0.00".
	 */
	public static String calculate(String apr, String timeLimit, String amount, int repayStyle, boolean isDay) {
		double earning;
		try {
			double money = Double.parseDouble(amount);
			double yearRate = Double.parseDouble(apr) / 100;
			double time = Double.parseDouble(timeLimit);
			if (isDay) {
				// A 360-day year, e.g. 10000 at 12% for 30 days earns 100.
				earning = money * yearRate / 360 * time;
			} else if (repayStyle == 1 && yearRate > 0) {
				double monthRate = yearRate / 12;
				double pow = Math.pow(1 + monthRate, time);
				// Equal instalments, e.g. 12000 at 12% for 12 months: monthRate 0.01, monthPay
				// about 1066.19, earnings about 794.23.
				double monthPay = money * monthRate * pow / (pow - 1);
				earning = monthPay * time - money;
			} else {
				// Simple interest, e.g. 10000 at 12% for 3 months earns 300.
				earning = money * yearRate / 12 * time;
			}
		} catch (Exception e) {
			// A null argument lands here too and gives "0.00".
			earning = 0;
		}
		return scienceTurnNum(earning);
	}

	/**
	 * The gateway's SignInfo: the values in the map's order, null as empty, joined and signed with
	 * the platform's private key (Conts.getMddPrivateKey).
	 */
	public static String getSignString(Map<String, String> map) {
		StringBuilder sb = new StringBuilder();
		// Only the values are signed, in iteration order, so the map must iterate in the gateway's
		// field order (e.g. a LinkedHashMap).
		for (String value : map.values()) {
			if (value != null) {
				sb.append(value);
			}
		}
		return RSAUtil.getInstance().signData(sb.toString(), Conts.getMddPrivateKey());
	}

	/** MD5 of the UTF-8 text, as 32 lower-case hex digits. */
	public static String encryption(String text) {
		return digest("MD5", text);
	}

	/** The algorithm's (as in MessageDigest) digest of the UTF-8 text, as lower-case hex digits. */
	public static String digest(String algorithm, String text) {
		try {
			// UTF-8 bytes, so non-ASCII text gives the same digest on every device.
			byte[] digest = MessageDigest.getInstance(algorithm).digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// b & 0xff gives each byte as 0..255, so it prints as two digits, e.g. -1 as "ff".
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			// An unknown algorithm name ends up here as an unchecked exception.
			throw new IllegalStateException(e);
		}
	}

	/** The app's versionName. */
	public static String getVersion() {
		MyApplication app = MyApplication.getInstance();
		try {
			return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// Empty when the package cannot be found.
			return "";
		}
	}

	/** The id of the static field name in rClass, e.g. R.drawable.bank_ic_1; the app icon when there is none. */
	public static int getResId(String name, Class<?> rClass) {
		try {
			// getInt(null) reads a static field; any failed lookup gives the app icon.
			return rClass.getField(name).getInt(null);
		} catch (Exception e) {
			return R.drawable.ic_launcher;
		}
	}
}
