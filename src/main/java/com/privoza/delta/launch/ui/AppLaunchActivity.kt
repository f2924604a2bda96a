package com.privoza.delta.launch.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.privoza.delta.commonuilib.inject.ErrorRetryModule
import com.privoza.delta.launch.R
import com.privoza.delta.launch.inject.AppLaunchActivityComponent
import com.privoza.delta.launch.inject.appLaunchComponent

/**
 * Hosts the launch flow; the splash fragment reports completion back through SplashVideoCallback.
 */
class AppLaunchActivity : AppCompatActivity(R.layout.activity_app_launch), SplashFragment.SplashVideoCallback {

    private lateinit var component: AppLaunchActivityComponent

    override fun onCreate(savedInstanceState: Bundle?) {

        // The component is built before super.onCreate so it exists before the base class restores
        // state and any fragment callbacks that may reach it run.
        component = appLaunchComponent
            .appLaunchActivityComponentFactory.create(
                ErrorRetryModule(R.id.fragment_container), this
            )

        super.onCreate(savedInstanceState)

        component.lifecycleObservers.forEach {
            (lifecycle).addObserver(it)
        }
    }

    override fun onBackPressed() {
        // Back is swallowed until launch completes, so the user cannot leave mid-launch;
        // afterwards normal back handling applies.
        if (appLaunchComponent.appLaunchInteractor.isAppLaunchComplete()) {
            super.onBackPressed()
        }
    }

    override fun onSplashCompleted() {
        component.appLaunchViewModel.onSplashCompleted()
    }

    companion object {

        /**
         * The extra key for launch configuration. We'll use it to control Splash Screen.
         */
        internal const val EXTRA_SHOW_SPLASH: String = "EXTRA_SHOW_SPLASH"

        /**
         * Finish destination key
         */
        internal const val EXTRA_FINISH_DESTINATION = "EXTRA_FINISH_DESTINATION"

        /**
         * Kept in memory only, so this variable is valid only until the process is alive.
         */
        var isActivityLaunchFirstTime: Boolean = false
    }
}
