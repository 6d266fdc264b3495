package com.eltevio.xiaonei.ocmain.util;

import java.math.BigDecimal;

/**
 * Sums of money, reckoned in decimal.
 */
public class MoneyUtil {

    /** count times price, followed by the unit; empty texts count as 0. */
    public static String calculateAmount(String count, String price, String unit) {
        BigDecimal amount = decimal(count).multiply(decimal(price));
        // e.g. "2.50" times "4" gives "10" plus the unit, not "10.00" or "1E+1".
        return amount.stripTrailingZeros().toPlainString() + unit;
    }

    /**
     * Same as calculateAmount with count and price given in the other order.
     */
    public static String multiply(String price, String count, String unit) {
        return calculateAmount(count, price, unit);
    }

    /** A sum with at most two decimals. */
    public static boolean isValidMoney(String text) {
        // Digits only, with no sign: "12", "12." and "12.34" pass; "12.345" and ".5" fail.
        return text.matches("\\d+(\\.\\d{0,2})?");
    }

    private static BigDecimal decimal(String text) {
        // A text that is not a number throws NumberFormatException.
        return text == null || text.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(text.trim());
    }
}
