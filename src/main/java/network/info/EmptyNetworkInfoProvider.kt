/*
 * Implements NetworkInfoProvider with do-nothing setup and teardown, and returns a newly
 * constructed NetworkInfo2 whenever asked.
 */
package network.info

import android.content.Context
import network.model.NetworkInfo2

class EmptyNetworkInfoProvider : NetworkInfoProvider {
    override fun initialize(context: Context) {
    }

    override fun clear(context: Context) {
    }

    override fun createEmptyInfo(): NetworkInfo2 {
        return NetworkInfo2()
    }
}
