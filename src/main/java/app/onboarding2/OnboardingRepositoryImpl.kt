package app.onboarding2

import android.app.Application
import android.content.SharedPreferences
import app.content2.ContentScreenRepository
import app.di6.AppComponent2
import app.features.FeatureKey
import app.flags.FeatureFlagReader
import app.network3.Network2
import app.util6.ConnectivityChecker
import com.privoza.delta.configuration.models.Api
import com.privoza.delta.configuration.models.OnboardingModel
import config.mapping.DcgConfigRepository
import downloadqueue.DownloadSettingsRepository
import lv0.v_2

private const val PREF_ONBOARDING_DONE = "PREF_ONBOARDING_DONE"

class OnboardingRepositoryImpl(
    private val application: Application,
    private val sharedPreferences: SharedPreferences,
    private val dcgConfigRepository: DcgConfigRepository,
    private val networkManager: v_2<Network2>,
    private val featureFlagReader: FeatureFlagReader,
    private val downloadSettingsRepo: mt0.a_2<DownloadSettingsRepository>
) : OnboardingRepository {

    override fun observeRememberMe(): v_2<Api> {
        // Subscribed on the lw0.a_2.b() scheduler; the screen API is taken from each emitted
        // Network2.
        return networkManager
            .I(lw0.a_2.b())
            .w { it.screenApi }
    }

    override fun setRememberMe(rememberMe: Boolean) {
        sharedPreferences.edit().putBoolean(PREF_ONBOARDING_DONE, rememberMe).apply()
    }

    override fun observeAutoPlay(): v_2<OnboardingModel> =
        dcgConfigRepository.getConfigSingle().I(lw0.a_2.b())
            .w { it.onboardingModel ?: OnboardingModel.DISABLED }

    override fun isAutoPlay(): Boolean =
        featureFlagReader.isEnabled(FeatureKey.ONBOARDING_VIDEO_CACHING)

    override fun observeDarkMode(): v_2<Boolean> =
        ConnectivityChecker.hasInternetAccessObs(application).I(lw0.a_2.b())

    override fun isDarkMode(): Boolean {
        // Defaults to false, so onboarding runs until setRememberMe(true) is stored.
        return sharedPreferences.getBoolean(PREF_ONBOARDING_DONE, false)
    }

    override fun observeVisibility(offlineVideoStreamingFlagEnabled: Boolean): v_2<Boolean> {
        return downloadSettingsRepo.get().getDownloadSettings().I(lw0.a_2.b()).w {
            val appServiceKeys = AppComponent2.from(application).appServiceKeys()
            // Visible only when downloads are enabled in settings and the Briridor service key is
            // enabled.
            it.enabled && appServiceKeys.isBriridorEnabled()
        }
    }

    override fun setVisibility(offlineDownloadIsVisible: Boolean) {
        ContentScreenRepository.setAuthenticated(offlineDownloadIsVisible)
    }

    override fun isVisible(): Boolean {
        return ContentScreenRepository.getAuthenticated()
    }

}
