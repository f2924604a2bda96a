/*
 * Carries one home category screen's tracking data, untyped panels and local station details.
 */
package home

import com.privoza.delta.network.model.shared.TrackingData

data class HomeCategoryScreen(
    val trackingData: TrackingData?,
    val panels: List<Any>,
    val localStationCallSign: String?,
    val categoryType: String?
) {
    /**
     * A null categoryType yields false.
     */
    val isFtsLocal: Boolean get() = categoryType == "ftsLocal"
}
