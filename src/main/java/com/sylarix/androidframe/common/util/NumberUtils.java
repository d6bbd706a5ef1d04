package com.sylarix.androidframe.common.util;

/**
 * Lenient number parsing.
 */
public final class NumberUtils {

    private NumberUtils() {
    }

    /**
     * Parses a whole number, ignoring surrounding spaces. Null, "" or anything that is not an int
     * gives 0.
     */
    public static int toInt(String str) {
        if (str == null) {
            return 0;
        }
        try {
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
