package com.app.shiheng.utils;

import java.util.regex.Pattern;

/**
 * Format checks by regular expression.
 */
public final class RegexUtils {

    /**
     * A mainland mobile number: 11 digits, "1" followed by a network digit 3 to 9.
     */
    private static final Pattern MOBILE_EXACT = Pattern.compile("^1[3-9]\\d{9}$");

    private RegexUtils() {
    }

    /**
     * True for a whole mainland mobile number, e.g. "13812345678"; false for null.
     */
    public static boolean isMobileExact(String input) {
        return input != null && MOBILE_EXACT.matcher(input).matches();
    }
}
