package com.valroto.android.video.player.listener.logging;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.valroto.android.video.player.listener.logging";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "5.9.29.1-release";
  public static final String EXO_PLAYER_VERSION = "2.19.1";
  public static final long VERSION_CODE = 4L;
}
