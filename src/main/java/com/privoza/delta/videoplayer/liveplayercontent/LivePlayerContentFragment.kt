/*
 * Shows a live programme's details (start time, series name, network logo, sport, metadata and
 * description), and a dropdown shows or hides the last three. newInstance puts the model in the
 * fragment's arguments. onViewCreated then finds the views, copies the layout's constraints,
 * builds the view model from that argument and fills the views through updateItem. Each dropdown
 * tap passes the current isExpanded flag to expandView, which edits the copied constraints,
 * applies them and flips the flag.
 */
package com.privoza.delta.videoplayer.liveplayercontent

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
import com.privoza.delta.videoplayer.R
import com.privoza.delta.videoplayer.eventhandler.LivePlayerScreenEventHandler
import com.squareup.picasso.Picasso
import com.trello.rxlifecycle3.components.support.RxFragment

import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

import timber.log.Timber

class LivePlayerContentFragment : RxFragment() {

    companion object {

        @JvmField
        var ARG_CONTENT_ITEM = "ARG_CONTENT_ITEM"

        @JvmField
        var LIVE_PLAYER_CONTENT = "LIVE_PLAYER_CONTENT"

        @JvmStatic
        fun newInstance(contentModel: LivePlayerContentModel): LivePlayerContentFragment {
            return LivePlayerContentFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_CONTENT_ITEM, contentModel)
                }
            }
        }
    }

    /**
     * Starts false and is changed only at the end of expandView.
     */
    var isExpanded = false

    /**
     * Set only when the content argument is present; if it is missing, any access throws.
     */
    lateinit var viewModel: LivePlayerContentViewModel

    private lateinit var constraintLayout: ConstraintLayout

    private lateinit var videoNameView: TextView
    private lateinit var dropdownView: ImageView
    private lateinit var sportView: TextView
    private lateinit var metadataView: TextView
    private lateinit var descriptionView: TextView
    private lateinit var networkLogo: ImageView
    private lateinit var mPicasso: Picasso
    private lateinit var startTimeView: TextView

    /**
     * expandView edits visibilities on this copy and reapplies it, so it must be cloned from the
     * layout before the first toggle.
     */
    private val constraintSet = ConstraintSet()
    private val eventHandler = LivePlayerScreenEventHandler()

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
        constraintSet.clone(constraintLayout)
        mPicasso = Picasso.get()

        // Timber.e returns Unit, so this logs and leaves early, before viewModel is set, the views
        // are filled or the dropdown gets a listener.
        val contentModel = arguments?.getParcelable<LivePlayerContentModel>(ARG_CONTENT_ITEM)
            ?: return Timber.e("LivePlayerContentFragment was created with a null item, and cannot be displayed")
        viewModel = LivePlayerContentViewModel(contentModel)
        updateItem()
    }

    fun updateItem() {
        startTimeView.text = viewModel.startTime
        videoNameView.text = viewModel.seriesName
        context?.let {
            // The logo URL is requested at the dimension's pixel width. If the fragment has no
            // context or the URL is null, no logo is loaded.
            viewModel.getNetworkLogoUrl(it.resources.getDimensionPixelSize(R.dimen.live_player_content_network_logo_width))?.let { url ->
                mPicasso.load(url).into(networkLogo)
            }
        }
        // Passes the current state, so the first tap (false) expands and the next one collapses.
        dropdownView.setOnClickListener {
            expandView(isExpanded)
        }
        sportView.text = viewModel.sportText
        metadataView.text = viewModel.metadata
        descriptionView.text = viewModel.description
    }

    fun expandView(isExpanded: Boolean) {
        // The selected state shows the new expanded state, true right after expanding.
        dropdownView.isSelected = !isExpanded
        // The event handler, analytics and animated transition run only when expanding; collapsing
        // hides the views without animation.
        if (!isExpanded) {
            eventHandler.onEpgDetailExpand(viewModel.seriesName, viewModel.secondaryTitle)
            AnalyticsHelper.trackLiveEpgDetailExpandEvent(
                AnalyticCollectionItem(
                    contentId = viewModel.id,
                    contentName = viewModel.name,
                    seriesName = viewModel.seriesName,
                    videoType = viewModel.videoType
                )
            )
            // Must come before applyTo so the constraint change is animated.
            TransitionManager.beginDelayedTransition(constraintLayout)
        }
        // When expanding, a view becomes VISIBLE only if its text is non-empty, so an empty sport
        // text keeps sportView GONE. When collapsing, all three become GONE.
        constraintSet.setVisibility(sportView.id, if ((sportView.text.isNotEmpty() && !isExpanded)) ConstraintSet.VISIBLE else ConstraintSet.GONE)
        constraintSet.setVisibility(metadataView.id, if (metadataView.text.isNotEmpty() && !isExpanded) ConstraintSet.VISIBLE else ConstraintSet.GONE)
        constraintSet.setVisibility(descriptionView.id, if (descriptionView.text.isNotEmpty() && !isExpanded) ConstraintSet.VISIBLE else ConstraintSet.GONE)
        constraintSet.applyTo(constraintLayout)
        // The parameter shadows the field, so this is needed. The stored state becomes the
        // opposite of the value passed in.
        this.isExpanded = !isExpanded
    }
}
