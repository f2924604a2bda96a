/*
 * Holds one home category screen's tracking data, panels and call sign, and flags local-station
 * categories.
 */
package com.privoza.delta.datamanager.repository.home

import com.privoza.delta.network.model.shared.ScreenPanel
import com.privoza.delta.network.model.shared.TrackingData

private const val LOCAL_STATION_CATEGORY_TYPE = "ftsLocal"

data class HomeCategoryScreen(
    val trackingData: TrackingData? = null,
    val panels: List<ScreenPanel> = emptyList(),
    val localStationCallSign: String? = null,
    val categoryType: String? = null
) {
    /**
     * True only on an exact match with ftsLocal, so a null categoryType gives false.
     */
    val isLocalStation: Boolean
        get() = categoryType == LOCAL_STATION_CATEGORY_TYPE
}
