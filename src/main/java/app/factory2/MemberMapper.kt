/*
 * Copies a search Member's id and refType into a DomainMember as they are, with no defaults
 * applied.
 */
package app.factory2

import app.domain.DomainMember
import com.privoza.delta.network.model.search.Member

class MemberMapper {
    fun map(incoming: Member): DomainMember {
        return DomainMember(
            id = incoming.id,
            type = incoming.refType,
        )
    }
}
