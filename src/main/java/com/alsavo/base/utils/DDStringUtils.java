/*
 * Lenient number parsing that trims spaces first and falls back to zero.
 */
package com.alsavo.base.utils;

/**
 * Numbers from config strings: 0 for null, empty or unparsable text.
 */
public class DDStringUtils {

    public static int parseInt(String value) {
        if (value == null) {
            return 0;
        }
        try {
            // " 12 " gives 12, while "1.5" is not an int and gives 0.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static float parseFloat(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
