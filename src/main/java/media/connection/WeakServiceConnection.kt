/*
 * Custom Tabs service connection that forwards connect and disconnect events to a callback held
 * only weakly, so the connection never keeps the callback's owner alive.
 */
package media.connection

import android.content.ComponentName
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection
import java.lang.ref.WeakReference

class WeakServiceConnection(connectionCallback: ConnectionCallback) : CustomTabsServiceConnection() {
    private val callbackRef: WeakReference<ConnectionCallback> = WeakReference(connectionCallback)

    @Override
    override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
        // If the callback has already been garbage-collected, the event is dropped silently.
        val connectionCallback: ConnectionCallback? = callbackRef.get()
        if (connectionCallback != null) {
            connectionCallback.onServiceConnected(client)
        }
    }

    @Override
    override fun onServiceDisconnected(name: ComponentName) {
        val connectionCallback: ConnectionCallback? = callbackRef.get()
        if (connectionCallback != null) {
            connectionCallback.onServiceDisconnected()
        }
    }
}
