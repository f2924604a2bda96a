/*
 * Shows the details of one live item beneath the player and lets the user expand or collapse its
 * extra rows. newInstance stores a parcelable LivePlayerContentModel in the arguments, onCreate
 * injects the event handler, and onViewCreated finds the views, copies the layout's constraints,
 * wraps the model in a LivePlayerContentViewModel and fills the views through updateItem. Tapping
 * the dropdown calls expandView, which flips the state held in isExpanded.
 */
package com.privoza.delta.videoplayer.live.liveplayercontent

import android.os.Bundle
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.privoza.delta.analytics.AnalyticsHelper
import com.privoza.delta.analytics.data.collectionitem.AnalyticCollectionItem
import com.privoza.delta.analytics.picasso.PicassoProvider
import com.privoza.delta.videoplayer.R
import com.privoza.delta.videoplayer.eventhandler.LivePlayerScreenEventHandler
import com.privoza.delta.videoplayer.inject.videoPlayerComponent
import com.trello.rxlifecycle3.components.support.RxFragment

import javax.inject.Inject

import timber.log.Timber

@Deprecated("EPGv1 legacy code")
class LivePlayerContentFragment : RxFragment() {
    /**
     * Working copy of the layout's constraints, cloned in onViewCreated; expandView edits row
     * visibility here and then applies the whole set back to constraintLayout.
     */
    private val constraintSet = ConstraintSet()
    private lateinit var constraintLayout: ConstraintLayout
    private lateinit var videoNameView: TextView
    private lateinit var dropdownView: ImageView
    private lateinit var sportView: TextView
    private lateinit var metadataView: TextView
    private lateinit var descriptionView: TextView
    private lateinit var networkLogo: ImageView
    private lateinit var startTimeView: TextView

    /**
     * False while collapsed; expandView reads the old value and stores its negation only after the
     * change is applied.
     */
    var isExpanded = false

    @Inject
    lateinit var eventHandler: LivePlayerScreenEventHandler

    companion object {
        @JvmField
        var LIVE_PLAYER_CONTENT = "LIVE_PLAYER_CONTENT"
        @JvmField
        var ARG_CONTENT_ITEM = "ARG_CONTENT_ITEM"

        @JvmStatic
        fun newInstance(contentModel: LivePlayerContentModel): LivePlayerContentFragment {
            val liveContentFragment = LivePlayerContentFragment()
            val args = Bundle()
            // onViewCreated reads the model back under this same key.
            args.putParcelable(ARG_CONTENT_ITEM, contentModel)
            liveContentFragment.arguments = args
            return liveContentFragment
        }
    }

    /**
     * Stays uninitialized when the arguments hold no model; updateItem then never runs, so no
     * click listener exists that could reach expandView.
     */
    lateinit var viewModel: LivePlayerContentViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens here, before the view exists, so eventHandler is ready before any tap.
        requireContext().videoPlayerComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_live_player_content, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        constraintLayout = view.findViewById(R.id.constraint_live_player_content)
        videoNameView = view.findViewById(R.id.text_live_video_name)
        dropdownView = view.findViewById(R.id.dropdown)
        sportView = view.findViewById(R.id.text_live_video_sport)
        metadataView = view.findViewById(R.id.text_live_video_rating)
        descriptionView = view.findViewById(R.id.text_live_video_description)
        networkLogo = view.findViewById(R.id.network_logo)
        startTimeView = view.findViewById(R.id.text_start_time)
        // Must run after constraintLayout is found and before any expandView call, or the applied
        // set would not match this layout.
        constraintSet.clone(constraintLayout)

        val model = arguments?.getParcelable<LivePlayerContentModel>(ARG_CONTENT_ITEM)
        // With no model the views keep their layout defaults and the screen stays inert.
        if (model == null) {
            Timber.e("LivePlayerContentFragment was created with a null item, and cannot be displayed")
            return
        }
        viewModel = LivePlayerContentViewModel(model)
        updateItem()
    }

    fun updateItem() {
        startTimeView.text = viewModel.startTime
        videoNameView.text = viewModel.seriesName
        // context is null once the fragment is detached, and then the logo is skipped. The logo
        // width is passed in pixels so the URL can be sized, and a null URL leaves the image view
        // empty.
        context?.let {
            val networkLogoUrl = viewModel.getNetworkLogoUrl(it.resources.getDimensionPixelSize(R.dimen.live_player_content_network_logo_width))
            networkLogoUrl?.let { PicassoProvider.with(activity).load(networkLogoUrl).into(networkLogo) }
        }
        // The lambda reads the isExpanded field when tapped, not when the listener is set, so each
        // tap sees the current state.
        dropdownView.setOnClickListener { expandView(isExpanded) }
        sportView.text = viewModel.sportText
        metadataView.text = viewModel.metadata
        descriptionView.text = viewModel.description
    }

    /**
     * The argument is the state before the tap. From collapsed (false): the dropdown is selected,
     * the expand event and analytics fire, the change animates, rows with non-empty text become
     * VISIBLE, and the field becomes true. The next tap (true) deselects the dropdown, hides all
     * three rows with no event or animation, and sets the field back to false.
     */
    fun expandView(isExpanded: Boolean) {
        dropdownView.isSelected = !isExpanded
        if (!isExpanded) {
            eventHandler.onEpgDetailExpand(viewModel.seriesName, viewModel.secondaryTitle)
            AnalyticsHelper.trackLiveEpgDetailExpandEvent(
                AnalyticCollectionItem(
                    seriesName = viewModel.seriesName,
                    videoTitle = viewModel.name,
                    videoType = viewModel.videoType,
                    id = viewModel.id
                )
            )
            // It must start before applyTo so that the constraint change animates; because it runs
            // only when expanding, collapsing is instant.
            TransitionManager.beginDelayedTransition(constraintLayout)
        }
        // A row with empty text stays GONE even when expanded, so no blank space is shown.
        constraintSet.setVisibility(sportView.id, if (sportView.text.isNotEmpty() && !isExpanded) View.VISIBLE else View.GONE)
        constraintSet.setVisibility(metadataView.id, if (metadataView.text.isNotEmpty() && !isExpanded) View.VISIBLE else View.GONE)
        constraintSet.setVisibility(descriptionView.id, if (descriptionView.text.isNotEmpty() && !isExpanded) View.VISIBLE else View.GONE)
        constraintSet.applyTo(constraintLayout)
        this.isExpanded = !isExpanded
    }
}
