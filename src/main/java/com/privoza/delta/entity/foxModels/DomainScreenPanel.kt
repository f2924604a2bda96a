/*
 * Immutable screen panel holding four required strings, plus custom views and items that default
 * to empty when omitted.
 */
package com.privoza.delta.entity.foxModels

data class DomainScreenPanel(val headline: String,
                             val id: String,
                             val name: String,
                             val panelType: String,
                             val customViews: List<DomainCustomView> = emptyList(),
                             val items: DomainItems = DomainItems.EMPTY) {
    companion object {
        /**
         * Shared placeholder built from four empty strings and the default empty views and items.
         */
        val EMPTY = DomainScreenPanel("", "", "", "")
    }
}
