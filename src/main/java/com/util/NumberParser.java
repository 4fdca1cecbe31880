/*
 * Parses decimal strings leniently. Any failure, including null, empty, non-numeric or
 * out-of-range input, prints the exception and returns 0, so a parsed 0 cannot be told apart from
 * an error.
 */
package com.util;

public class NumberParser {
    public static long parseLong(String str) {
        long result = 0;
        try {
            result = Long.parseLong(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static int parseInt(String str) {
        int result = 0;
        try {
            result = Integer.parseInt(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
