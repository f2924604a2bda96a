/*
 * Binder callback interface through which a service hands back a single Bundle result.
 */
package cast;

import android.os.Bundle;
import android.os.IInterface;

public interface BundleCallback extends IInterface {
    void onBundleResult(Bundle mediaStatusBundle);
}
