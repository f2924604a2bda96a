/*
 * Shows a cast button in a FragmentActivity or Fragment that implements this interface. Connection
 * state from castViewModel is mapped to a show flag, and each true value sets up either a menu
 * item or mediaRouteButton through CastButtonFactory. The standalone button can also get a
 * one-time intro overlay, and the button's tag stores that overlay or Unit to mark the button as
 * already set up. castViewModel must be assigned before the init calls, or they return having done
 * nothing.
 */
package com.privoza.delta.videoplayer.googlecast.view

import android.view.Menu
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.switchMap
import androidx.lifecycle.map
import androidx.mediarouter.app.MediaRouteButton
import com.privoza.delta.common.CommonStringsProvider
import com.privoza.delta.common.util.safeLet
import com.privoza.delta.videoplayer.R
import com.privoza.delta.videoplayer.googlecast.model.CastConnectedState
import com.privoza.delta.videoplayer.googlecast.viewmodel.CastViewModel
import com.privoza.delta.videoplayer.googlecast.viewmodel.delegate.createCastViewModel
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.IntroductoryOverlay
import timber.log.Timber

private const val TAG = "CastEnabledComp"

/**
 * Call [initMediaRouteMenuItem] in [FragmentActivity.onCreateOptionsMenu] and [Fragment.onCreateOptionsMenu] for [FragmentActivity]s/[Fragment]s
 * that are using MediaRouter in menu structure or [initMediaRouteButton] in [FragmentActivity.onCreate] and [Fragment.onViewCreated] for using the other castButton style
 */
interface CastEnabledComponent {
    val lifecycleOwner: LifecycleOwner
    val mediaRouteButton: MediaRouteButton?
    var castViewModel: CastViewModel?

    fun createCastViewModel(): CastViewModel? {
        return this.fragmentActivity
            ?.createCastViewModel()
    }

    /**
     * Each call adds a new observer scoped to lifecycleOwner, and the menu item is set up again on
     * every emission that maps to true.
     */
    fun initMediaRouteMenuItem(menu: Menu, itemId: Int) {
        val fragmentActivity = this.fragmentActivity ?: return
        val mediaRouteLiveData = this.mediaRouteLiveData ?: return
        getCastButtonEnabledLiveData(mediaRouteLiveData).observe(lifecycleOwner, Observer { showCastButton ->
            if (showCastButton == true) {
                try {
                    CastButtonFactory.setUpMediaRouteButton(fragmentActivity, menu, itemId)
                } catch (e: IllegalArgumentException) {
                    // The failure is only logged, so the menu item stays without a cast route
                    // button.
                    Timber.w(e, "Unable to set up media route button for %s", this)
                }
            }
        })
    }

    /**
     * shouldShowIntroOverlay is read again on each true emission, not once when this method is
     * called.
     */
    fun initMediaRouteButton() {
        val viewModel = this.castViewModel ?: return
        this.fragmentActivity ?: return
        val mediaRouteLiveData = this.mediaRouteLiveData ?: return

        getCastButtonEnabledLiveData(mediaRouteLiveData).observe(lifecycleOwner, Observer { showCastButton ->
            if (showCastButton == true) {
                setupMediaRouterButton(viewModel.shouldShowIntroOverlay)
            }
        })
    }

    /**
     * Only NotInitialized and NoDevicesAvailable hide the button; for example Connecting maps to
     * true. The when has no else branch, so a new state needs a branch here.
     */
    fun getCastButtonEnabledLiveData(castRouteState: LiveData<CastConnectedState>): LiveData<Boolean?> {
        return castRouteState.map { castConnectedState ->
            when (castConnectedState) {
                CastConnectedState.NotInitialized, CastConnectedState.NoDevicesAvailable -> false
                CastConnectedState.NotConnected, CastConnectedState.Connecting, CastConnectedState.Connected -> true
            }
        }
    }

    /**
     * When the overlay is dismissed, the view model records that it was shown, and the overlay
     * kept in the button's tag is removed.
     */
    fun IntroductoryOverlay.Builder.buildIntroductionOverlay(button: MediaRouteButton): IntroductoryOverlay? {
        return setTitleText(CommonStringsProvider.getString(R.string.chromecastOverlayCTA))
                .setOverlayColor(R.color.cast_overlay)
                .setOnOverlayDismissedListener(object : IntroductoryOverlay.OnOverlayDismissedListener {
                    override fun onOverlayDismissed() {
                        castViewModel?.setHasShownIntroOverlay()
                        val overlay = button.tag as? IntroductoryOverlay
                        overlay?.remove()
                    }
                })
                .setSingleTime()
                .build()
    }

    /**
     * @return Media route state live data from [castViewModel]
     */
    val mediaRouteLiveData: LiveData<CastConnectedState>?
        get() {
            // Returns null without a view model, which makes both init methods stop early.
            val castViewModel = castViewModel ?: return null

            // A Fragment switches to a new state stream each time its view lifecycle owner
            // changes. Any other implementer throws.
            return when (this) {
                is FragmentActivity -> castViewModel.mediaRouteIconLiveData()
                is Fragment -> viewLifecycleOwnerLiveData.switchMap { castViewModel.mediaRouteIconLiveData() }
                else -> throw IllegalStateException("Only FragmentActivity and Fragment are supported by CastEnabledComponent")
            }
        }

    /**
     * @return [FragmentActivity] that can be used at the moment. (Can be null)
     */
    val startedFragmentActivity: FragmentActivity?
        get() {
            val it = this.fragmentActivity ?: return null
            // Returns the activity only once it is at least STARTED; otherwise null, which makes
            // setupMediaRouterButton do nothing.
            if (it.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                return it
            }
            return null
        }

    /**
     * @return current [FragmentActivity]
     */
    val fragmentActivity: FragmentActivity?
        get() {
            return if (this is FragmentActivity) {
                this
            } else if (this is Fragment) {
                // This is null while the Fragment is not attached.
                activity
            } else {
                null
            }
        }

    fun setupMediaRouterButton(shouldShowIntroOverlay: Boolean?) {
        safeLet(startedFragmentActivity, mediaRouteButton) {
            fragmentActivity, mediaRouteButton ->


            // A non-null tag means the button was set up already; it holds the overlay or Unit
            val overlayOrStandardButtonWasAlreadySet = (mediaRouteButton.tag?.also {
                // An existing overlay that should no longer show is removed, but the tag stays
                // set, so setup is still skipped.
                if (it is IntroductoryOverlay) {
                    if (shouldShowIntroOverlay != true) {
                        it.remove()
                    }
                }
            } != null)
            if (overlayOrStandardButtonWasAlreadySet)
                return@safeLet

            try {
                // A throw here skips both the tag and the visibility change, so a later true
                // emission tries the setup again.
                CastButtonFactory.setUpMediaRouteButton(fragmentActivity, mediaRouteButton)
                mediaRouteButton.visibility = View.VISIBLE

                val overlay = createCastOverlay(mediaRouteButton, shouldShowIntroOverlay)
                // Unit keeps the tag non-null when there is no overlay, so later calls still see
                // the button as set up.
                mediaRouteButton.tag = overlay ?: Unit
                overlay?.let {
                    // The overlay is handed to a layout-change listener on the button instead of
                    // being shown here.
                    mediaRouteButton.addOnLayoutChangeListener(ShowOverlayWhenButtonDisplayed(it))
                }
            } catch (e: IllegalArgumentException) {
                Timber.w(e, "Unable to set up media route button for %s", this)
            }
        }
    }

    fun createCastOverlay(mediaRouteButton: MediaRouteButton?, shouldShowIntroOverlay: Boolean?): IntroductoryOverlay? {
        // A null flag counts as false, and a button that is not shown gets no overlay.
        if (mediaRouteButton?.isShown == true && shouldShowIntroOverlay == true) {
            startedFragmentActivity?.let {
                return IntroductoryOverlay.Builder(it, mediaRouteButton)
                        .buildIntroductionOverlay(mediaRouteButton)
            }
        }

        return null
    }
}
