/*
 * Watches the profile stream and, when the user switches into an anonymous, uninitialised-auth
 * state after having been logged in, relaunches a launch screen chosen by a feature flag and
 * finishes the current activity. The map step records prior login in a field shared across
 * emissions, and the subscriber reads it on the UI thread.
 */
package app.auth.policy

import android.content.Intent
import activity.ActivityNode
import app.resources13.AuthManager
import com.privoza.delta.common.policies.Policy
import app.di5.Supplier
import io.reactivex.disposables.Disposable
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import logging.AppLogger
import profile.ProfileAccountInteractor
import io.reactivex.Observable
import com.privoza.delta.common.scheduler.SchedulerProvider

/**
 * Sends the user back to the launch screen when the user's profile is anonymous and the user is not
 * authenticated, provided the user was logged in before.
 */
class RestartToMainActivityPolicy(
    private val activityNode: ActivityNode,
    private val authManager: Supplier<AuthManager>,
    private val scheduler: Supplier<SchedulerProvider>,
    private val profileInteractor: Supplier<ProfileAccountInteractor>,
    private val featureFlagReader: Supplier<FeatureFlagReader>
) : Policy {

    private var isPreviouslyLoggedIn = false
    /**
     * The feature flag is read once, when the policy is constructed, so later flag changes do not
     * alter the target.
     */
    private val launchActivityClassName =
        if (featureFlagReader.get().isFeatureEnabled(FeatureFlagKey.ENABLE_MLP_REDESIGN))
            "com.galdetor.welcome.screen.WelcomeScreenActivity"
        else
            "com.briveria.foxnation.activity.LaunchActivity"

    override fun apply(): Disposable {
        val activity = activityNode.getActivity()

        return Observable.defer { profileInteractor.get().observeProfile() }
            .observeOn(scheduler.get().io())
            .map {
                when {
                    // Set but never reset, so once true it stays true for this policy's lifetime.
                    it.isLoggedIn || authManager.get().isInitialized -> isPreviouslyLoggedIn = true
                }
                // Together with distinctUntilChanged and the filter, the subscriber runs only on a
                // switch from false to true, or on a first emission of true.
                !it.isLoggedIn && !authManager.get().isInitialized
            }
            .distinctUntilChanged()
            .filter { it }
            .subscribeOn(scheduler.get().io())
            .observeOn(scheduler.get().ui())
            .subscribe {
                AppLogger.info("RestartToMainActivityWhenAnonymousPolicy ::Launching Screen isPreviouslyLoggedIn=$isPreviouslyLoggedIn")
                // If the first emission is already anonymous, no earlier login was seen and
                // nothing is launched.
                if (isPreviouslyLoggedIn) {
                    val intent = Intent(activity, Class.forName(launchActivityClassName)).apply {
                        // CLEAR_TOP with SINGLE_TOP reuses an existing launch activity instance
                        // and removes activities above it.
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    }
                    activity.startActivity(intent)
                    activity.finish()
                }
            }
    }
}
