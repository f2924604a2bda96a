/*
 * Immutable show entry implementing DomainAbstractItem: id and type fulfil that interface, and the
 * other fields hold its name, thumbnail, screen URL and series type.
 */
package com.privoza.delta.entity.foxModels

data class DomainShowItem (override val id: String,
                           override val type: String,
                           val name: String,
                           val thumbNailUrl: String,
                           val thumbNailAltText: String,
                           val screenUrl: String,
                           val seriesType: String,
                           ): DomainAbstractItem
