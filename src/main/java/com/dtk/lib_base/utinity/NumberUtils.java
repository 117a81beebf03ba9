package com.dtk.lib_base.utinity;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Numbers as the server sends them (text) to values and shown text.
 */
public class NumberUtils {

    /** The text's value; 0 when it is empty or not a number. */
    public static double toDouble(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /**
     * A price to at most two decimals without trailing zeros: "10.00" -> "10", "9.90" -> "9.9",
     * "3.456" -> "3.46". Text that is not a number is returned as it is, null as "".
     */
    public static String formatPrice(String price) {
        if (price == null) {
            return "";
        }
        try {
            BigDecimal value = new BigDecimal(price.trim()).setScale(2, RoundingMode.HALF_UP);
            return value.signum() == 0 ? "0" : value.stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return price;
        }
    }

    /** An 11-digit phone number with its middle four digits hidden: 138****5678; others as they are. */
    public static String formatPhone(String phone) {
        if (phone == null) {
            return "";
        }
        if (phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
