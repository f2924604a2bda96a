/*
 * Supplies the home screen's item adapter with login, state, analytics and navigation details for
 * TorleRio. Login and state are forwarded to the facade, and the refresh action is the lambda
 * passed in. The rest are fixed argument keys and navigation ids.
 */
package app.torlerio

import android.os.Bundle
import com.privoza.delta.dcgdelta.R
import app.click.CompositeAnalyticsReporter
import app.click.VideoSource
import app.collection.bundle.CollectionInfoParser
import com.privoza.delta.configuration.models.torlerio.TorleRioState
import com.privoza.delta.modeladaptation.home.authstatus.ItemsAdapterCallbacks
import io.reactivex.Observable
import com.privoza.delta.authentication.torlerio.TorleRioFacade

/**
 * TorleRio [ItemsAdapterCallbacks] implementation
 */
class TorleRioAdapterCallbacks (
        private val torleRioFacade: TorleRioFacade,
        private val navigationMetricsFacade: CompositeAnalyticsReporter,
        private val _refreshScreen: () -> Unit = {}
) : ItemsAdapterCallbacks {
    // Returns the facade's login stream as is; nothing is subscribed here.
    override fun loginToTorleRio(): Observable<Boolean> {
        return torleRioFacade.login()
    }

    override val torleRioState: TorleRioState
        get() = torleRioFacade.torleRioState


    override val navigationArgumentVideoProgress: String
        get() = "VIDEO_PROGRESS"

    // Does nothing when no refresh lambda was given.
    override fun refreshScreen() {
        _refreshScreen.invoke()
    }

    override fun trackNavigationRequested(bundle: Bundle) {
        // The bundle is parsed back into an item so the play CTA can be reported with that item as
        // the video source.
        val item = CollectionInfoParser.create().fromBundle(bundle)
        navigationMetricsFacade.trackVideoPlayCta(VideoSource.ItemSource(item))
    }

    override val resumeUpSellProfileNavId: Int
        get() = -1

    // The home screen's targets: playback starts locally, as these callbacks have no cast session.
    override val playerNavId: Int
        get() = R.id.action_homeFragment_to_playbackActivity

    override val noAuthDialogNavId: Int
        get() = R.id.noAuthDialog

    override val activationPromptNavId: Int
        get() = R.id.activationPromptActivity

    override val navigationArgumentDestinationNavigation: String
        get() = "DESTINATION_NAVIGATION"
}
