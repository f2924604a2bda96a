/*
 * Receives binder calls under the IBundleCallback descriptor. Its y2 override turns transaction
 * code 1 into an onBundleResult call, and subclasses decide what to do with the Bundle.
 */
package cast;

import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.internal.cast.c1_2;

public abstract class BundleCallbackStub extends com.google.android.gms.internal.cast.b0_2 implements BundleCallback {
  public BundleCallbackStub() {
    super("com.google.android.gms.cast.internal.IBundleCallback");
  }

  @Override
  protected final boolean y2(int code, Parcel in, Parcel out, int flags) {
    // Any other code returns false, which reports the call as unhandled.
    if (code != 1) {
      return false;
    } else {
      Bundle bundle = (Bundle) c1_2.a(in, Bundle.CREATOR);
      c1_2.b(in);
      this.onBundleResult(bundle);
      return true;
    }
  }
}
