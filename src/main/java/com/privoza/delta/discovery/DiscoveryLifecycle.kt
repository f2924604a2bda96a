/*
 * Starts and stops the discovery server as the app's activities and fragments come and go, and
 * shows the discovery sign-in prompts. As an activity lifecycle callback, it counts started
 * activities and registers a fragment callback on each started FragmentActivity. Each fragment
 * resume or pause refreshes the shared block-conditions cache and then calls
 * updateServerRunningStatus, which stops the server while isBlocked holds and otherwise starts it
 * if enabled. For eligible AppCompatActivity instances, DiscoverySubscribePolicy subscribes to
 * valid regcodes, fullscreen events and login state to show prompts and feed the cache. All of
 * this state lives in one application-scoped instance shared by every activity.
 */
package com.privoza.delta.discovery

import android.app.Activity
import android.os.Bundle
import androidx.annotation.VisibleForTesting
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.common.DiscoveryFullscreenInteractor
import com.privoza.delta.common.FrontDoorPlugin
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.discovery.DiscoveryLoginState
import com.privoza.delta.common.discovery.DiscoveryLoginStatusInteractor
import com.privoza.delta.common.discovery.FrontDoorDiscoveryConfiguration
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.common.policies.enforceWhileStarted
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.foregroundmanager.SimpleActivityLifecyleCallbacks
import com.privoza.delta.common.util.combineLatestWith
import com.privoza.delta.commonuilib.dialog.ErrorDialogFragment
import com.privoza.delta.datamanager.repository.profile.ProfileRepository
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.discovery.prompt.DiscoveryConfirmationPromptFragment
import com.privoza.delta.discovery.prompt.DiscoveryLoginPromptFragment
import com.privoza.delta.discovery.server.DiscoveryServer
import com.privoza.delta.inject.ApplicationScope
import com.privoza.delta.launch.ui.SplashFragment
import com.privoza.delta.onboarding.profile.OnboardProfileFragment
import com.privoza.delta.onboarding.redesign.profile.OnboardingProfileFragment
import com.privoza.delta.profile.status.RegcodeValidationStatus
import com.privoza.delta.utilities.deeplink.DeepLinkActivity
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import javax.inject.Inject

@ApplicationScope
class DiscoveryLifecycle @Inject constructor(
    private val discoveryServer: DiscoveryServer,
    private val discoveryLoginStatusInteractor: DiscoveryLoginStatusInteractor,
    private val discoveryFullscreenInteractor: DiscoveryFullscreenInteractor,
    private val profileRepository: ProfileRepository,
    private val authManager: AuthManager,
    private val schedulerProvider: SchedulerProvider,
    private val stringProvider: StringProvider,
    private val frontDoorPlugin: FrontDoorPlugin
) : SimpleActivityLifecyleCallbacks() {

    /**
     * Read from frontDoorPlugin on each access, so the prompt block list is never captured at
     * construction.
     */
    private val frontDoorDiscoveryConfiguration: FrontDoorDiscoveryConfiguration
        get() = frontDoorPlugin.frontDoorDiscoveryConfiguration
    /**
     * Fragment classes that stop the server while any of them is visible; matching in isBlocked is
     * by exact class.
     */
    private val blockingFragments: List<Class<out Fragment>> = listOf(
        SplashFragment::class.java,
        DiscoveryLoginPromptFragment::class.java,
        OnboardProfileFragment::class.java,
        OnboardingProfileFragment::class.java
    )
    private val blockConditionsCache = DiscoveryBlockConditionsCache(blockingFragments)
    /**
     * Started minus stopped activities; when it drops to zero the server is stopped whatever the
     * cache says.
     */
    private var activeActivities: Int = 0
    /**
     * Remembers which activity showed the login prompt, so the completion handler can remove the
     * prompt there even when another activity's subscription handles the event; held weakly so the
     * activity is not kept alive.
     */
    private var loginPromptHostActivity: WeakReference<AppCompatActivity>? = null

    private val fragmentCallback = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
            super.onFragmentResumed(fm, f)

            // Runs before visibleFragments is refreshed, so it sees the list from the previous
            // fragment event: startup ends on the first resume after a SplashFragment was recorded
            // as visible.
            checkAppStartup(blockConditionsCache)

            // Appending f makes sure the resumed fragment is checked; if fm.fragments already
            // lists it, the duplicate does not change the any() checks in isBlocked.
            blockConditionsCache.visibleFragments = fm.fragments.toMutableList().apply {
                add(f)
            }

            updateServerRunningStatus()
        }

        override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
            blockConditionsCache.visibleFragments = fm.fragments.toMutableList()

            updateServerRunningStatus()

            super.onFragmentStopped(fm, f)
        }
    }

    private inner class DiscoverySubscribePolicy(
        private val activity: AppCompatActivity
    ) : Policy {
        /**
         * Bundles the three subscriptions in one CompositeDisposable, so disposing the returned
         * value ends them together.
         */
        override fun apply(): Disposable {
            return CompositeDisposable(
                discoveryServer.validRegcodes.combineLatestWith(
                    profileRepository.isMvpdSsoSignIn().toObservable()
                )
                    .observeOn(schedulerProvider.ui())
                    .subscribe { (regcodeValidationStatus, isMvpdSsoSignIn) ->
                        if (isMvpdSsoSignIn) {
                            // An MVPD single-sign-on profile gets only an error dialog; no login
                            // state is published and no prompt host is recorded.
                            showMvpdSsoUnsupportedDialog(
                                activity.supportFragmentManager,
                                authManager.getCurrentMvpdProviderDisplayName()
                            )
                        } else {
                            showDiscoveryLoginPrompt(
                                activity.supportFragmentManager,
                                regcodeValidationStatus
                            )
                            // Recorded after the prompt is shown, so the login-state handler below
                            // knows a prompt is pending and where it lives.
                            loginPromptHostActivity = WeakReference(activity)
                        }
                    },
                discoveryFullscreenInteractor.discoveryFullscreenEvent.subscribe {
                    blockConditionsCache.isFullscreen = it
                    updateServerRunningStatus()
                },
                discoveryLoginStatusInteractor.discoveryLoginState
                    .filter { it is DiscoveryLoginState.ProfileSignedIn || it is DiscoveryLoginState.ProfileCreated }
                    .observeOn(schedulerProvider.ui())
                    .subscribe {
                        // Acts only when a prompt is pending and this subscription's activity is
                        // not finishing; if the host has since been collected, only the removal
                        // step is skipped.
                        if (loginPromptHostActivity != null && !activity.isFinishing) {
                            loginPromptHostActivity?.get()?.let { promptHostActivity ->
                                val fragmentManager = promptHostActivity.supportFragmentManager
                                val fragment = fragmentManager
                                    .findFragmentByTag(DiscoveryLoginPromptFragment::class.java.name)

                                if (fragment != null) {
                                    // Removes the prompt synchronously, even after state is saved,
                                    // so it is gone before the confirmation appears.
                                    fragmentManager.beginTransaction()
                                        .remove(fragment)
                                        .commitNowAllowingStateLoss()
                                }
                            }

                            DiscoveryConfirmationPromptFragment.newInstance()
                                .showNow(
                                    activity.supportFragmentManager,
                                    DiscoveryConfirmationPromptFragment::class.java.name
                                )
                            // Cleared so a later subscription from another started activity finds
                            // no pending prompt and shows no second confirmation.
                            loginPromptHostActivity = null
                        }
                    }
            )
        }
    }

    private fun updateServerRunningStatus(
        status: DiscoveryBlockConditionsCache = blockConditionsCache
    ) {
        if (isBlocked(status)) {
            discoveryServer.stop()
        } else {
            discoveryServer.startIfEnabled()
        }
    }

    // Blocked during startup, while a blocking or flagged fragment is visible, or in fullscreen
    @VisibleForTesting
    internal fun isBlocked(
        cache: DiscoveryBlockConditionsCache = blockConditionsCache
    ): Boolean {
        // Example: a visible fragment whose arguments hold BLOCKS_DISCOVERY = true blocks the
        // server, while the String "true" does not, because the as? Boolean cast yields null.
        // Class matching is exact, so a subclass of a listed fragment does not count.
        return cache.isStartup
                || cache.visibleFragments.any { cache.blocked.contains(it::class.java) }
                || cache.visibleFragments.any { it.arguments?.get("BLOCKS_DISCOVERY") as? Boolean == true }
                || cache.isFullscreen
    }

    private fun checkAppStartup(cache: DiscoveryBlockConditionsCache) {
        if (cache.isStartup
            && cache.visibleFragments.any { it::class.java == SplashFragment::class.java }) {
            cache.isStartup = false
        }
    }

    private fun canDisplayDiscoveryPrompts(activity: Activity): Boolean {
        // Activities in the configured block list never get the subscribe policy, so prompts are
        // not shown over them; the match is by exact class.
        return !frontDoorDiscoveryConfiguration.activityPromptDisplayBlockList.contains(activity::class.java)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        super.onActivityCreated(activity, savedInstanceState)

        if (activity is AppCompatActivity && canDisplayDiscoveryPrompts(activity)) {
            // Attached at creation, so the policy's subscriptions follow this activity's own
            // lifecycle.
            activity.lifecycle.addObserver(DiscoverySubscribePolicy(activity).enforceWhileStarted())
        }
    }

    override fun onActivityStarted(activity: Activity) {
        super.onActivityStarted(activity)

        // Incremented for every activity, including ones that are not FragmentActivity, to balance
        // the decrement in onActivityStopped.
        activeActivities++
        // The launcher, DeepLinkActivity, is the splash (the system splash screen, not a SplashFragment): startup is
        // over once it has handed on to another activity.
        if (activity !is DeepLinkActivity) blockConditionsCache.isStartup = false
        (activity as? FragmentActivity)?.let {
            // Registered with recursive set to true, so child fragments also update the cache.
            // Activities that are not FragmentActivity get no fragment events, so they update the
            // server status at once instead.
            it.supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentCallback, true)
        } ?: updateServerRunningStatus()
    }

    override fun onActivityStopped(activity: Activity) {
        super.onActivityStopped(activity)

        // Example: two started activities, one stops, so the count goes to 1 and the server keeps
        // its state; the second stops, the count goes to 0 and the server is stopped.
        if (--activeActivities <= 0) {
            discoveryServer.stop()
        }
        (activity as? FragmentActivity)?.let {
            // Unregistered on stop so a stopped activity's fragments stop changing the shared
            // cache.
            it.supportFragmentManager.unregisterFragmentLifecycleCallbacks(fragmentCallback)
        }
    }

    private fun showDiscoveryLoginPrompt(
        fragmentManager: FragmentManager,
        regCodeValidationStatus: RegcodeValidationStatus.Success
    ) {
        // Only an explicit false selects sign-in; true, or null if the field allows it, selects
        // sign-up. The state is published before the prompt is shown.
        discoveryLoginStatusInteractor.publishNewState(
            if (regCodeValidationStatus.isRegistering == false) {
                DiscoveryLoginState.RequestSignIn(regCodeValidationStatus.regcode)
            } else {
                DiscoveryLoginState.RequestSignUp(regCodeValidationStatus.regcode)
            }
        )
        DiscoveryLoginPromptFragment.newInstance()
            .show(fragmentManager, DiscoveryLoginPromptFragment::class.java.name)
    }

    private fun showMvpdSsoUnsupportedDialog(fragmentManager: FragmentManager, ssoMvpdName: String) {
        // Shown under the login prompt's tag, so the tag lookup when sign-in completes would find
        // this dialog as well. The {ssoMvpdName} placeholder in the message is replaced with the
        // provider's display name.
        ErrorDialogFragment.newInstance(
            "",
            stringProvider.getString(R.string.ctvDiscovery_mvpdSsoUnsupported_error)
                .replace("{ssoMvpdName}", ssoMvpdName),
            stringProvider.getString(R.string.ctvDiscovery_mvpdSsoUnsupported_dismissText)
        ).show(
            fragmentManager,
            DiscoveryLoginPromptFragment::class.java.name
        )
    }
}
