/*
 * Builds a CastViewModel.Factory from the app-wide cast gateway, a preference-backed record of the
 * cast intro overlay, and the build config provider, and serves it as a Kotlin property delegate.
 * The companion keeps the first delegate, so later callers get the same factory and cast objects
 * whatever context they pass.
 */
package com.privoza.delta.videoplayer.googlecast.viewmodel.delegate

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

import com.privoza.delta.build.BuildConfigProvider
import com.privoza.delta.common.inject.commonComponent
import com.privoza.delta.videoplayer.googlecast.model.gateway.CastGateway
import com.privoza.delta.videoplayer.googlecast.repository.SharedPreferencesIntroOverlayStateRepository
import com.privoza.delta.videoplayer.googlecast.viewmodel.CastViewModel

import kotlin.reflect.KProperty

import timber.log.Timber

class CastViewModelFactoryDelegate(context: Context) {

    private val sharedPreferences: SharedPreferences
    /**
     * Name of the stored entry the repository uses for the intro overlay flag; changing it points
     * the repository at a different entry.
     */
    private val castIntroOverlayPrefKey = "hasShownCastIntroductoryOverlay"
    private val buildConfigProvider: BuildConfigProvider

    private val castGateway: CastGateway
    private val introOverlayStateRepository: SharedPreferencesIntroOverlayStateRepository

    private val factory: CastViewModel.Factory

    /**
     * The gateway and the preferences are looked up through applicationContext, not the context
     * that was passed in.
     */
    init {
        Timber.tag("VMLifecycle").d("Creating a new CastViewModelFactoryDelegate for %s", context)
        castGateway = CastGateway.getInstance(context.applicationContext)
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.applicationContext)
        buildConfigProvider = context.commonComponent.buildConfigProvider

        introOverlayStateRepository = SharedPreferencesIntroOverlayStateRepository(sharedPreferences, castIntroOverlayPrefKey)

        factory = CastViewModel.Factory(castGateway, introOverlayStateRepository, buildConfigProvider)
    }

    /**
     * Lets `val factory by delegate` read the prebuilt factory; thisRef and property are ignored,
     * so every read yields the same instance.
     */
    operator fun getValue(thisRef: Any?, property: KProperty<*>): CastViewModel.Factory {
        return factory
    }

    companion object {

        private var factoryDelegate: CastViewModelFactoryDelegate? = null

        /**
         * Creates the delegate only on the first call; the context passed on later calls is
         * ignored.
         */
        fun from(context: Context): CastViewModelFactoryDelegate {
            var delegate = factoryDelegate
            if (delegate == null) {
                delegate = CastViewModelFactoryDelegate(context)
                factoryDelegate = delegate
            }
            return delegate
        }

    }
}
