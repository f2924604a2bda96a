/*
 * Describes a category entry with thumbnail, name and links; as a DomainAbstractItem it can appear
 * in DomainItems members.
 */
package com.privoza.delta.entity.foxModels

data class DomainCategoryItem(
    override val id: String,
    override val type: String,
    val thumbNailUrl: String,
    val thumbNailAltText: String,
    val categoryType: String,
    val name: String,
    val refId: String,
    val detailUrl: String
) : DomainAbstractItem
