/*
 * Shows a sign-in prompt with localized title, message and button text, and opens the login screen
 * when the button is pressed. newInstance stores the caller's playback bundle in the fragment
 * arguments. setupViews reads the bundle back once the view exists. The click handler marks it as
 * a live-TV, play-in-EPG-screen request before building the login intent.
 */
package com.privoza.delta.epg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.resources15.StringResources
import app.ui.binding.LoginSlateBinding
import app.ui.instrumentation.ViewInstrumentation
import com.privoza.delta.activity.LoginActivity
import com.privoza.delta.common.ResourceStrings
import app.lifecycle2.BaseFragment

/**
 * Slate asking the user to sign in before live TV can be played in the EPG screen.
 */
class LoginSlateFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws, so setupViews must only run after the
     * view is created.
     */
    private lateinit var loginSlateBinding: LoginSlateBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        loginSlateBinding = LoginSlateBinding.inflate(inflater, container, false)
        return loginSlateBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        // Falls back to an empty Bundle when the fragment was created without newInstance, so the
        // click handler always has a bundle to fill.
        val playbackBundle = arguments?.getBundle(PLAYBACK_BUNDLE_KEY) ?: Bundle()
        // The same bundle instance is captured here, so each click writes the same two keys into
        // it again before starting the activity.
        loginSlateBinding.buttonLoginSlateSignInButton.setOnClickListener { onLoginButtonClicked(playbackBundle, this, it) }
        applyLocalizedTexts()
    }

    private fun applyLocalizedTexts() {
        val strings = ResourceStrings
        // Each text is looked up by key, and a string resource is passed with the key.
        ViewInstrumentation.setTextCharSequence(loginSlateBinding.textViewLoginSlateTitle, strings.getString("epg_authSignInTitle", StringResources.epg_auth_sign_in_title))
        ViewInstrumentation.setTextCharSequence(loginSlateBinding.textViewLoginSlateMessage, strings.getString("epg_authSignInMessage", StringResources.epg_auth_sign_in_message))
        ViewInstrumentation.setTextCharSequence(loginSlateBinding.buttonLoginSlateSignInButton, strings.getString("epg_authSignInButton", StringResources.epg_auth_sign_in_button))
    }

    companion object {
        @JvmField
        var TAG = "login_slate_fragment"

        @JvmField
        var PLAYBACK_BUNDLE_KEY = "login_slate_playback_bundle"

        /**
         * Wraps the caller's bundle under PLAYBACK_BUNDLE_KEY so it is kept with the fragment
         * arguments.
         */
        fun newInstance(playbackBundle: Bundle): LoginSlateFragment {
            return LoginSlateFragment().apply {
                arguments = Bundle().apply { putBundle(PLAYBACK_BUNDLE_KEY, playbackBundle) }
            }
        }

        private fun onLoginButtonClicked(bundle: Bundle, fragment: LoginSlateFragment, view: View) {
            ViewInstrumentation.onViewClick(view)
            bundle.putString("source_type", "Live TV")
            bundle.putBoolean("play_in_epg_screen", true)
            fragment.startActivity(LoginActivity.createIntentFromBundle(fragment.context, bundle))
        }
    }
}
