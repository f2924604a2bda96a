/*
 * Carries one show entry's name, thumbnail, screen URL, series type and content flags as a
 * DomainAbstractItem.
 */
package app.domain

import com.privoza.delta.entity.foxModels.DomainAbstractItem

data class DomainShowItem(
        override val id: String,
        override val type: String,
        val name: String,
        val thumbNailUrl: String,
        val thumbNailAltText: String,
        val screenUrl: String,
        val seriesType: String,
        val contentFlags: List<String>,
        ) : DomainAbstractItem
