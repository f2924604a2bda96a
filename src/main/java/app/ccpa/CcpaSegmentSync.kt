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
import app.di5.a_2
import xz0.e_2

class CcpaSegmentSync(
    private val dispatcherProvider: a_2<CoroutineDispatchers>,
    private val remoteCCPAHelper: a_2<RemoteCcpaHelper>,
    private val segmentWrapper: a_2<SegmentWrapper>
) : ScopeConfigurer {

    private val usPrivacyString = "1---"

    /**
     * The parameter shadows the class property of the same name, so each emitted string is what
     * gets sent.
     */
    private fun addToSegment(usPrivacyString: String) {
        segmentWrapper.get().sendTraits(
            traits = Traits().apply { putTraitString("us_privacy", usPrivacyString) }
        )
    }

    /**
     * collectLatest cancels a pending send when a newer privacy string arrives, so only the latest
     * value is guaranteed to reach Segment.
     */
    override fun CoroutineScope.apply() {
        launch(dispatcherProvider.get().defaultDispatcher()) {
            e_2.a(remoteCCPAHelper.get().observeUsPrivacyString())
                .collectLatest(::addToSegment)
        }
    }
}
