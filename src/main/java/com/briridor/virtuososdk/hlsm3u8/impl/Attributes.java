/*
 * Splits the text after an m3u8 tag's colon into name/value pairs with upper-cased names, and
 * reads integer attributes with a fallback; Playlist passes tag text to parse, and the info
 * classes read numbers through parseInt.
 */
package com.briridor.virtuososdk.hlsm3u8.impl;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the attribute list of an m3u8 tag (KEY=VALUE pairs separated by commas, where a quoted
 * value may contain commas) into a map keyed by the upper-case attribute name. Quotes are removed.
 */
final class Attributes {

    private Attributes() {
    }

    static Map<String, String> parse(String list) {
        Map<String, String> result = new HashMap<>();
        int i = 0;
        int n = list.length();
        while (i < n) {
            int eq = list.indexOf('=', i);
            if (eq < 0) {
                break;
            }
            String key = list.substring(i, eq).trim().toUpperCase();
            int start = eq + 1;
            String value;
            // A quoted value runs to the next quote, so commas inside it stay in the value:
            // CODECS="a,b",BANDWIDTH=5 gives CODECS=a,b and BANDWIDTH=5; an unclosed quote runs to
            // the end of the text.
            if (start < n && list.charAt(start) == '"') {
                int close = list.indexOf('"', start + 1);
                if (close < 0) {
                    close = n;
                }
                value = list.substring(start + 1, close);
                i = list.indexOf(',', close);
            } else {
                int comma = list.indexOf(',', start);
                value = list.substring(start, comma < 0 ? n : comma).trim();
                i = comma;
            }
            result.put(key, value);
            // i is the index of the separating comma, or -1 when no comma is left; i++ then steps
            // past the comma.
            if (i < 0) {
                break;
            }
            i++;
        }
        return result;
    }

    /**
     * A missing or non-numeric value gives defaultValue, so a bad attribute never fails the
     * playlist.
     */
    static int parseInt(Map<String, String> attributes, String key, int defaultValue) {
        String value = attributes.get(key);
        if (value == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
