/*
 * Holds links to the next, previous and last pages, each null when absent.
 */
package com.privoza.delta.entity.foxModels

data class DomainPaginationView(
    val id: String,
    val next: String? = null,
    val previous: String? = null,
    val last: String? = null
) {

    /**
     * True only for a blank id with all three links null.
     */
    fun isEmpty(): Boolean = EMPTY == this

    companion object {
        val EMPTY = DomainPaginationView("")
    }
}
