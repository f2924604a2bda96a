/*
 * Starts Localytics as a background task: it auto-integrates the SDK, waits for the remote
 * configuration, and only when Localytics is enabled there reads the account state and finishes
 * setup. Setup registers for push, adds a session listener that initializes the wrapper on each
 * session open, and adds a call-to-action listener for deep links. It then suspends until the
 * wrapper yields an installation id.
 */
package com.privoza.delta.analytics.metrics.localytics

import android.app.Application
import androidx.preference.PreferenceManager
import com.privoza.delta.analytics.R
import com.privoza.delta.analytics.metrics.segment.SegmentWrapper
import com.privoza.delta.application.BackgroundExecute
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.profile.ProfileAccountInteractor
import com.localytics.androidx.AnalyticsListenerAdapter
import com.localytics.androidx.CallToActionListenerAdapter
import com.localytics.androidx.Campaign
import com.localytics.androidx.Localytics
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitLast
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class LocalyticsExecutor @Inject constructor(private val context: Application,
                                             private val segmentWrapper: SegmentWrapper,
                                             private val dcgConfigRepository: DcgConfigRepository,
                                             private val localyticsWrapper: LocalyticsWrapper,
                                             private val profileAccountInteractor: ProfileAccountInteractor) : BackgroundExecute {

    companion object {
        /**
         * Number of retries for the installation id; the waits between them grow as 1, 2 and 3
         * seconds, 6 seconds in all.
         */
        const val RETRY_ATTEMPTS = 3L
    }

    /**
     * Fetches the Localytics configuration and initializes the SDK when it is enabled.
     */
    override suspend fun execute() {
        // Runs before the configuration is read, so auto-integration happens even when Localytics
        // turns out to be disabled.
        Localytics.autoIntegrate(context)

        val localyticsConfig = dcgConfigRepository.configWhenReady.await().analytics.localytics
        // A missing localytics section or a null enabled flag counts as disabled, and execute then
        // returns with no further setup.
        if (localyticsConfig?.enabled == true) {
            // Takes only the first emitted account state, so the registered flag and profile id
            // stay fixed for the listeners set up below.
            val accountState = profileAccountInteractor.accountState.firstOrError().await()
            initLocalytics(accountState.isRegistered, accountState.profileId)
        }
    }

    private suspend fun initLocalytics(isUserSignedIn: Boolean, profileId: String) {
        Localytics.registerPush()

        Localytics.setAnalyticsListener(object : AnalyticsListenerAdapter() {
            override fun localyticsSessionWillOpen(isFirst: Boolean, isUpgrade: Boolean, isResume: Boolean) {
                super.localyticsSessionWillOpen(isFirst, isUpgrade, isResume)

                // initialize Localytics with our custom wrapper extension
                localyticsWrapper.initialize(context, segmentWrapper, PreferenceManager.getDefaultSharedPreferences(context), LocalyticsCoreImpl)

                // re-init the custom dimensions when requested
                if (segmentWrapper.shouldDefaultDimensions()) {
                    // The reset runs only while shouldDefaultDimensions returns true, and
                    // isUserSignedIn is the value captured when setup ran, not the state at this
                    // session.
                    localyticsWrapper.initCustomDimensions(isUserSignedIn)
                    segmentWrapper.turnOffLocalyticsDimensions()
                }
            }
        })


        // Set before the installation-id wait, so deep links are handled while that wait is still
        // retrying.
        initDelightedSurvey(profileId)

        // wait for the installation id, retrying with a growing delay
        localyticsWrapper.installIdObs
                .toObservable()
                .retryWhen { attempts ->
                    attempts.zipWith(Observable.rangeLong(1, RETRY_ATTEMPTS), BiFunction { _: Throwable, i: Long -> i })
                            .flatMap { Observable.timer(it, TimeUnit.SECONDS) }
                }
                .awaitLast()
    }

    private fun initDelightedSurvey(profileId: String) {
        // Built once per setup from the profile id, network name, platform label and build
        // version, then shared by every later deep-link callback.
        val manager =
                CustomCampaignManager(context,
                        profileId,
                        context.resources.getString(R.string.network_name),
                        "Android",
                        context.resources.getString(R.string.build_version_name))

        localyticsWrapper.setCallToActionListener(object : CallToActionListenerAdapter() {
            // Location permission prompts are declined for every campaign, while each deep link is
            // left to the manager to handle or refuse.
            override fun localyticsShouldPromptForLocationPermissions(campaign: Campaign): Boolean = false

            override fun localyticsShouldDeeplink(url: String, campaign: Campaign): Boolean = manager.handleDeeplink(url, campaign)
        })
    }
}
