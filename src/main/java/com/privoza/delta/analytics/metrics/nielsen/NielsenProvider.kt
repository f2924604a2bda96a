/*
 * Holds process-wide mutable Nielsen state; NielsenBackgroundExecute writes optInUrl.
 */
package com.privoza.delta.analytics.metrics.nielsen

object NielsenProvider {

    var optInUrl: String? = null

    var isNielsenEnabled: Boolean? = false
}
