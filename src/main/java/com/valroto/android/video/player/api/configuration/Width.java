/*
 * Four film strip widths, each tied to an int; the static block indexes the constants by that int,
 * so valueOf(int) maps 212 back to large and returns null for an unlisted value.
 */
package com.valroto.android.video.player.api.configuration;

import java.util.HashMap;
import java.util.Map;

public enum Width {
    small(140),
    medium(178),
    large(212),
    xLarge(470);

    private int value;

    Width(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    private static final Map map = new HashMap<>();
    static{
        for (Width width : values()){
            map.put(width.value,width);
        }
    }

    public static Width valueOf(int width){
        Width result = (Width) map.get(width);
        return result;
    }
}
