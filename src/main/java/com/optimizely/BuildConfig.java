package com.optimizely;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.optimizely";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "1.3.2";
  public static final String MAJOR_VERSION = "1";
  public static final String MINOR_VERSION = "3";
  public static final String BUILD_VERSION = "2";
}
