/*
 * Sets up a Material bottom navigation bar once it and its nav host are handed in, then answers
 * questions about tabs. Inside setUpBottomNavView the download icon is injected first, then the
 * label mode, the live TV badge and the feature-flag hiding of tabs are applied. The lateinit bar,
 * host and download handler that the other members share exist only after that call. Of the public
 * members, only the button id getters are usable before it.
 */
package com.privoza.delta.main.bottomNavigation

import androidx.navigation.fragment.NavHostFragment

import com.privoza.delta.common.FrontDoor
import com.privoza.delta.common.FrontDoorPlugin
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.epg.EpgFragment
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.view.BottomNavigationDownloadView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView

import javax.inject.Inject

/*** A wrapper and helper class for [BottomNavigationView] class which adds download view as well.**/
class BottomNavigationHandler @Inject constructor(
	private val featureFlagReader: FeatureFlagReader,
	private val frontDoorPlugin: FrontDoorPlugin
) {

	private lateinit var downloadViewBottomNavHandler: DownloadViewBottomNavHandler
	/**
	 * Read once at construction, so defaultButton keeps this snapshot, while checkAndHideHome
	 * reads the flag again during setup.
	 */
	private val isHomeEnabled = featureFlagReader.isFeatureEnabled(FeatureFlagKey.HOME_TAB_ENABLED)

	private lateinit var googleBottomNavigationView: BottomNavigationView
	private lateinit var navHostFragment: NavHostFragment

	val homeButton get() = R.id.home
	/**
	 * With the home flag off at construction this gives R.id.live_tv; with it on, R.id.home.
	 */
	val defaultButton get() = if (isHomeEnabled) homeButton else liveTvButton
	val liveTvButton get() = R.id.live_tv
	val searchButton get() = R.id.findscreen
	val downloadButton get() = R.id.download
	val myAccountButton get() = R.id.myaccount

	/**
	 * The fragment the nav host's child manager marks as primary; when it is null, the when below
	 * falls to false.
	 */
	private val primaryFragment get() = navHostFragment.childFragmentManager.primaryNavigationFragment

	fun setUpBottomNavView(googleBottomNavigationView: BottomNavigationView, navHostFragment: NavHostFragment) {
		this.googleBottomNavigationView = googleBottomNavigationView
		this.navHostFragment = navHostFragment

		// A new handler is built on each call, and invoking it adds another download view into the
		// download item's icon container.
		downloadViewBottomNavHandler = DownloadViewBottomNavHandler(googleBottomNavigationView)
		downloadViewBottomNavHandler.invoke()
		setupLabeledBottomNav()
		setupLiveTvBadge()
		checkAndHideLiveTv()
		checkAndHideHome()
	}

	private fun setupLabeledBottomNav() {
		// Only this front door shows text labels; every other front door gets icon-only items.
		if (frontDoorPlugin.frontDoor == FrontDoor.FOXNEWSINTERNATIONAL) {
			googleBottomNavigationView.labelVisibilityMode = NavigationBarView.LABEL_VISIBILITY_LABELED
		} else {
			googleBottomNavigationView.labelVisibilityMode = NavigationBarView.LABEL_VISIBILITY_UNLABELED
		}
	}

	private fun setupLiveTvBadge() {
		val badgeDrawable = googleBottomNavigationView.getOrCreateBadge(R.id.live_tv)
		badgeDrawable.isVisible = true
		badgeDrawable.backgroundColor = googleBottomNavigationView.context.getColor(R.color.content_badge_live_bg)
	}

	/**
	 * The safe call ignores unknown menu ids, and the default false means a one-argument call
	 * hides the item, which is how both check functions use it.
	 */
	fun setVisibility(menuId: Int, show: Boolean = false) {
		googleBottomNavigationView.menu.findItem(menuId)?.isVisible = show
	}

	private fun checkAndHideLiveTv() {
		if (!featureFlagReader.isFeatureEnabled(FeatureFlagKey.IS_LIVE_SCREEN_AVAILABLE)) {
			setVisibility(R.id.live_tv)
		}
	}

	private fun checkAndHideHome() {
		if (!featureFlagReader.isFeatureEnabled(FeatureFlagKey.HOME_TAB_ENABLED)) {
			setVisibility(R.id.home)
		}
	}

	/**
	 * Returns true only when the primary fragment is a visible EpgFragment in full-screen state,
	 * after toggling it out of full screen. Any other fragment, or none, gives false, leaving the
	 * back press unhandled here.
	 */
	fun onNavigateBackFromLiveTvFullScreenMode(): Boolean = when (val fragment = primaryFragment) {
		is EpgFragment -> {
			if (fragment.isVisible && fragment.isFullScreenState()) {
				fragment.toggleFullscreen()
				true
			} else {
				false
			}
		}
		else -> false
	}

	/**
	 * Reads the view created during setUpBottomNavView, so it is only valid after that call.
	 */
	fun getBottomNavigationDownload(): BottomNavigationDownloadView = downloadViewBottomNavHandler.downloadView

}
