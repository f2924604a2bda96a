/*
 * Drives the launch screen's view. It fixes the orientation on phones, starts the launch through
 * the view model and then renders the view model's status stream. Each status shows or hides the
 * progress spinner and adds or removes the splash fragment. On Finish, it may close the activity,
 * depending on the injected destination. The returned Disposable holds the subscription, so the
 * caller must dispose it to stop updates.
 */
package com.privoza.delta.launch.ui

import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
import android.view.View
import android.widget.ProgressBar
import com.privoza.delta.common.inject.ActivityScope
import com.privoza.delta.common.inject.Scoped
import com.privoza.delta.common.inject.ViewTreeNode
import com.privoza.delta.common.model.Status
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.common.scheduler.SchedulerProvider
import app.util6.isTablet
import com.privoza.delta.launch.AppLaunchFinishDestination
import com.privoza.delta.launch.R
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import javax.inject.Named

@ActivityScope
class AppLaunchViewDelegate @Inject constructor(
    private val viewTreeNode: ViewTreeNode,
    @Scoped private val viewModel: AppLaunchViewModel,
    @Named("FINISH_DESTINATION") private val finishDestination: AppLaunchFinishDestination,
    private val schedulerProvider: SchedulerProvider
) : Policy {

    /**
     * The tag lookup keeps this stable under repeated emissions. The splash is added only when it
     * is absent and removed only when it is present, so two SplashScreen states in a row do not
     * stack fragments.
     */
    private fun handleSplashScreen(showSplash: Boolean) {
        val fragmentManager = viewTreeNode.fragmentManager
        val splashFragment = fragmentManager.findFragmentByTag(
            "SplashFragment"
        )
        if (showSplash && splashFragment == null) {
            fragmentManager.beginTransaction().apply {
                replace(
                    R.id.fragment_container,
                    SplashFragment.newInstance(),
                    "SplashFragment"
                )
                commit()
            }
        } else if (!showSplash && splashFragment != null) {
            fragmentManager.beginTransaction().apply {
                remove(splashFragment)
                commit()
            }
        }
    }

    override fun apply(): Disposable {
        val activity = viewTreeNode.activity

        //unspecified for tablet, portrait for mobile
        activity.requestedOrientation =
            if (activity.resources.isTablet()) SCREEN_ORIENTATION_UNSPECIFIED else SCREEN_ORIENTATION_PORTRAIT

        val progressBar = viewTreeNode.requireViewById<ProgressBar>(R.id.progress_circular)

        // The launch is started before the subscription below, so the first rendered status can
        // already reflect work in progress.
        viewModel.performAppLaunch()

        // The state work is subscribed on the io scheduler. Results are observed on the ui
        // scheduler, because the handler touches views and runs fragment transactions.
        val disposable = viewModel.state.subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui()).subscribe { status ->
                progressBar.visibility = when (status) {
                    is Status.Loading -> View.VISIBLE
                    else -> View.GONE
                }

                // Loading and Error statuses are not Success, so they give null here. For them the
                // splash is removed and no finish handling runs.
                val appLaunchViewState = (status as? Status.Success<*>)?.model

                handleSplashScreen(appLaunchViewState is AppLaunchViewState.SplashScreen)

                when (appLaunchViewState) {
                    is AppLaunchViewState.Finish -> handleFinishDestinations()
                    else -> Unit
                }
            }
        return disposable
    }

    private fun handleFinishDestinations() {
        // Only DEFAULT finishes the activity. Any other destination leaves it open.
        when (finishDestination) {
            AppLaunchFinishDestination.DEFAULT -> viewTreeNode.activity.finish()
            else -> Unit
        }
    }
}
