/*
 * Runs only the profile step of onboarding with the step indicator hidden, and closes as soon as
 * the profile fragment reports completion. The favorites interface is met by setters that discard
 * their input and getters that return null, so no favorite selections or analytics events are
 * kept.
 */
package com.privoza.delta.onboarding.foundation.view.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.privoza.delta.analytics.model.FavoriteEvent
import com.privoza.delta.modeladaptation.favorites.model.FavoriteItem
import com.privoza.delta.onboarding.favorites.foundation.listener.OnboardingFragmentListener
import com.privoza.delta.onboarding.favorites.foundation.view.fragment.OnboardFavsFragment.IOnboardingFavorites
import com.privoza.delta.onboarding.profile.OnboardProfileFragment

/**
 * Hosts OnboardProfileFragment by itself and implements the completion and favorites callbacks as
 * no-ops or a plain finish.
 */
internal class FakeOnboardingActivity : AppCompatActivity(), OnboardingFragmentListener, IOnboardingFavorites {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(app.resources15.LayoutIds.activity_onboarding)
        // The layout must contain this view; if findViewById returned null, the visibility write
        // would throw.
        findViewById<View>(app.resources15.ViewIds.onboarding_step_indicator_layout).visibility = View.GONE

        val containerId = app.resources15.ViewIds.fragment_container
        // The fragment is added only when the container is empty, so after recreation the restored
        // fragment is kept rather than replaced.
        if (supportFragmentManager.findFragmentById(containerId) == null) {
            supportFragmentManager.beginTransaction()
                .replace(containerId, OnboardProfileFragment.getInstance(true))
                .commit()
        }
    }

    /**
     * Completion closes the activity without setting a result.
     */
    override fun onOnboardCompletion() {
        finish()
    }

    override fun setFavoriteAnalyticEvents(analyticEvents: MutableMap<String, FavoriteEvent>?) {
        // Ignored since we don't wanna do anything
    }

    /**
     * Null means no favorite changes are recorded.
     */
    override fun getFavoriteAnalyticEvents(): MutableMap<String, FavoriteEvent>? = null

    /**
     * The set is discarded; getFavorited still returns null regardless of what was passed.
     */
    override fun setFavorited(favorited: MutableSet<FavoriteItem>?) {
    }

    override fun getFavorited(): MutableSet<FavoriteItem>? = null

    override fun setUnfavorited(newlyUnfavorited: MutableSet<FavoriteItem>?) {
    }

    override fun getUnfavorited(): MutableSet<FavoriteItem>? = null
}
