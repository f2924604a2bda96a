/*
 * Runs the favorites step of onboarding: a grid of items the user can mark as favorites, followed
 * by a check on notification permission before moving to the next step. The fragment gets two
 * activity-scoped view models, asks the favorites model to preload the profile's preselected
 * favorites, and then shows each list that model emits in a paged adapter. A save tap sends
 * analytics and then calls checkNotificationPermission. That call either moves on at once or opens
 * a dialog whose result, like the settings screen's result, comes back through onActivityResult
 * under one of the companion request codes. A preload cut short by onStop is retried in onStart,
 * tracked by a pending flag and the load's disposable.
 */
package com.privoza.delta.onboarding.redesign.favorites

import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.analytics.data.SharedAnalyticsData
import com.privoza.delta.common.model.Status
import com.privoza.delta.onboarding.redesign.OnboardingDialogFragment
import com.privoza.delta.onboarding.redesign.OnboardingViewModel
import com.privoza.delta.onboarding.redesign.favorites.FavoriteableViewHolderRedesign.FavoriteableItemClickListener
import app.resources15.DimenIds
import app.resources15.DrawableRes
import app.resources15.IntegerRes
import app.resources15.LayoutIds
import app.resources15.StringResources
import app.resources15.ViewIds
import app.ui.instrumentation.ViewInstrumentation
import app.util6.AppSettingsIntentFactory
import app.util6.removeFragmentByTag
import app.lifecycle2.BaseFragment
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider
import com.privoza.delta.analytics.model.ErrorType
import com.privoza.delta.common.FrontDoorPlugin
import com.privoza.delta.common.ResourceStrings
import com.privoza.delta.common.StringProvider
import com.privoza.delta.commonuilib.view.LoaderImageView
import com.privoza.delta.inject.ApplicationComponentAccess
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject


private const val CTA_TEXT_TEMPLATE = "{cta_text}"
private const val SELECTED_FAVORITES_COUNT_TEMPLATE = "{selected_favorites_count}"
private const val NOTIFICATION_SETTINGS_DIALOG_REQUEST_CODE = 202
private const val ERROR_LOADING_FAVORITES_REQUEST_CODE = 201
private const val SETTINGS_ACTIVITY_REQUEST_CODE = 203

/**
 * Every call that leaves this screen goes through permissionViewModel.toNextOnboardingStep; this
 * fragment never navigates itself.
 */
class OnboardingFavoritesFragment : BaseFragment() {

    private var permissionViewModel: OnboardingViewModel? = null
    private var favoritesViewModel: OnboardingFavoritesViewModel? = null

    private var gridLayoutManager: GridLayoutManager? = null
    private var favoritesAdapter: OnboardingFavoritesPagedAdapter? = null

    private lateinit var recyclerView: RecyclerView
    private lateinit var progressBar: LoaderImageView
    private lateinit var textViewTitle: TextView
    private lateinit var textViewSubtitle: TextView
    private lateinit var mainFavoritesContent: ConstraintLayout
    private lateinit var buttonSaveFavorites: TextView

    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Becomes true when a preload starts and false only when that preload delivers, so a preload
     * cancelled by onStop leaves it true for onStart to see.
     */
    private var favoritesLoadPending = false
    private var favoritesLoadDisposable: Disposable? = null

    /**
     * Start time of the screen load, read from the arguments in onCreate and handed to the
     * adapter.
     */
    private var loadingStartTime: Long = IntegerRes.screen_loading_default_start_time.toLong()

    @Inject
    lateinit var stringProvider: StringProvider

    @Inject
    lateinit var telemetryProvider: TelemetryProvider

    @Inject
    lateinit var frontDoorPlugin: FrontDoorPlugin

    @Inject
    lateinit var onboardingFavoritesScreenEventHandler: OnboardingFavoritesAnalyticsEventHandler

    /**
     * Handles results from three sources. Code 201 comes from the loading-error dialog, code 202
     * from the notification dialog and code 203 from the system settings screen. Any other code
     * goes to the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CHECK_NOTIFICATION_PERMISSION -> {
                // After the user dismisses the loading-error dialog, the flow goes on to the
                // notification check, so a failed load does not block onboarding.
                checkNotificationPermission()
            }
            REQUEST_START_NOTIFICATION_SETTINGS_DIALOG_FLOW -> {
                // 101 opens the app's notification settings, 102 moves on without them
                when (resultCode) {
                    101 -> {
                        context?.let {
                            val packageManager = it.packageManager
                            // The settings screen opens only when some activity resolves the
                            // intent; when none does, or the factory returns null, this branch
                            // starts nothing.
                            AppSettingsIntentFactory().createIntent(it)?.let { intent ->
                                if (intent.resolveActivity(packageManager) != null) {
                                    startActivityForResult(
                                        intent,
                                        REQUEST_CHECK_NOTIFICATION_PERMISSION_AFTER_START_SETTINGS
                                    )
                                }
                            }
                        }
                    }
                    102 -> {
                        permissionViewModel?.toNextOnboardingStep()
                    }
                }
            }
            REQUEST_CHECK_NOTIFICATION_PERMISSION_AFTER_START_SETTINGS -> {
                // Runs whatever the user did in settings, without checking again whether
                // notifications are now enabled.
                permissionViewModel?.toNextOnboardingStep()
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ApplicationComponentAccess.getAppComponent(requireContext()).inject(this)
        // Bundle.getLong returns 0 for a missing key, so the default start time applies only when
        // the fragment has no arguments at all.
        loadingStartTime = arguments?.getLong(ARGS_WARPLAY_TIME_LOADING_STARTED)
            ?: IntegerRes.screen_loading_default_start_time.toLong()
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutIds.fragment_onboarding_favorites, container, false)
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    override fun onStop() {
        ViewInstrumentation.onFragmentPaused(this)
        // Clearing cancels a pending initPreselectedProfileFavorites subscription; onStart starts it
        // again if loading had not completed.
        disposables.clear()
        super.onStop()
    }

    override fun onStart() {
        super.onStart()
        // Retries only a preload that onStop cancelled: the flag is still set and clear() has
        // disposed the subscription. If favoritesViewModel was null, the disposable is null and no
        // retry happens.
        if (favoritesLoadPending && favoritesLoadDisposable?.isDisposed == true) {
            loadPreselectedFavorites()
        }
    }

    private fun loadPreselectedFavorites() {
        // The flag is set before subscribing, so a load cancelled at any point before it delivers
        // still counts as pending.
        favoritesLoadPending = true
        favoritesLoadDisposable = favoritesViewModel
            ?.initPreselectedProfileFavorites()
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe {
                favoritesLoadPending = false
                observeFavoritesData()
            }
        // Adding the load to disposables lets onStop cancel it and onDestroy dispose it.
        favoritesLoadDisposable?.let { disposables.add(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView = view.findViewById(ViewIds.recyclerview_onboarding_favorites)
        progressBar = view.findViewById(ViewIds.progressbar_onboarding_favorites)
        textViewTitle = view.findViewById(ViewIds.textview_onboarding_favorites_title)
        textViewSubtitle = view.findViewById(ViewIds.textview_onboarding_favorites_subtitle)
        mainFavoritesContent = view.findViewById(ViewIds.onboarding_favorites_content)

        onboardingFavoritesScreenEventHandler.onEventScreenShown()

        // The adapter has to exist before initViewModels starts the observers that submit lists to
        // it. LiveData delivers only once the view lifecycle reaches STARTED, so the save button
        // is assigned before updateSaveButtonState first runs.
        setupRecyclerView()
        initViewModels(savedInstanceState)
        bindTitles()
        setupSaveButton(view)
        setupInsets()
    }

    private fun checkNotificationPermission() {
        // Nothing happens if the fragment is detached. With notifications disabled, the dialog is
        // shown and the view model records that it was shown; otherwise onboarding moves on.
        activity?.let {
            if (!NotificationManagerCompat.from(it).areNotificationsEnabled()) {
                showNotificationPermissionDialog()
                favoritesViewModel?.setHasShownNotificationsSettingsDialog()
            } else {
                permissionViewModel?.toNextOnboardingStep()
            }
        }
    }

    /**
     * Fills a string template: {cta_text} becomes the "some selected" title and
     * {selected_favorites_count} becomes the count. With 3 selected, the template gets "3" in
     * place of its count placeholder.
     */
    private fun getSaveButtonText(selectedFavoritesCount: Int): String {
        val contentDescription =
                ResourceStrings.getString(StringResources.onboarding_step_favoritesButtonSomeSelectedTitleText)
        return ResourceStrings.getString(
                StringResources.onboarding_favorites_button_save_with_selection
        )
                .replace("{cta_text}", contentDescription)
                .replace("{selected_favorites_count}", selectedFavoritesCount.toString())
    }

    private fun setupSaveButton(view: View) {
        buttonSaveFavorites = view.findViewById(ViewIds.button_save_favorites)
        buttonSaveFavorites.setOnClickListener { v: View ->
            ViewInstrumentation.onViewClick(v)
            onSaveFavorites()
        }
    }

    private fun bindTitles() {
        ViewInstrumentation.setTextCharSequence(
                textViewTitle,
                stringProvider.getString(StringResources.onboarding_step_favoritesTitleText)
        )
        ViewInstrumentation.setTextCharSequence(
                textViewSubtitle,
                stringProvider.getString(StringResources.onboarding_step_favoritesSubTitleText)

        )
    }

    private fun setupRecyclerView() {
        // Each poster is half the device's smallest width, in pixels. At 360dp and density 3.0
        // that is 1080px / 2 = 540px. A non-positive width falls back to 160dp, which is 160px at
        // density 2.0.
        val posterWidth = resources.configuration.smallestScreenWidthDp.let {
            TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    if (it <= 0) 160f else it.toFloat(),
                    resources.displayMetrics
            ).toInt() / 2
        }

        favoritesAdapter = OnboardingFavoritesPagedAdapter(
                object : FavoriteableItemClickListener {
                    // Taps are passed to the view model, which changes the favorite state; the new
                    // state comes back to the grid through the favorites LiveData.
                    override fun onClick(favoriteableItem: FavoriteableRecyclerViewItem) {
                        favoritesViewModel?.onFavoritedStatusChanged(favoriteableItem)
                    }
                }, posterWidth,
                telemetryProvider,
                frontDoorPlugin,
                "Onboarding Favorites",
                loadingStartTime
        )

        // The layout manager comes from the layout XML. It is written back only if it is a
        // GridLayoutManager; any other type makes the safe cast give null, which is then assigned.
        gridLayoutManager = recyclerView.layoutManager as? GridLayoutManager
        recyclerView.layoutManager = this.gridLayoutManager
        recyclerView.adapter = favoritesAdapter
        // Without an item animator, toggling a favorite rebinds its cell with no change animation.
        recyclerView.itemAnimator = null
    }

    private fun initViewModels(savedInstanceState: Bundle?) {
        activity?.let {
            // Scoping to the activity means these view models outlive the fragment's view and are
            // shared with anything else using the same activity.
            val viewModelProvider = ViewModelProvider(it)
            permissionViewModel = viewModelProvider[OnboardingViewModel::class.java]
            favoritesViewModel = viewModelProvider[OnboardingFavoritesViewModel::class.java]
            observeViewState()
            // A fresh start runs the preload. After recreation, the view model is expected to
            // still hold its data, so observation resumes directly.
            if (savedInstanceState == null) {
                loadPreselectedFavorites()
            } else {
                observeFavoritesData()
            }
        }
    }

    private fun observeFavoritesData() {
        favoritesViewModel?.getFavoritesLiveData()?.let {
            // Each emission first brings the favorited flags up to date on the new items, then
            // submits them and hides the spinner.
            it.observe(viewLifecycleOwner, Observer { items ->
                favoritesViewModel?.refreshFavoritedStatusOf(items)
                favoritesAdapter?.submitList(items)
                showContentView()
            })
        }
    }

    private fun observeViewState() {
        favoritesViewModel?.onFavoritesLoadingStatusChangedEvent?.let {
            it.observe(viewLifecycleOwner, Observer { status ->
                when (status) {
                    is Status.Loading -> {
                        showLoadingView()
                    }
                    is Status.Error -> {
                        // This dialog uses code 201, so dismissing it goes to the notification
                        // check in onActivityResult.
                        showErrorDialog(
                                ErrorType.SERVER_SIDE,
                                ResourceStrings.getString(StringResources.onboarding_step_favoritesLoadingErrorDialogTitleText),
                                ResourceStrings.getString(StringResources.onboarding_step_favoritesLoadingErrorDialogBodyText),
                                REQUEST_CHECK_NOTIFICATION_PERMISSION
                        )
                    }
                    // Content is shown by the favorites list observer.
                    is Status.Success -> Unit
                }
            })
        }
        favoritesViewModel?.onSelectedFavoritesCountChangedEvent?.let {
            it.observe(viewLifecycleOwner, Observer { count ->
                updateSaveButtonState(count ?: 0)
            })
        }
    }

    private fun onSaveFavorites() {
        // Nothing in this class enables the button again, so one tap saves once for this view.
        buttonSaveFavorites.isEnabled = false
        favoritesViewModel?.let {
            onboardingFavoritesScreenEventHandler.onClickSaveFavorites(
                it.profilePreselectedFavorites.keys, it.favoritedItems, it.unfavoritedItems
            )
        }
        checkNotificationPermission()
    }

    private fun showErrorDialog(origin: ErrorType, title: String, body: String, request: Int?) {
        val fragmentManager = parentFragmentManager
        activity?.let {
            // No dialog is shown and no error is logged while the activity is finishing or
            // missing.
            if (!it.isFinishing) {
                onboardingFavoritesScreenEventHandler.onError(origin, body)
                // Any earlier onboarding dialog is removed first, so only one dialog exists under
                // this shared tag.
                removeFragmentByTag(fragmentManager, ONBOARDING_DIALOG_TAG)
                val errorDialog = OnboardingDialogFragment.newInstance(
                        OnboardingDialogFragment.getBundle(
                                title,
                                body,
                                getString(android.R.string.ok)
                        )
                )
                // The dialog's result reaches onActivityResult only when a request code is given.
                // A dialog that cannot be cancelled must be closed with its button, which always
                // produces that result.
                request?.let {
                    errorDialog.setTargetFragment(this, it)
                }
                errorDialog.isCancelable = false
                errorDialog.show(fragmentManager, ONBOARDING_DIALOG_TAG)
            }
        }
    }

    private fun setupInsets() {
        // The title's top margin adds the status bar inset to the header margin. For example, a
        // 63px inset plus a 24px margin gives 87px. The bottom margin comes from a separate
        // dimension.
        mainFavoritesContent.setOnApplyWindowInsetsListener { view, insets ->
            val margin = insets.systemWindowInsetTop +
                    resources.getDimensionPixelSize(
                            DimenIds.onboarding_favorites_header_top_bottom_margin
                    )
            val bottom = resources.getDimension(
                    DimenIds.onboarding_favorites_header_bottom_margin
            ).toInt()

            // New LinearLayout params replace the title's current params entirely, so any other
            // layout attributes it had are lost.
            val titleLayoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            titleLayoutParams.setMargins(0, margin, 0, bottom)
            textViewTitle.layoutParams = titleLayoutParams
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
        // Asks for insets now, so the listener runs without waiting for the next inset change.
        mainFavoritesContent.requestApplyInsets()
    }

    private fun showContentView() {
        progressBar.hideSpinner()
        recyclerView.visibility = View.VISIBLE
    }

    private fun showLoadingView() {
        // INVISIBLE keeps the grid's layout space while the spinner shows.
        recyclerView.visibility = View.INVISIBLE
        progressBar.visibility = View.VISIBLE
    }

    private fun showNotificationPermissionDialog() {
        val fragmentManager = parentFragmentManager
        activity?.let {
            if (!it.isFinishing) {
                val errorDialogTitle = ResourceStrings.getString(
                        StringResources.onboarding_step_notificationsPermissionDialogTitleText
                )
                val errorDialogBody = ResourceStrings.getString(
                        StringResources.onboarding_step_notificationsPermissionDialogBodyText
                )
                val positiveButtonText = ResourceStrings.getString(
                        StringResources.onboarding_step_notificationsPermissionDialogSettingsButtonText
                )
                val negativeButtonText = ResourceStrings.getString(
                        StringResources.onboarding_step_notificationsPermissionDialogCancelButtonText
                )
                removeFragmentByTag(fragmentManager, ONBOARDING_DIALOG_TAG)
                val dialogFragment = OnboardingDialogFragment.newInstance(
                        OnboardingDialogFragment.getBundle(
                                errorDialogTitle,
                                errorDialogBody,
                                positiveButtonText,
                                negativeButtonText = negativeButtonText
                        )
                )
                // The dialog's button result arrives under code 202, where 101 and 102 are told
                // apart.
                dialogFragment.setTargetFragment(
                        this, REQUEST_START_NOTIFICATION_SETTINGS_DIALOG_FLOW
                )
                dialogFragment.isCancelable = false
                // Records that the push-setting flow started from onboarding, before the dialog
                // appears.
                SharedAnalyticsData.sourceForPushSetting = "onboarding"
                dialogFragment.show(fragmentManager, ONBOARDING_DIALOG_TAG)
            }
        }
    }

    private fun updateSaveButtonState(selectedFavoritesCount: Int) {
        getContext()?.let {
            // A positive count gets the continue background and the count text; zero gets the
            // action background and the "none selected" text.
            if (selectedFavoritesCount > 0) {
                buttonSaveFavorites.background = ContextCompat.getDrawable(
                    it, DrawableRes.onboarding_continue_button_bg
                )
                ViewInstrumentation.setTextCharSequence(
                    buttonSaveFavorites,
                    getSaveButtonText(selectedFavoritesCount)
                )
            } else {
                buttonSaveFavorites.background = ContextCompat.getDrawable(
                    it, DrawableRes.onboarding_action_button_bg
                )
                ViewInstrumentation.setTextCharSequence(
                    buttonSaveFavorites,
                        stringProvider.getString(StringResources.onboarding_step_favoritesButtonNoneSelectedTitleText)
                )
            }
        }
    }

    companion object {

        private const val REQUEST_CHECK_NOTIFICATION_PERMISSION = 201
        private const val REQUEST_START_NOTIFICATION_SETTINGS_DIALOG_FLOW = 202
        private const val REQUEST_CHECK_NOTIFICATION_PERMISSION_AFTER_START_SETTINGS = 203

        /**
         * A single tag shared by the error dialog and the notification dialog; each removes the
         * other before showing.
         */
        const val ONBOARDING_DIALOG_TAG = "ONBOARDING_DIALOG_TAG"

        private const val ARGS_WARPLAY_TIME_LOADING_STARTED = "time_loading_started"

        /**
         * Builds the arguments that onCreate reads for the loading start time.
         */
        fun createArgs(
                now: Long
        ) = bundleOf(ARGS_WARPLAY_TIME_LOADING_STARTED to now)
    }
}
