/*
 * Builds the showcase (hero) view holder for a home screen. It inflates one layout, hands each
 * region of it to a binder, and attaches click listeners that navigate according to the item's
 * delegate and then report the selection. Each listener reads the view model from its holder's
 * ShowcaseViewModelOwner at click time, not when the holder is built. The click path runs from
 * configurePerformNavigation to performNavigation, which reads analytics values from the view
 * model's playback bundle. It then dispatches on the NavigationDelegate subtype, and the Detail
 * case goes on to performDetailNavigation. The autoplay factory, CTA factory and event handler are
 * created once per factory and shared by every holder it builds.
 */
package com.privoza.delta.home.showcase.view

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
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
import com.privoza.delta.common.featureflag.FeatureFlagKey
import com.privoza.delta.common.featureflag.FeatureFlagReader
import com.privoza.delta.common.util.cast
import com.privoza.delta.common.util.isTablet
import com.privoza.delta.common.util.tryCast
import com.privoza.delta.commonuilib.view.ShaderView
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.NavControllerProvider
import com.privoza.delta.home.foundation.view.viewholder.autoplay.AutoPlayBinder
import com.privoza.delta.home.showcase.ShowcaseViewModelOwner
import com.privoza.delta.home.showcase.ViewHolderFactory
import com.privoza.delta.home.showcase.eventhandler.ShowcaseEventHandler
import com.privoza.delta.home.showcase.viewmodel.NavigationDelegate
import com.privoza.delta.home.showcase.viewmodel.ShowcaseViewModel
import com.privoza.delta.home.showcase.viewmodel.countdown.CountdownShowcaseViewModel
import com.privoza.delta.home.util.AppVignetteShaderProvider
import com.privoza.delta.home.video.VideoCollectionItemClickListener
import com.privoza.delta.inject.getAppComponent
import com.privoza.delta.modeladaptation.home.authstatus.ItemsAdapterCallbacks
import com.privoza.delta.modeladaptation.home.model.VideoCollectionItem
import com.privoza.delta.navigation.view.controller.FragmentContainerNavController
import com.privoza.delta.navigation.view.navigator.TransactionCommitOperation
import com.privoza.delta.navigation.view.navigator.TransactionOperation
import com.privoza.delta.navigation.view.navigator.TransactionOptions
import com.privoza.delta.network.UserAgentProvider
import com.privoza.delta.profile.ProfileRemindersInteractor
import com.privoza.delta.view.badge.BadgeBinder
import com.privoza.delta.viewholder.AutoPlayBinderFactoryImpl
import io.reactivex.disposables.CompositeDisposable

/**
 * One instance serves every holder it creates. The constructor arguments are captured either by
 * the shared fields below or by the click listeners of each holder.
 */
class ShowcaseViewHolderFactory(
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
     * Created once, so every holder's autoplay binder comes from a factory bound to the same
     * disposable container, user agent provider and lifecycle. The two trailing booleans are
     * passed as they stand.
     */
    private val autoPlayBinderFactory = AutoPlayBinderFactoryImpl(
        disposable,
        userAgentProvider,
        lifecycle,
        true,
        false
    )
    /**
     * Shares remindersInteractor and stringProvider with the NavigationDelegate.None branch of
     * performNavigation, which toggles reminders through the same interactor.
     */
    private val ctaBinderFactory = CtaBinderFactory(disposable, remindersInteractor, stringProvider)

    /**
     * A single handler receives onHeroItemSelected for every click from every holder built by this
     * factory.
     */
    private val showcaseEventHandler = ShowcaseEventHandler()

    /**
     * Create the binder types that are required by this view. These binders are later used to build the
     * [ShowcaseViewHolder]
     */
    override fun createViewHolder(
        parent: ViewGroup,
        isLocalStation: Boolean,
        isInCarousel: Boolean
    ): ShowcaseViewHolder {
        val context = parent.context
        val resources = parent.resources

        // The layout is inflated with attachToRoot false, so the adapter can attach it later. The
        // root is cast to ConstraintLayout because the ConstraintSet below clones it and applies
        // constraints back to it.
        val view = inflater.inflate(R.layout.item_showcase, parent, false) as ConstraintLayout
        // Each holder gets its own owner. The listeners capture this owner and look up its view
        // model only when clicked, so the same listeners act on whatever item the holder currently
        // shows.
        val showcaseViewModelOwner = ShowcaseViewModelOwner()
        // Looked up once per holder, and captured by every listener this holder attaches.
        val navController = navControllerProvider.findNavController()

        val contentBadgeView = view.findViewById<FrameLayout>(R.id.contentBadge)

        val badgeBinder = BadgeBinder(contentBadgeView)
        val kickerBinder = DefaultKickerBinder(view.findViewById(R.id.showcaseKicker))

        val showcaseVignetteView = view.findViewById<ShaderView>(R.id.showcaseVignette)
        val shaderProvider = AppVignetteShaderProvider(resources)
        // Tablets in landscape get the double-axis vignette. Every other case gets a vertical
        // gradient computed from the view height only, and the width argument is ignored.
        when {
            resources.isTablet() && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE -> {
                showcaseVignetteView.shaderFactory = shaderProvider::getDoubleAxisShader
            }
            else -> {
                showcaseVignetteView.shaderFactory = { _, height -> shaderProvider.getLinearGradientY(height) }
            }
        }

        val heroImageView = view.findViewById<ImageView>(R.id.showcaseHeroImage)
        val burntInImageView = view.findViewById<ImageView>(R.id.burntInHeroImage)
        // Set the Hero image ratio
        ConstraintSet().run {
            clone(view)
            setDimensionRatio(R.id.showcaseHeroImage, heroImageAspectRatio)
            applyTo(view)
        }

        val heroImageBinder = DefaultHeroImageBinder(context, heroImageView, burntInImageView, showcaseVignetteView)

        val constraintLayout = view.findViewById<ConstraintLayout>(R.id.showcase_constraint_layout)
        val pipIndicatorSpace = view.findViewById<Space>(R.id.pip_indicator_space)
        // Gets isInCarousel, so the space reserved for the PiP indicator can depend on whether the
        // showcase sits in a carousel.
        val pipIndicatorSpaceBinder =
            DefaultPipIndicatorSpaceBinder(context, constraintLayout, pipIndicatorSpace, isInCarousel)

        val headerBinder = ShowcaseHeadlineBinder(
            view.findViewById(R.id.showcaseHeadline),
            view.findViewById(R.id.header_name_image)
        )
        val subscriptBinder = DefaultSubscriptBinder(view.findViewById(R.id.showcaseSubscript))

        // The metadata TextView may be absent from the layout. In that case MetadataBinder.NO_OP
        // is used, so the holder always receives a non-null binder.
        val metadataBinder = view.findViewById<TextView>(R.id.showcaseMetadata)?.let {
            DefaultMetadataBinder(it)
        } ?: MetadataBinder.NO_OP

        // Created before the listeners because each listener captures it. At click time it
        // supplies the autoplay label, the mute state and the captions state for analytics.
        val autoPlayBinder = autoPlayBinderFactory.createAutoPlayBinder(view)

        val primaryCtaView = view.findViewById<View>(R.id.showcase_cta_primary)
        val ctaTextView = view.findViewById<TextView>(R.id.showcase_action_text)
        val ctaIcon = view.findViewById<ImageView>(R.id.showcase_cta_icon)
        val ctaBinder = ctaBinderFactory.createCtaBinder(primaryCtaView, ctaTextView, ctaIcon)

        // Primary CTA: navigation comes from primaryCta's delegate. When primaryCta is null, the
        // click does nothing.
        configurePerformNavigation(
            navController,
            videoCollectionItemClickListener,
            collectionItemsAdapterCallbacks,
            showcaseViewModelOwner,
            autoPlayBinder,
            primaryCtaView
        ) { it.primaryCta?.navigationDelegate }

        // Whole card: uses frameNavigation. Taps on the CTA views reach their own listeners first,
        // so this one handles the rest of the card.
        configurePerformNavigation(
            navController,
            videoCollectionItemClickListener,
            collectionItemsAdapterCallbacks,
            showcaseViewModelOwner,
            autoPlayBinder,
            view
        ) { it.frameNavigation }

        // The secondary CTA is wired only on tablets. On phones the holder receives null for this
        // binder, and no listener is attached.
        var tabletSecondaryCtaBinder: TabletSecondaryCtaBinder? = null
        if (resources.isTablet()) {
            val secondaryCtaView = view.findViewById<TextView>(R.id.showcase_cta_secondary)
            configurePerformNavigation(
                navController,
                videoCollectionItemClickListener,
                collectionItemsAdapterCallbacks,
                showcaseViewModelOwner,
                autoPlayBinder,
                secondaryCtaView
            ) { it.secondaryCta?.navigationDelegate }
            tabletSecondaryCtaBinder = TabletSecondaryCtaBinder(secondaryCtaView)
        }
        val videoProgressBar = view.findViewById<ProgressBar>(R.id.video_progress_bookmark)
        val videoProgressBookmarkBinder = DefaultBookmarkProgressBinder(
            videoProgressBar
        )

        // Gets isLocalStation, which createViewHolder receives from its caller.
        val showcaseTuneInKickerBinder = DefaultTuneInKickerBinder(
            view.findViewById(R.id.showcase_tune_in_kicker),
            isLocalStation
        )

        // Binds the countdown_timer view.
        val clockBinder = DefaultClockBinder(view.findViewById(R.id.countdown_timer))

        return ShowcaseViewHolder(
            view,
            showcaseViewModelOwner,
            badgeBinder,
            kickerBinder,
            heroImageBinder,
            headerBinder,
            subscriptBinder,
            metadataBinder,
            ctaBinder,
            tabletSecondaryCtaBinder,
            videoProgressBookmarkBinder,
            autoPlayBinder,
            showcaseTuneInKickerBinder,
            pipIndicatorSpaceBinder,
            clockBinder
        )
    }

    /**
     * Sets up the onClick listener to perform navigation.
     */
    private fun configurePerformNavigation(
        navController: NavController,
        videoItemClickListener: VideoCollectionItemClickListener,
        collectionItemsAdapterCallbacks: ItemsAdapterCallbacks,
        owner: ShowcaseViewModelOwner,
        autoPlayBinder: AutoPlayBinder,
        setOnClickTarget: View,
        getDelegate: (showcaseViewModel: ShowcaseViewModel) -> NavigationDelegate?
    ) {
        // The listener stays silent when the owner holds no view model yet or when the selector
        // returns no delegate. In either case no navigation happens and no analytics event is
        // sent.
        setOnClickTarget.setOnClickListener { view ->
            owner.showcaseViewModel?.let { viewModel ->
                getDelegate(viewModel)?.let { delegate ->
                    performNavigation(
                        navController,
                        videoItemClickListener,
                        collectionItemsAdapterCallbacks,
                        delegate,
                        viewModel,
                        view,
                        autoPlayBinder
                    )
                }
            }
        }
    }

    /**
     * Navigates according to the delegate type and reports the hero item selection.
     */
    private fun performNavigation(
        navController: NavController,
        videoItemClickListener: VideoCollectionItemClickListener,
        collectionItemsAdapterCallbacks: ItemsAdapterCallbacks,
        delegate: NavigationDelegate,
        viewModel: ShowcaseViewModel,
        clickedView: View,
        autoPlayBinder: AutoPlayBinder
    ) {
        // All analytics values come from the playback bundle using safe casts. A missing key or a
        // value of the wrong type becomes null, or 0 for the integer fields. A null or blank
        // title, such as "  ", falls back to the collection name "showcase". With no current
        // autoplay item, the autoplay state becomes "static image".
        val bundle: Bundle = viewModel.playbackBundle
        val collectionTitle = bundle["collection_title"] as? String
        val collectionName = if (collectionTitle.isNullOrBlank()) {
            "showcase"
        } else {
            collectionTitle
        }
        val seriesName = bundle["collection_item_series_name"] as? String
        val videoTitle = bundle["collection_item_video_title"] as? String
        val itemType = bundle["collection_item_type"] as? String
        val position = bundle["collection_count"] as? Int ?: 0
        val autoplayState =
            autoPlayBinder.current?.analyticsAutoPlayLabel ?: "static image"
        val playlistCount = bundle["collection_playlist_length"] as? Int ?: 0
        val playlistIndex = bundle["collection_item_index"] as? Int ?: 0
        val rowIndex = bundle["collection_index"] as? Int ?: 0
        // Mute and caption state are read from the binder at click time, so the report reflects
        // what the player shows at that moment.
        val autoPlayVideoMuted = autoPlayBinder.isPlayerMuted
        val areCloseCaptionsOn = autoPlayBinder.areClosedCaptionsOn()

        // getString yields null for absent keys, and getBoolean yields false, so these values are
        // reported as they are with no defaults.
        val pageVideoUid = bundle.getString("page_video_uid")
        val pageCollectionId = bundle.getString("page_collection_id")
        val pageRecsSourceId = bundle.getString("page_recs_source_id")
        val pageRecsConfigurationId = bundle.getString("page_recs_configuration_id")
        val pageRecsResultSetId = bundle.getString("page_recs_result_set_id")
        val isPageRecsCollection = bundle.getBoolean("page_recs_collection")

        // Each branch acts first, then reports a CTA label. The labels are "watch now" for
        // Playable and EPG, "more info" for Detail and Category, the dialog tag, "open browser"
        // plus the URL, or a reminder label. Category reports only when its deep link resolves,
        // and None reports only for countdown models.
        when (delegate) {
            is NavigationDelegate.Playable -> {
                // tryCast yields null when the item is not a VideoCollectionItem. In that case, or
                // when videoItem is null, no navigation is tracked and the click listener is not
                // called, but the selection is still reported below.
                val collectionItem = viewModel.item.tryCast<VideoCollectionItem>()

                collectionItem?.videoItem?.let { videoItem ->
                    collectionItemsAdapterCallbacks.trackNavigationRequested(viewModel.playbackBundle)
                    videoItemClickListener.onVideoCollectionItemClicked(videoItem, viewModel.item.collectionType)
                }

                showcaseEventHandler.onHeroItemSelected(
                    itemType,
                    autoplayState,
                    rowIndex,
                    playlistIndex,
                    seriesName,
                    videoTitle,
                    areCloseCaptionsOn,
                    collectionName,
                    playlistCount,
                    position,
                    "watch now",
                    null,
                    autoPlayVideoMuted,
                    pageVideoUid,
                    pageCollectionId,
                    pageRecsSourceId,
                    pageRecsConfigurationId,
                    pageRecsResultSetId,
                    isPageRecsCollection
                )

            }
            is NavigationDelegate.EPG -> {
                // The flag is read on every click, so changing it takes effect without rebuilding
                // holders. When it is on, the live tab deep link is built from the item's
                // callSign. If no deep link comes back, nothing starts, and
                // trackNavigationRequested is not called in this path.
                if (featureFlagReader.currentBooleanFeatureFlag(FeatureFlagKey.IS_LIVE_SCREEN_AVAILABLE)) {
                    viewModel.item.tryCast<VideoCollectionItem>()?.videoItem?.let { videoItem ->
                        clickedView.context.run {
                            getAppComponent().deepLinkNavigator
                                .getLiveTabDeepLink(this, videoItem.callSign)?.let {
                                    startActivity(it)
                                }
                        }
                    }
                } else {
                    // With the flag off, EPG items behave like Playable: track the navigation,
                    // then forward the video item to the click listener.
                    val collectionItem = viewModel.item.tryCast<VideoCollectionItem>()

                    collectionItem?.videoItem?.let { videoItem ->
                        collectionItemsAdapterCallbacks.trackNavigationRequested(viewModel.playbackBundle)
                        videoItemClickListener.onVideoCollectionItemClicked(videoItem, viewModel.item.collectionType)
                    }
                }

                showcaseEventHandler.onHeroItemSelected(
                    itemType,
                    autoplayState,
                    rowIndex,
                    playlistIndex,
                    seriesName,
                    videoTitle,
                    areCloseCaptionsOn,
                    collectionName,
                    playlistCount,
                    position,
                    "watch now",
                    null,
                    autoPlayVideoMuted,
                    pageVideoUid,
                    pageCollectionId,
                    pageRecsSourceId,
                    pageRecsConfigurationId,
                    pageRecsResultSetId,
                    isPageRecsCollection
                )

            }
            is NavigationDelegate.Detail -> {
                // Navigation runs before the report. performDetailNavigation also tracks a
                // collection-item view of its own.
                performDetailNavigation(navController, delegate.navBundle)
                showcaseEventHandler.onHeroItemSelected(
                    itemType,
                    autoplayState,
                    rowIndex,
                    playlistIndex,
                    seriesName,
                    videoTitle,
                    areCloseCaptionsOn,
                    collectionName,
                    playlistCount,
                    position,
                    "more info",
                    null,
                    autoPlayVideoMuted,
                    pageVideoUid,
                    pageCollectionId,
                    pageRecsSourceId,
                    pageRecsConfigurationId,
                    pageRecsResultSetId,
                    isPageRecsCollection
                )

            }
            is NavigationDelegate.Category -> {
                clickedView.context.run {
                    // Everything here is gated on the deep link. When getChannelDeepLink returns
                    // null, the click neither reports nor navigates. Otherwise it reports first
                    // and then starts the activity.
                    getAppComponent().deepLinkNavigator.getChannelDeepLink(this, delegate.url)?.let { intent ->
                        showcaseEventHandler.onHeroItemSelected(
                            itemType,
                            autoplayState,
                            rowIndex,
                            playlistIndex,
                            seriesName,
                            videoTitle,
                            areCloseCaptionsOn,
                            collectionName,
                            playlistCount,
                            position,
                            "more info",
                            null,
                            autoPlayVideoMuted,
                            pageVideoUid,
                            pageCollectionId,
                            pageRecsSourceId,
                            pageRecsConfigurationId,
                            pageRecsResultSetId,
                            isPageRecsCollection
                        )

                        clickedView.context.startActivity(intent)
                    }
                }

            }
            is NavigationDelegate.Dialog -> {
                // Requires the view's context to be a FragmentActivity, since its support fragment
                // manager hosts the dialog. The delegate's tag serves both as the fragment tag and
                // as the reported CTA label.
                val supportFragmentManager = clickedView.context.cast<FragmentActivity>().supportFragmentManager
                delegate.dialogFragment.show(supportFragmentManager, delegate.tag)

                showcaseEventHandler.onHeroItemSelected(
                    itemType,
                    autoplayState,
                    rowIndex,
                    playlistIndex,
                    seriesName,
                    videoTitle,
                    areCloseCaptionsOn,
                    collectionName,
                    playlistCount,
                    position,
                    delegate.tag,
                    null,
                    autoPlayVideoMuted,
                    pageVideoUid,
                    pageCollectionId,
                    pageRecsSourceId,
                    pageRecsConfigurationId,
                    pageRecsResultSetId,
                    isPageRecsCollection
                )

            }
            is NavigationDelegate.Link -> {
                val context = clickedView.context
                // If any activity in this app resolves the VIEW intent, the intent is pinned to
                // the app's own package, so another app cannot take it. Otherwise the URL opens in
                // a Custom Tab. The report carries the URL either way.
                val linkUri = Uri.parse(delegate.url)
                val intent = Intent(Intent.ACTION_VIEW, linkUri)
                if (context.canAppHandleIntent(intent)) {
                    intent.setPackage(context.packageName)
                    context.startActivity(intent)
                } else {
                    val customTabsIntent = CustomTabsIntent.Builder().build()
                    customTabsIntent.launchUrl(context, Uri.parse(delegate.url))
                }

                showcaseEventHandler.onHeroItemSelected(
                    itemType,
                    autoplayState,
                    rowIndex,
                    playlistIndex,
                    seriesName,
                    videoTitle,
                    areCloseCaptionsOn,
                    collectionName,
                    playlistCount,
                    position,
                    "open browser",
                    delegate.url,
                    autoPlayVideoMuted,
                    pageVideoUid,
                    pageCollectionId,
                    pageRecsSourceId,
                    pageRecsConfigurationId,
                    pageRecsResultSetId,
                    isPageRecsCollection
                )
            }
            is NavigationDelegate.None -> {
                // Only countdown view models react to a None delegate. Each click toggles the
                // reminder keyed by the first event's houseId. The reported label reflects the
                // state before the click: a set reminder reports the reminder_set string and is
                // then removed, while an unset one reports remind_me and is then added.
                if (viewModel is CountdownShowcaseViewModel) {
                    val event = viewModel.item.events.firstOrNull()
                    val eventId = event?.houseId ?: ""
                    val cta = if (remindersInteractor.isReminderSet(eventId)) {
                        stringProvider.getString(R.string.reminder_set).also {
                            remindersInteractor.removeReminder(eventId)
                        }
                    } else {
                        stringProvider.getString(R.string.remind_me).also {
                            remindersInteractor.addReminder(eventId)
                        }
                    }
                    showcaseEventHandler.onHeroItemSelected(
                        itemType,
                        autoplayState,
                        rowIndex,
                        playlistIndex,
                        seriesName,
                        videoTitle,
                        areCloseCaptionsOn,
                        collectionName,
                        playlistCount,
                        position,
                        cta,
                        null,
                        autoPlayVideoMuted,
                        pageVideoUid,
                        pageCollectionId,
                        pageRecsSourceId,
                        pageRecsConfigurationId,
                        pageRecsResultSetId,
                        isPageRecsCollection
                    )
                }
            }
        }
    }

    /**
     * Writes source_type into the caller's bundle, which is delegate.navBundle, so each click sets
     * the same key again. It then tracks the view and navigates. If the controller is not a
     * FragmentContainerNavController, the view is still tracked but no navigation happens.
     */
    private fun performDetailNavigation(
        navController: NavController,
        navigationBundle: Bundle
    ) {
        navigationBundle.putString("source_type", "Collection")

        AnalyticsHelper.trackCollectionItemViewed(
            AnalyticCollectionItemAdapter.newInstance().adapt(navigationBundle)
        )
        val delta3NavController = navController as? FragmentContainerNavController

        // Replaces the current fragment with the detail screen, using "DetailScreenFragment" as
        // the fragment tag and a separate back stack tag, and commits the transaction.
        delta3NavController?.navigate(
            R.id.action_homeFragment_to_detailScreenFragment,
            navigationBundle,
            null,
            TransactionOptions(
                TransactionOperation.REPLACE,
                "DetailScreenFragment",
                true,
                "DetailScreenFragment_BACK_STACK_TAG",
                TransactionCommitOperation.COMMIT
            ),
            null
        )
    }

    /**
     * Check if intent can be handled natively inside of app.
     */
    private fun Context.canAppHandleIntent(intent: Intent): Boolean {
        // The local packageName copies the receiver's package name once before the loop. The
        // result is true as soon as any resolved activity belongs to that package. An empty query
        // result, or one holding only other apps, returns false.
        val packageName = packageName
        var canHandleIntent = false
        // Queries with flags 0, so every activity that resolves the intent is listed, including
        // ones in other apps.
        packageManager.queryIntentActivities(intent, 0)
            .takeIf { it.isNotEmpty() }
            ?.let { resolveInfo ->
                for (info in resolveInfo) {
                    if (info.activityInfo.applicationInfo.packageName == packageName) {
                        canHandleIntent = true
                        break
                    }
                }
            }
        return canHandleIntent
    }
}
