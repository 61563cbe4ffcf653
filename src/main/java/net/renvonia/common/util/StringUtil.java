/*
 * Joins a list of strings, putting the separator only between neighbours.
 */
package net.renvonia.common.util;

import java.util.List;

/**
 * String helpers.
 */
public class StringUtil {

    /**
     * Joins the values with the separator, e.g. [a, b] and "," give "a,b".
     */
    public static String joinStringArray(List<String> values, String separator) {
        StringBuilder sb = new StringBuilder();
        // A null list and an empty list both give "", and a one-element list gives that element
        // with no separator.
        if (values == null) {
            return "";
        }
        for (int i = 0; i < values.size(); i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(values.get(i));
        }
        return sb.toString();
    }
}
