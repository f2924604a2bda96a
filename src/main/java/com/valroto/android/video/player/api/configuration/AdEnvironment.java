/*
 * Enumerates four ad-server environments, each tagged with an integer code from 1 to 4, and builds
 * a static map from code to constant name.
 */
package com.valroto.android.video.player.api.configuration;

import java.util.HashMap;

public enum AdEnvironment {
    fw_test(1),
    fw_prod(2),
    dfp_test(3),
    dfp_prod(4);

    private static final HashMap<Integer, String> map = new HashMap<Integer, String>();
    private int value;

    static {
        // Enum static blocks run after every constant is built, so values() is complete here;
        // toString is not overridden, so code 3 maps to "dfp_test".
        for (AdEnvironment adEnvironment : AdEnvironment.values()) {
            map.put(adEnvironment.value, adEnvironment.toString());
        }
    }

    private AdEnvironment(int value) {
        this.value = value;
    }
}
