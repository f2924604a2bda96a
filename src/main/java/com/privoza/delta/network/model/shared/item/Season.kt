/*
 * Contract for items that can report their season number as an Int.
 */
package com.privoza.delta.network.model.shared.item

interface Season {
    fun getSeasonNumber(): Int
}
