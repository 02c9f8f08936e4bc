package com.ixlavia.androidbase.utils;

/**
 * Checks on text.
 */
public class VerifyTool {
    /** Whether the text is made of digits only (and is not empty). */
    public static boolean isNumeric(String text) {
        return text.matches("\\d+");
    }
}
