/*
 * Minimal DomainAbstractItem that holds only an id and a type.
 */
package app.domain

import com.privoza.delta.entity.foxModels.DomainAbstractItem

data class DomainMember(
    override val id: String,
    override val type: String,
) : DomainAbstractItem
