/*
 * Event plugin whose initialize and register callbacks do nothing.
 */
package sdk.plugin

import android.content.Context

class StubSdkPlugin : EventPlugin {

    override fun onInitialize(context: Context) {
    }

    override fun onRegister(sdkCore: SdkCore, context: Context) {
    }
}
