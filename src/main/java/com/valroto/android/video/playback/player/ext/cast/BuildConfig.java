package com.valroto.android.video.playback.player.ext.cast;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    @Deprecated
    public static final String APPLICATION_ID = "com.valroto.android.video.playback.player.ext.cast";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 3;
    public static final String VERSION_NAME = "v3.6.10-release";
    public static final String LIBRARY_PACKAGE_NAME = "com.valroto.android.video.playback.player.ext.cast";
}
