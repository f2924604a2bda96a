/*
 * Four film strip heights, each tied to an int; the static block indexes the constants by that
 * int, so valueOf(int) maps 119 back to large and returns null for an unlisted value.
 */
package com.valroto.android.video.player.api.configuration;

import java.util.HashMap;
import java.util.Map;

public enum Height {
    small(79),
    medium(100),
    large(119),
    xLarge(297);

    private int value;

    Height(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    private static final Map map = new HashMap<>();

    static{
        for (Height height : values()){
            map.put(height.value,height);
        }
    }

    public static Height valueOf(int height) {
        Height result = (Height) map.get(height);
        return result;
    }
}
