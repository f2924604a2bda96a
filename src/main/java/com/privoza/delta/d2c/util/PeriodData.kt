/*
 * Holds a parsed period as a count and its unit, for example 3 weeks.
 */
package com.privoza.delta.d2c.util

data class PeriodData(
        val num: Int,
        val unit: PeriodUnit
)
