// Stand-in for the Belsario casting SDK's cast icon proxy (tv.belsario.api), part of the SDK's
// core, which is not in the tree and not served: casting reaches devices and is not rebuilt here.
// Written from the tree's BelsarioContext, which only makes it at init. No cast device is ever
// found here, so there is no cast icon state to pass on.
package tv.belsario.api;

import android.content.Context;

public class CastIconProxy {

    public CastIconProxy(Context context) {
    }
}
