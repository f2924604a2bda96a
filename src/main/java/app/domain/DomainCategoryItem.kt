/*
 * Carries one category entry's thumbnail, category type, name, reference id and detail URL as a
 * DomainAbstractItem with id and type.
 */
package app.domain

import com.privoza.delta.entity.foxModels.DomainAbstractItem

data class DomainCategoryItem(
    override val id: String,
    override val type: String,
    val thumbNailUrl: String,
    val thumbNailAltText: String,
    val categoryType: String,
    val name: String,
    val refId: String,
    val detailUrl: String,
    ) : DomainAbstractItem
