package platform;

import android.os.Build;

/** The platform-version checks that permissions/InstantApps and permissions/PackageHelper make (written from them). */
public final class SdkVersion {
  private SdkVersion() {}

  /** Android 8.0 (API 26) or later. */
  public static boolean isAtLeastO() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
  }

  /** Android 4.4 (API 19) or later. */
  public static boolean isAtLeastKitKat() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
  }
}
