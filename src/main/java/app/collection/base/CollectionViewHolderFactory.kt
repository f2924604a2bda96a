/*
 * Picks the channel row view holder for a parent view. Tablets get NationChannelsViewHolder and
 * other devices get the stacked variant; both are built with the same three arguments.
 */
package app.collection.base

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callback.NavControllerProvider
import com.privoza.delta.common.util.isTablet
import com.privoza.delta.home.foundation.view.fragment.PageSelectionListener

object CollectionViewHolderFactory {

    fun createViewHolder(parent: ViewGroup,
                         pageSelectionListener: PageSelectionListener?,
                         navControllerProvider: NavControllerProvider): RecyclerView.ViewHolder =
        when {
            // The choice comes from the parent's resources, so it follows the current device
            // configuration.
            parent.resources.isTablet() ->
                NationChannelsViewHolder.Factory.create(parent, pageSelectionListener, navControllerProvider)
            else ->
                NationChannelsStackedViewHolder.Factory.create(parent, pageSelectionListener, navControllerProvider)
        }
}
