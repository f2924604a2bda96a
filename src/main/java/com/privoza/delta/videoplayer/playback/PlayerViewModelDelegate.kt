/*
 * Holds one shared PlayerViewModel.Factory built from the application's injected components and
 * repositories. from() creates the single delegate on its first call and returns that same
 * delegate afterwards. The factory is built lazily on its first read, and getValue hands it out so
 * callers can declare a delegated property.
 */
package com.privoza.delta.videoplayer.playback

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager
import com.privoza.delta.analytics.inject.analyticsComponent
import com.privoza.delta.common.persistence.PrefsCache
import com.privoza.delta.common.scheduler.AppSchedulerProvider
import com.privoza.delta.commonuilib.CommonUtils
import com.privoza.delta.configuration.inject.configComponent
import com.privoza.delta.datamanager.inject.dataManagerComponent
import com.privoza.delta.datamanager.repository.ccpa.CcpaRepo
import com.privoza.delta.network.inject.getNetworkComponent
import com.privoza.delta.offlinevideo.OfflineVideoRepository
import com.privoza.delta.videoplayer.VideoContentDataSource
import com.privoza.delta.videoplayer.playback.repository.DefaultScrubberThumbnailRepository
import kotlin.reflect.KProperty

class PlayerViewModelDelegate(application: Application) {
    private val applicationContext = application.applicationContext

    companion object {
        /**
         * This lives in the companion, so after the first call every activity receives the
         * delegate built from the first activity's application.
         */
        private var factoryDelegate: PlayerViewModelDelegate? = null

        fun from(activity: FragmentActivity): PlayerViewModelDelegate {
            if (factoryDelegate == null) {
                factoryDelegate = PlayerViewModelDelegate(activity.application)
            }
            return factoryDelegate!!
        }
    }

    /**
     * The lazy block uses the constructor's application and runs once per delegate, so each
     * dependency here is resolved a single time and reused for every later factory read.
     */
    val factory: PlayerViewModel.Factory by lazy {
        PlayerViewModel.Factory(
            application.configComponent.dcgConfigRepository,
            application.getNetworkComponent().profileManager,
            application,
            AppSchedulerProvider,
            application.dataManagerComponent.playerRepository,
            VideoContentDataSource(applicationContext),
            OfflineVideoRepository.get(),
            DefaultScrubberThumbnailRepository(application),
            application.analyticsComponent.ccpaRepository
        )
    }

    // Lets the delegate back a `val factory by ...` property.
    operator fun getValue(thisRef: Any?, property: KProperty<*>): PlayerViewModel.Factory = factory

}
