/*
 * Lists the allowed film strip cell heights, and a static map built when the enum loads maps an
 * int back to its constant.
 */
package com.valroto.android.video.playback.api.configuration;

import java.util.HashMap;
import java.util.Map;

/**
 * Enumerates supported heights for film strip cells
 */
public enum Height {

    small(79), medium(100), large(119), xLarge(297);

    private static final Map map = new HashMap<>();
    static {
        for (Height height : Height.values()) {
            map.put(height.value, height);
        }
    }

    private int value;

    Height(int value) {
        this.value = value;
    }

    /**
     * Unlisted values such as 80 return null; this method takes an int, unlike the built-in
     * valueOf(String).
     */
    public static Height valueOf(int value) {
        return (Height)map.get(value);
    }

    public int getValue() {
        return value;
    }
}
