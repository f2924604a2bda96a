/*
 * Defines the closed set of actions posted through CollectionsViewModel.state. Every action
 * carries a position, and some also carry a deep-link id, a NavHeader or a visibility flag, so a
 * `when` over the subclasses can be exhaustive.
 */
package app.inject.provider

import app.collection.NavHeader

sealed class CollectionsAction(open val position: Int) {
    /**
     * Idle is a singleton with position 0 and is the initial value of CollectionsViewModel.state.
     */
    object Idle : CollectionsAction(0)
    data class ScrollToPendingLink(override val position: Int, val collectionIdDeepLink: String) : CollectionsAction(position)
    data class RefreshVisibleCategory(override val position: Int) : CollectionsAction(position)
    data class SendCollectionsAnalytics(override val position: Int) : CollectionsAction(position)
    data class UpdateAutoPlay(override val position: Int) : CollectionsAction(position)
    data class ResetSwipingAnalytics(override val position: Int) : CollectionsAction(position)
    data class RefreshContent(override val position: Int, val navHeader: NavHeader) : CollectionsAction(position)
    data class ScrollToContentTop(override val position: Int) : CollectionsAction(position)
    data class UserVisibleHunt(override val position: Int, val visible: Boolean) : CollectionsAction(position)
}
