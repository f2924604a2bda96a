/*
 * Reports the running device's API level from Build.VERSION.SDK_INT.
 */
package device;

import android.os.Build;

public final class AndroidSdkVersionProvider implements SdkVersionProvider {
   @Override
   public int getSdkVersion() {
      return Build.VERSION.SDK_INT;
   }
}
