/*
 * Binds a "see more" tile in a home collection list. `bind` accepts any ViewModel but only acts
 * when it is a SeeMoreCollectionItemViewModel: it stores it, sets the title with a string-resource
 * fallback and attaches a click listener to the whole item view. A click asks the view model for
 * its navigation info. It then either passes the attached video to the video click listener or
 * navigates through the NavController obtained from the provider.
 */
package com.privoza.delta.home.seemore

import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModel
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.NavControllerProvider
import com.privoza.delta.home.foundation.view.viewholder.CollectionItemViewHolder
import com.privoza.delta.home.video.VideoCollectionItemClickListener
import timber.log.Timber

class SeeMoreCollectionItemViewHolder(
    view: View,
    override val navControllerProvider: NavControllerProvider,
    private val videoCollectionItemClickListener: VideoCollectionItemClickListener
) : CollectionItemViewHolder(
    itemView = view,
    navControllerProvider = navControllerProvider
) {

    private val seeMoreTitle: TextView

    var viewModel: SeeMoreCollectionItemViewModel? = null

    init {
        // The title view is looked up once at construction, so each rebind of a recycled holder
        // reuses the same reference.
        seeMoreTitle = itemView.findViewById(R.id.see_more_title)
    }

    override fun bind(viewModel: ViewModel) {
        super.bind(viewModel)

        // A safe cast: for any other type only a warning is logged, and the stored viewModel,
        // title text and click listener are left exactly as the previous bind set them.
        val seeMoreViewModel = viewModel as? SeeMoreCollectionItemViewModel
        if (seeMoreViewModel != null) {
            this.viewModel = seeMoreViewModel

            with(itemView) {
                with(seeMoreTitle) {
                    // isBlank covers both empty and whitespace-only titles, so a title of "  "
                    // also shows the fallback string.
                    text = if (seeMoreViewModel.title.isBlank()) {
                        context.getText(R.string.home_screen_see_more_fallback)
                    } else {
                        seeMoreViewModel.title
                    }
                }

                // The listener is replaced on every bind and captures this bind's view model, so a
                // recycled holder always navigates for the item it currently shows.
                setOnClickListener {
                    performCtaNavigation(seeMoreViewModel)
                }
            }
        } else {
            Timber.w("Unrecognized viewModel type. Expected: ${SeeMoreCollectionItemViewModel::class.java.name}, " +
                    "but received: ${viewModel::class.java.name}")
        }
    }

    private fun performCtaNavigation(viewModel: SeeMoreCollectionItemViewModel) {
        // Navigation info is computed at click time, not at bind time.
        val navigationCtaInfo = viewModel.getNavigationInfo()
        // -42 is the navigation action that plays the attached video item instead of navigating
        if (navigationCtaInfo.navigationAction == -42) {
            // With no video item attached, the click does nothing at all.
            navigationCtaInfo.videoItem?.let { video ->
                videoCollectionItemClickListener.onVideoCollectionItemClicked(
                    video,
                    viewModel.item.collectionType
                )
            }
        } else {
            navControllerProvider.findNavController().navigate(navigationCtaInfo.navigationAction, navigationCtaInfo.arguments)
        }
    }
}
