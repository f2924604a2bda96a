/*
 * Switches the discovery server on or off by re-evaluating one shared
 * DiscoveryBlockConditionsCache whenever the visible fragments, the fullscreen flag or the set of
 * started activities changes. Fragment events arrive through a single FragmentLifecycleCallbacks
 * object, which is registered on each started FragmentActivity and unregistered when it stops.
 * Allowed AppCompatActivity instances also get a Policy bundling three Rx subscriptions. That
 * Policy shows the login prompt or an MVPD error for each discovery message, and replaces the
 * login prompt with a confirmation once the login state reports a signed-in or created profile. A
 * weak activity reference carries the "prompt was shown" fact from the first subscription to the
 * third.
 */
package app.injection

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.account.AuthService
import app.resources13.AuthManager
import com.privoza.delta.common.scheduler.SchedulerProvider
import app.deeplink.DeeplinkResult
import app.discovery.DiscoveryConfirmationPrompt
import app.discovery.DiscoveryLoginPromptDialog
import app.profile.ProfileAccountInteractor
import app.resources15.StringResources
import app.signup.BaseProfileManager
import app.util.SimpleActivityLifecycleCallbacks
import com.privoza.delta.common.EnvironmentSettings
import com.privoza.delta.common.ObservableFlag
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.common.policies.enforceOnStart
import com.privoza.delta.common.util.pairWith
import com.privoza.delta.commonuilib.dialog.ErrorDialogFragment
import com.privoza.delta.onboarding.redesign.profile.OnboardingProfileFragment
import discovery.DiscoveryServer
import login2.DiscoveryLoginViewModel
import login2.FrontDoorDiscoveryConfiguration
import login2.LoginState
import java.lang.ref.WeakReference

/**
 * Starts and stops discovery depending on the signed-in profile, the fullscreen state
 * and the fragments currently shown.
 *
 * Holds a list of fragment classes that stop discovery while they are visible,
 * and shows the discovery login and confirmation prompts.
 */
class DiscoveryLifecycleCallbacks(
    private val discoveryServer: DiscoveryServer,
    private val discoveryLoginStatusInteractor: DiscoveryLoginViewModel,
    private val discoveryFullscreenInteractor: ObservableFlag,
    private val profileRepository: AuthService,
    private val authManager: AuthManager,
    private val schedulerProvider: SchedulerProvider,
    private val stringProvider: StringProvider,
    private val frontDoorPlugin: EnvironmentSettings,
    private val profileAccountInteractor: ProfileAccountInteractor
) : SimpleActivityLifecycleCallbacks() {
    /**
     * A getter, so the configuration is read from frontDoorPlugin again on every access.
     */
    private val frontDoorConfig : FrontDoorDiscoveryConfiguration get() = frontDoorPlugin.configSource
    /**
     * Set only when the login prompt is shown and cleared after the confirmation appears, so a
     * non-null value means a prompt is pending; being weak, it does not keep the activity alive.
     */
    private var activityRef: WeakReference<AppCompatActivity>? = null

    private val blockedFragmentClasses = listOf(
        DiscoveryLoginPromptDialog::class.java,
        BaseProfileManager::class.java,
        OnboardingProfileFragment::class.java
    )

    /**
     * One cache for the whole app, shared by every activity and fragment manager, so the last
     * event from any of them decides the result.
     */
    private val cache = DiscoveryBlockConditionsCache(blockedFragmentClasses)

    private val fragmentCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {

        // Refreshes the cache from the fragments still held by the manager
        override fun h(fm: FragmentManager, fragment: Fragment) {
            cache.visibleFragments = fm.fragments.toMutableList()
            onCacheChanged(cache)
            super.n(fm, fragment)
        }

        // Refreshes the cache with the manager's fragments plus the given one
        override fun k(fm: FragmentManager, fragment: Fragment) {
            super.k(fm, fragment)
            // The given fragment is appended even if the manager already lists it; a duplicate
            // entry does not change the outcome, because the checks only ask whether any entry
            // matches.
            cache.visibleFragments = fm.fragments.toMutableList().also {
                it.add(fragment)
            }
            onCacheChanged(cache)
        }
    }

    /**
     * Counts activities between start and stop; discovery is stopped when it returns to zero.
     */
    private var startedActivityCount = 0

    /**
     * Activities whose class is on the configured block list never receive the prompt
     * subscriptions.
     */
    private fun isActivityAllowed(activity: Activity) =
        !frontDoorConfig.activityPromptDisplayBlockList.contains(activity.javaClass)

    private inner class DiscoveryPromptSubscriptions(private val activity: AppCompatActivity) : Policy {
        // All three subscriptions are returned in one CompositeDisposable, so disposing it ends
        // them together.
        override fun apply(): io.reactivex.disposables.Disposable {
            // Each discovery message arrives paired with the MVPD SSO sign-in flag. If SSO is
            // active, only the error dialog is shown, naming the requestorId. Otherwise the login
            // prompt is shown and this activity is remembered.
            val authResults = discoveryServer
                .messages
                .pairWith(profileRepository
                    .isMvpdSsoSignIn()
                    .toObservable()
                )
                .observeOn(schedulerProvider.ui())
                .subscribe { (prompt, isMvpdSsoAuthenticated) ->
                    if (isMvpdSsoAuthenticated) {
                        showUnsupportedMvpdDialog(
                            activity.supportFragmentManager,
                            authManager.requestorId
                        )
                    }
                    else {
                        showLoginPrompt(activity.supportFragmentManager, prompt)
                        activityRef = WeakReference(activity)
                    }
                }

            // This has no observeOn, so the cache is updated and discovery re-evaluated on
            // whatever thread the flag emits.
            val fullscreenSubscription =
                discoveryFullscreenInteractor.observable.subscribe {
                    cache.isFullscreen = it
                    onCacheChanged(cache)
                }

            val promptSubscription =
                discoveryLoginStatusInteractor.loginState
                    .filter { it is LoginState.ProfileSignedIn || it is LoginState.ProfileCreated }
                    .observeOn(schedulerProvider.ui())
                    .subscribe {
                        // The confirmation appears only if a login prompt is pending and this
                        // activity is still alive. The pending prompt is looked up through the
                        // remembered activity, which may differ from this one.
                        if (activityRef != null && !activity.isFinishing) {
                            activityRef?.get()?.supportFragmentManager?.let {
                                // The MVPD error dialog uses this same tag, so this lookup also
                                // finds that dialog if it is the one showing.
                                val fragment = it.findFragmentByTag("com.privoza.delta.discovery.prompt.DiscoveryLoginPromptFragment")
                                fragment?.let { fragment ->
                                    it.beginTransaction().r(fragment).l()
                                }
                            }
                            // showNow commits the transaction immediately rather than scheduling
                            // it.
                            DiscoveryConfirmationPrompt.newInstance().showNow(
                                activity.supportFragmentManager,
                                "com.privoza.delta.discovery.prompt.DiscoveryConfirmationPromptFragment"
                            )
                            // Clearing the reference means a later login-state emission shows no
                            // second confirmation without a new prompt.
                            activityRef = null
                        }
                    }
            return io.reactivex.disposables.CompositeDisposable(authResults, fullscreenSubscription, promptSubscription)
        }
    }

    /**
     * Discovery is blocked unless a profile is signed in. With a signed-in profile it is blocked
     * while a fragment from the block list or one whose arguments set BLOCKS_DISCOVERY is visible,
     * or while fullscreen is on.
     */
    fun shouldBlockDiscovery(cache: DiscoveryBlockConditionsCache): Boolean {
        // blockingFirst waits on the calling thread until the profile account emits. Example:
        // signed in with OnboardingProfileFragment visible gives true. Signed in with no listed
        // fragments and fullscreen off gives false.
        if (profileAccountInteractor.observeProfileAccount().blockingFirst().isSignedIn()) {
            cache.visibleFragments.forEach {
                if (cache.blocked.contains(it.javaClass)) return true
            }
            cache.visibleFragments.forEach {
                // Only a Boolean true counts; a missing key or a value of another type does not
                // block.
                if (it.arguments?.get("BLOCKS_DISCOVERY") as? Boolean == true) return true
            }
            return cache.isFullscreen
        }
        return true
    }

    /**
     * Every cache change calls either start or stop, even if the server is already in that state.
     */
    private fun onCacheChanged(cache: DiscoveryBlockConditionsCache) {
        if (shouldBlockDiscovery(cache)) {
            discoveryServer.stopDiscovery()
        } else {
            discoveryServer.startDiscovery()
        }
    }

    /**
     * Subscribes an allowed [AppCompatActivity] to the discovery prompt events while it is started.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        super.onActivityCreated(activity, savedInstanceState)
        if (activity is AppCompatActivity && isActivityAllowed(activity)) {
            activity.lifecycle.addObserver(DiscoveryPromptSubscriptions(activity).enforceOnStart())
        }
    }

    /**
     * The registration is recursive, so child fragments also trigger updates. An activity without
     * a fragment manager evaluates the current cache at once instead.
     */
    override fun onActivityStarted(activity: Activity) {
        super.onActivityStarted(activity)
        startedActivityCount++
        if (activity is FragmentActivity) {
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(
                fragmentCallbacks,
                true
            )
        } else {
            onCacheChanged(cache)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        super.onActivityStopped(activity)
        // The count never goes below zero. Example: with two activities started, the first stop
        // leaves 1 and discovery keeps running; the second stop reaches 0 and discovery stops.
        if (startedActivityCount > 0) startedActivityCount--
        if (startedActivityCount <= 0) {
            discoveryServer.stopDiscovery()
        }
        if (activity is FragmentActivity) {
            activity.supportFragmentManager.unregisterFragmentLifecycleCallbacks(
                fragmentCallbacks
            )
        }
    }

    private fun showLoginPrompt(manager: FragmentManager, prompt: DeeplinkResult.LoginPrompt) {
        // Only an explicit false selects sign-in. A null isSignUp, like true, leads to
        // RequestSignUp with the prompt's regCode.
        discoveryLoginStatusInteractor.setLoginState(
            if (prompt.isSignUp == false)
                LoginState.RequestSignIn(prompt.regCode)
            else
                LoginState.RequestSignUp(prompt.regCode)
        )
        DiscoveryLoginPromptDialog.newInstance().show(
            manager,
            "com.privoza.delta.discovery.prompt.DiscoveryLoginPromptFragment"
        )
    }

    /**
     * The {ssoMvpdName} placeholder in the error text is replaced by the name passed in. The
     * dialog is shown under the login prompt's tag.
     */
    private fun showUnsupportedMvpdDialog(manager: FragmentManager, ssoMvpdName: String): Unit =
        ErrorDialogFragment.newInstance(
            "",
            stringProvider.getString(StringResources.ctvDiscovery_mvpdSsoUnsupported_error)
                .replace("{ssoMvpdName}", ssoMvpdName),
            stringProvider.getString(StringResources.ctvDiscovery_mvpdSsoUnsupported_dismissText)
        ).show(
            manager,
            "com.privoza.delta.discovery.prompt.DiscoveryLoginPromptFragment"
        )
}
