/*
 * Lists the allowed film strip cell widths, with an int-to-constant lookup backed by a static map
 * filled at class load.
 */
package com.valroto.android.video.playback.api.configuration;

import java.util.HashMap;
import java.util.Map;

/**
 * Enumerates supported widths for film strip cells
 */
public enum Width {

    small(140), medium(178), large(212), xLarge(470);

    private static final Map map = new HashMap<>();
    static {
        for (Width width : Width.values()) {
            map.put(width.value, width);
        }
    }

    private int value;

    Width(int value) {
        this.value = value;
    }

    /**
     * Returns null for any int not listed, such as 141; it takes an int, unlike the built-in
     * valueOf(String).
     */
    public static Width valueOf(int value) {
        return (Width)map.get(value);
    }

    public int getValue() {
        return value;
    }
}
