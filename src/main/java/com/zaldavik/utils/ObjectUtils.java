/*
 * Static helpers that check for emptiness, turn picked list positions into a comma-joined value
 * string, split such strings back into parts and choose a star image by member level.
 */
package com.zaldavik.utils;

import com.zaldavik.R;
import com.zaldavik.model.reponseModel.GoodsTypeModel;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Null/empty checks and joining of selected values.
 */
public class ObjectUtils {

    /**
     * True for null, an empty CharSequence, collection, map or array.
     */
    public static boolean isNull(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        }
        // Arrays are checked through reflection so primitive arrays such as int[] are covered too;
        // any other object, a zero Integer included, is not empty.
        if (obj.getClass().isArray()) {
            return Array.getLength(obj) == 0;
        }
        return false;
    }

    /**
     * Values of the items at the selected positions, joined by ",".
     */
    public static String joinStringToString(List<Integer> selected, List<GoodsTypeModel> items) {
        StringBuilder sb = new StringBuilder();
        for (Integer position : selected) {
            // Null or out-of-range positions are skipped rather than failing. Example: selected
            // [2, 0, 5] with three items joins the values of items 2 and 0, in that order;
            // duplicate positions repeat.
            if (position == null || position < 0 || position >= items.size()) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(items.get(position).getValue());
        }
        return sb.toString();
    }

    /**
     * Splits text by separator into a list, leaving out empty parts.
     */
    public static List<String> joinStringToArrayNew(String text, String separator) {
        List<String> list = new ArrayList<>();
        if (StringUtils.isEmpty(text)) {
            return list;
        }
        // Pattern.quote makes the separator literal, so "." or "|" split as plain characters.
        // Example: "a, ,b," with "," gives [a, b].
        for (String part : text.split(java.util.regex.Pattern.quote(separator))) {
            if (part.trim().length() > 0) {
                list.add(part.trim());
            }
        }
        return list;
    }

    /**
     * Splits a comma separated text into an array.
     */
    public static String[] joinStringArray(String text) {
        return joinStringToArrayNew(text, ",").toArray(new String[0]);
    }

    /**
     * Star picture of a member level (0 = none).
     */
    public static int getStarImgResByType(int member) {
        // Levels 1 to 3 map to their own images; every other value, negative ones included, falls
        // back to the level 0 image.
        switch (member) {
            case 1:
                return R.mipmap.iv_star_level_1;
            case 2:
                return R.mipmap.iv_star_level_2;
            case 3:
                return R.mipmap.iv_star_level_3;
            default:
                return R.mipmap.iv_star_level_0;
        }
    }
}
