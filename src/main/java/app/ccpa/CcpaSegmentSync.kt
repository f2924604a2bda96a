/*
 * Forwards each CCPA US privacy string from the remote helper to Segment as a user trait. When a
 * scope is set up through apply, a coroutine on the default dispatcher turns the helper's Rx
 * stream into a flow and sends every value it receives.
 */
package app.ccpa

import app.analytics.SegmentWrapper
import app.analytics.putTraitString
import app.remote.RemoteCcpaHelper
import com.privoza.delta.application.coroutine.CoroutineDispatchers
import com.privoza.delta.application.coroutine.ScopeConfigurer
import com.segment.analytics.Traits
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import dagger.Lazy
import kotlinx.coroutines.rx2.asFlow

class CcpaSegmentSync(
    private val dispatcherProvider: Lazy<CoroutineDispatchers>,
    private val remoteCCPAHelper: Lazy<RemoteCcpaHelper>,
    private val segmentWrapper: Lazy<SegmentWrapper>
) : ScopeConfigurer {

    private val usPrivacyString = "1---"

    /**
     * Wraps the value in a fresh Traits object under the key "us_privacy", so each call sends a
     * single trait.
     */
    private fun addToSegment(usPrivacyString: String) {
        segmentWrapper.get().sendTraits(
            traits = Traits().apply { putTraitString("us_privacy", usPrivacyString) }
        )
    }

    /**
     * The lazy dependencies are resolved only here, and the collection lasts as long as the given
     * scope.
     */
    override fun CoroutineScope.apply() {
        launch(dispatcherProvider.get().defaultDispatcher()) {
            // collectLatest cancels work still running for an older value when a newer one
            // arrives; addToSegment does not suspend, so each value is sent in turn.
            remoteCCPAHelper.get().observeUsPrivacyString().asFlow()
                .collectLatest(::addToSegment)
        }
    }
}
