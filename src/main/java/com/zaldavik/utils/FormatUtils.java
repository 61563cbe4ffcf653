/*
 * Turns numbers, prices, places and status codes into display text, and encodes images as Base64.
 * formatNum does the core work: signRedWord and signRedWord2 build a sentence around two formatted
 * values and colour them using character offsets derived from formatNum's output. The price
 * helpers return a resource string when the value is null, "0.00" or 0, and otherwise append a
 * unit. Several methods read strings through BaseApplication.getInstance(), so the application
 * object must already exist.
 */
package com.zaldavik.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.widget.TextView;

import com.zaldavik.BaseApplication;
import com.zaldavik.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 用于格式化数字，一般用于数据展现
 */

public class FormatUtils {
    /**
     * 协会 标红数字
     *
     * @param total
     * @param newAdd
     */
    public static SpannableString signRedWord(int total, int newAdd) {
        // The int values are widened to double and formatted without the 99+ cap.
        StringBuffer s1 = formatNum(total, false);
        StringBuffer s2 = formatNum(newAdd, false);
        SpannableString spannableString = new SpannableString("共" + s1 + "条，今日新增" + s2 + "条");
        // "共" is one character, so the first number spans [1, 1+len(s1)). "条，今日新增" adds six more
        // characters before the second number. For example, total 12345 gives s1 "1.2万" (4
        // characters), so the first span is [1,5) and the second starts at 11. Both spans include
        // the 万 or 亿 unit.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F99342")), 1, s1.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F99342")), s1.length() + 1 + 6, s1.length() + 1 + 6 + s2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 协会 标红数字
     *
     * @param total
     * @param newAdd
     */
    public static SpannableString signRedWord2(double total, double newAdd) {
        StringBuffer s1 = formatNum(total, false);
        StringBuffer s2 = formatNum(newAdd, false);
        // Same layout with 吨 in place of 条; 吨 is also one character, so the offsets are unchanged.
        SpannableString spannableString = new SpannableString("共" + s1 + "吨，今日新增" + s2 + "吨");
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F99342")), 1, s1.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F99342")), s1.length() + 1 + 6, s1.length() + 1 + 6 + s2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 通用方法，传入值，生成带计量单位的字符串
     *
     * @param money
     * @param unsign 为true时超过99显示为99+
     */
    public static StringBuffer formatNum(double money, Boolean unsign) {
        StringBuffer nums = new StringBuffer();
        BigDecimal bigDecimal1 = new BigDecimal("100");
        BigDecimal bigDecimal2 = new BigDecimal("10000");
        BigDecimal bigDecimal3 = new BigDecimal("100000000");
        // new BigDecimal(double) keeps the exact binary value, so 12.36 becomes 12.3599…, and the
        // truncation below then gives "12.3", not "12.4". NaN or infinity throws
        // NumberFormatException here.
        BigDecimal orgMoney = new BigDecimal(money);
        // unsign is unboxed, so it must not be null. With the cap on, any value of 100 or more
        // becomes "99+", and smaller values print as a double, for example 5 gives "5.0".
        if (unsign) {
            if (orgMoney.compareTo(bigDecimal1) == 0 || orgMoney.compareTo(bigDecimal1) == 1) {
                nums.append("99+");
                return nums;
            } else {
                nums.append(money);
                return nums;
            }
        }
        String s = "";
        String unit = "";
        // Values below 10000 use their exact decimal with no unit, for example 250 gives "250".
        if (orgMoney.compareTo(bigDecimal2) == -1) {//小于万
            s = orgMoney.toString();
        } else if ((orgMoney.compareTo(bigDecimal2) == 0 && orgMoney.compareTo(bigDecimal2) == 1)
                || orgMoney.compareTo(bigDecimal3) == -1) {//大于万小于亿
            // In practice this branch takes every value from 10000 (inclusive) up to 100000000
            // (exclusive), as decided by the less-than-100000000 test. For example, 10000 becomes
            // 1, then "1万".
            unit = "万";
            // Dividing by a power of ten always terminates, so divide() without a scale cannot
            // throw here.
            BigDecimal mVal = orgMoney.divide(bigDecimal2);
            s = mVal.toString();
        } else if (orgMoney.compareTo(bigDecimal3) == 0 || orgMoney.compareTo(bigDecimal3) == 1) {//大于亿
            // Values of 100000000 and above use 亿: 150000000 gives 1.5, then "1.5亿", and larger
            // values just grow, so 1.5e12 gives "15000亿".
            unit = "亿";
            BigDecimal mVal = orgMoney.divide(bigDecimal3);
            s = mVal.toString();
        }
        if (!"".equals(s)) {
            // Keeps at most one decimal digit, truncated. The result is the integer part plus the
            // first fractional digit, or just the integer part when that digit is 0. For example,
            // 1.2345 gives "1.2万", 30500 gives 3.05 and so "3万", and 0.05 gives "0".
            int pointIndex = s.indexOf(".");
            if (pointIndex == -1) {//无小数位
                nums.append(s);
                nums.append(unit);


            } else {
                if (!s.substring(pointIndex + 1, pointIndex + 2).equals("0")) {//0.2
                    nums.append(s.substring(0, pointIndex + 2));
                    nums.append(unit);
                } else {//0.0
                    nums.append(s.substring(0, pointIndex));
                    nums.append(unit);

                }
            }
        }
        if (nums.length() == 0) {
            nums.append("0");
        }
        return nums;
    }

    /**
     * 接收到数据设置价格
     *
     * @param textView
     * @param price
     */
    public static void setPrice(TextView textView, String price) {
        // Only a null price shows face_price; any other string, even "0.00", gets the weight_price
        // suffix.
        if (price == null) {
            textView.setText(BaseApplication.getInstance().getString(R.string.face_price));
        } else
            textView.setText(price + BaseApplication.getInstance().getString(R.string.weight_price));
    }

    public static void setPrice(TextView textView, double price) {
        // Only exactly 0 shows face_price. Otherwise the double's own text is followed by a fixed
        // 元/吨, for example 12.5 gives "12.5元/吨" and 12 gives "12.0元/吨".
        if (price == 0) {
            textView.setText(BaseApplication.getInstance().getString(R.string.face_price));
        } else
            textView.setText(price + "元/吨");
    }

    /**
     * 先判断，再设置价格
     *
     * @param price
     */
    public static String getPrice(String price) {
        // Only null and the exact text "0.00" count as no price; "0" or "0.0" get the unit suffix.
        if (price == null || price.equals("0.00")) {
            return BaseApplication.getInstance().getString(R.string.face_price);
        } else
            return price + BaseApplication.getInstance().getString(R.string.weight_price);
    }

    /**
     * 先判断，再设置价格
     *
     * @param price
     */
    public static String getPrice(double price) {
        if (price == 0) {
            return BaseApplication.getInstance().getString(R.string.face_price);
        } else
            return price + BaseApplication.getInstance().getString(R.string.weight_price);
    }

    /**
     * 先判断，再设置价格
     *
     * @param price
     */
    public static String getPriceNo(String price) {
        // Same test as getPrice, but the price string is returned unchanged, with no suffix.
        if (price == null || price.equals("0.00")) {
            return BaseApplication.getInstance().getString(R.string.face_price);
        } else
            return price;
    }

    /**
     * 设置价格，带默认整单价格，
     */
    public static String getDefaultPrice(String price) {
        // Same test, with the weight_price_default suffix.
        if (price == null || price.equals("0.00")) {
            return BaseApplication.getInstance().getString(R.string.face_price);
        } else
            return price + BaseApplication.getInstance().getString(R.string.weight_price_default);
    }

    /**
     * 图片转成base64
     *
     * @param path    图片路径
     * @param bitmap  可传入Bitmap对象
     */
    public static String imgToBase64(final String path, final Bitmap bitmap) {
        Bitmap bmp = null;
        // A non-empty path takes priority; the bitmap argument is used only when path is null or
        // empty.
        if (path != null && path.length() > 0) {
            bmp = readBitmap(path);
        } else {
            bmp = bitmap;
        }
        // Returns null when the file could not be decoded or no bitmap was given.
        if (bmp == null) {
            return null;
        }
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            // JPEG at quality 100, so any transparency in the source bitmap is not kept.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            baos.flush();
            baos.close();

            byte[] bitmapBytes = baos.toByteArray();
            String base64String = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            // Base64.DEFAULT inserts line breaks; removing them leaves one unbroken string.
            base64String = base64String.replace("\n", "");

            return base64String;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * decodeFile returns null for a file it cannot read or decode, and a thrown exception also
     * becomes null.
     */
    private static Bitmap readBitmap(String imgPath) {
        try {
            return BitmapFactory.decodeFile(imgPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 格式化地区名称
     */
    public static String getAreaName(String province, String city) {
        if (city == null) {
            // With no city the result is the province alone, or 全国 when the province is null too.
            return province == null ? "全国" : province;
        }
        return province + " " + city;
    }

    /**
     * 格式化详细地区名称
     *
     * @param province
     * @param city
     * @param area
     */
    public static String getAreaDetailName(String province, String city, String area) {
        if (city == null) {
            return province == null ? "全国" : province;
        } else {
            // With a city present, province, city and area are joined by single spaces.
            return province + " " + city + " " + area;
        }
    }

    public static double stringToDouble(String weight) {
        if (weight == null) {
            return 0;
        } else {
            double ds = Double.valueOf(weight);
            // Rounds to two decimals, and Locale.US fixes '.' as the separator so Double.valueOf
            // can parse the text back. For example, "3.14159" gives "3.14" and then 3.14; 0.5
            // formats as ".50", which still parses. A non-numeric input throws
            // NumberFormatException from Double.valueOf.
            DecimalFormat formater = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
            return Double.valueOf(formater.format(ds));
        }
    }

    /**
     * Maps 0–3 to a status label; any other id returns null, so callers must handle null.
     */
    public static String getStatu(int id) {
        switch (id) {
            case 0: {
                return "未认证";
            }
            case 1: {
                return "已认证";
            }
            case 2: {
                return "未通过";
            }
            case 3: {
                return "审批中";
            }
            default: {
                return null;
            }
        }
    }

}
