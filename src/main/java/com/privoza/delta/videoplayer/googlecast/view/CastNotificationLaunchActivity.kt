/*
 * A pass-through activity opened from the Cast notification. On start it asks IntentUtils for a
 * launchable intent for the navigate-to-expanded-controls action, starts it if one is returned,
 * and then finishes itself.
 */
package com.privoza.delta.videoplayer.googlecast.view

import android.content.Intent

import androidx.fragment.app.FragmentActivity

import com.privoza.delta.common.util.IntentUtils
import com.privoza.delta.videoplayer.R

/**
 * Handles opening the cast screen expanded view from the Cast notification.
 */
class CastNotificationLaunchActivity : FragmentActivity() {

    override fun onStart() {
        launchHomeActivity()
        super.onStart()
    }

    private fun launchHomeActivity() {
        IntentUtils.getSafeToLaunchIntent(
                this,
                Intent(getString(R.string.intent_action_navigate_to_cast_expanded_controls)))?.let {
            startActivity(it)
        }
        // finish runs even when no intent was returned, so this activity never stays on screen.
        finish()
    }

}
