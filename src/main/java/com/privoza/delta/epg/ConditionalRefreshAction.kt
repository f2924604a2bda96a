/*
 * Refreshes the EPG fragment only when it is not casting and force is false.
 */
package com.privoza.delta.epg

internal class ConditionalRefreshAction(private val fragment: EpgFragment, private val force: Boolean) {
    suspend fun execute() {
        if (fragment.isCurrentlyCasting().not() && force.not()) {
            fragment.refresh()
        }
    }
}
