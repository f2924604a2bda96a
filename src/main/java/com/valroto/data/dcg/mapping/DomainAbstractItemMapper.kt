/*
 * Converts a network AbstractItem into its domain model by checking the item's runtime type and
 * handing it to the matching per-type mapper. Those mappers are supplied through the injected
 * constructor. DomainItemsMapper calls this once for each member of a page.
 */
package com.valroto.data.dcg.mapping

import com.privoza.delta.entity.foxModels.DomainAbstractItem
import com.privoza.delta.mapper.Mapper
import com.privoza.delta.network.model.search.Member
import com.privoza.delta.network.model.shared.item.AbstractItem
import com.privoza.delta.network.model.shared.item.CategoryItem
import com.privoza.delta.network.model.shared.item.ShowItem
import com.privoza.delta.network.model.shared.item.VideoItem
import com.valroto.data.dcg.mapping.abstractItem.DomainCategoryItemMapper
import com.valroto.data.dcg.mapping.abstractItem.DomainMemberMapper
import com.valroto.data.dcg.mapping.abstractItem.DomainShowItemMapper
import com.valroto.data.dcg.mapping.abstractItem.DomainVideoItemMapper

import javax.inject.Inject

class DomainAbstractItemMapper @Inject internal constructor(
    private val domainMemberMapper: DomainMemberMapper,
    private val domainCategoryItemMapper: DomainCategoryItemMapper,
    private val domainShowItemMapper: DomainShowItemMapper,
    private val domainVideoItemMapper: DomainVideoItemMapper
) : Mapper<AbstractItem, DomainAbstractItem> {

    override fun mapTo(outgoing: DomainAbstractItem): AbstractItem {
        TODO("Not yet implemented")
    }

    override fun mapFrom(incoming: AbstractItem): DomainAbstractItem {
        // Kotlin takes the first matching branch, so if one of these item types extended another,
        // the earlier branch would claim it. Each branch returns that type's own domain model as a
        // DomainAbstractItem.
        return when (incoming) {
            is Member -> domainMemberMapper.mapFrom(incoming)
            is CategoryItem -> domainCategoryItemMapper.mapFrom(incoming)
            is ShowItem -> domainShowItemMapper.mapFrom(incoming)
            is VideoItem -> domainVideoItemMapper.mapFrom(incoming)
            else -> TODO("Not yet implemented")
        }
    }
}
