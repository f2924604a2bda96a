/*
 * Shows one live program's details under the player: a start time, a title, a network logo, and
 * three text lines that appear or collapse when the dropdown is tapped. The model comes in as a
 * parcelable argument from newInstance. onViewCreated reads it, wraps it in
 * LivePlayerContentViewModel and binds it to views found in the inflated layout. Expanding and
 * collapsing work through a ConstraintSet cloned from the layout, and isExpanded tracks the
 * current state so each tap toggles it.
 */
package app.liveplayer

import analytics.AnalyticCollectionItem
import android.os.Bundle
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.lifecycle2.BaseFragment
import injection.provideAppStorage
import javax.inject.Inject
import logging.Logger2
import playback.PlaybackQueue
import app.resources5.DimenResources
import app.resources5.LayoutIds
import app.resources5.ViewIds
import app.analytics3.AnalyticsTracker

class LivePlayerContentFragment : BaseFragment() {
    companion object Factory {
        private const val GONE_VISIBILITY = View.GONE
        @JvmField
        var ARG_CONTENT_ITEM_KEY = "ARG_CONTENT_ITEM"
        @JvmField
        var LIVE_PLAYER_CONTENT_TAG = "LIVE_PLAYER_CONTENT"

        /**
         * Stores the model under ARG_CONTENT_ITEM_KEY in the arguments bundle, so it is kept when
         * the fragment is recreated. onViewCreated reads it back with the same key.
         */
        fun newInstance(contentModel: LivePlayerContentModel): LivePlayerContentFragment {
            return LivePlayerContentFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_CONTENT_ITEM_KEY, contentModel)
                }
            }
        }
    }

    /**
     * Receives the series selection on expand. It is filled by the injection in onCreate.
     */
    @Inject
    lateinit var eventHandler: PlaybackQueue
    lateinit var viewModel: LivePlayerContentViewModel
    private lateinit var constraintLayout: ConstraintLayout
    private lateinit var videoNameView: TextView
    private lateinit var dropdownView: ImageView
    private lateinit var sportView: TextView
    private lateinit var metadataView: TextView
    private lateinit var descriptionView: TextView
    private lateinit var networkLogo: ImageView
    private lateinit var startTimeView: TextView
    /**
     * Holds the layout's constraints once onViewCreated clones them. Only visibility is changed
     * here before the set is reapplied.
     */
    private val constraintSet = ConstraintSet()
    private var isExpanded = false

    /**
     * Takes the current state and moves to its opposite. Called with false, it selects the
     * dropdown, reports the series to eventHandler and analytics, starts an animated transition
     * and shows each of the three text views that has text. Called with true, it deselects the
     * dropdown and hides all three without animation. Either way, the field ends as the negation
     * of the argument.
     */
    fun updateExpandedState(isExpanded: Boolean) {
        val desiredExpandedState = !isExpanded
        dropdownView.isSelected = isExpanded.not()
        if (desiredExpandedState) {
            eventHandler.onSeriesSelected(viewModel.getSeriesName(), viewModel.getSecondaryTitle())

            AnalyticsTracker.trackLiveTvDetailExpand(
                AnalyticCollectionItem(
                    name = viewModel.getSeriesName(),
                    videoTitle = viewModel.getName(),
                    videoType = viewModel.getVideoType(),
                    videoNetwork = viewModel.getId()
                )
            )

            // Must run before applyTo so that the constraint change below is animated.
            TransitionManager.beginDelayedTransition(constraintLayout)
        }

        // A view with no text stays gone even when expanding.
        constraintSet.setVisibility(sportView.id,
            if (sportView.text.isNullOrEmpty() || isExpanded) GONE_VISIBILITY else View.VISIBLE)
        constraintSet.setVisibility(metadataView.id,
            if (metadataView.text.isNullOrEmpty() || isExpanded) GONE_VISIBILITY else View.VISIBLE)
        constraintSet.setVisibility(descriptionView.id,
            if (descriptionView.text.isNullOrEmpty() || isExpanded) GONE_VISIBILITY else View.VISIBLE)

        constraintSet.applyTo(constraintLayout)
        this.isExpanded = !isExpanded
    }

    fun bindContent() {
        startTimeView.text = viewModel.getStartTimeText()
        videoNameView.text = viewModel.getSeriesName()
        // Logo loading is skipped when the fragment has no context or the model has no logo URL.
        context?.let {
            val networkLogoWidth = it.resources.getDimensionPixelSize(
                DimenResources.live_player_content_network_logo_width
            )
            viewModel.getNetworkLogoUrl(networkLogoWidth)?.let { logoUrl ->
                // Load the logo image into the network logo view
                val loader = coil.Coil.imageLoader(networkLogo.context)
                val request = coil.request.ImageRequest.Builder(networkLogo.context)
                    .data(logoUrl)
                    .target(networkLogo)
                    .build()

                loader.enqueue(request)
            }
        }

        // Passes the field's current value, so taps alternate between expanding and collapsing.
        dropdownView.setOnClickListener {
            updateExpandedState(isExpanded)
        }
        sportView.text = viewModel.getSubtitle()
        metadataView.text = viewModel.getMetadata()
        // getNetworkLogo returns the model's description, which is the text shown here.
        descriptionView.text = viewModel.getNetworkLogo()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection fills eventHandler before onViewCreated sets the click handler that uses it.
        provideAppStorage(requireContext()).inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            LayoutIds.fragment_live_player_content,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        constraintLayout = view.findViewById(ViewIds.constraint_live_player_content)
        videoNameView = view.findViewById(ViewIds.text_live_video_name)
        dropdownView = view.findViewById(ViewIds.dropdown)
        sportView = view.findViewById(ViewIds.text_live_video_sport)
        metadataView = view.findViewById(ViewIds.text_live_video_rating)
        descriptionView = view.findViewById(ViewIds.text_live_video_description)
        networkLogo = view.findViewById(ViewIds.network_logo)
        startTimeView = view.findViewById(ViewIds.text_start_time)
        // Cloning must come after the views are found and before any updateExpandedState call, so
        // the set starts from the inflated layout.
        constraintSet.clone(constraintLayout)

        val contentItem = arguments?.getParcelable<LivePlayerContentModel?>(
            ARG_CONTENT_ITEM_KEY
        )

        // Without a model, viewModel stays unassigned and no text or click listener is bound, so
        // the layout stays as inflated.
        if (contentItem != null) {
            viewModel = LivePlayerContentViewModel(contentItem)

            bindContent()
        } else {
            Logger2.appLogger.i("LivePlayerContentFragment was created with a null item, and cannot be displayed")
        }
    }
}
