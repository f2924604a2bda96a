package app.screenmetrics

/**
 * Model class holding metrics for a screen collection.
 *
 * @property localStationCallSign call sign of the local station
 */
data class ScreenCollectionMetric(
    val panelSize: Int,
    val localStationCallSign: String
) {
    companion object {
        /**
         * Shared placeholder with a zero panel size and an empty call sign.
         */
        val EMPTY = ScreenCollectionMetric(0, "")
    }
}
