/*
 * Lists the ad environments, each tied to a fixed integer from 1 to 4, and fills a static map from
 * that integer to the constant's name when the enum loads.
 */
package com.valroto.android.video.playback.api.configuration;

import java.util.HashMap;

/**
 * Enumerates ad environments
 */
public enum AdEnvironment {

    fw_test(1), fw_prod(2), dfp_test(3), dfp_prod(4);

    private static final HashMap<Integer, String> map = new HashMap<>();
    static {
        for (AdEnvironment adEnv : AdEnvironment.values()) {
            map.put(adEnv.value, adEnv.toString());
        }
    }

    private int value;

    private AdEnvironment(int value) {
        this.value = value;
    }
};
