/*
 * Names the four quarters of ad progress, ordered by quartilePosition so callers can compare them,
 * and maps a whole percentage to its quarter.
 */
package com.privoza.delta.analytics.reporter.video

sealed class Quartile(val quartilePosition: Int) {
    object Baseline: Quartile(0)
    object First: Quartile(1)
    object Second: Quartile(2)
    object Third: Quartile(3)

    companion object {
        private const val BASELINE = 0
        private const val FIRST_Q_THRESHOLD = 25
        private const val SECOND_Q_THRESHOLD = 50
        private const val THIRD_Q_THRESHOLD = 75
        private const val MAX = 100

        /**
         * Every range except the last is half-open, so 25 is First, 75 and 100 are Third, and
         * negative values or values above 100 give null.
         */
        fun getQuartile(percentage: Int): Quartile? {
            return when (percentage) {
                in BASELINE until FIRST_Q_THRESHOLD -> Baseline
                in FIRST_Q_THRESHOLD until SECOND_Q_THRESHOLD -> First
                in SECOND_Q_THRESHOLD until THIRD_Q_THRESHOLD -> Second
                in THIRD_Q_THRESHOLD..MAX -> Third
                else -> null
            }
        }
    }
}
