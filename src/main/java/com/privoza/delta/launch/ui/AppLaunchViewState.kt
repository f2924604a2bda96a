/*
 * The two view outcomes of launch: the splash is showing, or launch has finished.
 */
package com.privoza.delta.launch.ui

sealed class AppLaunchViewState {
    object SplashScreen : AppLaunchViewState()
    object Finish : AppLaunchViewState()
}
