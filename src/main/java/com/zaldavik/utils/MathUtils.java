/*
 * Arithmetic helpers for amounts; each operation converts both operands to BigDecimal and converts
 * the result back to double.
 */
package com.zaldavik.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact decimal arithmetic on doubles (through BigDecimal of their string form).
 */
public class MathUtils {

    private static final int DIV_SCALE = 2;

    public static double add(double v1, double v2) {
        // Double.toString gives the short decimal form, so add(0.1, 0.2) returns 0.3 rather than
        // the 0.30000000000000004 of plain double addition.
        return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static double sub(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).subtract(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    /**
     * Rounded half-up to two places.
     */
    public static double div(double v1, double v2) {
        // div(2, 3) gives 0.67 and div(10, 3) gives 3.33; a zero divisor throws
        // ArithmeticException, and NaN or infinite inputs make the BigDecimal constructor throw
        // NumberFormatException.
        return new BigDecimal(Double.toString(v1))
                .divide(new BigDecimal(Double.toString(v2)), DIV_SCALE, RoundingMode.HALF_UP).doubleValue();
    }
}
