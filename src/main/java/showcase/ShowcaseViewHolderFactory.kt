/*
 * Builds the showcase (hero) rows of a home-screen list and routes their clicks. createViewHolder
 * inflates the showcase layout, looks up its child views and wraps each one in a binder. It passes
 * those binders, with one ObjectHolder per row, to ShowcaseRedesignViewHolder. The click listeners
 * on the CTA icon, the whole card and, on tablets, a secondary CTA each carry a selector that
 * picks a NavigationTarget from whatever item that ObjectHolder holds when the tap happens.
 * onItemClicked applies the selector, and handleAction branches on the target's type to play a
 * video, open the live screen, the detail screen, a URL, a deep link or a dialog, or toggle a
 * reminder. Most branches also report the click through the single VideoEventReporter the factory
 * owns.
 */
package showcase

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

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.n_2

import analytics.hero.CompositeHeroReporter
import app.home.showcase.ShowcaseRedesignViewHolder
import app.profile.ShowRemindersStore
import com.privoza.delta.common.StringProvider
import com.privoza.delta.commonuilib.view.ShaderView
import com.privoza.delta.home.foundation.view.viewholder.autoplay.AutoplayController
import com.privoza.delta.inject.ApplicationComponentAccess
import com.privoza.delta.modeladaptation.home.authstatus.ItemsAdapterCallbacks
import com.privoza.delta.modeladaptation.home.model.VideoCollectionItem
import app.analytics3.validateCollectionItem
import app.network3.UserAgentProvider
import com.privoza.delta.featureflag.FeatureFlagKey
import app.showcase.ButtonCtaBinder
import app.showcase.ClockBinder
import app.showcase.ConditionalTextBinder
import app.showcase.MetadataBinder
import app.showcase.MetadataTextBinder
import app.showcase.ShowcaseViewHolder
import app.showcase.TextKickerBinder
import app.sylanor.CollectionItemWrapper
import app.sylanor.NavigationTarget
import l30.HeroImageBinder
import countdown.EventCollectionItemWrapper
import app.util6.DeviceUtils
import app.util6.ViewModelUtils
import app.callback.NavControllerProvider
import app.autoplay.AutoPlayViewHolderBinder
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import app.holder.ObjectHolder
import analytics3.VideoEventReporter
import unnamed.HeadlineViewHolder
import app.showcase3.BadgeTextBinder
import app.showcase3.CountdownClockBinder
import app.showcase3.PipIndicatorBinder
import app.showcase3.PlayCtaPositionDecorator
import app.showcase3.SubTextBinder
import app.showcase3.TimeLeftProgressBinder
import app.showcase3.VideoBookmarkBinder
import ui.reminders.ReminderCtaFactory
import app.resources15.R
import app.transform.GradientShaderProvider
import app.collection.bundle.CollectionInfoParser
import com.privoza.delta.home.video.VideoCollectionItemClickListener

/**
 * disposable, userAgentProvider, lifecycle and eventHandler are only used to build the shared
 * fields below; the other parameters are kept for click handling and view building.
 * heroImageAspectRatio is a ConstraintLayout dimension-ratio string, such as "16:9", that is
 * applied to the hero image of every row created here.
 */
class ShowcaseViewHolderFactory(
        disposable: io.reactivex.disposables.CompositeDisposable,
        private val inflater: LayoutInflater,
        userAgentProvider: UserAgentProvider,
        private val videoCollectionItemClickListener: VideoCollectionItemClickListener,
        private val collectionItemsAdapterCallbacks: ItemsAdapterCallbacks,
        private val navControllerProvider: NavControllerProvider,
        private val heroImageAspectRatio: String,
        lifecycle: n_2,
        private val featureFlagReader: FeatureFlagReader,
        private val remindersInteractor: ShowRemindersStore,
        private val stringProvider: StringProvider,
        eventHandler: CompositeHeroReporter
) {
    /**
     * One autoplay binder serves every row this factory creates, and each createViewHolder call
     * asks it for a row-specific AutoplayController. The two trailing boolean arguments are fixed
     * here as true and false.
     */
    private val autoPlayFactory: AutoPlayViewHolderBinder =
        AutoPlayViewHolderBinder(disposable, userAgentProvider, lifecycle, true, false)
    /**
     * Shares the factory's disposable and the same reminders store that the NoNavigation branch of
     * handleAction reads and writes.
     */
    private val ctaBinder = ReminderCtaFactory(disposable, remindersInteractor)

    /**
     * Every click report from every row goes through this one reporter, which wraps the hero event
     * handler.
     */
    private val analyticsTracker: VideoEventReporter = VideoEventReporter(eventHandler)

    /**
     * Returns true when at least one activity that can handle the intent belongs to this app's own
     * package. The DeepLink branch uses it to decide whether to pin the intent to this app. An
     * empty query result gives false.
     */
    private fun canResolveInOwnApp(context: Context, intent: Intent): Boolean {
        val appPkgName = context.packageName
        val pkgMgr = context.packageManager
        // The query passes no flags, and any stops at the first match. For example, if a browser
        // and one of this app's activities both match, the result is true.
        return pkgMgr.queryIntentActivities(intent, 0).any { resolveInfo ->
            val inApp = resolveInfo.activityInfo.applicationInfo.packageName == appPkgName
            return@any inApp
        }
    }

    /**
     * Selector for the CTA icon: the navigation delegate of the item's primary CTA. It gives null
     * when the item has no primary CTA, and onItemClicked then does nothing.
     */
    private object PrimaryActionSelector : (CollectionItemWrapper) -> NavigationTarget? {
        override fun invoke(primaryCollectionItem: CollectionItemWrapper): NavigationTarget? {
            return primaryCollectionItem.primaryCta()?.navigationDelegate
        }
    }

    /**
     * Selector for a tap anywhere on the card outside the other clickable views; it returns
     * whatever cardTarget yields, null included.
     */
    private object CardActionSelector : (CollectionItemWrapper) -> NavigationTarget? {
        override fun invoke(primaryCollectionItem: CollectionItemWrapper): NavigationTarget? {
            return primaryCollectionItem.cardTarget()
        }
    }

    /**
     * Selector for the secondary CTA button, which is wired only on tablets; a missing secondary
     * CTA gives null, so the tap does nothing.
     */
    private object SecondaryActionSelector : (CollectionItemWrapper) -> NavigationTarget? {
        override fun invoke(secondaryCollectionItem: CollectionItemWrapper): NavigationTarget? {
            return secondaryCollectionItem.secondaryCta()?.navigationDelegate
        }
    }


    /**
     * Defers all work to click time. The item is read from viewModelOwner only when the view is
     * tapped, so a recycled row that is bound to a new item keeps its listener and still acts on
     * the current item.
     */
    private fun bindClickListener(
            navController: androidx.navigation.NavController?,
            videoCollectionItemClickListener: VideoCollectionItemClickListener,
            callbacks: ItemsAdapterCallbacks,
            viewModelOwner: ObjectHolder,
            autoplayController: AutoplayController,
            view: View,
            function: (CollectionItemWrapper) -> NavigationTarget?
    ) {
        // The factory itself is passed so that onItemClicked can reach the private handleAction.
        // `it` is the tapped view, and its context is used later for starting activities and
        // showing dialogs.
        view.setOnClickListener {
            onItemClicked(
                    viewModelOwner,
                    function,
                    this,
                    navController,
                    videoCollectionItemClickListener,
                    callbacks,
                    autoplayController,
                    it
            )
        }
    }

    /**
     * Writes the source type into the given bundle in place before validating and navigating. For
     * DetailScreen clicks this is the target's navBundle, so that bundle carries "source_type"
     * afterwards.
     */
    private fun navigateToDetail(navController: androidx.navigation.NavController?, bundle: Bundle) {
        bundle.putString("source_type", "Collection")
        // Parses the bundle into collection info and hands it to validateCollectionItem before
        // navigation; the return value is not used here.
        validateCollectionItem(CollectionInfoParser.Factory
                .instance()
                .fromBundle(bundle))
        // With a null NavController nothing navigates, but the validation above has already run.
        navController?.navigate(R.id.action_homeFragment_to_detailScreenFragment, bundle)
    }

    /**
     * Dispatches one resolved click. The analytics fields are read once from the item's bundle;
     * then the method branches on the target subtype. Most branches perform the action and then
     * report it. WebUrl reports before starting the activity, and skips both when no intent is
     * built. NoNavigation acts and reports only for event items.
     */
    private fun handleAction(navController: androidx.navigation.NavController?,
                             videoCollectionItemClickListener: VideoCollectionItemClickListener,
                             callbacks: ItemsAdapterCallbacks,
                             target: NavigationTarget,
                             collectionItem: CollectionItemWrapper,
                             view: View,
                             autoplayController: AutoplayController) {
        val bundle = collectionItem.bundle
        // A null or blank title, such as "  ", is reported as "showcase".
        val collectionTitle = bundle.get("collection_title") as String?
        val collectionName = if (collectionTitle.isNullOrBlank()) "showcase" else collectionTitle
        // These `as String?` casts accept a missing key or a String; the key must not hold any
        // other type.
        val seriesName = bundle.get("collection_item_series_name") as String?
        val videoTitle = bundle.get("collection_item_video_title") as String?
        val itemType = bundle.get("collection_item_type") as String?
        val collectionCount = bundle.get("collection_count") as? Int ?: 0
        // With no playback state, the autoplay label falls back to "static image".
        val autoPlayLabel = autoplayController.playbackState?.analyticsAutoPlayLabel ?: "static image"
        val playlistLength = bundle.get("collection_playlist_length") as? Int ?: 0
        val itemIndex = bundle.get("collection_item_index") as? Int ?: 0
        val collectionIndex = bundle.get("collection_index") as? Int ?: 0
        // Both autoplay flags are read at click time from the row's own controller.
        val isAutoplaying = autoplayController.isAutoplaying
        val isAutoplay = autoplayController.isAutoplayEnabled

        // getString yields null for absent keys. The getBoolean call below yields false when
        // "page_recs_collection" is absent.
        val pageVideoUid = bundle.getString("page_video_uid")
        val pageCollectionId = bundle.getString("page_collection_id")
        val pageRecsSourceId = bundle.getString("page_recs_source_id")
        val pageRecsConfigurationId = bundle.getString("page_recs_configuration_id")
        val pageRecsResultSetId = bundle.getString("page_recs_result_set_id")
        val pageRecsCollection  = bundle.getBoolean("page_recs_collection")

        when (target) {
            is NavigationTarget.PlayabilityTarget -> {
                // Only a VideoCollectionItem with a non-null videoItem triggers navigation
                // tracking and the video click listener. Other items do nothing here, but the
                // report below still runs.
                ViewModelUtils.castAs<VideoCollectionItem>(collectionItem.item)?.let {
                    it.videoItem
                            ?.let { videoItem ->
                                callbacks.trackNavigationRequested(collectionItem.bundle)
                                // Navigation is tracked with the item's bundle before the listener
                                // is told which video and collection type were tapped.
                                videoCollectionItemClickListener.onVideoCollectionItemClicked(videoItem, collectionItem.item.collectionType)
                            }
                }
                // Reported as "watch now" whether or not a video was handed to the listener.
                analyticsTracker.report(
                    type        = itemType,
                    autoplayLabel   = autoPlayLabel,
                    collectionIndex  = collectionIndex,
                    itemIndex       = itemIndex,
                    programname = seriesName,
                    videoTitle  = videoTitle,
                    autoplaySetting = isAutoplay,
                    collectionName = collectionName,
                    playlistLength = playlistLength,
                    collectionCount = collectionCount,
                    buttonLabel     = "watch now",
                    isAutoplaying   = isAutoplaying,
                    pageVideoUid    = pageVideoUid,
                    pageCollectionId   = pageCollectionId,
                    pageRecsConfigurationId =  pageRecsConfigurationId,
                    pageRecsSourceId = pageRecsSourceId,
                    pageRecsResultSetId = pageRecsResultSetId,
                    pageRecsCollection = pageRecsCollection,
                    liveEventFlag   =  collectionItem.isLive
                )
            }
            is NavigationTarget.BundleTarget -> {
                // When the live-screen flag is on, the live screen is opened for the videoItem's
                // callSign. The intent factory can return null, and then no activity starts. This
                // path skips trackNavigationRequested and the video click listener.
                if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.IS_LIVE_SCREEN_AVAILABLE)) {
                    ViewModelUtils.castAs<VideoCollectionItem>(collectionItem.item)?.let {
                        it.videoItem
                                ?.let { videoItem ->
                                    ApplicationComponentAccess.getAppComponent(view.context).intentFactory()
                                            .liveScreenIntent(view.context, videoItem.callSign)?.let {
                                                view.context.startActivity(it)
                                            }
                                }
                    }
                } else {
                    // With the flag off, this branch behaves exactly like PlayabilityTarget.
                    ViewModelUtils.castAs<VideoCollectionItem>(collectionItem.item)?.let {
                        it.videoItem
                                ?.let { videoItem ->
                                    callbacks.trackNavigationRequested(collectionItem.bundle)
                                    videoCollectionItemClickListener.onVideoCollectionItemClicked(videoItem, collectionItem.item.collectionType)
                                }
                    }
                }
                // Reported as "watch now" for both flag states, even when no activity was started.
                analyticsTracker.report(
                        type            = itemType,
                        autoplayLabel   = autoPlayLabel,
                        collectionIndex = collectionIndex,
                        itemIndex       = itemIndex,
                        programname     = seriesName,
                        videoTitle      = videoTitle,
                        autoplaySetting = isAutoplay,
                        collectionName  = collectionName,
                        playlistLength  = playlistLength,
                        collectionCount = collectionCount,
                        buttonLabel     = "watch now",
                        isAutoplaying   = isAutoplaying,
                        pageVideoUid    = pageVideoUid,
                        pageCollectionId   = pageCollectionId,
                        pageRecsConfigurationId =  pageRecsConfigurationId,
                        pageRecsSourceId = pageRecsSourceId,
                        pageRecsResultSetId = pageRecsResultSetId,
                        pageRecsCollection = pageRecsCollection,
                        liveEventFlag      =  collectionItem.isLive
                )
            }
            is NavigationTarget.DetailScreen -> {
                // Navigation uses the target's own navBundle, not the item's bundle that the
                // analytics fields came from.
                navigateToDetail(navController, target.navBundle)
                // Detail navigation is labelled "more info".
                analyticsTracker.report(
                        type        = itemType,
                        autoplayLabel   = autoPlayLabel,
                        collectionIndex  = collectionIndex,
                        itemIndex       = itemIndex,
                        programname = seriesName,
                        videoTitle  = videoTitle,
                        autoplaySetting = isAutoplay,
                        collectionName = collectionName,
                        playlistLength = playlistLength,
                        collectionCount = collectionCount,
                        buttonLabel     = "more info",
                        isAutoplaying   = isAutoplaying,
                        pageVideoUid    = pageVideoUid,
                        pageCollectionId   = pageCollectionId,
                        pageRecsConfigurationId =  pageRecsConfigurationId,
                        pageRecsSourceId = pageRecsSourceId,
                        pageRecsResultSetId = pageRecsResultSetId,
                        pageRecsCollection = pageRecsCollection,
                        liveEventFlag      =  collectionItem.isLive
                )
            }
            is NavigationTarget.WebUrl -> {
                // The URL intent comes from the app component's intent factory; a null intent
                // means neither a report nor a launch.
                val intent = ApplicationComponentAccess.getAppComponent(view.context).intentFactory().urlIntent(view.context, target.url)
                intent?.let {
                    // The event is recorded before startActivity, so it is already sent if the
                    // launch fails.
                    analyticsTracker.report(
                            type        = itemType,
                            autoplayLabel   = autoPlayLabel,
                            collectionIndex  = collectionIndex,
                            itemIndex       = itemIndex,
                            programname = seriesName,
                            videoTitle  = videoTitle,
                            autoplaySetting = isAutoplay,
                            collectionName = collectionName,
                            playlistLength = playlistLength,
                            collectionCount = collectionCount,
                            buttonLabel     = "more info",
                            isAutoplaying   = isAutoplaying,
                            pageVideoUid    = pageVideoUid,
                            pageCollectionId   = pageCollectionId,
                            pageRecsConfigurationId =  pageRecsConfigurationId,
                            pageRecsSourceId = pageRecsSourceId,
                            pageRecsResultSetId = pageRecsResultSetId,
                            pageRecsCollection = pageRecsCollection,
                            liveEventFlag   =  collectionItem.isLive
                    )
                    view.context.startActivity(intent)
                }
            }
            is NavigationTarget.DialogTarget -> {
                // The tapped view's context is expected to be a FragmentActivity here, because its
                // support fragment manager hosts the dialog.
                val fragmentManager = ViewModelUtils.cast<FragmentActivity>(view.context).supportFragmentManager
                // target.tag serves both as the fragment tag and, below, as the reported button
                // label.
                target.dialogFragment.show(fragmentManager, target.tag)
                analyticsTracker.report(
                        type        = itemType,
                        autoplayLabel   = autoPlayLabel,
                        collectionIndex  = collectionIndex,
                        itemIndex       = itemIndex,
                        programname = seriesName,
                        videoTitle  = videoTitle,
                        autoplaySetting = isAutoplay,
                        collectionName = collectionName,
                        playlistLength = playlistLength,
                        collectionCount = collectionCount,
                        buttonLabel     = target.tag,
                        isAutoplaying   = isAutoplaying,
                        pageVideoUid    = pageVideoUid,
                        pageCollectionId   = pageCollectionId,
                        pageRecsConfigurationId =  pageRecsConfigurationId,
                        pageRecsSourceId = pageRecsSourceId,
                        pageRecsResultSetId = pageRecsResultSetId,
                        pageRecsCollection = pageRecsCollection,
                        liveEventFlag      =  collectionItem.isLive
                )
            }
            is NavigationTarget.DeepLink -> {

                val context = view.context
                // The URL is parsed twice: once for this VIEW intent and again for the fallback
                // call below.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(target.url))
                // If one of this app's activities handles the URL, the intent is pinned to this
                // package so that only this app's activities are considered. Otherwise the context
                // and URI go to the call chain below. In both cases the report that follows is the
                // only one that sets buttonMetadata, here to the URL.
                if (canResolveInOwnApp(context, intent)) {
                    intent.`package` = context.packageName
                    context.startActivity(intent)
                } else {
                    // Used only when no activity of this app matched the URL.
                    r.c_2.a_2()
                            .a()
                            .a(context, Uri.parse(target.url))
                }
                //Update analytics with the deep link action.
                analyticsTracker.report(
                        type            = itemType,
                        autoplayLabel   = autoPlayLabel,
                        collectionIndex = collectionIndex,
                        itemIndex       = itemIndex,
                        programname     = seriesName,
                        videoTitle      = videoTitle,
                        autoplaySetting = isAutoplay,
                        collectionName  = collectionName,
                        playlistLength  = playlistLength,
                        collectionCount = collectionCount,
                        buttonLabel     = "open browser",
                        buttonMetadata  = target.url,
                        isAutoplaying   = isAutoplaying,
                        pageVideoUid    = pageVideoUid,
                        pageCollectionId   = pageCollectionId,
                        pageRecsConfigurationId =  pageRecsConfigurationId,
                        pageRecsSourceId = pageRecsSourceId,
                        pageRecsResultSetId = pageRecsResultSetId,
                        pageRecsCollection = pageRecsCollection,
                        liveEventFlag      =  collectionItem.isLive
                )
            }
            is NavigationTarget.NoNavigation -> {
                // NoNavigation affects only event items; tapping any other item with this target
                // does nothing and reports nothing.
                if (collectionItem is EventCollectionItemWrapper) {
                    // The reminder key is the houseId of the first event. With no events or a null
                    // houseId, an empty id is passed to the store calls below.
                    val houseId = collectionItem.item.events.firstOrNull()?.houseId.orEmpty()
                    // Toggles the reminder and labels the click with the state before the tap. For
                    // example, if a reminder is already set, the label is the reminder_set string
                    // and the reminder is removed. If none is set, the label is remind_me and a
                    // reminder is added.
                    val buttonLabel = if (remindersInteractor.isReminderSet(houseId)) {
                        stringProvider.getString(R.string.reminder_set).also {
                            remindersInteractor.removeReminder(houseId)
                        }
                    } else {
                        stringProvider.getString(R.string.remind_me).also {
                            remindersInteractor.addReminder(houseId)
                        }
                    }
                    // The toggle label chosen above is sent as the button label.
                    analyticsTracker.report(
                            type = itemType,
                            autoplayLabel = autoPlayLabel,
                            collectionIndex = collectionIndex,
                            itemIndex = itemIndex,
                            programname = seriesName,
                            videoTitle = videoTitle,
                            autoplaySetting = isAutoplay,
                            collectionName = collectionName,
                            playlistLength = playlistLength,
                            collectionCount = collectionCount,
                            buttonLabel = buttonLabel,
                            isAutoplaying = isAutoplaying,
                            pageVideoUid = pageVideoUid,
                            pageCollectionId = pageCollectionId,
                            pageRecsConfigurationId = pageRecsConfigurationId,
                            pageRecsSourceId = pageRecsSourceId,
                            pageRecsResultSetId = pageRecsResultSetId,
                            pageRecsCollection = pageRecsCollection,
                            liveEventFlag = collectionItem.isLive
                    )
                }
            }
        }
    }

    /**
     * Builds the countdown clock from the countdown container, its day, hour, minute and second
     * children, and the subscript text view. SubTextBinder binds that same subscript view, so the
     * two binders share it.
     */
    private fun bindCountdown(countdownView: View, subscriptView: TextView): ClockBinder {
        return CountdownClockBinder(
                countdownView,
                subscriptView,
                countdownView.findViewById(R.id.daysCollection),
                countdownView.findViewById(R.id.hoursCollection),
                countdownView.findViewById(R.id.minutesCollection),
                countdownView.findViewById(R.id.clock_days),
                countdownView.findViewById(R.id.clock_hours),
                countdownView.findViewById(R.id.clock_minutes),
                countdownView.findViewById(R.id.clock_second),
                countdownView.findViewById(R.id.secondsCollection)
        )
    }

    /**
     * isTuneInVisible goes to the tune-in kicker binder and isPipEnabled to the PiP indicator
     * binder; both are fixed for the life of the returned holder.
     */
    fun createViewHolder(parent: ViewGroup, isTuneInVisible: Boolean, isPipEnabled: Boolean): ShowcaseViewHolder {
        val context = parent.context
        val resources = parent.resources
        // Inflated with attachToRoot false, so the parent only supplies layout params and the list
        // attaches the view itself.
        return inflater.inflate(R.layout.item_showcase_redesign, parent, false).let {
            // The root must be a ConstraintLayout, because the constraint set below clones and
            // rewrites it.
            val itemVG: ConstraintLayout = ViewModelUtils.cast(it)
            val ctaIcon: ImageView = itemVG.findViewById(R.id.showcase_cta_icon)
            val countdownView: View = itemVG.findViewById(R.id.countdown_timer)

            // Every click listener of this row reads this holder's value, and the holder is also
            // handed to ShowcaseRedesignViewHolder. Whatever item is stored there is what clicks
            // act on; while it is null, taps only reach the instrumentation call.
            val viewModelOwner = ObjectHolder()

            // The NavController is read once here and captured by all of this row's listeners; it
            // is not re-read at click time.
            val navController = navControllerProvider.navController
            val badgeTextView = itemVG.findViewById<TextView>(R.id.contentBadge)
            val badgeTextBinder = BadgeTextBinder(badgeTextView)
            val headerKickerTextView = itemVG.findViewById<TextView>(R.id.showcaseKicker)
            val headerKickerBinder = TextKickerBinder(headerKickerTextView)
            val vignette: ShaderView = itemVG.findViewById(R.id.showcaseVignette)
            val gradientShaderProvider = GradientShaderProvider(resources)
            // The shader factory is chosen once, when the row is created. Tablets in landscape get
            // a shader built from both width and height; all other cases get a vertical gradient
            // that depends only on height.
            val shaderFactory: Function2<Int, Int, Shader> =
                if (DeviceUtils.isTablet(resources) &&
                    resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
                    ShaderFactoryLandscape(
                        gradientShaderProvider
                    )
                else
                    ShaderFactoryPortrait(
                        gradientShaderProvider
                    )
            vignette.setShaderFactory(shaderFactory)
            val heroImageView = itemVG.findViewById<ImageView>(R.id.showcaseHeroImage)
            val burntInImageView = itemVG.findViewById<ImageView>(R.id.burntInHeroImage)
            // Clones the inflated constraints, overrides the hero image's dimension ratio with
            // heroImageAspectRatio, then applies the result back. Without the applyTo step, the
            // ratio from the layout file would stay in place.
            val constraintSet = ConstraintSet()
                constraintSet.clone(itemVG)
                constraintSet.setDimensionRatio(R.id.showcaseHeroImage, heroImageAspectRatio)
                constraintSet.applyTo(itemVG)
            val heroImageBinder =
                HeroImageBinder(
                    context, heroImageView, burntInImageView, vignette
                )

            val pipIndicatorSpace = itemVG.findViewById<Space>(R.id.pip_indicator_space)
            val pipIndicatorBinder = PipIndicatorBinder(context, pipIndicatorSpace, isPipEnabled)

            val headlineTextView = itemVG.findViewById<TextView>(R.id.showcaseHeadline)
            val headlineImageView = itemVG.findViewById<ImageView>(R.id.header_name_image)
            val headlineViewHolder = HeadlineViewHolder(headlineTextView, headlineImageView)

            val subscriptTextView = itemVG.findViewById<TextView>(R.id.showcaseSubscript)
            val subscriptBinder = SubTextBinder(subscriptTextView)

            // The metadata view is optional. When the layout lacks showcaseMetadata, findViewById
            // returns null and the row gets a no-op binder instead.
            val metadataTextView: TextView? = itemVG.findViewById(R.id.showcaseMetadata);
            val metadataBinder: MetadataBinder =
            if (metadataTextView != null) {
                MetadataTextBinder(metadataTextView)
            } else {
                MetadataBinder.empty()
            }

            // The row-specific controller is also given to the click listeners, so each click
            // report reads this row's playback state.
            val autoplayController = autoPlayFactory.createAutoPlayBinder(itemVG)
            val ctaViewBinder = ctaBinder.create(ctaIcon)

            // The CTA icon and the whole card always get listeners. Because the icon is a
            // clickable descendant of the card, a tap on the icon is handled by the icon's
            // listener and not by the card's.
            bindClickListener(
                    navController,
                    videoCollectionItemClickListener,
                    collectionItemsAdapterCallbacks,
                    viewModelOwner,
                    autoplayController,
                    ctaIcon,
                    PrimaryActionSelector
            )
            bindClickListener(
                    navController,
                    videoCollectionItemClickListener,
                    collectionItemsAdapterCallbacks,
                    viewModelOwner,
                    autoplayController,
                    itemVG,
                    CardActionSelector
            )

            // The secondary CTA is wired only on tablets. On phones no lookup is made, and null is
            // passed as the secondary CTA binder.
            val ctaSecondaryBinder = if (DeviceUtils.isTablet(resources)) {
                val secondaryCta = itemVG.findViewById<TextView>(R.id.showcase_cta_secondary)
                bindClickListener(
                        navController,
                        videoCollectionItemClickListener,
                        collectionItemsAdapterCallbacks,
                        viewModelOwner,
                        autoplayController,
                        secondaryCta,
                        SecondaryActionSelector
                )
                ButtonCtaBinder(secondaryCta)
            } else {
                null
            }
            val tuneInKicker = itemVG.findViewById<TextView>(R.id.showcase_tune_in_kicker)
            // Shows the tune-in kicker only when isTuneInVisible was true at creation.
            val tuneInKickerBinder = ConditionalTextBinder(tuneInKicker, isTuneInVisible)
            val clockBinder = bindCountdown(countdownView, subscriptTextView)

            //VOD Bookmark
            val videoBookmarkView = itemVG.findViewById<ConstraintLayout>(R.id.videoVODBookmark)
            // The time-left text and the progress bar are looked up inside the VOD bookmark
            // container, not in the root.
            val timeLeftBookmarkTextView = videoBookmarkView.findViewById<TextView>(R.id.timeLeftTextView)
            val bookmarkProgressBar = videoBookmarkView.findViewById<ProgressBar>(R.id.videoBookmarkProgressBar)

            val timeLeftProgressBinder = TimeLeftProgressBinder(videoBookmarkView, timeLeftBookmarkTextView, bookmarkProgressBar)

            //Live Bookmark + Badge
            val liveBadgeBookmarkView = itemVG.findViewById<ConstraintLayout>(R.id.videoLiveBadgeBookmark)
            // The live bookmark has its own container and progress bar, separate from the VOD ones
            // above.
            val liveBookmarkProgressBar = liveBadgeBookmarkView.findViewById<ProgressBar>(R.id.videoLiveBookmarkProgressBar)
            val videoBookmarkBinder = VideoBookmarkBinder(liveBadgeBookmarkView, liveBookmarkProgressBar)

            // Receives the root, CTA icon, headline, subscript and both bookmark containers, so
            // every view it is given belongs to this row.
            val playCtaPositionDecorator = PlayCtaPositionDecorator(
                    itemVG,
                    ctaIcon,
                    headlineTextView,
                    subscriptTextView,
                    liveBadgeBookmarkView,
                    videoBookmarkView
            )

            // Constructor arguments are positional; the two nulls fill the third and eleventh
            // slots, so any change in the holder's parameter order must be mirrored here.
            ShowcaseRedesignViewHolder(
                    itemVG,
                    viewModelOwner,
                    null,
                    headerKickerBinder,
                    heroImageBinder,
                    headlineViewHolder,
                    subscriptBinder,
                    metadataBinder,
                    ctaViewBinder,
                    ctaSecondaryBinder,
                    null,
                    autoplayController,
                    tuneInKickerBinder,
                    pipIndicatorBinder,
                    clockBinder,
                    playCtaPositionDecorator,
                    timeLeftProgressBinder,
                    videoBookmarkBinder
            )
        }
    }

    /**
     * Builds the vignette shader for every layout except landscape tablets: a vertical linear
     * gradient sized by height alone, with the width ignored.
     */
    private class ShaderFactoryPortrait(
        private val gradientShaderProvider: GradientShaderProvider
    ): Function2<Int, Int, Shader> {
        override fun invoke(width: Int, height: Int): Shader
                = gradientShaderProvider.getShowcaseLinearGradientY(height)
    }
    /**
     * Builds the vignette shader for landscape tablets, passing both width and height to the
     * gradient shader provider.
     */
    private class ShaderFactoryLandscape(
        private val gradientShaderProvider: GradientShaderProvider
    ): Function2<Int, Int, Shader> {
        override fun invoke(width: Int, height: Int): Shader
                = gradientShaderProvider.createShader(width, height)
    }

    /**
     * The click instrumentation runs first on every tap, even when no item is bound or the
     * selector yields null. Only a bound item with a non-null target reaches handleAction.
     */
    private fun onItemClicked(
            viewModelOwner: ObjectHolder,
            function: (CollectionItemWrapper) -> NavigationTarget?,
            viewHolderFactory: ShowcaseViewHolderFactory,
            navController: androidx.navigation.NavController?,
            videoCollectionItemClickListener: VideoCollectionItemClickListener,
            callbacks: ItemsAdapterCallbacks,
            autoplayController: AutoplayController,
            view: View
    ) {
        app.ui.instrumentation.ViewInstrumentation.onViewClick(view)
        viewModelOwner.value?.let { collectionItem ->
            function(collectionItem)?.let {
                viewHolderFactory.handleAction(
                        navController,
                        videoCollectionItemClickListener,
                        callbacks,
                        it,
                        collectionItem,
                        view,
                        autoplayController
                )
            }
        }
    }
}
