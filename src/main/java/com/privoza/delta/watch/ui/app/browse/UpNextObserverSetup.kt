package com.privoza.delta.watch.ui.app.browse

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.common.model.Status
import com.privoza.delta.network.model.upnext.UpNextPanel
import com.privoza.delta.videoplayer.playback.PlayerViewModelCreator
import com.privoza.delta.watch.ui.app.watch.WatchViewModelCreator

/**
 * Invoked with the host activity and the parent fragment; the header state follows the
 * activity-scoped player view model's up-next panel.
 */
internal class UpNextObserverSetup(
  private val fragment: BrowseSinglePageFragment
) : ((FragmentActivity, Fragment) -> Unit) {

  override fun invoke(activity: FragmentActivity, parentFragment: Fragment) {
    // Observes with the view lifecycle owner, so updates stop when this fragment's view is
    // destroyed and restart with a new view.
    PlayerViewModelCreator.createPlayerViewModel(activity)
        .upNextPanel
        .observe(fragment.viewLifecycleOwner, Observer<Status<UpNextPanel>> { status ->
          val watchViewModel = WatchViewModelCreator.createWatchViewModel(activity)
          // Scoped to the parent fragment, so the parent and this fragment share one
          // BrowseViewModel; the factory only runs the first time.
          val browseViewModel = ViewModelProvider(
              parentFragment,
              BrowseViewModel.Factory(watchViewModel.browseWhileWatchingTemplate)
          ).get(BrowseViewModel::class.java)
          when (status) {
            is Status.Success -> {
              // A null member list counts as no content, the same as an empty one.
              val hasUpNextContent = !status.model.members.isNullOrEmpty()
              if (hasUpNextContent) {
                fragment.showHeader()
              } else {
                // There is no "up next" information for this content.
                // We should collapse the header so that it allows more space for the contents.
                fragment.hideHeader()
              }
              // notify to parent fragment regarding content present
              browseViewModel.contentAvailability(hasUpNextContent)
            }
            is Status.Error -> {
              // something went wrong - hide the header.
              fragment.hideHeader()
              // Other statuses only hide the header and leave content availability unchanged.
              browseViewModel.contentAvailability(false)
            }
            else -> fragment.hideHeader() // any other status - hide the header
          }
        })
  }
}
