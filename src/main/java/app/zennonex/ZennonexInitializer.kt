/*
 * Configures a coroutine scope so that, when the Zennonex feature flag is on, it creates a web
 * view on the main thread and builds its URL parameters and URL on the IO dispatcher. Any CCPA
 * string the page reports through the listener is logged and saved. The listener is attached
 * before the URL is loaded.
 */
package app.zennonex

import android.app.Application
import app.di5.Supplier
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.application.coroutine.CoroutineDispatchers
import com.privoza.delta.application.coroutine.ScopeConfigurer
import com.privoza.delta.common.zennonex.ZennonexWebView
import logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import privacy.ZennonexParams
import ccpa.RemoteCcpaHelper

class ZennonexInitializer(
    private val remoteCCPAHelper: RemoteCcpaHelper,
    private val context: Application,
    private val featureFlagReader: FeatureFlagReader,
    private val zennonexParamsProvider: ZennonexParams,
    private val dispatcherProvider: Supplier<CoroutineDispatchers>
) : ScopeConfigurer {

    /**
     * Nothing is launched unless the Zennonex flag is on, so with the flag off no web view is created
     * and no parameters are built.
     */
    override fun CoroutineScope.apply() {
        if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_ZENNONEX)) {
            launch(Dispatchers.Main) {
                val zennonexWebView = ZennonexWebView(context, null)

                // The parameters are fetched first because buildUrl takes them as input. Each IO
                // switch suspends the main-thread coroutine without blocking it.
                val params = withContext(dispatcherProvider.get().ioDispatcher) { zennonexParamsProvider.getUrlParams() }
                val url = withContext(dispatcherProvider.get().ioDispatcher) { remoteCCPAHelper.buildUrl(params) }
                zennonexWebView.setListener(object : ZennonexWebView.Listener {
                    override fun onCcpaStringReceived(ccpaString: String?) {
                        Logger.log("LogZennonex: ccpaString: $ccpaString")
                        // The string is passed on as received, including null.
                        remoteCCPAHelper.saveCcpaString(ccpaString)
                    }

                    override fun onViewClosed() {
                    }
                })
                // With a null URL the web view is still created and its listener set, but nothing
                // is loaded.
                if (url != null) {
                    zennonexWebView.loadUrl(url)
                }
            }
        }
    }
}
