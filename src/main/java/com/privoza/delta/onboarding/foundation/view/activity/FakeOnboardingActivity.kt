package com.privoza.delta.onboarding.foundation.view.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import navigation.OnboardingNavigator
import onboarding.OnboardingFragment
import onboarding.favorites.OnboardingFavoritesFragment.FavoritesListener

/**
 * Hosts OnboardingFragment by itself and implements the navigator and favorites callbacks as
 * no-ops or a plain finish.
 */
internal class FakeOnboardingActivity : AppCompatActivity(), OnboardingNavigator, FavoritesListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(app.resources15.LayoutIds.activity_onboarding)
        // The step indicator is hidden because this host shows a single onboarding fragment only.
        findViewById<View>(app.resources15.ViewIds.onboarding_step_indicator_layout).visibility = View.GONE

        val containerId = app.resources15.ViewIds.fragment_container
        // Skipping the add when a fragment already exists stops a duplicate after recreation,
        // since the restored one is reused.
        if (supportFragmentManager.findFragmentById(containerId) == null) {
            supportFragmentManager.beginTransaction()
                .replace(containerId, OnboardingFragment.newInstance(true))
                .commit()
        }
    }

    override fun onOnboardingFinished() {
        finish()
    }

    override fun onFavoritesSelected(changes: MutableMap<String, Boolean>?) {
        // Ignored since we don't wanna do anything
    }

    /**
     * Null means no favorites are preselected.
     */
    override fun getSelectedFavorites(): MutableMap<String, Boolean>? = null

    override fun onEntitlementsAdded(favorited: MutableSet<Pair<String, String>>?) {
    }

    override fun onEntitlementsRemoved(unfavorited: MutableSet<Pair<String, String>>?) {
    }
}
