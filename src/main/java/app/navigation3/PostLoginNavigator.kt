/*
 * Action that, when invoked, fetches the user state in a coroutine, records whether the fetch
 * succeeded and, on failure, opens an activity whose class is picked by a feature flag and loaded
 * by name. The intent carries the user state, an anonymous-user flag and, for subscribers on
 * payment hold, payment extras. invoke returns at once; all of this work runs on the supplied
 * scope and dispatchers.
 */
package app.navigation3

import account.state.PaymentStatus
import account.state.UserState
import action.Action
import analytics.AnalyticsTracker
import android.content.Context
import android.content.Intent
import app.di5.Supplier
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.application.coroutine.CoroutineDispatchers
import kotlinx.coroutines.launch
import login.UserStateSource

/**
 * Fetches the user state and, unless the result is successful, starts the target activity,
 * such as WelcomeScreenActivity or LaunchActivity (see [determineTargetActivityClassName]).
 */
class PostLoginNavigator(
    private val dispatcherProvider: Supplier<CoroutineDispatchers>,
    private val loginSource: Supplier<UserStateSource>,
    private val context: Supplier<Context>,
    private val featureFlagReader: Supplier<FeatureFlagReader>,
    private val campaignEventTracker: Supplier<AnalyticsTracker>,
) : Action {

    companion object

    /**
     * The flag is read on every call, so a flag change between invocations switches the target.
     */
    private fun determineTargetActivityClassName(): String {
        return if (featureFlagReader.get().isFeatureEnabled(FeatureFlagKey.ENABLE_MLP_REDESIGN)) {
            "com.galdetor.welcome.screen.WelcomeScreenActivity"
        } else {
            "com.briveria.foxnation.activity.LaunchActivity"
        }
    }

    override fun invoke() {
        // Launches on the default scope and returns without waiting for the fetch or the
        // navigation.
        dispatcherProvider.get().defaultScope.launch(dispatcherProvider.get().defaultDispatcher) {
            val userStateResult = loginSource.get().fetchUserState()
            val userState = userStateResult.userState

            // The stat is sent for both outcomes, before any navigation is started.
            campaignEventTracker.get().trackStat(
                "u_log_stat_android",
                userStateResult.isSuccess()
            )

            if (!userStateResult.isSuccess()) {
                // Child coroutine of the outer launch, run on the IO dispatcher; if the chosen
                // class cannot be loaded, Class.forName throws ClassNotFoundException and no
                // activity starts.
                launch(dispatcherProvider.get().ioDispatcher) {
                    val intent: Intent = Intent(
                        context.get(),
                        Class.forName(this@PostLoginNavigator.determineTargetActivityClassName())
                    ).apply {
                        // NEW_TASK lets startActivity run from a non-activity context, and with
                        // CLEAR_TASK the task's existing activities are cleared so the target
                        // becomes its root.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        putExtra("userState", userStateResult.userState)
                        // True only when the fetched state is LoggedOut.
                        putExtra("isAnonymousUser", userStateResult.userState is UserState.LoggedOut)
                        addPaymentExtras(this, userState)
                    }
                    context.get().startActivity(intent)
                }
            }
        }
    }

    /**
     * [addPaymentExtras] adds extra parameters to the given [intent] based on payment status in
     * [userState].
     */
    private fun addPaymentExtras(intent: Intent, userState: UserState) {
        // Only subscribed users whose payment status is Hold get extras; every other state leaves
        // the intent unchanged.
        if (userState is UserState.SubscribedUser) {
            when (val paymentStatus = userState.paymentStatus) {
                is PaymentStatus.Hold -> {
                    intent.apply {
                        putExtra("paymentStatus", "HoldOnNpmt")
                        putExtra("paymentMethod", paymentStatus.paymentMethodString)
                        putExtra("logoutSilently", true)
                    }
                }

                else -> {}
            }
        }
    }
}
