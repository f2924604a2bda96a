/*
 * Reads and writes the onboarding settings: it takes values from the remote configuration, feature
 * flags, shared preferences, the static warm-up flag in DataManagerImpl and the network manager.
 * Every Single is subscribed on the IO scheduler, so callers only need to pick where they observe
 * results.
 */
package com.privoza.delta.onboarding.redesign

import android.app.Application
import android.content.SharedPreferences

import com.privoza.delta.common.KeyRing
import com.privoza.delta.common.util.SystemUtils
import com.privoza.delta.configuration.models.Api
import com.privoza.delta.configuration.models.OnboardingModel
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.datamanager.DataManagerImpl
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.network.NetworkManager
import com.privoza.delta.watch.ui.app.offline.DownloadSettingsRepository

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class DefaultOnboardingRepository @Inject constructor(
    private val application: Application,
    private val sharedPreferences: SharedPreferences,
    private val dcgConfigRepository: DcgConfigRepository,
    private val networkManager: Single<NetworkManager>,
    private val featureFlagReader: FeatureFlagReader
) : OnboardingRepository {

    /**
     * Created once, when the repository is built, from the configuration Single turned into an
     * Observable, so each call to isOfflineDownloadsAvailable reads from this same instance.
     */
    private val downloadSettingsRepository = DownloadSettingsRepository(
        dcgConfigRepository.config.toObservable()
    )

    override fun isOnboardingVideoCachingEnabled(): Boolean {
        return featureFlagReader.isFeatureEnabled(FeatureFlagKey.ONBOARDING_VIDEO_CACHING)
    }

    /**
     * The getter builds a new chain each time it is read, so every subscriber starts its own
     * configuration request.
     */
    override val onboardingModel: Single<OnboardingModel>
        get() = dcgConfigRepository.config
            .subscribeOn(Schedulers.io())
            .map {
                // A configuration with no onboarding model is treated as OnboardingModel.DISABLED,
                // so subscribers never get null.
                it.onboardingModel ?: OnboardingModel.DISABLED
            }

    /**
     * The flag lives in static state on DataManagerImpl, so it is shared with any other code that
     * reads or sets it, not just this repository.
     */
    override fun isDataManagerInitialized(): Boolean = DataManagerImpl.isWarmed()

    override fun setDataManagerInitialized(initialized: Boolean) {
        DataManagerImpl.setWarmed(initialized)
    }

    override fun hasInternetConnection(): Single<Boolean> =
        SystemUtils.hasInternetAccessObs(application).subscribeOn(Schedulers.io())

    /**
     * Defaults to false, so a fresh install or cleared preferences means onboarding has not been
     * done yet.
     */
    override fun isOnboardingCompleted(): Boolean =
        sharedPreferences.getBoolean("PREF_ONBOARDING_DONE", false)

    override fun setOnboardingCompleted(completed: Boolean) {
        // apply() writes to disk in the background, but the in-memory value is updated at once, so
        // a following isOnboardingCompleted call already sees it.
        sharedPreferences.edit().putBoolean("PREF_ONBOARDING_DONE", completed).apply()
    }

    override fun isLocationGatingAvailable(): Boolean {
        return featureFlagReader.isFeatureEnabled(FeatureFlagKey.IS_LOCATION_GATING_AVAILABLE)
    }

    override fun isOfflineDownloadsAvailable(isDebugBuild: Boolean): Single<Boolean> =
        downloadSettingsRepository.getDownloadSettings()
            .subscribeOn(Schedulers.io())
            .map {
                // Downloads are reported available only when the config enables them and the
                // KeyRing for this build type also allows Briridor.
                KeyRing(application, isDebugBuild).let { keyRing ->
                    it.enabled && keyRing.isBriridorEnabled()
                }
            }

    /**
     * Like onboardingModel, every read builds a new chain that waits for the NetworkManager Single
     * and then takes its screenApi.
     */
    override val screenApi: Single<Api>
        get() = networkManager.subscribeOn(Schedulers.io()).map { it.screenApi }
}
