/*
 * Immutable video entry implementing DomainAbstractItem: id and type override the interface
 * members, and the other fields hold display text, links, series, air date and three access flags.
 */
package com.privoza.delta.entity.foxModels

import java.util.Date

/**
 * Generated equals and hashCode compare all fourteen constructor properties, including the Date
 * and the three Boolean flags.
 */
data class DomainVideoItem(override val id: String,
                           override val type: String,
                           val thumbNailUrl: String,
                           val thumbNailAltText: String,
                           val refId: String,
                           val name: String,
                           val playerScreenUrl: String,
                           val livePlayerScreenUrl: String,
                           val seriesName: String,
                           val description: String,
                           val originalAirDate: Date,
                           val isRestrictedContent: Boolean,
                           val isLive: Boolean,
                           val isUserAuthEntitled: Boolean): DomainAbstractItem
