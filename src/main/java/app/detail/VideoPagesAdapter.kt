/*
 * Pages through every panel of a video detail screen in member order, with no deduplication and no
 * tabs. updateScreen rebuilds the page list and updates each panel in turn. Each page becomes a
 * DetailPagesFragment, and refreshTab does nothing.
 */
package app.detail

import android.content.res.Resources
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.privoza.delta.modeladaptation.detailscreenredesign.model.CategoryDetailsModel
import com.privoza.delta.modeladaptation.detailscreenredesign.model.DetailsScreenPanel

/**
 * Adapter for displaying paged items for a video
 */
class VideoPagesAdapter(fragmentManager: FragmentManager,
                        videoItemRefId: String,
                        listener: DetailsPagerAdapter.PanelCallback?, resources: Resources, private val url: String,
                        private val collectionTitle: String,
                        private val collectionType: String,
                        private val seriesType: String) : DetailsPagerAdapter(fragmentManager, videoItemRefId, listener, resources) {
    fun updateScreen(uri: String, screen: CategoryDetailsModel) {
        pageTitle = uri
        detailScreenModel = screen
        fragments.clear()
        // Pages are only cleared when the panel list is missing, and the adapter is still
        // notified.
        if (screen.panels != null && screen.panels?.members != null) {
            val count = screen.panels?.members?.size ?: 0
            screen.panels?.members?.let {
                for (i in 0 until count) {
                    val panel = it[i]
                    fragments.add(panel)
                    updateItem(panel, i)
                }
            }
        }
        notifyDataSetChanged()
    }

    override fun getPageTitle(position: Int): CharSequence {
        // Titles never depend on selection: the headline is tried first, then the name.
        val panel = items[position] as DetailsScreenPanel
        val item = getItemAt(position) as DetailsScreenPanel
        return panel.headline.takeIf { !it.isNullOrBlank() }
                ?: item.name.takeIf { !it.isNullOrBlank() }
                ?: ""
    }

    override fun shouldShowTabs(position: Int) = false

    override fun createFragment(position: Int): Fragment {
        // The arguments line up with newInstance's parameters. The page panel's id becomes the
        // current panel, and url fills the detailScreenId slot.
        return DetailPagesFragment.newInstance(
                (fragments[position] as DetailsScreenPanel?)?.id,
                (items[position] as DetailsScreenPanel?)?.id,
                videoItemRefId,
                url,
                collectionTitle,
                collectionType,
                seriesType)
    }

    override fun refreshTab(position: Int) {
    }
}
