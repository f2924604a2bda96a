package com.optimizely;

import androidx.annotation.NonNull;

/**
 * The set of properties for this build.
 */
public final class Build {

    /**
     * The major version of this build.
     */
    private static final String majorVersion = "1";

    /**
     * The minor version of this build.
     */
    private static final String minorVersion = "3";

    /**
     * The build version of this build.
     */
    private static final String buildVersion = "2";

    /**
     * The platform (e.g. "ios")
     */
    public static final String platform = "android";

    /**
     * The full version of this build (e.g. "1.0.0").
     */
    @NonNull
    public static String sdkVersion() {
        // These parts are kept separately from BuildConfig's version fields. With 1, 3 and 2 this
        // returns "1.3.2", which matches VERSION_NAME only while both sets of values agree.
        return String.format("%s.%s.%s", majorVersion, minorVersion, buildVersion);
    }

    /**
     * The major and minor version of this build (e.g. "1.0").
     */
    @NonNull
    public static String majorMinorVersion() {
        return String.format("%s.%s", majorVersion, minorVersion);
    }
}
