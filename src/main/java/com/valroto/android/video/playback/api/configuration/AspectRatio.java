/*
 * Lists the film strip aspect ratios with their numeric values, and a static map filled at class
 * load resolves a double back to its constant.
 */
package com.valroto.android.video.playback.api.configuration;

import java.util.HashMap;
import java.util.Map;

/**
 * Enumerates supported aspect ratios
 */
public enum AspectRatio{

    sixteenByTen(1.58), sixteenByNine177(1.77), sixteenByNine178(1.78);

    private static final Map map = new HashMap<>();
    static {
        for (AspectRatio aspectRatio : AspectRatio.values()) {
            map.put(aspectRatio.value, aspectRatio);
        }
    }

    private double value;

    AspectRatio(double value) {
        this.value = value;
    }

    /**
     * The match must be exact: 1.78 returns sixteenByNine178, while 1.775 or any other unlisted
     * value returns null.
     */
    public static AspectRatio valueOf(double value) {
        return (AspectRatio)map.get(value);
    }

    public double getValue() {
        return value;
    }
}
