/*
 * Text checks and cleanup; every method accepts null without throwing.
 */
package com.zaldavik.utils;

import java.util.Collection;
import java.util.regex.Pattern;

/**
 * String checks. "Empty" means null or length 0; "blank" also counts whitespace-only text.
 */
public class StringUtils {

    private static final Pattern BLANK = Pattern.compile("\\s");
    private static final Pattern NUMERIC = Pattern.compile("-?[0-9]+(\\.[0-9]+)?");

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    public static boolean isBlank(CharSequence str) {
        // trim removes every character up to U+0020, so control characters also count as blank.
        return str == null || str.toString().trim().length() == 0;
    }

    public static boolean isNotBlank(CharSequence str) {
        return !isBlank(str);
    }

    /**
     * Not null, not empty and not the text "null".
     */
    public static boolean isNotNull(String str) {
        // The comparison ignores case, so "NULL" is rejected, while a text of spaces passes.
        return str != null && str.length() > 0 && !"null".equalsIgnoreCase(str);
    }

    /**
     * Removes spaces, tabs and line breaks.
     */
    public static String replaceBlank(String str) {
        if (str == null) {
            return "";
        }
        // \s matches ASCII whitespace only: space, tab, line breaks, form feed and vertical tab.
        return BLANK.matcher(str).replaceAll("");
    }

    /**
     * True for an integer or decimal number such as "12", "-3" or "0.5".
     */
    public static boolean isNumeric(String str) {
        // The whole text must match, so "1.", ".5", "+1" and "1e5" are all rejected.
        return str != null && NUMERIC.matcher(str).matches();
    }
}
