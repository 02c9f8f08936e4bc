/*
 * Regex checks on strings; String.matches needs the whole text to match, so text with spaces
 * fails, and a null text throws.
 */
package com.ixlavia.androidbase.utils;

/**
 * Checks on text.
 */
public class VerifyTool {
    /** Whether the text is made of digits only (and is not empty). */
    public static boolean isNumeric(String text) {
        return text.matches("\\d+");
    }

    /** Whether the text is an http or https address. */
    public static boolean IsUrl(String text) {
        return text.matches("(?i)https?://\\S+");
    }
}
