package media.connection

import androidx.browser.customtabs.CustomTabsClient

/**
 * Receives the connect and disconnect events of a Custom Tabs service binding that
 * [WeakServiceConnection] passes on.
 */
interface ConnectionCallback {
    fun onServiceConnected(client: CustomTabsClient)

    fun onServiceDisconnected()
}
