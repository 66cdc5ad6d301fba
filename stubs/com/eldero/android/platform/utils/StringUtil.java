package com.eldero.android.platform.utils;

/**
 * Stand-in for the maker's platform library (not to be had): string checks.
 */
public class StringUtil {

    /** null, empty or only blanks */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }

    /** whether the text holds an emoji (a character outside the plain text ranges) */
    public static boolean containsEmoji(String text) {
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            if (Character.isSupplementaryCodePoint(cp) || (cp >= 0x2600 && cp <= 0x27BF)) {
                return true;
            }
            i += Character.charCount(cp);
        }
        return false;
    }
}
