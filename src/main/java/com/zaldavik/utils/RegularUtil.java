/*
 * Regex checks for phone numbers, passwords and car plates; each method returns false for null
 * instead of throwing.
 */
package com.zaldavik.utils;

import java.util.regex.Pattern;

/**
 * Format checks for user input.
 */
public class RegularUtil {

    /** Mainland mobile number: 11 digits starting with 13-19. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /** 6 to 12 digits or letters. */
    private static final Pattern PASSWORD = Pattern.compile("^[0-9A-Za-z]{6,12}$");
    /** Province character, letter, then 5 characters (ordinary) or 6 (new energy). */
    private static final Pattern CAR_NUMBER = Pattern.compile(
            "^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领][A-Z]"
                    + "([A-HJ-NP-Z0-9]{4}[A-HJ-NP-Z0-9挂学警港澳]|[A-HJ-NP-Z0-9]{6})$");

    public static boolean isMobileNumber(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    public static boolean isPassword(String password) {
        // Only ASCII letters and digits count: "abc12" is too short, and a 6-character text
        // containing a symbol fails.
        return password != null && PASSWORD.matcher(password).matches();
    }

    public static boolean isCarNumberNO(String carNumber) {
        return carNumber != null && CAR_NUMBER.matcher(carNumber.toUpperCase()).matches();
    }
}
