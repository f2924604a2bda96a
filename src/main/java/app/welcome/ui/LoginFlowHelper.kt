/*
 * Runs onboarding and login actions for one activity: opening password recovery, finishing
 * onboarding into the home screen, and showing the device-limit and MVPD SSO dialogs. Completing
 * onboarding stores a preference flag, launches home, then finishes the activity.
 */
package app.welcome.ui

import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import androidx.navigation.NavHostController
import app.startup8.ContextLauncher
import auth.mvpd.AuthState
import com.privoza.delta.d2c.activity.ForgotPasswordActivity
import com.privoza.delta.d2c.onboarding.login.ScreenFactory
import devices.DeviceLimitReachedData
import devices.DeviceLimitReachedItem
import dagger.Lazy
import sso.MvpdSsoSelectionProvider
import subscription.UserSubscriptionStatus

/**
 * Dependencies come through Lazy and are fetched with get() only when an action runs.
 */
class LoginFlowHelper(
    val navController: NavHostController,
    val args: Boolean,
    private val sharedPreferences: Lazy<SharedPreferences>,
    private val homeScreenLauncher: Lazy<ContextLauncher>,
    private val mvpdSsoProviderSelectionFragmentProvider: Lazy<MvpdSsoSelectionProvider>,
    private val deviceLimitDialogFragmentProvider: Lazy<ScreenFactory>,
    private val activity: AppCompatActivity,
    val userSubscriptionStatus: UserSubscriptionStatus
) {
    var isDeviceLimitDismissed = false

    fun doForgotPassword() {
        // Starts the launcher's intent without finishing this activity.
        activity.startActivity(ForgotPasswordActivity.launcher.launch(activity))
    }

    fun doProceed() {
        completeOnboarding()
    }

    fun completeOnboarding() {
        // The flag is written before home launches; the edit extension applies it asynchronously
        // by default.
        sharedPreferences.get().edit {
            putBoolean("PREF_ONBOARDING_DONE", true)
        }
        homeScreenLauncher.get().launch(activity)
        // Finishing after the launch keeps back from home from returning here.
        activity.finish()
    }

    fun showDeviceLimitDialog(profileLoginState: AuthState.DeviceLimitReached) {
        // Copies every device into a DeviceLimitReachedItem in the same order, with the email and
        // password.
        val deviceLimitData = DeviceLimitReachedData(
            email = profileLoginState.email,
            password = profileLoginState.password,
            devices = profileLoginState.devices.map { device ->
                DeviceLimitReachedItem(
                    deviceName = device.deviceName,
                    lastSignIn = device.lastSignIn,
                    platform = device.platform,
                    sessionId = device.sessionId
                )
            }
        )
        val fm = activity.supportFragmentManager
        // Showing a dialog after state is saved would throw IllegalStateException, so it is
        // silently dropped.
        if (fm.isStateSaved) return
        // Also skipped while the activity is finishing or destroyed.
        if (!activity.isFinishing && !activity.isDestroyed) {
            deviceLimitDialogFragmentProvider.get()
                .create(deviceLimitData)
                .show(fm, "DeviceLimitReachedDialog")
        }
    }

    fun showMvpdSsoError() {
        // Each call gets a new fragment from the provider and shows it under a fixed tag.
        mvpdSsoProviderSelectionFragmentProvider.get().createFragment()
            .show(activity.supportFragmentManager, "MvpdSsoErrorFragment")
    }
}
