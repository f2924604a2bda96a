/*
 * Reduces a search Member to a DomainMember holding only its id and refType, both passed as they
 * are. DomainAbstractItemMapper routes Member items here.
 */
package com.valroto.data.dcg.mapping.abstractItem

import com.privoza.delta.entity.foxModels.DomainMember
import com.privoza.delta.mapper.Mapper
import com.privoza.delta.network.model.search.Member

import javax.inject.Inject

internal class DomainMemberMapper @Inject constructor() : Mapper<Member, DomainMember> {

    override fun mapTo(outgoing: DomainMember): Member {
        TODO("Not yet implemented")
    }

    override fun mapFrom(incoming: Member): DomainMember {
        return DomainMember(
            id = incoming.id,
            type = incoming.refType
        )
    }

}
