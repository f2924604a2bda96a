package com.valroto.android.velsavio.rulesengine;

/**
 * A class providing constants specific to the build environment and target.
 */
public final class BuildConfig {
  /**
   * The name of the SDK.
   */
  public static final String SDK_NAME = "velsavio-rulesengine-android";

  /**
   * The version of the SDK.
   */
  public static final String SDK_VERSION = "1.24.0";

  /**
   * The package name of the library.
   */
  public static final String LIBRARY_PACKAGE_NAME = "com.valroto.android.velsavio.rulesengine";

  /**
   * The URL of the Datadog logging endpoint.
   */
  public static final String DATADOG_URL = "https://http-intake.logs.datadoghq.com/api/v2/logs";

  /**
   * The environment name configured at build time.
   */
  public static final String ENVIRONMENT = "prod";

  /**
   * The build type of the library.
   */
  public static final String BUILD_TYPE = "release";

  /**
   * The API key used by the SDK to write logs.
   */
  public static final String DATADOG_API_KEY = "YOUR_DATADOG_CLIENT_TOKEN";

  /**
   * The value referenced in the build config as `SDK_COMMON_VERSION`.
   */
  public static final String SDK_COMMON_VERSION = "1.32.0-release";

  /**
   * The value referenced in the build config as `DEBUG`.
   */
  public static final boolean DEBUG = false;
}
