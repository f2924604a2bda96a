/*
 * Shows a dialog with the details of one EPG grid item and offers watch, tune-in, restart and
 * reminder actions for it. onCreate injects dependencies and picks up the parent fragment as the
 * stream listener. onViewCreated reads the item from the arguments, binds the views, builds a
 * ContentOverlayViewModel and observes its countdown and reminder LiveData before filling in text
 * and buttons. A ReminderViewModel is created only once the first reminder item arrives, and it
 * drives the reminder icon, the snackbar notices and the settings dialog. A play button posts a
 * delayed dismiss and then a delayed hand-off of the playback bundle to the parent.
 */
package com.privoza.delta.epg.contentoverlay

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.style.DynamicDrawableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.privoza.delta.analytics.data.SharedAnalyticsData
import com.privoza.delta.analytics.picasso.PicassoLoader
import com.privoza.delta.analytics.picasso.PicassoProvider
import com.privoza.delta.common.CommonStringsProvider
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.scheduler.AppSchedulerProvider
import com.privoza.delta.commonuilib.dialog.AppSettingDialog
import com.privoza.delta.commonuilib.imageutil.CustomImageSpan
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.detailscreenredesign.model.ReminderEventItem
import com.privoza.delta.detailscreenredesign.viewmodel.ReminderViewModel
import com.privoza.delta.eventhandler.DetailScreenEventHandler
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.inject.getAppComponent
import app.epg.grid.EpgGridVideoItem
import com.privoza.delta.modeladaptation.epg.model.LivePlayability
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState
import com.privoza.delta.network.ProfileManager
import com.privoza.delta.videoplayer.live.liveplayercontent.LivePlayerContentModel
import com.valroto.playbacktypemodels.PlaybackTypeWithData
import com.google.android.material.snackbar.Snackbar
import com.trello.rxlifecycle3.components.support.RxAppCompatDialogFragment

import io.reactivex.Single

import javax.inject.Inject

import timber.log.Timber

/**
 * Dialog fragment showing details of an EPG item such as series name, program name,
 * description, rating and start time, with buttons to watch, restart or set a reminder.
 */
@Deprecated("EPGv1 legacy code")
class ContentOverlayFragment : RxAppCompatDialogFragment() {
    /**
     * Set in onViewCreated only when the item argument is present; every use goes through ?., so
     * calls made before that point do nothing.
     */
    private var viewModel: ContentOverlayViewModel? = null

    @Inject
    lateinit var contentOverlayRepository: ContentOverlayRepositoryInterface

    @Inject
    lateinit var detailScreenEventHandler: DetailScreenEventHandler

    /**
     * Passed on as is to the ReminderViewModel factory, which receives the Single itself rather
     * than a resolved ProfileManager.
     */
    @Inject
    lateinit var profileManager: Single<ProfileManager>

    @Inject
    lateinit var stringProvider: StringProvider

    @Inject
    lateinit var featureFlagReader: FeatureFlagReader

    /**
     * Stays null until the first non-null reminder item arrives; the null check in
     * subscribeToReminderData ensures it is built at most once per view.
     */
    protected var reminderViewModel: ReminderViewModel? = null

    /**
     * The view fields below are bound in setViews during onViewCreated, and every method that
     * reads them runs only after that binding.
     */
    private lateinit var buttonSecondary: Button
    private lateinit var buttonPrimary: Button
    private lateinit var reminderIcon: ImageView
    private lateinit var seriesName: TextView
    private lateinit var startTime: TextView
    private lateinit var networkLogo: ImageView
    private lateinit var videoRating: TextView
    private lateinit var description: TextView
    private lateinit var videoName: TextView
    private lateinit var countdown: TextView
    /**
     * Set only when the parent fragment implements the listener; if it does not, the field stays
     * uninitialized, and handleContentOverlayButtonClick reads it.
     */
    private lateinit var contentOverlayInterface: OverlayStreamSelectedListener
    /**
     * Never set to true in this class, so setCountdownText always takes its plain-text branch.
     */
    private var showLock: Boolean = false

    companion object {
        const val ARG_CONTENT = "ARG_CONTENT"

        @JvmField
        var CONTENT_OVERLAY_FRAGMENT = "content_overlay_fragment"

        // Delay in milliseconds before the overlay is dismissed after a play action
        private const val CONTENT_OVERLAY_CLICK_DISMISS_DELAY = 300L

        // Delay in milliseconds before the selected stream is passed on after a play action
        private const val CONTENT_OVERLAY_CLICK_PLAY_VIDEO_DELAY = 600L

        /**
         * The item travels as a Parcelable inside the arguments Bundle, so it is restored when the
         * fragment is recreated.
         */
        fun newInstance(item: EpgGridVideoItem): ContentOverlayFragment {
            val fragment = ContentOverlayFragment()
            val args = Bundle().apply { putParcelable(ARG_CONTENT, item) }
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must run before onViewCreated, which reads the injected repository and feature
        // flag reader.
        getAppComponent(requireContext()).inject(this)

        val parent = parentFragment
        if (parent is OverlayStreamSelectedListener) {
            contentOverlayInterface = parent
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the argument is missing, no views are bound and no view model is created, so the
        // dialog stays on its inflated layout.
        val io = arguments?.getParcelable<EpgGridVideoItem>(ARG_CONTENT)
        io?.let {
            setViews(view)

            // The TVE flag is read once here and handed to the factory, so a later change to the
            // flag does not reach this view model instance.
            viewModel = ViewModelProvider(
                this,
                ContentOverlayViewModel.Factory(
                    it,
                    AppSchedulerProvider,
                    contentOverlayRepository,
                    featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_TVE)
                )
            ).get(ContentOverlayViewModel::class.java)

            // Both observers are registered before updateItem, so they are already in place when
            // updateItem fills in the text and buttons.
            subscribeToCountdownTimer()
            subscribeToReminderData()

            updateItem(view.context)
        }
    }

    private fun setViews(view: View) {
        networkLogo = view.findViewById(R.id.content_overlay_network_logo)
        startTime = view.findViewById(R.id.content_overlay_text_start_time)
        seriesName = view.findViewById(R.id.content_overlay_text_video_series_name)
        reminderIcon = view.findViewById(R.id.reminder_icon)
        videoName = view.findViewById(R.id.content_overlay_text_video_name)
        videoRating = view.findViewById(R.id.content_overlay_text_video_rating)
        description = view.findViewById(R.id.content_overlay_text_video_description)
        countdown = view.findViewById(R.id.content_overlay_text_video_countdown)
        buttonPrimary = view.findViewById(R.id.button_primary)
        buttonSecondary = view.findViewById(R.id.button_secondary)
    }

    private fun subscribeToReminderData() {
        viewModel?.reminderEventItemLiveData?.observe(
            viewLifecycleOwner,
            Observer {
                // Later emissions are ignored once a reminder view model exists, so a repeated
                // item does not add a second set of observers.
                if (it != null && reminderViewModel == null) {
                    reminderViewModel = createReminderViewModel(it)
                    updateInitialReminderState()
                    listenForReminderStateChange()
                    listenIfNeedToShowSettingsAppDialog()
                }
            }
        )
    }

    private fun listenIfNeedToShowSettingsAppDialog() {
        val showSettingsAppDialogLiveData = reminderViewModel?.listenIfShouldShowSettingsDialog()

        // The hasObservers check stops a second observer from being added to the same LiveData,
        // which would show the dialog twice.
        if (showSettingsAppDialogLiveData != null && !showSettingsAppDialogLiveData.hasObservers()) {
            showSettingsAppDialogLiveData.observe(
                viewLifecycleOwner,
                Observer {
                    if (it == true) {
                        showSettingsAppDialog()
                    }
                }
            )
        }
    }

    private fun showSettingsAppDialog() {
        val stringsProvider = CommonStringsProvider
        // The title is the app name and the setting title joined with no separator, so any spacing
        // must come from the string resource.
        val settingsDialogTitle = "${getString(R.string.app_name)}${stringsProvider.getString(R.string.app_setting_title)}"
        val settingsDialogBodyCopy = stringsProvider.getString(R.string.app_setting_body)
        val settingsDialogPositiveBtnText = stringsProvider.getString(R.string.app_setting_positive_label)
        val settingsDialogNegativeBtnText = stringsProvider.getString(R.string.app_setting_negative_label)

        context?.let {
            AppSettingDialog.showAppSettingDialog(
                it,
                settingsDialogTitle,
                settingsDialogBodyCopy,
                settingsDialogPositiveBtnText,
                settingsDialogNegativeBtnText,
                null,
                null,
                null,
                object : AppSettingDialog.RequestStartActivityForResult {
                    // started from this fragment so the result is delivered here
                    override fun onRequestStartActivityForResult(settingIntent: Intent, requestCode: Int) {
                        startActivityForResult(settingIntent, requestCode)
                    }
                },
                object : AppSettingDialog.AnalyticsTrackSource {
                    override fun onAnalyticsTrackSource() {
                        // Records "Live TV" as the source for the push setting, for analytics the
                        // dialog triggers.
                        SharedAnalyticsData.sourceForPushSetting = "Live TV"
                    }
                }
            )
        } ?: Timber.e("App Setting Dialog cannot be shown because we don't have a context, which is required.")
    }

    private fun listenForReminderStateChange() {
        val reminderEventLiveData = reminderViewModel?.listenForReminderStateChange()

        if (reminderEventLiveData != null && !reminderEventLiveData.hasObservers()) {
            reminderEventLiveData.observe(
                viewLifecycleOwner,
                Observer {
                    if (it != null) {
                        // If viewModel is null this falls back to 0, which is the value of
                        // Snackbar.LENGTH_LONG, not a zero-length notice.
                        val duration = viewModel?.toastDurationInMillis ?: 0
                        // Snackbar notices and toggle analytics are sent only for changes the user
                        // made; the icon is updated for every emission.
                        if (it.fromUser) {
                            if (it.enabled) {
                                showReminderNotice(CommonStringsProvider.getString(R.string.dalbeBex_reminders_onMessage), duration)
                                detailScreenEventHandler.onNotificationToggled(true, viewModel?.name)
                            } else {
                                showReminderNotice(CommonStringsProvider.getString(R.string.dalbeBex_reminders_offMessage), duration)
                                detailScreenEventHandler.onNotificationToggled(false, viewModel?.name)
                            }
                        }

                        updateReminderUiState(it.enabled)
                    }
                }
            )
        }
    }

    fun showReminderNotice(text: String?, toastDurationInMilliseconds: Int) {
        val view = view
        if (view != null) {
            // A null text is shown as an empty string. The action has an empty body because
            // Snackbar already dismisses itself when its action is tapped.
            Snackbar.make(view, text ?: "", toastDurationInMilliseconds)
                .setActionTextColor(ContextCompat.getColor(view.context, R.color.snackbar_dismiss_action))
                .setAction(R.string.action_tray_snackbar_dismiss_action) { //dismiss on tap
                }.show()
        }
    }

    private fun updateInitialReminderState() {
        // Shows the stored reminder state at once, before any change event arrives from
        // listenForReminderStateChange.
        reminderViewModel?.isReminderAdded()?.let {
            updateReminderUiState(it)
        }
    }

    private fun updateReminderUiState(enabled: Boolean) {
        // Does nothing while the fragment is detached, since loading the drawable needs a context.
        context?.let {
            reminderIcon.setImageDrawable(
                if (enabled) {
                    ContextCompat.getDrawable(it, R.drawable.ic_reminder_filled_toolbar)
                } else {
                    ContextCompat.getDrawable(it, R.drawable.ic_action_tray_reminder_off)
                }
            )
        }
    }

    private fun createReminderViewModel(reminderEventItem: ReminderEventItem): ReminderViewModel? {
        return context?.let {
            val notificationManagerCompat = NotificationManagerCompat.from(it)
            val reminderViewModelFactory = ReminderViewModel.Factory(
                profileManager,
                notificationManagerCompat,
                AppSchedulerProvider,
                reminderEventItem
            )
            // Scoped to this fragment, so the same ReminderViewModel is returned while the
            // fragment's ViewModelStore lives.
            ViewModelProvider(this, reminderViewModelFactory).get(ReminderViewModel::class.java)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_content_overlay, container, false)
    }

    private fun updateItem(context: Context) {
        viewModel?.let {
            seriesName.text = it.seriesName
            videoName.text = it.name
            description.text = it.description
            videoRating.text = it.rating
            startTime.text = it.startTime

            setupButtons(context)

            // The logo size in pixels is passed to getNetworkLogo, so the requested image fits the
            // collection logo dimension.
            val imageSizePx = context.resources.getDimensionPixelSize(R.dimen.collection_item_logo_size)
            PicassoProvider.with(context).load(it.getNetworkLogo(imageSizePx))
                .into(networkLogo)
        }
    }

    /**
     * Called from updateItem and again when the countdown completes, so it must rebuild the full
     * button state from the view model each time.
     */
    private fun setupButtons(context: Context) {
        viewModel?.let { vm ->
            val livePlayability = vm.livePlayabiilty
            // For example, CurrentlyLive with a Locked state gives the primary button "Watch Live"
            // with the lock icon in front. A playability value not matched by these branches
            // leaves the primary button as it was.
            if (livePlayability == LivePlayability.CurrentlyLive) {
                val watchLive = stringProvider.getString(R.string.btn_watch_live)
                buttonPrimary.visibility = View.VISIBLE
                if (vm.livePlayabilityState is PlayabilityState.Locked) {
                    buttonPrimary.text = prependLockIcon(watchLive, -1)
                } else {
                    buttonPrimary.text = watchLive
                }
                buttonPrimary.setOnClickListener { handleContentOverlayButtonClick(vm.livePlaybackType) }
            } else if (livePlayability == LivePlayability.FutureLive) {
                buttonPrimary.visibility = View.VISIBLE
                val tuneInText = CommonStringsProvider.getString(R.string.tuneIn_text)
                if (vm.livePlayabilityState is PlayabilityState.Locked) {
                    buttonPrimary.text = prependLockIcon(tuneInText, -1)
                } else {
                    buttonPrimary.text = tuneInText
                }
                buttonPrimary.setOnClickListener { handleContentOverlayButtonClick(vm.livePlaybackType) }
            } else if (livePlayability == LivePlayability.NotLivePlayable) {
                // INVISIBLE rather than GONE keeps the button's space, so the layout does not
                // shift.
                buttonPrimary.visibility = View.INVISIBLE
            }

            // Future-watch items show a watch-now button if their own state is playable. Other
            // items show a restart button only if the restart state is playable and
            // ENABLE_LIVE_RESTART_CTA is on. Both paths play restartPlaybackType.
            if (vm.isFutureWatchPlayback) {
                val futureWatchState = vm.futureWatchPlayabilityState
                if (!futureWatchState.isPlayable()) {
                    buttonSecondary.visibility = View.INVISIBLE
                } else {
                    val watchNow = stringProvider.getString(R.string.global_watchButton)
                    buttonSecondary.visibility = View.VISIBLE
                    // The lock prefix follows the state's own lockedIconVisibility, not a separate
                    // locked flag.
                    val isLocked = futureWatchState.lockedIconVisibility() == View.VISIBLE
                    val suffix = if (isLocked) {
                        prependLockIcon(watchNow, -1)
                    } else {
                        watchNow
                    }
                    buttonSecondary.text = suffix
                    buttonSecondary.setOnClickListener { handleContentOverlayButtonClick(vm.restartPlaybackType) }
                }
            } else {
                val isRestartEnabled = featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_LIVE_RESTART_CTA)
                val restartState = vm.restartPlayabilityState
                if (!restartState.isPlayable() || !isRestartEnabled) {
                    buttonSecondary.visibility = View.INVISIBLE
                } else {
                    val restartText = stringProvider.getString(R.string.btn_restart)
                    buttonSecondary.visibility = View.VISIBLE
                    val isLocked = restartState.lockedIconVisibility() == View.VISIBLE
                    val suffix = if (isLocked) {
                        prependLockIcon(restartText, -1)
                    } else {
                        restartText
                    }
                    buttonSecondary.text = suffix
                    buttonSecondary.setOnClickListener { handleContentOverlayButtonClick(vm.restartPlaybackType) }
                }
            }

            reminderIcon.setOnClickListener {
                // Does nothing until the reminder view model exists, so taps before the reminder
                // data arrives are dropped.
                reminderViewModel?.handleReminderSelected()
            }
        }
    }

    private fun handleContentOverlayButtonClick(playbackTypeWithData: PlaybackTypeWithData) {
        // Copied into a local so the delayed lambda uses the listener read at click time.
        val contentOverlayInterface = contentOverlayInterface
        val playbackBundle = viewModel?.getPlaybackBundle(playbackTypeWithData)
        // A null bundle means the click starts nothing: no dismiss, no callback and no analytics.
        if (playbackBundle != null) {
            // The Handler binds to the current thread's looper, which is the main thread for click
            // callbacks. Dismiss runs at 300 ms and the listener at 600 ms, so the parent starts
            // playback after the overlay has closed.
            Handler().apply {
                // dismiss the overlay after a short delay
                postDelayed(this@ContentOverlayFragment::dismiss, CONTENT_OVERLAY_CLICK_DISMISS_DELAY)
                postDelayed({
                    // Inform the parent fragment that it should start playing this new video
                    contentOverlayInterface.onOverlayStreamSelected(playbackBundle, null)
                }, CONTENT_OVERLAY_CLICK_PLAY_VIDEO_DELAY)
            }
            viewModel?.trackAnalyticClick(playbackTypeWithData)
        }
    }

    private fun subscribeToCountdownTimer() {
        viewModel?.countdownTimer?.observe(viewLifecycleOwner, Observer { state ->
            if (state != null) {
                // CountdownCompleted restores the normal buttons, Counting shows the remaining
                // time, and Error is only logged.
                if (state is ContentOverlayViewModel.CountdownTimerState.CountdownCompleted) {
                    onCountdownCompleted()
                } else if (state is ContentOverlayViewModel.CountdownTimerState.Counting) {
                    setCountdownText(state.s)
                } else if (state is ContentOverlayViewModel.CountdownTimerState.Error) {
                    Timber.e(state.error, "Something went wrong with the countdown timer")
                }
            }
        })
    }

    private fun onCountdownCompleted() {
        resetCountdown()

        context?.let {
            // Re-runs setupButtons so the primary button shows the text for the view model's
            // current playability instead of the countdown's tune-in-now text.
            setupButtons(it)
        }
    }

    private fun resetCountdown() {
        countdown.visibility = View.GONE
    }

    private fun setCountdownText(countDownTime: String) {
        countdown.text = countDownTime
        countdown.visibility = View.VISIBLE
        // While counting, the primary button text becomes "tune in now" on every tick, replacing
        // whatever setupButtons set.
        if (showLock && buttonPrimary.visibility == View.VISIBLE) {
            val tuneInNowBtnText = getString(R.string.btn_tune_in_now)
            val suffix = prependLockIcon(tuneInNowBtnText, -1)
            buttonPrimary.text = suffix
        } else {
            val tuneInNowBtnText = getString(R.string.btn_tune_in_now)
            buttonPrimary.text = tuneInNowBtnText
        }
    }

    /**
     * Puts four spaces in front of the text and replaces the first space with the lock drawable,
     * scaled to LOCK_ICON_RATIO of its size. If there is no context or drawable, the text comes
     * back unchanged with no padding. Callers pass -1, which as an ARGB colour int is opaque
     * white.
     */
    fun prependLockIcon(btnTxt: CharSequence, tintColor: Int): CharSequence {
        val spaceOffset = "    "
        val buttonText = SpannableString(spaceOffset + btnTxt)
        context?.let {
            AppCompatResources.getDrawable(it, R.drawable.ic_watch_locked)?.let { toDraw ->
                val lockDraw = toDraw.mutate().apply {
                    setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP)
                    setBounds(
                        0,
                        0,
                        (intrinsicWidth * LOCK_ICON_RATIO).toInt(),
                        (intrinsicHeight * LOCK_ICON_RATIO).toInt()
                    )
                }

                val lock = CustomImageSpan(lockDraw, DynamicDrawableSpan.ALIGN_CENTER)
                // The span covers only index 0, so the other three spaces stay as a gap between
                // the icon and the label.
                buttonText.setSpan(lock, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                return buttonText
            }
        }
        return btnTxt
    }

    @JvmField
    val LOCK_ICON_RATIO = 0.95

    /**
     * Implemented by the parent fragment, which receives the playback bundle after the overlay is
     * dismissed; this class always passes null for contentModel.
     */
    interface OverlayStreamSelectedListener {
        /**
         * Called when a stream is selected
         *
         * @param playbackBundle details for playback
         */
        fun onOverlayStreamSelected(playbackBundle: Bundle, contentModel: LivePlayerContentModel?)
    }
}
