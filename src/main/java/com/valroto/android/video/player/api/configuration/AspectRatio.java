package com.valroto.android.video.player.api.configuration;

import java.util.HashMap;
import java.util.Map;

/**
 * Defines the aspect ratio options to display the player.
 */
public enum AspectRatio {
    sixteenByTen(1.58),
    sixteenByNine177(1.77),
    sixteenByNine178(1.78);

    private double value;
    private AspectRatio(double value) {
        this.value = value;
    }

    public double getValue() {
        return value;
    }

    /**
     * Keyed by the boxed Double value, so lookup needs an exact match; 1.77 and 1.78 stay distinct
     * entries.
     */
    private static final Map map = new HashMap<>();

    static{
        for (AspectRatio aspectRatio : values()){
            map.put(aspectRatio.value, aspectRatio);
        }
    }

    /**
     * Get the AspectRatio provided the double value associated with it.
     * @param value value associated with the aspect ratio
     * @return AspectRatio associated with the value
     */
    public static AspectRatio valueOf(double value) {
        return (AspectRatio) map.get(value);
    }
}
