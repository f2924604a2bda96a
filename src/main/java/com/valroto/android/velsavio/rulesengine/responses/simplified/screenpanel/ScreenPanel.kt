/*
 * Models one screen panel as a data class whose properties are all nullable vars defaulting to
 * null, and reports emptiness by value comparison with a shared all-default instance.
 */
package com.valroto.android.velsavio.rulesengine.responses.simplified.screenpanel

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.valroto.android.velsavio.rulesengine.responses.original.models.common.CollectionCta
import com.valroto.android.velsavio.rulesengine.responses.original.models.common.CustomView
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.common.AnalyticsData
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.common.Gracenote

data class ScreenPanel (
    var id: String? = null,
    var type: String? = null,
    var availableDate: String? = null,
    var collectionCta: List<CollectionCta>? = null,
    var collectionType: String? = null,
    var customViews: List<CustomView>? = null,
    var dateCreated: String? = null,
    var dateModified: String? = null,
    var displayTemplate: String? = null,
    var expirationDate: String? = null,
    var description: String? = null,
    var headline: String? = null,
    var imageTypes: List<String>? = null,
    var areBadgesDisabled: Boolean? = null,
    var items: SimplifiedItems? = null,
    var itemsPerPage: Int? = null,
    var maxItems: Int? = null,
    var name: String? = null,
    var panelType: String? = null,
    var playlistingEnabled: Boolean? = null,
    var recommended: Boolean? = null,
    var validFor: Long? = null,
    var gracenote: Gracenote? = null,
    var analyticsData: AnalyticsData? = null
) : EmptyStateInfo {
  /**
   * Data class equality compares all 24 constructor properties, so this is true only while every
   * one is null; for example, setting collectionCta to emptyList() makes it false, since an empty
   * list is not null.
   */
  override fun isEmpty() = this == EMPTY

  companion object {
    /**
     * This single shared instance is built with every property left at null, and isEmpty compares
     * against its current values.
     */
    val EMPTY = ScreenPanel()
  }
}
