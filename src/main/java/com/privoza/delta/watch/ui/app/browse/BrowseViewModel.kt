/*
 * Exposes two pieces of browse state as LiveData: a content-availability flag that callers set,
 * and a view configuration derived from a template LiveData. The configuration is recomputed
 * through map on each template emission, so it stays in step with the template's source. Factory
 * hands that template source to the constructor.
 */
package com.privoza.delta.watch.ui.app.browse

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.browsewhilewatching.ui.app.browse.model.BrowseWhileWatchingTemplate

class BrowseViewModel(browseWhileWatchingTemplate: LiveData<BrowseWhileWatchingTemplate>) : ViewModel() {

  sealed class BrowseViewConfig {
    data class SinglePage(val headerTitle: String) : BrowseViewConfig()
    object MultiPage : BrowseViewConfig()
    object Unknown : BrowseViewConfig()
  }

  private val _isContentAvailable = MutableLiveData<Boolean>()

  val isContentAvailable: LiveData<Boolean>
    get() = _isContentAvailable

  /**
   * Uses setValue, so it must be called on the main thread; observers see the new flag right away.
   */
  fun contentAvailability(isAvailable: Boolean) {
    _isContentAvailable.value = isAvailable
  }

  val browseViewConfig: LiveData<BrowseViewConfig?> = browseWhileWatchingTemplate.map { browseWhileWatching ->
    return@map browseWhileWatching?.let { template ->
      val headerTitle = template.enabledPlaylists.firstOrNull()?.title
      // Examples: no enabled playlists, or a first title of "" or spaces, gives Unknown, while a
      // first title of "News" gives SinglePage("News"). A null template emits null instead.
      when {
        headerTitle.isNullOrBlank() -> BrowseViewConfig.Unknown
        else -> BrowseViewConfig.SinglePage(headerTitle)
      }
    }
  }

  class Factory(
    private val browseWhileWatchingTemplate: LiveData<BrowseWhileWatchingTemplate>
  ) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
      // Ignores modelClass and builds a BrowseViewModel every time, so the unchecked cast fails
      // for other requested types.
      return BrowseViewModel(browseWhileWatchingTemplate) as T
    }
  }
}
