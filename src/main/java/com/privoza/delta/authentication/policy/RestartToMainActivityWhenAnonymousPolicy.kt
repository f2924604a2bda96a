/*
 * Restarts the app from its launcher entry point when the account becomes anonymous, meaning it is
 * not registered and not authenticated. Account states are mapped to that flag, and
 * distinctUntilChanged lets through only a change into anonymous, not repeats of it.
 */
package com.privoza.delta.authentication.policy

import android.content.Intent

import androidx.fragment.app.FragmentActivity

import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.common.inject.ActivityNode
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.profile.ProfileAccountInteractor

import io.reactivex.disposables.Disposable

import javax.inject.Inject

class RestartToMainActivityWhenAnonymousPolicy @Inject constructor(
    private val activityNode: ActivityNode,
    private val authManager: AuthManager,
    private val profileInteractor: ProfileAccountInteractor
) : Policy {
    override fun apply(): Disposable {
        val activity: FragmentActivity = activityNode.activity

        return profileInteractor.accountState
            .map { it.isRegistered == false && !authManager.isUserAuthenticated() }
            .distinctUntilChanged()
            .filter { isAnonymous -> isAnonymous }
            .subscribe {
                // If the package has no launch intent, nothing is started, but the current
                // activity is still finished below. The flags start the launch activity in a new
                // task and clear any activities above it if it is already running.
                activity.packageManager
                    .getLaunchIntentForPackage(activity.packageName)
                    ?.apply {
                        addFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK or
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP
                        )
                    }
                    ?.also {
                        activity.startActivity(it)
                    }

                activity.finish()
            }
    }
}
