/*
 * Exposes the cast connection state to the UI and decides whether the intro overlay should appear.
 * Gateway connection data is subscribed on the io scheduler, reduced to its ConnectionState and
 * stripped of repeats, then adapted into LiveData. The connection check runs on the default
 * dispatcher.
 */
package app.cast.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import androidx.lifecycle.ViewModel
import app.cast.BelsarioWrapper
import com.privoza.delta.common.scheduler.SchedulerProvider
import app.di5.Supplier
import buildinfo.BuildConfigProvider
import cast2.CastData
import cast3.CastGateway
import caststate.ConnectionState
import com.privoza.delta.application.coroutine.CoroutineDispatchers
import kotlinx.coroutines.withContext
import overlay.IntroOverlayStateRepository
import io.reactivex.Flowable

public class CastConnectionViewModel(private val castGateway: Supplier<CastGateway>, private val introOverlayStateRepository: Supplier<IntroOverlayStateRepository>, private val buildConfigProvider: Supplier<BuildConfigProvider>, private val schedulerProvider: Supplier<SchedulerProvider>, private val dispatchProvider: Supplier<CoroutineDispatchers>) : ViewModel() {
    /**
     * Because of defer, the gateway publisher is fetched only on subscription.
     * distinctUntilChanged turns two equal states in a row into one emission.
     */
    private val distinctConnectionState: Flowable<ConnectionState> = Flowable.defer { castGateway.get().connectionPublisher() }
        .subscribeOn(schedulerProvider.get().io())
        .map { it: CastData -> it.getConnectionState() }
        .distinctUntilChanged()
    /**
     * One LiveData instance is shared by every caller of getConnectionState.
     */
    private val connectionState: LiveData<ConnectionState> = LiveDataReactiveStreams.fromPublisher(distinctConnectionState)

    public fun getConnectionState(): LiveData<ConnectionState> {
        return connectionState
    }

    public fun shouldShowIntroOverlay(): Boolean {
        // A debug build always returns false, even when the overlay is pending.
        return introOverlayStateRepository.get().isIntroOverlayPending() && !buildConfigProvider.get().isDebugBuild()
    }

    /**
     * Runs on the default dispatcher; when Belsario is active its session decides the result and the
     * gateway session is ignored.
     */
    public suspend fun isConnectedToCast(): kotlin.Boolean {
        return withContext(dispatchProvider.get().defaultDispatcher()) {
            if (castGateway.get().isBelsarioActive()) {
                BelsarioWrapper.getCurrentSession() != null
            } else {
                castGateway.get().getSession() != null
            }
        }
    }

    public fun getConnectionLiveData(): LiveData<ConnectionState> {
        // Unlike getConnectionState, this builds a new LiveData on every call, each with its own
        // upstream subscription.
        return LiveDataReactiveStreams.fromPublisher(distinctConnectionState)
    }

    public fun markIntroOverlayShown() {
        introOverlayStateRepository.get().setIntroOverlayShown(true)
    }
}
