/*
 * Binds a see-more collection entry to a title view and, on click, starts the activity named by
 * the view model's navigation target. onUpdate must run first: it stores the model, sets the title
 * and installs the click listener, which goes through onSeeMoreClicked to launchPanel.
 */
package ui.collection

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModel
import app.callback.NavControllerProvider
import app.collection.base.CollectionItemViewHolder
import app.resources15.StringResources
import app.resources15.ViewIds
import com.privoza.delta.home.video.VideoCollectionItemClickListener
import app.ui.instrumentation.ViewInstrumentation
import com.privoza.delta.inject.getAppComponent
import logging.Logger2
import ui.HomeDeepLink

/**
 * View holder for the "see more" collection item.
 */
class SeeMoreViewHolder(
    view: View,
    private val navControllerProvider: NavControllerProvider,
    private val videoCollectionItemClickListener: VideoCollectionItemClickListener
) : CollectionItemViewHolder(view, navControllerProvider) {
    override val navProvider: NavControllerProvider = navControllerProvider
    private val seeMoreTitle: TextView = itemView.findViewById(ViewIds.see_more_title)

    private var boundViewModel: SeeMoreViewModel? = null

    override fun onUpdate(viewModel: ViewModel) {
        super.onUpdate(viewModel)
        // Models of any other type are logged and ignored, leaving the previous title and click
        // listener in place.
        if (viewModel !is SeeMoreViewModel)
        {
            Logger2.warn("Unrecognized viewModel type. Expected: ${SeeMoreViewModel::class.java.name}, but received: ${viewModel::class.java.name}")
            return
        }
        boundViewModel = viewModel
        // A blank video title shows the fallback string resource instead.
        ViewInstrumentation.setTextCharSequence(seeMoreTitle, if( viewModel.videoTitle.isBlank()) itemView.context.getText(StringResources.home_screen_see_more_fallback) else viewModel.videoTitle)
        itemView.setOnClickListener {
            onSeeMoreClicked(viewModel, it)
        }
    }

    private fun onSeeMoreClicked(viewModel: SeeMoreViewModel, view: View) {
        ViewInstrumentation.onViewClick(view)
        launchPanel(viewModel)
    }

    /**
     * This will launch the appropriate panel based on the item provided.
     */
    private fun launchPanel(viewModel: SeeMoreViewModel) {
        // with makes activityClass and panelArg refer to the resolved target.
        with(viewModel.resolveTarget()) {
            val seeMoreIntent = Intent(itemView.context, activityClass)
            seeMoreIntent.putExtra(itemView.context.getAppComponent().androidResources.getString(StringResources.ARG_PANEL), panelArg)
            // Only a non-empty CTA URL adds the deep link and panel id extras; otherwise the
            // intent carries just the panel argument under the key read from ARG_PANEL.
            if(viewModel.item.ctaUrl?.isNotEmpty() == true){
                seeMoreIntent.putExtra("ARG_HOME_DEEP_LINK", HomeDeepLink(panelArg))
                seeMoreIntent.putExtra("ARG_PANEL_ID", viewModel.ctaPanelId)
            }
            itemView.context.startActivity(seeMoreIntent)
        }
    }
}
