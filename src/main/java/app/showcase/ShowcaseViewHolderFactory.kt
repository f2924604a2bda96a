/*
 * Creates showcase view holders by inflating the showcase layout, wiring each sub-view to its
 * binder, and attaching click listeners that turn a tap into navigation plus an analytics event.
 * All listeners of one holder share an ObjectHolder, whose item is read only when a click happens.
 * A selector function then picks the NavigationTarget for the tapped area: the whole item, the
 * primary CTA, or the tablet-only secondary CTA. dispatchAction runs the matching branch and
 * reports it through one VideoEventReporter: play a video, open live TV, open the detail screen,
 * launch a web or deep link, show a dialog, or toggle a countdown reminder. The autoplay binder,
 * CTA binder factory and reporter are created once per factory and reused for every holder it
 * builds.
 */
package app.showcase

import app.analytics3.AnalyticsTracker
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
import android.widget.Space
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import app.autoplay.AutoPlayViewHolderBinder
import badges.ContentBadgeBinder
import com.privoza.delta.home.video.VideoCollectionItemClickListener
import app.collection.bundle.CollectionInfoParser
import com.privoza.delta.common.StringProvider
import com.privoza.delta.commonuilib.view.ShaderView
import com.privoza.delta.home.foundation.view.viewholder.autoplay.AutoplayController
import com.privoza.delta.inject.ApplicationComponentAccess
import com.privoza.delta.modeladaptation.home.authstatus.ItemsAdapterCallbacks
import com.privoza.delta.modeladaptation.home.model.CountdownCollectionItem
import com.privoza.delta.modeladaptation.home.model.VideoCollectionItem
import countdown.CountdownCollection
import io.reactivex.disposables.CompositeDisposable
import analytics.hero.CompositeHeroReporter
import extensions.cast
import extensions.castOrNull
import com.privoza.delta.common.util.isTablet
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import app.holder.ObjectHolder
import app.ui.instrumentation.ViewInstrumentation
import app.sylanor.CollectionItemWrapper
import app.sylanor.NavigationTarget
import nav.PlayerState
import app.callback.NavControllerProvider
import app.profile.ShowRemindersStore
import app.resources15.LayoutIds
import app.resources15.StringResources
import app.resources15.ViewIds
import app.transform.GradientShaderProvider
import analytics3.VideoEventReporter
import useragent.UserAgentProvider

/**
 * Constructor parameters without val are used only to build the shared helpers below and are not
 * kept as fields.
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
    private val remindersInteractor: ShowRemindersStore,
    private val stringProvider: StringProvider,
    eventHandler: CompositeHeroReporter
) {
    /**
     * One autoplay binder serves all holders from this factory. createViewHolder asks it for a
     * per-item AutoplayController, which serves both as the background binder and as the source of
     * autoplay state read when a click is reported.
     */
    private val showcaseBinder = AutoPlayViewHolderBinder(
        dis = disposable,
        userAgentProvider = userAgentProvider,
        lifecycle = lifecycle,
        loadImageHero = true,
        autoplayWhenInView = false
    )

    /**
     * Receives the same CompositeDisposable as the autoplay binder, and the same reminders store
     * and string provider that dispatchAction uses when toggling countdown reminders.
     */
    private val ctaBinderFactory = ShowcaseCtaBinderFactory(disposable, remindersInteractor, stringProvider)

    /**
     * Single reporter used by every branch of dispatchAction that emits an analytics event.
     */
    private val eventTracker = VideoEventReporter(eventHandler)

    /**
     * Returns true when at least one activity resolving the intent belongs to this app's own
     * package, which lets a deep link be kept inside the app instead of going to a browser.
     */
    private fun isIntentHandledByThisApp(context: Context, intent: Intent): Boolean {
        val currentPackage = context.packageName
        // Flags 0 applies no extra query flags; an empty result list makes the check false.
        val resolveInfoList = context.packageManager.queryIntentActivities(intent, 0)
        return resolveInfoList.any {
            it.activityInfo.applicationInfo.packageName == currentPackage
        }
    }

    /**
     * Builds one fully wired holder per call: addFooterCta enables the tune-in kicker, and
     * isPlayerFeatureEnabled goes to the indicator binder. Device type and orientation are read
     * from the parent's resources at creation time, so the layout choices made here hold for the
     * life of this holder.
     */
    fun createViewHolder(parent: ViewGroup, addFooterCta: Boolean, isPlayerFeatureEnabled: Boolean): ShowcaseViewHolder {

        val context = parent.context
        val resources = parent.resources
        val isTablet = resources.isTablet()

        // attachToRoot is false, so the view is inflated with the parent's layout params but not
        // added to it here. The cast fails if the layout root is not a ConstraintLayout.
        val v = inflater.inflate(LayoutIds.item_showcase, parent, false).cast<ConstraintLayout>()

        // Shared by the holder and every click listener below. Listeners read its value only at
        // click time, so a tap made while it is empty is ignored by onShowcaseClicked.
        val collectionItemWrapper = ObjectHolder()

        // May be null; openDetailScreen then skips navigation.
        val imageLoader = navControllerProvider.playerState

        val contentBadgeBinder = v.findViewById<FrameLayout>(ViewIds.contentBadge).let{
            ContentBadgeBinder(it)
        }

        val kickerBinder = v.findViewById<TextView>(ViewIds.showcaseKicker).let {
            TextKickerBinder(it)
        }

        val heroImageBinder = run {
            val shaderView = v.findViewById<ShaderView>(ViewIds.showcaseVignette)
            val dummyThemeProvider = GradientShaderProvider(resources)

            // Chosen once here. A tablet in landscape gets a shader sized from both width and
            // height; every other case gets a vertical gradient that depends only on height,
            // ignoring the width argument.
            val getShader = when {
                resources.isTablet() && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE -> { w: Int, h: Int ->
                    dummyThemeProvider.createShader(w, h)
                }
                else -> { _: Int, h: Int ->
                    dummyThemeProvider.getLinearGradientY(h)
                }
            }
            shaderView.setShaderFactory(getShader)

            val heroImageView = v.findViewById<ImageView>(ViewIds.showcaseHeroImage)
            val burntInImageView = v.findViewById<ImageView>(ViewIds.burntInHeroImage)
            // Clones the current constraints, overrides only the hero image's dimension ratio with
            // the configured string (ConstraintLayout ratio syntax such as "16:9"), and applies
            // the result back to the same layout.
            val constrainSet = ConstraintSet()
            constrainSet.clone(v)
            constrainSet.setDimensionRatio(ViewIds.showcaseHeroImage, heroImageAspectRatio)
            constrainSet.applyTo(v)
            HeroImageViewBinder(context, heroImageView, burntInImageView, shaderView)
        }

        val pipIndicatorBinder = PipIndicatorBinder(
            context = context,
            mainView = v.findViewById<ConstraintLayout>(ViewIds.showcase_constraint_layout),
            spaceView = v.findViewById<Space>(ViewIds.pip_indicator_space),
            isPlayerEnabled = isPlayerFeatureEnabled
        )

        val headlineBinder = HeadlineViewBinder(
            titleTextView = v.findViewById<TextView>(ViewIds.showcaseHeadline),
            titleImageView = v.findViewById<ImageView>(ViewIds.header_name_image),
            isTablet = isTablet
        )

        val subscriptBinder = v.findViewById<TextView>(ViewIds.showcaseSubscript)
                .let {
                    SubscriptTextBinder(it)
                }

        // The metadata view may be absent from the inflated layout. findViewById then returns null
        // and an empty binder is used, so the holder always receives a metadata binder.
        val metaDataBinder =
            v.findViewById<TextView>(ViewIds.showcaseMetadata)
                ?.let {
                    MetadataTextBinder(it)
                } ?: MetadataBinder.empty()

        // Per-item autoplay controller. It is handed to every click listener so that analytics can
        // read playback state at click time.
        val backgroundClickBinder = showcaseBinder.createAutoPlayBinder(v)


        val primaryCtaBinder: CtaBinder = run {
            val ctaRootView = v.findViewById<View>(ViewIds.showcase_cta_primary)
            val ctaTextView = v.findViewById<TextView>(ViewIds.showcase_action_text)
            val ctaIcon = v.findViewById<ImageView>(ViewIds.showcase_cta_icon)
            ctaBinderFactory.createCtaBinding(ctaRootView, ctaTextView, ctaIcon).apply {
                // The CTA root view gets its own listener, which resolves the target through
                // PrimaryCtaActionSelector. As a clickable child it receives taps on the CTA
                // before they reach the whole-item listener set on the parent view.
                bindClickListener(
                    imageLoader = imageLoader,
                    videoCollectionItemClickListener = videoCollectionItemClickListener,
                    collectionItemsAdapterCallbacks = collectionItemsAdapterCallbacks,
                    showcaseViewModelOwner = collectionItemWrapper,
                    autoPlayBinder = backgroundClickBinder,
                    clickableView = ctaRootView,
                    getNavigationDelegate = PrimaryCtaActionSelector
                )
            }
        }

        //Allow the entire showcase to be clickable
        bindClickListener(
            imageLoader = imageLoader,
            videoCollectionItemClickListener = videoCollectionItemClickListener,
            collectionItemsAdapterCallbacks = collectionItemsAdapterCallbacks,
            showcaseViewModelOwner = collectionItemWrapper,
            autoPlayBinder = backgroundClickBinder,
            clickableView = v,
            getNavigationDelegate = ContentActionSelector
        )

        // The secondary CTA is used only on tablets. On phones null is passed to the holder and no
        // listener is attached to that view.
        val secondaryCtaBinder = run {
            if (resources.isTablet()) {
                val ctaSecondary = v.findViewById<TextView>(ViewIds.showcase_cta_secondary).apply {
                    bindClickListener(
                        imageLoader = imageLoader,
                        videoCollectionItemClickListener = videoCollectionItemClickListener,
                        collectionItemsAdapterCallbacks = collectionItemsAdapterCallbacks,
                        showcaseViewModelOwner = collectionItemWrapper,
                        autoPlayBinder = backgroundClickBinder,
                        clickableView = this,
                        getNavigationDelegate = SecondaryCtaActionSelector
                    )
                }
                ButtonCtaBinder(ctaSecondary)
            } else {
                null
            }
        }

        val bookmarkProgressBinder = BookmarkProgressBinder(v.findViewById(ViewIds.video_progress_bookmark))
        // Shows the tune-in kicker only when the caller asked for a footer CTA.
        val tunInKickerBinder = ConditionalTextBinder(v.findViewById(ViewIds.showcase_tune_in_kicker), enabled = addFooterCta)
        val countdownBinder = CountdownClockBinder(v.findViewById(ViewIds.countdown_timer))

        return ShowcaseViewHolder(
            itemView = v,
            collectionItemWrapper = collectionItemWrapper,
            contentBadgeBinder = contentBadgeBinder,
            kickerBinder = kickerBinder,
            heroImageBinder = heroImageBinder,
            headlineBinder = headlineBinder,
            subscriptBinder = subscriptBinder,
            metadataBinder = metaDataBinder,
            primaryCtaBinder = primaryCtaBinder,
            secondaryCtaBinder = secondaryCtaBinder,
            bookmarkProgressBinder = bookmarkProgressBinder,
            backgroundBinder = backgroundClickBinder,
            footerCtaBinder = tunInKickerBinder,
            isPlayerEnabledBinder = pipIndicatorBinder,
            countdownClockBinder = countdownBinder,
        )
    }

    /**
     * Installs a listener on clickableView that forwards every tap, together with the view itself,
     * to onShowcaseClicked. The selector decides which NavigationTarget this particular view
     * triggers for the same bound item.
     */
    private fun bindClickListener(
        imageLoader: PlayerState?,
        videoCollectionItemClickListener: VideoCollectionItemClickListener,
        collectionItemsAdapterCallbacks: ItemsAdapterCallbacks,
        showcaseViewModelOwner: ObjectHolder,
        clickableView: View,
        autoPlayBinder: AutoplayController,
        getNavigationDelegate: (CollectionItemWrapper) -> NavigationTarget?
    ) {
        clickableView.setOnClickListener {
            onShowcaseClicked(
                showcaseViewModelOwner,
                getNavigationDelegate,
                imageLoader,
                videoCollectionItemClickListener,
                collectionItemsAdapterCallbacks,
                autoPlayBinder,
                it
            )
        }
    }

    private fun onShowcaseClicked(
        showcaseViewModelOwner: ObjectHolder,
        getNavigationDelegate: (CollectionItemWrapper) -> NavigationTarget?,
        imageLoader: PlayerState?,
        videoCollectionItemClickListener: VideoCollectionItemClickListener,
        collectionItemsAdapterCallbacks: ItemsAdapterCallbacks,
        autoPlayBinder: AutoplayController,
        view: View
    ) {
        // Instrumentation runs first, so every tap is recorded even when the checks below end the
        // click without an action.
        ViewInstrumentation.onViewClick(view)
        // No item bound yet, so there is nothing to navigate to.
        val collectionItem = showcaseViewModelOwner.value ?: return
        // The selector returned no target, for example for an item without a secondary CTA, so the
        // tap does nothing further.
        val action = getNavigationDelegate.invoke(collectionItem) ?: return
        dispatchAction(
            imageLoader = imageLoader,
            videoCollectionItemClickListener = videoCollectionItemClickListener,
            collectionItemsAdapterCallbacks = collectionItemsAdapterCallbacks,
            action = action,
            collectionItemWrapper = collectionItem,
            autoplayController = autoPlayBinder,
            view = view
        )
    }

    /**
     * Tags the bundle as coming from a collection, validates the parsed collection info for
     * analytics, then navigates to the detail screen. The tag is written into the passed bundle
     * itself, so the action's own navBundle is changed.
     */
    private fun openDetailScreen(imageLoader: PlayerState?, bundle: Bundle) {
        bundle.putString("source_type", "Collection")

        AnalyticsTracker.validateCollectionItem(CollectionInfoParser.create().fromBundle(bundle))

        // Validation above still runs when imageLoader is null; only the navigation is skipped.
        imageLoader?.navigate(ViewIds.action_homeFragment_to_detailScreenFragment, bundle)
    }

    /**
     * Collects analytics fields from the item's analytics bundle once, performs the action for the
     * target type, and reports an event whose CTA title names that action. Reporting is skipped in
     * two cases: a WebUrl whose intent could not be built, and a NoNavigation target on an item
     * that is not a countdown.
     */
    private fun dispatchAction(
        imageLoader: PlayerState?,
        videoCollectionItemClickListener: VideoCollectionItemClickListener,
        collectionItemsAdapterCallbacks: ItemsAdapterCallbacks,
        action: NavigationTarget,
        collectionItemWrapper: CollectionItemWrapper,
        autoplayController: AutoplayController,
        view: View
    ) {
        // Text fields are read as nullable strings. Numeric fields use safe casts, so a missing
        // key or a value of another type becomes 0; for example, an absent collection_index gives
        // collectionPosition 0.
        val item = collectionItemWrapper.analyticsBundle
        val title = item.get("collection_title") as String?

        val seriesName = item.get("collection_item_series_name") as String?
        val videoTitle = item.get("collection_item_video_title") as String?
        val collectionItemType = item.get("collection_item_type") as String?
        val collectionCount = (item.get("collection_count") as? Int) ?: 0
        // Without a playback state the label falls back to "static image".
        val autoPlayLabel = autoplayController.getPlaybackState()?.analyticsAutoPlayLabel ?: "static image"
        val totalItems = (item.get("collection_playlist_length") as? Int) ?: 0
        val videoItemIndex = (item.get("collection_item_index") as? Int) ?: 0
        val collectionPosition = (item.get("collection_index") as? Int) ?: 0
        val isCurrentlyAutoplaying = autoplayController.isAutoplaying()
        val isAutoCollection = autoplayController.isAutoplayEnabled()
        val videoUid = item.getString("page_video_uid")
        val collectionId = item.getString("page_collection_id")
        val recsSourceId = item.getString("page_recs_source_id")
        val recsConfigurationId = item.getString("page_recs_configuration_id")
        val recsResultSetId = item.getString("page_recs_result_set_id")
        val recsCollection = item.getBoolean("page_recs_collection")
        // A null or whitespace-only collection title is reported as "showcase"; any other title is
        // reported as it is.
        val sourceContent = if (title.isNullOrBlank()) "showcase" else title
        val isLive = collectionItemWrapper.isLive
        when (action) {
            is NavigationTarget.PlayabilityTarget -> {
                // Playback happens only when the item is a VideoCollectionItem with a non-null
                // video item. The navigation request is tracked first, then the listener receives
                // the video item and the collection type. The report below is sent either way.
                collectionItemWrapper.item.castOrNull<VideoCollectionItem>()?.let {
                    it.videoItem?.apply {
                        collectionItemsAdapterCallbacks.trackNavigationRequested(collectionItemWrapper.analyticsBundle)
                        videoCollectionItemClickListener.onVideoCollectionItemClicked(this, collectionItemWrapper.item.collectionType)
                    }
                }
                eventTracker.report(
                    collectionItemType = collectionItemType,
                    autoPlayLabel = autoPlayLabel,
                    collectionPosition = collectionPosition,
                    videoItemIndex = videoItemIndex,
                    seriesName = seriesName,
                    videoTitle = videoTitle,
                    isAutoStart = isAutoCollection,
                    sourceContent = sourceContent,
                    totalItems = totalItems,
                    collectionCount = collectionCount,
                    ctaTitle = "watch now",
                    isCurrentlyAutoplaying = isCurrentlyAutoplaying,
                    videoUid = videoUid,
                    collectionId = collectionId,
                    recsSourceId = recsSourceId,
                    recsConfigurationId = recsConfigurationId,
                    recsResultSetId = recsResultSetId,
                    recsCollection = recsCollection,
                    isLive = isLive
                )
            }
            is NavigationTarget.BundleTarget -> {
                // With the live screen flag on, a bundle target opens live TV for the item's call
                // sign. With it off, it behaves like a playability target and plays the video
                // item.
                if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.IS_LIVE_SCREEN_AVAILABLE)) {
                    // A countdown item supplies its own callsign, any other video item takes the
                    // call sign from its video item, and a non-video item gives null.
                    val extractedCallSign = collectionItemWrapper.item.castOrNull<VideoCollectionItem>()?.let {
                        if (it is CountdownCollectionItem) {
                            it.callsign
                        } else {
                            it.videoItem.callSign
                        }
                    }
                    // Without a call sign no navigation happens, but the event below is still
                    // reported.
                    if (extractedCallSign != null) {
                        val bundle = Bundle().apply {
                            putString(CALL_SIGN, extractedCallSign)
                        }
                        // The call sign travels under the CALL_SIGN key.
                        navControllerProvider.navigate(ViewIds.live_tv, false, bundle)
                    }
                } else {
                    collectionItemWrapper.item.castOrNull<VideoCollectionItem>()?.let {
                        it.videoItem?.apply {
                            collectionItemsAdapterCallbacks.trackNavigationRequested(collectionItemWrapper.analyticsBundle)
                            videoCollectionItemClickListener.onVideoCollectionItemClicked(this, collectionItemWrapper.item.collectionType)
                        }
                    }
                }

                // Reported as "watch now" whichever path above ran.
                eventTracker.report(
                    collectionItemType = collectionItemType,
                    autoPlayLabel = autoPlayLabel,
                    collectionPosition = collectionPosition,
                    videoItemIndex = videoItemIndex,
                    seriesName = seriesName,
                    videoTitle = videoTitle,
                    isAutoStart = isAutoCollection,
                    sourceContent = sourceContent,
                    totalItems = totalItems,
                    collectionCount = collectionCount,
                    ctaTitle = "watch now",
                    isCurrentlyAutoplaying = isCurrentlyAutoplaying,
                    videoUid = videoUid,
                    collectionId = collectionId,
                    recsSourceId = recsSourceId,
                    recsConfigurationId = recsConfigurationId,
                    recsResultSetId = recsResultSetId,
                    recsCollection = recsCollection,
                    isLive = isLive
                )
            }
            is NavigationTarget.DetailScreen2 -> {
                // Reported as "more info" after navigation has been requested.
                openDetailScreen(imageLoader, action.navBundle)
                eventTracker.report(
                    collectionItemType = collectionItemType,
                    autoPlayLabel = autoPlayLabel,
                    collectionPosition = collectionPosition,
                    videoItemIndex = videoItemIndex,
                    seriesName = seriesName,
                    videoTitle = videoTitle,
                    isAutoStart = isAutoCollection,
                    sourceContent = sourceContent,
                    totalItems = totalItems,
                    collectionCount = collectionCount,
                    ctaTitle = "more info",
                    isCurrentlyAutoplaying = isCurrentlyAutoplaying,
                    videoUid = videoUid,
                    collectionId = collectionId,
                    recsSourceId = recsSourceId,
                    recsConfigurationId = recsConfigurationId,
                    recsResultSetId = recsResultSetId,
                    recsCollection = recsCollection,
                    isLive = isLive
                )
            }
            is NavigationTarget.WebUrl -> {
                // The app component's intent factory builds the intent for the URL. A null result
                // means nothing is reported or launched.
                val intent = ApplicationComponentAccess.getAppComponent(view.context).intentFactory().channelIntent(view.context, action.url)
                if (intent != null) {
                    eventTracker.report(
                        collectionItemType = collectionItemType,
                        autoPlayLabel = autoPlayLabel,
                        collectionPosition = collectionPosition,
                        videoItemIndex = videoItemIndex,
                        seriesName = seriesName,
                        videoTitle = videoTitle,
                        isAutoStart = isAutoCollection,
                        sourceContent = sourceContent,
                        totalItems = totalItems,
                        collectionCount = collectionCount,
                        ctaTitle = "more info",
                        isCurrentlyAutoplaying = isCurrentlyAutoplaying,
                        videoUid = videoUid,
                        collectionId = collectionId,
                        recsSourceId = recsSourceId,
                        recsConfigurationId = recsConfigurationId,
                        recsResultSetId = recsResultSetId,
                        recsCollection = recsCollection,
                        isLive = isLive
                    )
                    // The event is reported before the activity starts.
                    view.context.startActivity(intent)
                }
            }
            is NavigationTarget.DialogTarget -> {
                // The context must be a FragmentActivity, or the cast fails. The dialog's tag also
                // serves as the reported CTA title.
                val manager: FragmentManager = view.context.cast<FragmentActivity>().supportFragmentManager
                action.dialogFragment.show(manager, action.tag)
                eventTracker.report(
                    collectionItemType = collectionItemType,
                    autoPlayLabel = autoPlayLabel,
                    collectionPosition = collectionPosition,
                    videoItemIndex = videoItemIndex,
                    seriesName = seriesName,
                    videoTitle = videoTitle,
                    isAutoStart = isAutoCollection,
                    sourceContent = sourceContent,
                    totalItems = totalItems,
                    collectionCount = collectionCount,
                    ctaTitle = action.tag,
                    isCurrentlyAutoplaying = isCurrentlyAutoplaying,
                    videoUid = videoUid,
                    collectionId = collectionId,
                    recsSourceId = recsSourceId,
                    recsConfigurationId = recsConfigurationId,
                    recsResultSetId = recsResultSetId,
                    recsCollection = recsCollection,
                    isLive = isLive
                )
            }
            is NavigationTarget.DeepLink2 -> {
                // The same URL is parsed again for the Custom Tab fallback below.
                val deepLinkUri = Uri.parse(action.url)
                val deepLinkIntent = Intent(Intent.ACTION_VIEW, deepLinkUri)
                if (isIntentHandledByThisApp(view.context, deepLinkIntent)) {
                    // Pinning the intent to this package keeps the link inside the app even when
                    // other apps could also handle it.
                    deepLinkIntent.setPackage(view.context.packageName)
                    view.context.startActivity(deepLinkIntent)
                } else {
                    // No activity in this app handles the link, so it opens in a Custom Tab. In
                    // both cases the event is reported as "open browser" together with the URL.
                    val intent = CustomTabsIntent.Builder()
                        .build()
                    intent.launchUrl(view.context, Uri.parse(action.url))
                }

                eventTracker.report(
                    collectionItemType = collectionItemType,
                    autoPlayLabel = autoPlayLabel,
                    collectionPosition = collectionPosition,
                    videoItemIndex = videoItemIndex,
                    seriesName = seriesName,
                    videoTitle = videoTitle,
                    isAutoStart = isAutoCollection,
                    sourceContent = sourceContent,
                    totalItems = totalItems,
                    collectionCount = collectionCount,
                    ctaTitle = "open browser",
                    url = action.url,
                    isCurrentlyAutoplaying = isCurrentlyAutoplaying,
                    videoUid = videoUid,
                    collectionId = collectionId,
                    recsSourceId = recsSourceId,
                    recsConfigurationId = recsConfigurationId,
                    recsResultSetId = recsResultSetId,
                    recsCollection = recsCollection,
                    isLive = isLive
                )
            }
            is NavigationTarget.NoNavigation -> {
                // Only countdown wrappers act on taps without navigation. The first event's house
                // id selects the reminder to toggle.
                if (collectionItemWrapper is CountdownCollection) {
                    val houseId = collectionItemWrapper.item.events.firstOrNull()?.houseId ?: ""
                    // The reported title names the state before the toggle. When a reminder is
                    // already set, the "reminder set" text is reported and the reminder is
                    // removed; otherwise the "remind me" text is reported and a reminder is added.
                    val ctaTitle = if (remindersInteractor.isReminderSet(houseId)) {
                        stringProvider.getString(StringResources.reminder_set).also {
                            remindersInteractor.removeReminder(houseId)
                        }
                    } else {
                        stringProvider.getString(StringResources.remind_me).also {
                            remindersInteractor.addReminder(houseId)
                        }
                    }
                    eventTracker.report(
                        collectionItemType = collectionItemType,
                        autoPlayLabel = autoPlayLabel,
                        collectionPosition = collectionPosition,
                        videoItemIndex = videoItemIndex,
                        seriesName = seriesName,
                        videoTitle = videoTitle,
                        isAutoStart = isAutoCollection,
                        sourceContent = sourceContent,
                        totalItems = totalItems,
                        collectionCount = collectionCount,
                        ctaTitle = ctaTitle,
                        isCurrentlyAutoplaying = isCurrentlyAutoplaying,
                        videoUid = videoUid,
                        collectionId = collectionId,
                        recsSourceId = recsSourceId,
                        recsConfigurationId = recsConfigurationId,
                        recsResultSetId = recsResultSetId,
                        recsCollection = recsCollection,
                        isLive = isLive
                    )
                }
            }
        }
    }

    private companion object {
        /**
         * Bundle key under which the live TV destination receives the call sign.
         */
        const val CALL_SIGN = "call_sign"
    }

    /**
     * Selector for taps on the whole item; it returns the item's content navigation.
     */
    private object ContentActionSelector : (CollectionItemWrapper) -> NavigationTarget? {
        override fun invoke(collectionItem: CollectionItemWrapper): NavigationTarget? = collectionItem.contentNavigation
    }

    /**
     * Selector for the secondary CTA. It yields null when the item has no secondary CTA or that
     * CTA has no navigation delegate.
     */
    private object SecondaryCtaActionSelector : (CollectionItemWrapper) -> NavigationTarget? {
        override fun invoke(collectionItem: CollectionItemWrapper): NavigationTarget? {
            return collectionItem.secondaryCta?.navigationDelegate
        }
    }

    /**
     * Selector for the primary CTA, resolved the same way from primaryCta.
     */
    private object PrimaryCtaActionSelector : (CollectionItemWrapper) -> NavigationTarget? {
        override fun invoke(collectionItem: CollectionItemWrapper): NavigationTarget? {
            return collectionItem.primaryCta?.navigationDelegate
        }
    }
}
