/*
 * Supplies onboarding with its data: a SharedPreferences flag marks onboarding as done, and the
 * config, network manager, connectivity check and download settings each come back as a Single
 * subscribed on the io scheduler. A second flag is kept in ContentScreenRepository and read and
 * written directly. The class caches nothing, so each call goes back to its source.
 */
package app.onboarding2

import android.app.Application
import android.content.SharedPreferences
import app.content2.ContentScreenRepository
import app.di6.AppComponent2
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.network.NetworkManager
import app.util6.ConnectivityChecker
import com.privoza.delta.configuration.models.Api
import com.privoza.delta.configuration.models.OnboardingModel
import config.mapping.ConfigRepository
import downloadqueue.DownloadSettingsRepository
import io.reactivex.Single

/**
 * setRememberMe writes this key and isDarkMode reads it, so both work on one flag.
 */
private const val PREF_ONBOARDING_DONE = "PREF_ONBOARDING_DONE"

class OnboardingRepositoryImpl(
    private val application: Application,
    private val sharedPreferences: SharedPreferences,
    private val dcgConfigRepository: ConfigRepository,
    private val networkManager: Single<NetworkManager>,
    private val featureFlagReader: FeatureFlagReader,
    private val downloadSettingsRepo: dagger.Lazy<DownloadSettingsRepository>
) : OnboardingRepository {

    override fun observeRememberMe(): Single<Api> {
        // Subscribed on the io.reactivex.schedulers.Schedulers.io() scheduler; the screen API is taken from each emitted
        // NetworkManager.
        return networkManager
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .map { it.screenApi }
    }

    override fun setRememberMe(rememberMe: Boolean) {
        // apply() updates the in-memory value at once and writes to disk in the background without
        // waiting.
        sharedPreferences.edit().putBoolean(PREF_ONBOARDING_DONE, rememberMe).apply()
    }

    /**
     * A config with no onboarding model emits OnboardingModel.DISABLED instead, so subscribers
     * never receive null.
     */
    override fun observeAutoPlay(): Single<OnboardingModel> =
        dcgConfigRepository.getConfigSingle().subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .map { it.onboardingModel ?: OnboardingModel.DISABLED }

    /**
     * Read synchronously from the ONBOARDING_VIDEO_CACHING feature flag.
     */
    override fun isAutoPlay(): Boolean =
        featureFlagReader.isFeatureEnabled(FeatureFlagKey.ONBOARDING_VIDEO_CACHING)

    /**
     * Emits whether ConnectivityChecker reports internet access for the application.
     */
    override fun observeDarkMode(): Single<Boolean> =
        ConnectivityChecker.hasInternetAccessObs(application).subscribeOn(io.reactivex.schedulers.Schedulers.io())

    override fun isDarkMode(): Boolean {
        // Stays false until setRememberMe has written the key.
        return sharedPreferences.getBoolean(PREF_ONBOARDING_DONE, false)
    }

    override fun observeVisibility(offlineVideoStreamingFlagEnabled: Boolean): Single<Boolean> {
        return downloadSettingsRepo.get().getDownloadSettings().subscribeOn(io.reactivex.schedulers.Schedulers.io()).map {
            // The service keys are fetched through the application's component on every emission,
            // on the io thread.
            val appServiceKeys = AppComponent2.from(application).appServiceKeys()
            // Visible only when downloads are enabled in settings and the Briridor service key is
            // enabled.
            it.enabled && appServiceKeys.isBriridorEnabled()
        }
    }

    override fun setVisibility(offlineDownloadIsVisible: Boolean) {
        // Kept in ContentScreenRepository rather than in preferences, and isVisible reads it back
        // from there.
        ContentScreenRepository.setAuthenticated(offlineDownloadIsVisible)
    }

    override fun isVisible(): Boolean {
        return ContentScreenRepository.getAuthenticated()
    }

}
