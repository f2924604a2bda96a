/*
 * Runs as a coroutine policy gated by a feature flag. When it runs, it creates a ZennonexWebView,
 * fetches the URL params, builds the remote CCPA URL from them and loads it in the view. Any CCPA
 * string the page reports through the listener is handed to the helper to update the local US
 * privacy string.
 */
package com.privoza.delta.zennonex

import android.app.Application
import com.privoza.delta.common.zennonex.ZennonexParamsProvider
import com.privoza.delta.common.zennonex.ZennonexWebView
import com.privoza.delta.common.policies.coroutine.CoroutinePolicy
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.remoteCCPA.RemoteCCPAHelper
import javax.inject.Inject
import kotlinx.coroutines.coroutineScope
import timber.log.Timber

class ZennonexPolicy @Inject constructor(
    internal val remoteCCPAHelper: RemoteCCPAHelper,
    private val context: Application,
    private val featureFlagReader: FeatureFlagReader,
    private val zennonexParamsProvider: ZennonexParamsProvider
) : CoroutinePolicy {

    /**
     * Does nothing unless ENABLE_ZENNONEX is on; the web view is created only after that check
     * passes.
     */
    override suspend fun apply() {
        if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_ZENNONEX)) {
            // coroutineScope makes apply suspend until the params fetch inside it finishes; the
            // web view is built before that fetch.
            coroutineScope {
                val zennonexWebView = ZennonexWebView(context, null)
                val zennonexParams = zennonexParamsProvider.getUrlParams()
                val zennonexUrl = zennonexParams?.let { remoteCCPAHelper.buildRemoteCCPAUrl(it) }

                zennonexWebView.apply {
                    // The listener is set before loadUrl, so CCPA updates the page sends while
                    // loading reach the helper.
                    setListener(
                        object : ZennonexWebView.ZennonexListener {
                            override fun onCCPAUpdate(ccpaString: String?) {
                                Timber.d("LogZennonex: ccpaString: $ccpaString")
                                remoteCCPAHelper.updateLocalUSPrivacyString(ccpaString)
                            }

                            override fun onClose() {}
                        }
                    )
                    // If no URL was built, the view keeps its listener but loads no page.
                    zennonexUrl?.let { loadUrl(it) }
                }
            }
        }
    }
}
