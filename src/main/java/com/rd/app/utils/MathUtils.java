package com.rd.app.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * Number formatting.
 */
public class MathUtils {

	/** Two decimals, e.g. 1234.5 as "1234.50". */
	public static String getNumberString(double num) {
		return getNumberString(num, "0.00");
	}

	/** pattern as in DecimalFormat, e.g. "0.0". */
	public static String getNumberString(double num, String pattern) {
		// Symbols follow the default locale, so the decimal point may be a comma.
		DecimalFormat format = new DecimalFormat(pattern);
		// The default is HALF_EVEN; HALF_UP turns 0.125 into "0.13".
		format.setRoundingMode(RoundingMode.HALF_UP);
		// BigDecimal.valueOf rounds the decimal text of num, so 12.35 gives 12.4 and not 12.3.
		return format.format(BigDecimal.valueOf(num));
	}
}
