/*
 * Builds the view holder for one showcase item. It inflates the showcase layout, pairs each child
 * view with a binder and passes them all to ShowcaseViewHolder. The primary button, the whole root
 * view and, on tablets, a secondary button get click listeners. Each listener reads the current
 * view model from a ShowcaseViewModelOwner when the click happens, so one holder keeps working
 * after it is rebound. performNavigation then acts on the NavigationDelegate subtype, and in most
 * cases it also reports a hero-selection event built from the playback bundle and the autoplay
 * player state.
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
import android.widget.ImageView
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
import com.privoza.delta.home.showcase.viewmodel.NavigationDelegate
import com.privoza.delta.home.showcase.viewmodel.ShowcaseViewModel
import com.privoza.delta.home.showcase.viewmodel.countdown.ICountdownShowcaseViewModel
import com.privoza.delta.home.util.AppVignetteShaderProvider
import com.privoza.delta.home.video.VideoCollectionItemClickListener
import com.privoza.delta.inject.getAppComponent
import com.privoza.delta.modeladaptation.home.authstatus.ItemsAdapterCallbacks
import com.privoza.delta.modeladaptation.home.model.VideoCollectionItem
import com.privoza.delta.network.UserAgentProvider
import com.privoza.delta.profile.ProfileRemindersInteractor
import com.privoza.delta.view.badge.BadgeBinder
import com.privoza.delta.viewholder.AutoPlayBinderFactoryImpl
import io.reactivex.disposables.CompositeDisposable

/**
 * ViewHolderFactory for showcase items. The constructor arguments are held for every holder this
 * creator builds. heroImageAspectRatio is handed unchanged to ConstraintSet.setDimensionRatio, so
 * it must use that API's ratio format, for example "16:9".
 */
class OriginalShowCaseViewHolderCreator(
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
) : ViewHolderFactory<ShowcaseViewHolder>{

    /**
     * Built once per creator, so every holder's autoplay binder shares the same disposable, user
     * agent provider and lifecycle. The two boolean flags are passed through unchanged.
     */
    private val autoPlayBinderFactory = AutoPlayBinderFactoryImpl(disposable, userAgentProvider, lifecycle, true, false)
    /**
     * Built once per creator. Every CTA binder it makes shares the same disposable, reminders
     * interactor and string provider.
     */
    private val ctaBinderFactory = CtaBinderFactory(disposable,remindersInteractor, stringProvider)
    /**
     * One handler reports hero-selection events for every holder this creator builds.
     */
    private val showcaseEventHandler = ShowcaseEventHandler()

    /**
     * Each call makes a new ShowcaseViewModelOwner, so no two holders share view model state.
     * isLocalStation reaches only the tune-in kicker binder, and isInCarousel reaches only the pip
     * binder.
     */
    override fun createViewHolder(parent: ViewGroup, isLocalStation: Boolean, isInCarousel: Boolean): ShowcaseViewHolder {
        val context = parent.context
        val resources = parent.resources
        val isTablet = resources.isTablet()
        // attachToRoot is false because the adapter attaches the view itself. The root must be a
        // ConstraintLayout, because the ConstraintSet below clones it.
        val rootView = inflater
            .inflate(R.layout.item_showcase, parent, false)
            .cast<ConstraintLayout>()
        // This one owner is read by every click listener set up below and is also handed to the
        // holder, so a click always sees the view model the holder holds at that moment.
        val showcaseViewModelOwner = ShowcaseViewModelOwner()
        // Looked up once, when the holder is created. It may be null; detail navigation then still
        // records analytics but does not navigate.
        val navController: NavController? = navControllerProvider.findNavController()

        val badgeBinder = BadgeBinder(rootView.findViewById(R.id.contentBadge))
        val kickerBinder: KickerBinder =
            DefaultKickerBinder(rootView.findViewById(R.id.showcaseKicker))

        val shaderView = rootView.findViewById<ShaderView>(R.id.showcaseVignette)
        val shaderProvider = AppVignetteShaderProvider(resources)
        // The shader is chosen once, when the holder is created. A tablet in landscape gets a
        // shader over both axes that uses the gradient width and height. Every other case gets a
        // vertical linear gradient, and the width argument is ignored.
        shaderView.shaderFactory = (
            if (resources.isTablet() && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                { gradientWidth, gradientHeight ->
                    shaderProvider.getDoubleAxisShader(
                        gradientWidth,
                        gradientHeight
                    )
                }

            } else {
                { _, gradientHeight ->
                    shaderProvider.getLinearGradientY(gradientHeight)
                }
            }
        )

        val imageView = rootView.findViewById<ImageView>(R.id.showcaseHeroImage)
        val burntInView = rootView.findViewById<ImageView>(R.id.burntInHeroImage)
        // Overrides the hero image's dimension ratio in the layout. clone must run first so the
        // layout's other constraints are kept, and applyTo writes the changed set back to
        // rootView.
        ConstraintSet().apply {
            clone(rootView)
            setDimensionRatio(R.id.showcaseHeroImage, heroImageAspectRatio)
            applyTo(rootView)
        }
        val heroImageBinder =
            DefaultHeroImageBinder(context, imageView, burntInView, shaderView)

        // The inner constraint layout, not rootView, is the one the pip binder adjusts, together
        // with the pip space view.
        val constraintLayout = rootView.findViewById<ConstraintLayout>(R.id.showcase_constraint_layout)
        val pipSpace = rootView.findViewById<Space>(R.id.pip_indicator_space)
        val pipBinder = DefaultPipIndicatorSpaceBinder(context, constraintLayout, pipSpace, isInCarousel)

        val headlineBinder: HeadlineBinder = ShowcaseHeadlineBinder(rootView.findViewById(R.id.showcaseHeadline), rootView.findViewById(R.id.header_name_image), isTablet)
        val subscriptBinder: SubscriptBinder =
            DefaultSubscriptBinder(rootView.findViewById(R.id.showcaseSubscript))
        // The metadata view may be missing from the layout. findViewById then returns null, and
        // the NO_OP binder lets the holder bind without a null check.
        val metadataBinder: MetadataBinder = rootView.findViewById<TextView>(R.id.showcaseMetadata)
            ?.let { metadataView -> DefaultMetadataBinder(metadataView) }
            ?: MetadataBinder.NO_OP
        // The same autoplay binder goes to the holder and to every click listener, so analytics
        // can read the player's mute, caption and label state at click time.
        val autoPlayBinder = autoPlayBinderFactory.createAutoPlayBinder(rootView)

        val ctaButtonView: View = rootView.findViewById(R.id.showcase_cta_primary)
        val ctaTextView: TextView = rootView.findViewById(R.id.showcase_action_text)
        val ctaIcon: ImageView = rootView.findViewById(R.id.showcase_cta_icon)
        val ctaBinder: ShowcaseCtaBinder = ctaBinderFactory.createCtaBinder(ctaButtonView, ctaTextView, ctaIcon)
        // The primary button uses the primary CTA's delegate. A missing CTA or a null delegate
        // makes the click do nothing.
        configurePerformNavigation(
            navController, videoCollectionItemClickListener,
            collectionItemsAdapterCallbacks, showcaseViewModelOwner,
            autoPlayBinder, ctaButtonView
        ) { it.primaryCta?.navigationDelegate }
        // The root view uses frameNavigation. It only receives taps that land outside child views
        // with their own click listeners, such as the CTA buttons.
        configurePerformNavigation(
            navController, videoCollectionItemClickListener,
            collectionItemsAdapterCallbacks, showcaseViewModelOwner,
            autoPlayBinder, rootView
        ) { it.frameNavigation }

        // Secondary CTA (tablets only)
        var secondaryCtaBinder: TabletSecondaryCtaBinder? = null
        // On phones the secondary button is never looked up, and the holder receives a null
        // secondaryCtaBinder.
        if (isTablet) {
            val secondaryCtaButton: TextView = rootView.findViewById(R.id.showcase_cta_secondary)
            configurePerformNavigation(
                navController, videoCollectionItemClickListener,
                collectionItemsAdapterCallbacks, showcaseViewModelOwner,
                autoPlayBinder, secondaryCtaButton
            ) { it.secondaryCta?.navigationDelegate }

            secondaryCtaBinder = TabletSecondaryCtaBinder(secondaryCtaButton)
        }

        val bookmarkProgressBinder: BookmarkProgressBinder =
            DefaultBookmarkProgressBinder(rootView.findViewById(R.id.video_progress_bookmark))

        val tuneInKickerBinder: TuneInKickerBinder =
            DefaultTuneInKickerBinder(rootView.findViewById(R.id.showcase_tune_in_kicker), isLocalStation)

        val clockBinder: ClockBinder =
            DefaultClockBinder(rootView.findViewById(R.id.countdown_timer))

        // Arguments are positional and must stay in the order of ShowcaseViewHolder's constructor.
        return ShowcaseViewHolder(
            rootView,
            showcaseViewModelOwner,
            badgeBinder,
            kickerBinder,
            heroImageBinder,
            headlineBinder,
            subscriptBinder,
            metadataBinder,
            ctaBinder,
            secondaryCtaBinder,
            bookmarkProgressBinder,
            autoPlayBinder,
            tuneInKickerBinder,
            pipBinder,
            clockBinder
        )
    }

    /**
     * Sets a click listener on button. The view model and its delegate are resolved on each click,
     * not when the listener is set. If the owner holds no view model yet, or getNavigationDelegate
     * returns null, the click is ignored.
     */
    private fun configurePerformNavigation(
        navController: NavController?,
        videoCollectionItemClickListener: VideoCollectionItemClickListener,
        collectionItemsAdapterCallbacks: ItemsAdapterCallbacks,
        showcaseViewModelOwner: ShowcaseViewModelOwner,
        autoPlayBinder: AutoPlayBinder,
        button: View,
        getNavigationDelegate: (ShowcaseViewModel) -> NavigationDelegate?
    ) {
        button.setOnClickListener {
            showcaseViewModelOwner.showcaseViewModel
                ?.let { showcaseViewModel ->
                    getNavigationDelegate(showcaseViewModel)
                        ?.let {
                            performNavigation(
                                navController,
                                videoCollectionItemClickListener,
                                collectionItemsAdapterCallbacks,
                                it,
                                showcaseViewModel,
                                button,
                                autoPlayBinder
                            )
                        }
                }
        }
    }

    /**
     * Dispatches one click by delegate subtype. All analytics fields are read from the playback
     * bundle and the autoplay binder before any branch runs, so they reflect the player's state
     * just before navigation starts. Every branch except the catch-all may call onHeroItemSelected
     * with the same argument list; only the action label and the URL argument differ.
     */
    private fun performNavigation(
        navController: NavController?,
        videoCollectionItemClickListener: VideoCollectionItemClickListener,
        collectionItemsAdapterCallbacks: ItemsAdapterCallbacks,
        navigationDelegate: NavigationDelegate,
        showcaseViewModel: ShowcaseViewModel,
        button: View,
        autoPlayBinder: AutoPlayBinder
    ) {

        val bundle = showcaseViewModel.playbackBundle
        // hero
        val collectionTitle = (bundle["collection_title"] as String?).let { if (it.isNullOrBlank()) "showcase" else it }
        val collectionItemSeriesName = bundle["collection_item_series_name"] as String?
        val collectionItemVideoTitle = bundle["collection_item_video_title"] as String?
        val collectionItemType = bundle["collection_item_type"] as String?
        val collectionItemsCount = bundle["collection_count"] as? Int ?: 0
        // Uses the current autoplay item's label, and "static image" when there is no current
        // item.
        val autoPlayLabel = autoPlayBinder.getCurrent()?.analyticsAutoPlayLabel ?: "static image"
        val collectionPlaylistLength = bundle["collection_playlist_length"] as? Int ?: 0
        val collectionItemIndex = bundle["collection_item_index"] as? Int ?: 0
        val collectionIndex = bundle["collection_index"] as? Int ?: 0
        val isMuted = autoPlayBinder.isPlayerMuted()
        val areCCOn = autoPlayBinder.areClosedCaptionsOn()
        // Bundle.getString gives null for a missing key, and getBoolean below gives false, so the
        // event still fires without these page fields.
        val pip_video_uid = bundle.getString("page_video_uid")
        val pip_collection_id = bundle.getString("page_collection_id")
        val pip_recs_source_id = bundle.getString("page_recs_source_id")
        val pip_recs_config_id = bundle.getString("page_recs_configuration_id")
        val pip_recs_result_set_id = bundle.getString("page_recs_result_set_id")
        val pip_recs_collection = bundle.getBoolean("page_recs_collection")

        // Delegate subtypes not matched here fall to the final else branch and do nothing, with no
        // analytics.
        when (navigationDelegate) {
            is NavigationDelegate.Playable -> {
                // Playback runs only when the item is a VideoCollectionItem with a non-null
                // videoItem. Navigation tracking comes before the click callback. The "watch now"
                // event below fires even when nothing played.
                showcaseViewModel.item.tryCast<VideoCollectionItem>()?.videoItem?.let { videoItem ->
                    collectionItemsAdapterCallbacks.trackNavigationRequested(showcaseViewModel.playbackBundle)
                    videoCollectionItemClickListener.onVideoCollectionItemClicked(
                        videoItem,
                        showcaseViewModel.item.collectionType
                    )
                }
                showcaseEventHandler.onHeroItemSelected(
                    collectionItemType,
                    autoPlayLabel,
                    collectionIndex,
                    collectionItemIndex,
                    collectionItemSeriesName,
                    collectionItemVideoTitle,
                    areCCOn,
                    collectionTitle,
                    collectionPlaylistLength,
                    collectionItemsCount,
                    "watch now",
                    null,
                    isMuted,
                    pip_video_uid,
                    pip_collection_id,
                    pip_recs_source_id,
                    pip_recs_config_id,
                    pip_recs_result_set_id,
                    pip_recs_collection
                )
            }
            is NavigationDelegate.EPG -> {
                // With the live screen flag on, this opens the live tab deep link for the item's
                // callSign and skips trackNavigationRequested. A null deep link starts nothing.
                // With the flag off, this path matches Playable.
                if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.IS_LIVE_SCREEN_AVAILABLE)) {
                    showcaseViewModel.item.tryCast<VideoCollectionItem>()?.videoItem?.let { videoItem ->
                        button.context.getAppComponent().deepLinkNavigator
                            .getLiveTabDeepLink(button.context, videoItem.callSign)?.let { deeplink ->
                                button.context.startActivity(deeplink)
                            }
                    }
                } else {
                    showcaseViewModel.item.tryCast<VideoCollectionItem>()?.videoItem?.let { videoItem ->
                        collectionItemsAdapterCallbacks.trackNavigationRequested(showcaseViewModel.playbackBundle)
                        videoCollectionItemClickListener.onVideoCollectionItemClicked(
                            videoItem,
                            showcaseViewModel.item.collectionType
                        )
                    }
                }
                // Reported as "watch now" whichever path ran and whether or not anything started.
                showcaseEventHandler.onHeroItemSelected(
                    collectionItemType,
                    autoPlayLabel,
                    collectionIndex,
                    collectionItemIndex,
                    collectionItemSeriesName,
                    collectionItemVideoTitle,
                    areCCOn,
                    collectionTitle,
                    collectionPlaylistLength,
                    collectionItemsCount,
                    "watch now",
                    null,
                    isMuted,
                    pip_video_uid,
                    pip_collection_id,
                    pip_recs_source_id,
                    pip_recs_config_id,
                    pip_recs_result_set_id,
                    pip_recs_collection
                )
            }
            is NavigationDelegate.Detail -> {
                // The delegate's navBundle is changed in place and becomes the detail screen's
                // arguments. The event label is "more info".
                performDetailNavigation(navController, navigationDelegate.navBundle)
                showcaseEventHandler.onHeroItemSelected(
                    collectionItemType,
                    autoPlayLabel,
                    collectionIndex,
                    collectionItemIndex,
                    collectionItemSeriesName,
                    collectionItemVideoTitle,
                    areCCOn,
                    collectionTitle,
                    collectionPlaylistLength,
                    collectionItemsCount,
                    "more info",
                    null,
                    isMuted,
                    pip_video_uid,
                    pip_collection_id,
                    pip_recs_source_id,
                    pip_recs_config_id,
                    pip_recs_result_set_id,
                    pip_recs_collection
                )
            }
            is NavigationDelegate.Category -> {
                // The event and the activity start happen only when a channel deep link resolves
                // for the URL. A null deep link means no navigation and no event, unlike the other
                // branches. The event is sent before the activity starts.
                button.context.getAppComponent().deepLinkNavigator
                    .getChannelDeepLink(button.context, navigationDelegate.url)?.let { deepLink ->
                        showcaseEventHandler.onHeroItemSelected(
                            collectionItemType,
                            autoPlayLabel,
                            collectionIndex,
                            collectionItemIndex,
                            collectionItemSeriesName,
                            collectionItemVideoTitle,
                            areCCOn,
                            collectionTitle,
                            collectionPlaylistLength,
                            collectionItemsCount,
                            "more info",
                            null,
                            isMuted,
                            pip_video_uid,
                            pip_collection_id,
                            pip_recs_source_id,
                            pip_recs_config_id,
                            pip_recs_result_set_id,
                            pip_recs_collection
                        )
                        // Starts the resolved deep link from the button's context.
                        button.context.startActivity(deepLink)
                    }
            }
            is NavigationDelegate.Dialog -> {
                // The button's context must be a FragmentActivity, since the dialog is shown with
                // its support fragment manager. The dialog's tag also serves as the event's action
                // label.
                val fragmentManager = button.context.cast<FragmentActivity>().supportFragmentManager
                navigationDelegate.dialogFragment.show(fragmentManager, navigationDelegate.tag)
                showcaseEventHandler.onHeroItemSelected(
                    collectionItemType,
                    autoPlayLabel,
                    collectionIndex,
                    collectionItemIndex,
                    collectionItemSeriesName,
                    collectionItemVideoTitle,
                    areCCOn,
                    collectionTitle,
                    collectionPlaylistLength,
                    collectionItemsCount,
                    navigationDelegate.tag,
                    null,
                    isMuted,
                    pip_video_uid,
                    pip_collection_id,
                    pip_recs_source_id,
                    pip_recs_config_id,
                    pip_recs_result_set_id,
                    pip_recs_collection
                )
            }
            is NavigationDelegate.Link -> {
                val context = button.context

                // ACTION_VIEW on the parsed URL. The same intent is either kept inside this app or
                // replaced by a custom tab below.
                val uri = Uri.parse(navigationDelegate.url)
                val launchIntent = Intent(Intent.ACTION_VIEW, uri)

                // When one of this app's own activities resolves the URI, the intent is pinned to
                // this package so no other app can take it. Otherwise the URL opens in a custom
                // tab.
                if (canAppHandleIntent(context, launchIntent)) {
                    launchIntent.`package` = context.packageName
                    context.startActivity(launchIntent)
                } else {
                    // Parses the URL a second time for the custom tab; the intent built above is
                    // not reused.
                    CustomTabsIntent.Builder()
                        .build()
                        .launchUrl(context, Uri.parse(navigationDelegate.url))
                }

                // Reported as "open browser" in both cases, even when the link opened in-app. This
                // is the only branch that passes the URL to the event.
                showcaseEventHandler.onHeroItemSelected(
                    collectionItemType,
                    autoPlayLabel,
                    collectionIndex,
                    collectionItemIndex,
                    collectionItemSeriesName,
                    collectionItemVideoTitle,
                    areCCOn,
                    collectionTitle,
                    collectionPlaylistLength,
                    collectionItemsCount,
                    "open browser",
                    navigationDelegate.url,
                    isMuted,
                    pip_video_uid,
                    pip_collection_id,
                    pip_recs_source_id,
                    pip_recs_config_id,
                    pip_recs_result_set_id,
                    pip_recs_collection
                )
            }
            is NavigationDelegate.None -> {
                // Only countdown view models act on a None delegate. Any other view model does
                // nothing and reports no event.
                if (showcaseViewModel is ICountdownShowcaseViewModel) {
                    // Toggles the reminder; the reported CTA text is the one shown before the toggle
                    val ctaText = with(showcaseViewModel.item.events.firstOrNull()?.houseId ?: ""){
                        if (remindersInteractor.isReminderSet(this)) {
                            val text = stringProvider.getString(R.string.reminder_set)
                            remindersInteractor.removeReminder(this)
                            text
                        } else {
                            val text = stringProvider.getString(R.string.remind_me)
                            remindersInteractor.addReminder(this)
                            text
                        }
                    }
                    showcaseEventHandler.onHeroItemSelected(
                        collectionItemType,
                        autoPlayLabel,
                        collectionIndex,
                        collectionItemIndex,
                        collectionItemSeriesName,
                        collectionItemVideoTitle,
                        areCCOn,
                        collectionTitle,
                        collectionPlaylistLength,
                        collectionItemsCount,
                        ctaText,
                        null,
                        isMuted,
                        pip_video_uid,
                        pip_collection_id,
                        pip_recs_source_id,
                        pip_recs_config_id,
                        pip_recs_result_set_id,
                        pip_recs_collection
                    )
                }
            }
            else -> Unit
        }
    }

    /**
     * source_type is added before tracking, so both the analytics adapter and the detail screen's
     * arguments see "Collection". With a null navController the item is still tracked as viewed,
     * but no navigation happens.
     */
    private fun performDetailNavigation(navController: NavController?, navigationBundle: Bundle) {
        navigationBundle.putString("source_type", "Collection")
        AnalyticsHelper.trackCollectionItemViewed(
            AnalyticCollectionItemAdapter.newInstance().adapt(navigationBundle)
        )
        navController?.navigate(R.id.action_homeFragment_to_detailScreenFragment,
                navigationBundle)
    }

    /**
     * Returns true only if at least one activity resolved for the intent belongs to this app's own
     * package. An empty result, or matches only from other apps, gives false, and the caller then
     * opens the URL in a custom tab. Flags 0 means no extra match filtering.
     */
    private fun canAppHandleIntent(context: Context, intent: Intent): Boolean {
        val packageName = context.packageName
        val resolveInfoList = context.packageManager.queryIntentActivities(intent, 0)
        return resolveInfoList.any { resolveInfo ->
            resolveInfo.activityInfo.applicationInfo.packageName == packageName
        }
    }
}
