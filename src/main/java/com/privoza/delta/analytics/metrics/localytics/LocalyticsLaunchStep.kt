/*
 * Runs Localytics setup as one step of the app launch flow and reports its progress as a stream of
 * launch states. The step emits Loading first, then reads the remote config: if Localytics is
 * disabled or has no config section, it emits Success at once. Otherwise it reads the current
 * account state once, registers push, installs a session-open listener and a call-to-action
 * listener, and waits for the install id. It emits Success once the id arrives, or Error after the
 * retries run out.
 */
package com.privoza.delta.analytics.metrics.localytics

import android.app.Application
import androidx.preference.PreferenceManager
import com.privoza.delta.analytics.R
import com.privoza.delta.analytics.metrics.segment.SegmentWrapper
import com.privoza.delta.common.launch.LaunchState
import com.privoza.delta.common.launch.LaunchStep
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.profile.ProfileAccountInteractor
import com.localytics.androidx.AnalyticsListenerAdapter
import com.localytics.androidx.CallToActionListenerAdapter
import com.localytics.androidx.Campaign
import com.localytics.androidx.Localytics
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Stop retry calls after exceeding this amount of attempts
 */
private const val RETRY_ATTEMPTS: Long = 3

/**
 * Wrapper of Localytics library
 * It is used for initial setup of Localytics during app launch flow.
 *
 * @property context Application context
 */
class LocalyticsLaunchStep @Inject constructor(
        private val context: Application,
        private val segmentWrapper: SegmentWrapper,
        private val dcgConfigRepository: DcgConfigRepository,
        private val localyticsWrapper: LocalyticsWrapper,
        private val profileAccountInteractor: ProfileAccountInteractor) : LaunchStep {

    /**
     * Runs at construction, before state is subscribed and whatever the remote config later says.
     */
    init {
        Localytics.autoIntegrate(context)
    }

    override val name: String
        get() = "Localytics"

    /**
     * The getter builds a new chain on each access, so each subscriber repeats the config check
     * and the setup.
     */
    override val state: Observable<LaunchState>
        get() = dcgConfigRepository.configWhenReady
                .map { configData -> configData.analytics.localytics?.enabled ?: false }
                .flatMapObservable { enabled ->
                    if (enabled) {
                        // firstOrError takes only the account state at this moment, so later login
                        // or profile changes do not rerun the setup.
                        profileAccountInteractor.accountState
                                .firstOrError()
                                .flatMapObservable { initLocalytics(it.isRegistered, it.profileId) }
                    } else {
                        // A missing Localytics config section is treated the same as disabled, so
                        // the launch is not held back.
                        Observable.just(LaunchState.Success)
                    }
                }
                .startWith(LaunchState.Loading)

    /**
     * Registers Localytics push notifications and sets custom dimensions when a session opens.
     * Emits success once the install id is available, retrying with a growing delay.
     */
    private fun initLocalytics(isUserLoggedIn: Boolean, profileId: String): Observable<LaunchState> {
        Localytics.registerPush()
        // The listener fires on every session open, so initialize runs each time. Default
        // dimensions are set only while segmentWrapper asks for them, then switched off so later
        // sessions skip them.
        Localytics.setAnalyticsListener(object : AnalyticsListenerAdapter() {
            override fun localyticsSessionWillOpen(isFirst: Boolean, isUpgrade: Boolean, isResume: Boolean) {
                super.localyticsSessionWillOpen(isFirst, isUpgrade, isResume)
                val defaultSharedPrefs = PreferenceManager.getDefaultSharedPreferences(context)
                localyticsWrapper.initialize(context, segmentWrapper, defaultSharedPrefs, LocalyticsCoreImpl)
                if (segmentWrapper.shouldDefaultDimensions()) {
                    localyticsWrapper.initCustomDimensions(isUserLoggedIn)
                    segmentWrapper.turnOffLocalyticsDimensions()
                }
            }
        })
        initDelightedSurvey(profileId)

        // Only the arrival of the install id matters here; its value is discarded.
        return localyticsWrapper.installIdObs
                .toObservable()
                .retryWhen {
                    // Once RETRY_ATTEMPTS retries are used, the next failure is rethrown, so
                    // retrying stops and the step reaches the error mapping.
                    it.zipWith(
                            Observable.rangeLong(1, RETRY_ATTEMPTS + 1),
                            BiFunction<Throwable, Long, Long> { error, attempt -> if (attempt > RETRY_ATTEMPTS) throw error else attempt })
                            .flatMap {
                                // The delay grows with the attempt number: 1, 2 and then 3 seconds
                                // before the three retries.
                                Observable.timer(it, TimeUnit.SECONDS)
                            }
                }
                .map<LaunchState> { LaunchState.Success }
                .onErrorReturn { LaunchState.Error(it) }
    }

    private fun initDelightedSurvey(profileId: String) {
        // The handler gets the profile id, network name, the platform label "Android" and the
        // build version name from resources.
        val deeplinkHandler = CustomCampaignManager(
                context,
                profileId,
                context.resources.getString(R.string.network_name),
                "Android",
                context.resources.getString(R.string.build_version_name))

        // Each deeplink goes to the handler, and its boolean is passed back to Localytics
        // unchanged.
        localyticsWrapper.setCallToActionListener(object : CallToActionListenerAdapter() {
            override fun localyticsShouldDeeplink(url: String, campaign: Campaign): Boolean {
                return deeplinkHandler.handleDeeplink(url, campaign)
            }

            // Returns false for every campaign, so this listener never asks for the location
            // permission prompt.
            override fun localyticsShouldPromptForLocationPermissions(campaign: Campaign): Boolean {
                return false
            }
        })
    }
}
