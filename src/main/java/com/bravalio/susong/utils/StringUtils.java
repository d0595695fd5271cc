package com.bravalio.susong.utils;

/**
 * Text helpers for comments.
 */
public class StringUtils {

    /**
     * Strips the "@nick: " reply prefix: returns what follows the first ": ", or the whole text
     * (trimmed) when there is none.
     */
    public static String splitString(String text) {
        int i = text.indexOf(": ");
        return i < 0 ? text.trim() : text.substring(i + 2).trim();
    }
}
