/*
 * Shows a bar in the host screen whose content follows a cast state published by a view model
 * shared across the activity. On start the fragment observes that state and starts the view model
 * and both layouts; on stop it hides the bar, drops its observers and stops them again. Each state
 * either swaps a CastBarLayout or a MiniPlayerLayout into the base frame and shows the root view,
 * or hides it, depending on a per-state switch in UiConfigManager. Visibility is mirrored into the
 * view model and reported to an optional listener only on real changes, and a click on the root
 * goes to the session manager.
 */
package tv.belsario.api

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.ui.instrumentation.ViewInstrumentation
import tv.belsario.R
import tv.belsario.api.session.VideoStatus
import tv.belsario.ui.castbar2.CastBarFragmentViewModel
import tv.belsario.ui.castbar2.CastBarState
import tv.belsario.ui.castbar.CastBarLayout
import tv.belsario.ui.castbar.MiniPlayerLayout
import tv.belsario.ui.config.UiConfigManager
import tv.belsario.utils.Logger

/**
 * Chromecast-like mini controller bar that can be embedded in the UI
 * of the application
 */
class CastBarFragment : Fragment(),
        View.OnClickListener {

    companion object {
        const val TAG = "VZBSDK_CastBarFragment"
    }

    /**
     * Scoped to the activity, so every fragment of that activity shares one instance; the cast
     * throws if first read before attach, and the first read happens in onViewCreated through
     * hideCastBar.
     */
    private val viewModel: CastBarFragmentViewModel by lazy {
        ViewModelProviders.of(activity as FragmentActivity)
                .get(CastBarFragmentViewModel::class.java)
    }

    private var fragmentView: View? = null
    private var baseLayout: FrameLayout? = null
    /**
     * Cleared on every hide, so the next PLAYING state builds a fresh player from the current
     * video status.
     */
    private var miniPlayer: MiniPlayerLayout? = null
    /**
     * Built once and reused for every non-playing state; nothing here resets it to null.
     */
    private var castBarHelper: CastBarLayout? = null
    private var visibilityListener: CastBarVisibilityListener? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View? {

        return inflater.inflate(
                R.layout.vzb_cast_bar_fragment,
                container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        ViewInstrumentation.onFragmentResumed(this)
        super.onStart()

        Logger.d(TAG, "onStart")

        // Each start registers a new observer, and the removal in onStop keeps the count at one
        // across start/stop cycles.
        observeViewModelState()

        // Start listening for updates when Fragment starts
        viewModel.startListening()
        // The mini player is usually null here because the last hide cleared it, so only the
        // helper gets this call.
        castBarHelper?.handleStart()
        miniPlayer?.onStart()
    }

    override fun onStop() {
        ViewInstrumentation.onFragmentPaused(this)
        super.onStop()

        Logger.d(TAG, "onStop")

        // cleanup when Fragment stops
        hideCastBar()
        viewModel.state.removeObservers(this)
        viewModel.stopListening()
        castBarHelper?.handleStop()
        miniPlayer?.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Logger.d(TAG, "onViewCreated")

        // Save off view reference
        fragmentView = view

        // Built before the first hide so that onStart can already pass handleStart to it.
        createCastBarHelper()

        // Runs while baseLayout is still null, so no views are removed yet; it still resets the
        // device state and sets the root to GONE, notifying the listener if it was not GONE
        // already.
        hideCastBar()

        baseLayout = view.findViewById(R.id.base_layout)

        fragmentView?.setOnClickListener(this)
    }

    /**
     * A listener set while the bar is already shown gets no callback until the next visibility
     * change.
     */
    fun setCallback(callback: CastBarVisibilityListener) {
        visibilityListener = callback
    }

    // ----------------------------------------------------------------
    // Cast Bar Functionality
    // ----------------------------------------------------------------

    private fun observeViewModelState() {
        // Uses the fragment as lifecycle owner, so updates stop once it leaves the started state.
        viewModel.state.observe(this, Observer {
            when (it) {
                CastBarState.NO_DEVICE_AVAILABLE -> {
                    Logger.d(TAG, "NO_DEVICE_AVAILABLE")
                    if (UiConfigManager.getInstance().isNoDeviceAvailableCastBarEnabled) {
                        createCastBarHelper()
                        castBarHelper?.let { addViewToBaseLayout(it) }
                        showCastBar()
                    } else {
                        hideCastBar()
                    }
                }

                CastBarState.NOT_CONNECTED -> {
                    Logger.d(TAG, "NOT_CONNECTED")
                    if (UiConfigManager.getInstance().isNotConnectedCastBarEnabled) {
                        createCastBarHelper()
                        castBarHelper?.let { addViewToBaseLayout(it) }
                        showCastBar()
                    } else {
                        hideCastBar()
                    }
                }

                CastBarState.CONNECTING -> {
                    Logger.d(TAG, "CONNECTING")
                    if (UiConfigManager.getInstance().isConnectingCastBarEnabled) {
                        createCastBarHelper()
                        castBarHelper?.let { addViewToBaseLayout(it) }
                        showCastBar()
                    } else {
                        hideCastBar()
                    }
                }

                CastBarState.CONNECTED -> {
                    Logger.d(TAG, "CONNECTED")
                    if (UiConfigManager.getInstance().isConnectedCastBarEnabled) {
                        createCastBarHelper()
                        castBarHelper?.let { addViewToBaseLayout(it) }
                        showCastBar()
                    } else {
                        hideCastBar()
                    }
                }

                CastBarState.PLAYING -> {
                    Logger.d(TAG, "PLAYING")
                    if (UiConfigManager.getInstance().isPlayingCastBarEnabled) {
                        // An existing mini player is kept as is, because createMiniPlayer builds
                        // one only when miniPlayer is null; with no video status and no player,
                        // nothing new is added to the base.
                        viewModel.videoStatus?.let {
                            createMiniPlayer(it)
                        }
                        miniPlayer?.let { addViewToBaseLayout(it) }
                        showCastBar()
                    } else {
                        hideCastBar()
                    }
                }

                else -> {

                }
            }
        })
    }

    private fun showCastBar() {
        Logger.d(TAG, "showCastBarFragment")
        fragmentView?.let {
            // Guards the callback: for example, two CONNECTED updates in a row make the root
            // VISIBLE and notify the listener only once.
            if (it.visibility != VISIBLE) {
                it.visibility = VISIBLE
                viewModel.isCastBarVisible = true
                // inform listener
                visibilityListener?.onCastBarShown()
            }
        }
    }

    fun getMiniPlayerHeight(): Int {
        // Reads a fixed dimension whether or not the bar is shown; the fragment must be attached,
        // or reading resources throws.
        return resources.getDimensionPixelOffset(R.dimen.belsario_castbar_height)
    }

    private fun hideCastBar() {
        Logger.d(TAG, "hideCastBarFragment")

        miniPlayer = null
        baseLayout?.removeAllViews()
        // Every hide, including one caused by a disabled state, leaves the view model reporting
        // NO_DEVICE_AVAILABLE.
        viewModel.deviceState = CastBarState.NO_DEVICE_AVAILABLE

        fragmentView?.let {
            if (it.visibility != GONE) {
                it.visibility = GONE
                viewModel.isCastBarVisible = false
                // inform listener
                visibilityListener?.onCastBarHidden()
            }
        }
    }

    private fun createCastBarHelper() {
        // When the fragment is not added, the helper stays null and the callers' ?.let calls add
        // nothing.
        if (castBarHelper == null && isAdded) {
            activity?.let {
                castBarHelper = CastBarLayout(it)
            }
        }
    }

    private fun createMiniPlayer(videoStatus: VideoStatus) {
        if (miniPlayer == null && isAdded) {
            activity?.let {
                miniPlayer = MiniPlayerLayout(it, videoStatus)
            }
        }
    }

    private fun addViewToBaseLayout(view: View) {
        baseLayout?.let {
            Logger.d(TAG, "addViewToBaseLayout")
            // Clearing first keeps one child at a time and lets the same helper be added again,
            // since addView throws for a view that still has a parent.
            it.removeAllViews()
            it.addView(view)
        }
    }

    fun isMiniPlayerVisible(): Boolean {
        // The flag lives in the activity-scoped view model, so it outlasts this fragment's views.
        return viewModel.isCastBarVisible
    }

    // ----------------------------------------------------------------
    // UI Setup
    // ----------------------------------------------------------------

    override fun onClick(v: View) {
        ViewInstrumentation.onViewClick(v)
        Logger.d(TAG, "onClick")

        activity?.let {
            // The click is ignored when the fragment is detached or no session manager is set.
            viewModel.sessionManager?.onCastIconClicked(it)
        }
    }

}
