/*
 * Builds the redesigned showcase view holder. It inflates the layout, attaches a binder to each
 * region, and installs click handling. That handling turns the bound view model's navigation
 * delegate into playback, a deep link, detail navigation, a dialog, a link or a reminder toggle.
 * createViewHolder passes the binders to RedesignShowcaseViewHolder, and
 * configurePerformNavigation registers listeners that read the current view model from a
 * per-holder ShowcaseViewModelOwner when tapped. performNavigation collects analytics fields from
 * the model's playbackBundle, branches on the delegate type, and reports the selection through one
 * ShowcaseEventHandler. The auto-play and CTA binder factories and the event handler are created
 * once per creator and shared by every holder it makes.
 */
package com.privoza.delta.home.showcase.experiment.viewholder.factory

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Shader
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Space
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import com.privoza.delta.analytics.AnalyticsHelper
import com.privoza.delta.bridge.adapter.AnalyticCollectionItemAdapter
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.util.cast
import com.privoza.delta.common.util.isTablet
import com.privoza.delta.common.util.tryCast
import com.privoza.delta.commonuilib.view.ShaderView
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.home.NavControllerProvider
import com.privoza.delta.home.foundation.view.viewholder.autoplay.AutoPlayBinder
import com.privoza.delta.home.showcase.ShowcaseViewModelOwner
import com.privoza.delta.home.showcase.ViewHolderFactory
import com.privoza.delta.home.showcase.eventhandler.ShowcaseEventHandler
import com.privoza.delta.home.showcase.experiment.binders.implementations.PlayCtaPositionDecoratorImpl
import com.privoza.delta.home.showcase.experiment.binders.implementations.RedesignPipIndicatorSpaceBinder
import com.privoza.delta.home.showcase.experiment.binders.implementations.RedesignedBadgeBinder
import com.privoza.delta.home.showcase.experiment.binders.implementations.RedesignedClockBinder
import com.privoza.delta.home.showcase.experiment.binders.implementations.RedesignedSubscriptBinder
import com.privoza.delta.home.showcase.experiment.binders.implementations.ShowcaseLiveBadgeBookmarkBinderImpl
import com.privoza.delta.home.showcase.experiment.binders.implementations.ShowcaseVODBookmarkProgressBinder
import com.privoza.delta.home.showcase.experiment.binders.implementations.cta.factory.RedesignedCtaBinderFactory
import com.privoza.delta.home.showcase.experiment.viewholder.RedesignShowcaseViewHolder
import com.privoza.delta.home.showcase.view.ClockBinder
import com.privoza.delta.home.showcase.view.DefaultKickerBinder
import com.privoza.delta.home.showcase.view.DefaultMetadataBinder
import com.privoza.delta.home.showcase.view.DefaultTuneInKickerBinder
import com.privoza.delta.home.showcase.view.MetadataBinder
import com.privoza.delta.home.showcase.view.ShowcaseHeadlineBinder
import com.privoza.delta.home.showcase.view.ShowcaseViewHolder
import com.privoza.delta.home.showcase.view.TabletSecondaryCtaBinder
import com.privoza.delta.home.showcase.viewmodel.NavigationDelegate
import com.privoza.delta.home.showcase.viewmodel.ShowcaseViewModel
import com.privoza.delta.home.showcase.viewmodel.countdown.ICountdownShowcaseViewModel
import com.privoza.delta.home.util.AppVignetteShaderProvider
import com.privoza.delta.home.video.VideoCollectionItemClickListener
import com.privoza.delta.inject.appComponent
import com.privoza.delta.modeladaptation.home.authstatus.ItemsAdapterCallbacks
import com.privoza.delta.modeladaptation.home.model.VideoCollectionItem
import com.privoza.delta.network.UserAgentProvider
import com.privoza.delta.profile.ProfileRemindersInteractor
import com.privoza.delta.view.home.experiment.SquareHeroImageBinder
import com.privoza.delta.viewholder.AutoPlayBinderFactoryImpl
import io.reactivex.disposables.CompositeDisposable

/**
 * heroImageAspectRatio is handed unchanged to ConstraintSet.setDimensionRatio, so it must be in a
 * form ConstraintLayout accepts, such as "16:9". featureFlagReader, remindersInteractor and
 * stringProvider are used only inside click handling.
 */
class RedesignedShowCaseViewHolderCreator(
    disposable: CompositeDisposable,
    private val inflater: LayoutInflater,
    userAgentProvider: UserAgentProvider,
    private val videoCollectionItemClickListener: VideoCollectionItemClickListener,
    private val collectionItemsAdapterCallbacks: ItemsAdapterCallbacks,
    private val navControllerProvider: NavControllerProvider,
    private val heroImageAspectRatio: String,
    lifecycle: Lifecycle,
    private val featureFlagReader: FeatureFlagReader,
    private val remindersInteractor: ProfileRemindersInteractor,
    private val stringProvider: StringProvider
) : ViewHolderFactory<ShowcaseViewHolder> {

    /**
     * Built once per creator, so every holder's auto-play binder comes from this one factory and
     * uses the disposable and lifecycle given to the constructor.
     */
    private val autoPlayBinderFactory: AutoPlayBinderFactoryImpl = AutoPlayBinderFactoryImpl(
        disposable,
        userAgentProvider,
        lifecycle,
        true,
        false
    )

    /**
     * Shared by all holders. It receives the same remindersInteractor that the None branch of
     * performNavigation uses to toggle reminders.
     */
    private val ctaBinderFactory = RedesignedCtaBinderFactory(
        disposable,
        remindersInteractor
    )

    /**
     * A single instance receives the hero-selection analytics from every holder's clicks.
     */
    private val showcaseEventHandler = ShowcaseEventHandler()

    /**
     * Views are looked up once here and captured by the binders and click listeners. Every id used
     * below must therefore exist in item_showcase_redesign; only the metadata view is treated as
     * optional. isLocalStation reaches only the tune-in kicker, and isInCarousel reaches only the
     * PiP indicator space binder.
     */
    override fun createViewHolder(
        parent: ViewGroup,
        isLocalStation: Boolean,
        isInCarousel: Boolean
    ): ShowcaseViewHolder {
        val context = parent.context
        val resources = parent.resources
        // Inflated with the parent for layout params but not attached to it. The root must be a
        // ConstraintLayout because the ConstraintSet below clones and rewrites its constraints.
        val root = inflater.inflate(R.layout.item_showcase_redesign, parent, false).cast<ConstraintLayout>()

        val ctaRootView = root.findViewById<ImageView>(R.id.showcase_cta_icon)
        val countdownView = root.findViewById<View>(R.id.countdown_timer)
        // One owner per holder. Every listener below reads its showcaseViewModel at tap time, so a
        // tap while no model is present does nothing.
        val showcaseViewModelOwner = ShowcaseViewModelOwner()
        // May be null. In that case the detail branch still tracks analytics but skips the
        // navigate call.
        val navController = navControllerProvider.findNavController()

        val badgeBinder = RedesignedBadgeBinder(root.findViewById(R.id.contentBadge) as TextView)
        val kickerBinder = DefaultKickerBinder(root.findViewById(R.id.showcaseKicker) as TextView)

        val backdrop: ShaderView = root.findViewById(R.id.showcaseVignette)
        val vignetteShaderProvider = AppVignetteShaderProvider(resources)
        // The double-axis shader uses both view dimensions. The linear factory ignores the width
        // and passes only the height.
        val doubleAxisShaderFactory: (Int, Int) -> Shader? = { viewWidth, viewHeight ->
            vignetteShaderProvider.getDoubleAxisShader(viewWidth, viewHeight)
        }
        val linearGradientShaderFactory: (Int, Int) -> Shader? = { _, viewHeight ->
            vignetteShaderProvider.getRedesignedShowcaseLinearGradientY(viewHeight)
        }
        // Only a tablet in landscape gets the double-axis shader. Phones in any orientation and
        // tablets in portrait get the linear gradient.
        val isTabletLandscape =
            resources.isTablet() && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        val shaderFactory = if (isTabletLandscape) doubleAxisShaderFactory else linearGradientShaderFactory
        backdrop.shaderFactory = shaderFactory

        val heroImageView: ImageView = root.findViewById(R.id.showcaseHeroImage)
        val heroGhostImageView: ImageView = root.findViewById(R.id.burntInHeroImage)
        // Clones the inflated constraints, overrides only the hero image's dimension ratio, and
        // applies them back to root. Every other constraint from the XML stays as inflated.
        val constraintSet = ConstraintSet().apply {
            this.clone(root)
            setDimensionRatio(R.id.showcaseHeroImage, this@RedesignedShowCaseViewHolderCreator.heroImageAspectRatio)
            this.applyTo(root)
        }
        val heroImageBinder = SquareHeroImageBinder(context, heroImageView, heroGhostImageView, backdrop)

        val pipIndicatorSpaceBinder = RedesignPipIndicatorSpaceBinder(
            context,
            root.findViewById<Space>(R.id.pip_indicator_space),
            isInCarousel
        )

        val showcaseHeadline: TextView = root.findViewById(R.id.showcaseHeadline)
        val showcaseHeadlineImage: ImageView = root.findViewById(R.id.header_name_image)
        val headlineBinder = ShowcaseHeadlineBinder(showcaseHeadline, showcaseHeadlineImage, resources.isTablet())

        val subscriptBinder = RedesignedSubscriptBinder(root.findViewById(R.id.showcaseSubscript))

        // Starts as NO_OP and is replaced only when the layout contains the metadata view. A
        // layout without it binds nothing there and does not fail.
        var metadataBinder: MetadataBinder = MetadataBinder.NO_OP
        val metadataTextView: TextView? = root.findViewById(R.id.showcaseMetadata)
        if (metadataTextView != null) {
            metadataBinder = DefaultMetadataBinder(metadataTextView)
        }

        val autoPlayBinder = autoPlayBinderFactory.createAutoPlayBinder(root)

        // The same ImageView is the CTA binder's target, the primary-CTA click target and an input
        // to the position decorator.
        val ctaBinder = ctaBinderFactory.createCtaBinder(ctaRootView)

        // A tap on the CTA icon follows the primary CTA's delegate. When primaryCta is null, the
        // tap is ignored.
        configurePerformNavigation(
            navController,
            videoCollectionItemClickListener,
            collectionItemsAdapterCallbacks,
            showcaseViewModelOwner,
            autoPlayBinder,
            ctaRootView
        ) { viewModel -> viewModel.primaryCta?.navigationDelegate }

        // A tap anywhere else on the card follows frameNavigation. The icon has its own click
        // listener, so Android delivers taps on it to that listener and not to this one.
        configurePerformNavigation(
            navController,
            videoCollectionItemClickListener,
            collectionItemsAdapterCallbacks,
            showcaseViewModelOwner,
            autoPlayBinder,
            root
        ) { viewModel -> viewModel.frameNavigation }

        // The secondary CTA is wired only on tablets, where both its listener and its binder are
        // created. Phones pass null to the holder in this slot.
        val tabletSecondaryCtaBinder =
            if (resources.isTablet()) {
                val ctaSecondaryTextView = root.findViewById<TextView>(R.id.showcase_cta_secondary)

                configurePerformNavigation(
                    navController,
                    videoCollectionItemClickListener,
                    collectionItemsAdapterCallbacks,
                    showcaseViewModelOwner,
                    autoPlayBinder,
                    ctaSecondaryTextView
                ) { viewModel ->
                    viewModel.secondaryCta?.navigationDelegate
                }

                TabletSecondaryCtaBinder(ctaSecondaryTextView)
            } else {
                null
            }

        val tuneInKickerBinder = DefaultTuneInKickerBinder(
            root.findViewById(R.id.showcase_tune_in_kicker),
            isLocalStation
        )

        // The subscript TextView passed here is the same view the subscript binder and the
        // position decorator receive, so all three act on one widget.
        val clockBinder: ClockBinder = setupCountDownBinder(countdownView, root.findViewById(R.id.showcaseSubscript))

        // The time-left text and progress bar are looked up inside the VOD bookmark container, not
        // the whole root. The live bookmark below is looked up the same way.
        val videoVODBookmarkContainer = root.findViewById<ConstraintLayout>(R.id.videoVODBookmark)
        val bookmarkTimeLeftTextView = videoVODBookmarkContainer.findViewById<TextView>(R.id.timeLeftTextView)
        val bookmarkProgressBar = videoVODBookmarkContainer.findViewById<ProgressBar>(R.id.videoBookmarkProgressBar)
        val vodBookmarkBinder = ShowcaseVODBookmarkProgressBinder(
            videoVODBookmarkContainer,
            bookmarkTimeLeftTextView,
            bookmarkProgressBar
        )

        val videoLiveBadgeBookmarkContainer = root.findViewById<ConstraintLayout>(R.id.videoLiveBadgeBookmark)
        val liveBookmarkProgressBar = videoLiveBadgeBookmarkContainer.findViewById<ProgressBar>(R.id.videoLiveBookmarkProgressBar)
        val liveBadgeBookmarkBinder = ShowcaseLiveBadgeBookmarkBinderImpl(
            videoLiveBadgeBookmarkContainer,
            liveBookmarkProgressBar
        )


        // Takes the root, the CTA icon and the headline, subscript, countdown and both bookmark
        // containers found above, so it has to be built after them.
        val playCtaPositionDecorator = PlayCtaPositionDecoratorImpl(
            root,
            ctaRootView,
            showcaseHeadline,
            root.findViewById(R.id.showcaseSubscript),
            countdownView,
            videoLiveBadgeBookmarkContainer,
            videoVODBookmarkContainer
        )

        // Arguments are positional and must follow the holder's constructor order. The eleventh
        // slot, between the tablet secondary CTA binder and the auto-play binder, is passed as
        // null.
        return RedesignShowcaseViewHolder(
            root,
            showcaseViewModelOwner,
            badgeBinder,
            kickerBinder,
            heroImageBinder,
            headlineBinder,
            subscriptBinder,
            metadataBinder,
            ctaBinder,
            tabletSecondaryCtaBinder,
            null,
            autoPlayBinder,
            tuneInKickerBinder,
            pipIndicatorSpaceBinder,
            clockBinder,
            playCtaPositionDecorator,
            vodBookmarkBinder,
            liveBadgeBookmarkBinder
        )
    }

    /**
     * Gathers the countdown's views from inside countdownView. The days and hours groups are
     * passed along with their text views, while minutes gets only its text view.
     */
    private fun setupCountDownBinder(countdownView: View, subscriptTextView: TextView): ClockBinder {
        val daysCollection: View = countdownView.findViewById(R.id.daysCollection)
        val hoursCollection = countdownView.findViewById<View>(R.id.hoursCollection)
        val daysTextVew = countdownView.findViewById<TextView>(R.id.clock_days)
        val hoursTextVew = countdownView.findViewById<TextView>(R.id.clock_hours)
        val minutesTextView = countdownView.findViewById<TextView>(R.id.clock_minutes)

        val countdownBinder = RedesignedClockBinder(
            countdownView,
            subscriptTextView,
            daysCollection,
            hoursCollection,
            daysTextVew,
            hoursTextVew,
            minutesTextView
        )
        return countdownBinder
    }

    /**
     * getNavigationDelegate runs at tap time, not at setup. Rebinding the holder to another model
     * therefore changes the target without registering a new listener. A missing model or a null
     * delegate makes the tap a no-op, and the tapped view is passed on so each branch can use its
     * context.
     */
    private fun configurePerformNavigation(
        navController: NavController?,
        videoCollectionItemClickListener: VideoCollectionItemClickListener,
        collectionItemsAdapterCallbacks: ItemsAdapterCallbacks,
        showcaseViewModelOwner: ShowcaseViewModelOwner,
        autoPlayBinder: AutoPlayBinder,
        view: View,
        getNavigationDelegate: (viewModel: ShowcaseViewModel) -> NavigationDelegate?
    ) {
        view.setOnClickListener {
            showcaseViewModelOwner.showcaseViewModel?.let { showcaseViewModel: ShowcaseViewModel ->
                getNavigationDelegate(showcaseViewModel)?.let { navigationDelegate: NavigationDelegate ->
                    performNavigation(
                        navController,
                        videoCollectionItemClickListener,
                        collectionItemsAdapterCallbacks,
                        navigationDelegate,
                        showcaseViewModel,
                        view,
                        autoPlayBinder
                    )
                }
            }
        }
    }

    /**
     * All analytics fields are read once at the top. Each reporting branch then passes them to
     * onHeroItemSelected; only the action label and the optional link differ between branches.
     */
    private fun performNavigation(
        navController: NavController?,
        videoCollectionItemClickListener: VideoCollectionItemClickListener,
        collectionItemsAdapterCallbacks: ItemsAdapterCallbacks,
        navigationDelegate: NavigationDelegate,
        showcaseViewModel: ShowcaseViewModel,
        view: View,
        autoPlayBinder: AutoPlayBinder
    ) {
        // A missing or blank title falls back to a fixed label. For example, "collection_title"
        // set to "  " reports "showcase".
        var collectionTitle = showcaseViewModel.playbackBundle["collection_title"] as String?
        if (collectionTitle.isNullOrBlank()) {
            collectionTitle = "showcase"
        }
        // These keys are read with a plain cast, so a value of another type throws
        // ClassCastException. The integer keys use a safe cast instead: a value stored as a Long
        // yields null and then the default 0.
        val collectionItemSeriesName = showcaseViewModel.playbackBundle["collection_item_series_name"] as String?
        val collectionItemVideoTitle = showcaseViewModel.playbackBundle["collection_item_video_title"] as String?
        val collectionItemType = showcaseViewModel.playbackBundle["collection_item_type"] as String?
        val collectionItemsLoaded = showcaseViewModel.playbackBundle["collection_count"] as? Int ?: 0
        // When the auto-play binder has no current item, the label "static image" is reported.
        val autoPlayLabel = autoPlayBinder.getCurrent()?.analyticsAutoPlayLabel ?: "static image"
        val collectionPlaylistLength = showcaseViewModel.playbackBundle["collection_playlist_length"] as? Int ?: 0
        val collectionItemIndex = showcaseViewModel.playbackBundle["collection_item_index"] as? Int ?: 0
        val collectionIndex = showcaseViewModel.playbackBundle["collection_index"] as? Int ?: 0
        val playerMuted = autoPlayBinder.isPlayerMuted()
        val ccOn = autoPlayBinder.areClosedCaptionsOn()
        // Bundle.getString returns null for a missing key, and getBoolean below returns false.
        val pageVideoUid = showcaseViewModel.playbackBundle.getString("page_video_uid")
        val pageCollectionId = showcaseViewModel.playbackBundle.getString("page_collection_id")
        val pageRecsSourceId = showcaseViewModel.playbackBundle.getString("page_recs_source_id")
        val pageRecsConfigurationId = showcaseViewModel.playbackBundle.getString("page_recs_configuration_id")
        val pageRecsResultSetId = showcaseViewModel.playbackBundle.getString("page_recs_result_set_id")
        val pageRecsCollection = showcaseViewModel.playbackBundle.getBoolean("page_recs_collection")
        // Delegate types without a branch fall through to else. They do nothing and report no
        // event.
        when (navigationDelegate) {
            is NavigationDelegate.Playable -> {
                // Tracking and the click callback run only when the item is a VideoCollectionItem
                // with a non-null videoItem. The "watch now" event below is reported either way.
                showcaseViewModel.item.tryCast<VideoCollectionItem>()?.videoItem?.let { videoItem ->
                    collectionItemsAdapterCallbacks.trackNavigationRequested(showcaseViewModel.playbackBundle)
                    videoCollectionItemClickListener.onVideoCollectionItemClicked(
                        videoItem,
                        showcaseViewModel.item.collectionType
                    )
                }
                showcaseEventHandler.onHeroItemSelected(
                    collectionItemType, autoPlayLabel, collectionIndex, collectionItemIndex,
                    collectionItemSeriesName, collectionItemVideoTitle, ccOn, collectionTitle,
                    collectionPlaylistLength, collectionItemsLoaded,
                    "watch now", null, playerMuted, pageVideoUid, pageCollectionId,
                    pageRecsSourceId, pageRecsConfigurationId, pageRecsResultSetId, pageRecsCollection
                )
            }
            is NavigationDelegate.EPG -> {
                // With the live-screen flag on, the live tab is opened through a deep link built
                // from the video's callSign. If no deep link is returned nothing opens, and this
                // path never calls trackNavigationRequested.
                if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.IS_LIVE_SCREEN_AVAILABLE)) {
                    showcaseViewModel.item.tryCast<VideoCollectionItem>()?.videoItem?.let { videoItem ->
                        view.context
                            .appComponent
                            .deepLinkNavigator
                            .getLiveTabDeepLink(
                                view.context,
                                videoItem.callSign
                            )?.let { deepLink ->
                                view.context.startActivity(deepLink)
                            }
                    }
                } else {
                    // With the flag off, EPG behaves exactly like the Playable branch.
                    showcaseViewModel.item.tryCast<VideoCollectionItem>()?.videoItem?.let { videoItem ->
                        collectionItemsAdapterCallbacks.trackNavigationRequested(showcaseViewModel.playbackBundle)
                        videoCollectionItemClickListener.onVideoCollectionItemClicked(
                            videoItem,
                            showcaseViewModel.item.collectionType
                        )
                    }
                }
                showcaseEventHandler.onHeroItemSelected(
                    collectionItemType, autoPlayLabel, collectionIndex, collectionItemIndex,
                    collectionItemSeriesName, collectionItemVideoTitle, ccOn, collectionTitle,
                    collectionPlaylistLength, collectionItemsLoaded,
                    "watch now", null, playerMuted, pageVideoUid, pageCollectionId,
                    pageRecsSourceId, pageRecsConfigurationId, pageRecsResultSetId, pageRecsCollection
                )
            }
            is NavigationDelegate.Detail -> {
                // Detail navigation runs first and then reports "more info". The delegate's
                // navBundle is modified inside performDetailNavigation.
                performDetailNavigation(navController, navigationDelegate.navBundle)
                showcaseEventHandler.onHeroItemSelected(
                    collectionItemType, autoPlayLabel, collectionIndex, collectionItemIndex,
                    collectionItemSeriesName, collectionItemVideoTitle, ccOn, collectionTitle,
                    collectionPlaylistLength, collectionItemsLoaded,
                    "more info", null, playerMuted, pageVideoUid, pageCollectionId,
                    pageRecsSourceId, pageRecsConfigurationId, pageRecsResultSetId, pageRecsCollection
                )
            }
            is NavigationDelegate.Category -> {
                // The "more info" event is reported only when a channel deep link is resolved, and
                // it is sent before the activity starts. An unresolved URL does nothing and
                // reports nothing.
                view.context
                    .appComponent.deepLinkNavigator
                    .getChannelDeepLink(view.context, navigationDelegate.url)
                    ?.let { deepLink ->
                        showcaseEventHandler.onHeroItemSelected(
                            collectionItemType, autoPlayLabel, collectionIndex, collectionItemIndex,
                            collectionItemSeriesName, collectionItemVideoTitle, ccOn, collectionTitle,
                            collectionPlaylistLength, collectionItemsLoaded,
                            "more info", null, playerMuted, pageVideoUid, pageCollectionId,
                            pageRecsSourceId, pageRecsConfigurationId, pageRecsResultSetId, pageRecsCollection
                        )
                        view.context.startActivity(deepLink)
                    }
            }
            is NavigationDelegate.Dialog -> {
                // The dialog is shown with the supportFragmentManager reached through the view's
                // context, so that context must be a FragmentActivity.
                view.context
                    .cast<FragmentActivity>()
                    .supportFragmentManager
                    .let { fragmentManager ->
                        val dialogFragment = navigationDelegate.dialogFragment
                        // The tag serves both as the fragment tag and as the analytics action
                        // label.
                        val tag = navigationDelegate.tag
                        dialogFragment.show(fragmentManager, tag)
                        showcaseEventHandler.onHeroItemSelected(
                            collectionItemType, autoPlayLabel, collectionIndex, collectionItemIndex,
                            collectionItemSeriesName, collectionItemVideoTitle, ccOn, collectionTitle,
                            collectionPlaylistLength, collectionItemsLoaded,
                            tag, null, playerMuted, pageVideoUid, pageCollectionId, pageRecsSourceId,
                            pageRecsConfigurationId, pageRecsResultSetId, pageRecsCollection
                        )
                    }
            }
            is NavigationDelegate.Link -> {
                val context = view.context
                val link = navigationDelegate.url
                // One ACTION_VIEW intent for the URL is used both to test whether this app can
                // handle the link and, if so, to open it.
                val customTabsIntent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
                if (canAppHandleIntent(context, customTabsIntent)) {
                    // Pinning the intent to this app's package keeps the link inside the app
                    // instead of offering other handlers.
                    customTabsIntent.setPackage(context.packageName)
                    context.startActivity(customTabsIntent)
                } else {
                    // When this app has no matching activity, the URL opens in a Custom Tab. "open
                    // browser" is reported with the link in both cases.
                    CustomTabsIntent
                        .Builder()
                        .build()
                        .launchUrl(context, Uri.parse(navigationDelegate.url))
                }
                showcaseEventHandler.onHeroItemSelected(
                    collectionItemType, autoPlayLabel, collectionIndex, collectionItemIndex,
                    collectionItemSeriesName, collectionItemVideoTitle, ccOn, collectionTitle,
                    collectionPlaylistLength, collectionItemsLoaded,
                    "open browser", link, playerMuted, pageVideoUid, pageCollectionId,
                    pageRecsSourceId, pageRecsConfigurationId, pageRecsResultSetId, pageRecsCollection
                )
            }
            is NavigationDelegate.None -> {
                // Toggle the reminder for a countdown item
                if (showcaseViewModel is ICountdownShowcaseViewModel) {
                    // Only the first event's houseId is used.
                    val houseId = showcaseViewModel.item.events.firstOrNull()?.houseId.orEmpty()
                    // Toggles the reminder. The label reflects the state before the tap: if a
                    // reminder was set, the "reminder_set" string is reported and the reminder
                    // removed; otherwise "remind_me" is reported and one added. Two taps in a row
                    // add and then remove.
                    val reminderActionTitle = if (remindersInteractor.isReminderSet(houseId)) {
                        stringProvider.getString(R.string.reminder_set).also {
                            remindersInteractor.removeReminder(houseId)
                        }
                    } else {
                        stringProvider.getString(R.string.remind_me).also {
                            remindersInteractor.addReminder(houseId)
                        }
                    }
                    showcaseEventHandler.onHeroItemSelected(
                        collectionItemType, autoPlayLabel, collectionIndex, collectionItemIndex,
                        collectionItemSeriesName, collectionItemVideoTitle, ccOn, collectionTitle,
                        collectionPlaylistLength, collectionItemsLoaded, reminderActionTitle,
                        null, playerMuted, pageVideoUid, pageCollectionId, pageRecsSourceId,
                        pageRecsConfigurationId, pageRecsResultSetId, pageRecsCollection
                    )
                }
            }
            else -> Unit
        }
    }

    /**
     * Mutates the caller's bundle, here the delegate's own navBundle, so "source_type" stays in it
     * after the first tap. Later taps overwrite it with the same value.
     */
    private fun performDetailNavigation(
        navController: NavController?,
        navigationBundle: Bundle
    ) {
        navigationBundle.putString("source_type", "Collection")

        navigationBundle.let { bundle: Bundle ->
            val analyticsBundle = AnalyticCollectionItemAdapter.newInstance().adapt(bundle)
            // Analytics are tracked before navigation and regardless of the NavController. A null
            // controller skips only the navigate call.
            AnalyticsHelper.trackCollectionItemViewed(analyticsBundle)
        }
        navController?.navigate(R.id.action_homeFragment_to_detailScreenFragment, navigationBundle)
    }

    /**
     * Resolves every activity that matches the intent, with no extra flags. Returns true only when
     * at least one belongs to this app's own package; handlers from other apps do not count.
     */
    private fun canAppHandleIntent(context: Context, intent: Intent): Boolean {
        val packageName = context.packageName
        val pm = context.packageManager
        val activities = pm.queryIntentActivities(intent, 0)
        return activities.any {
            it.activityInfo.applicationInfo.packageName == packageName
        }
    }
}
