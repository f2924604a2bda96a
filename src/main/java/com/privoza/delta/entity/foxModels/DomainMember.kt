/*
 * The most basic DomainAbstractItem, carrying only the shared id and type.
 */
package com.privoza.delta.entity.foxModels

data class DomainMember(
    override val id: String,
    override val type: String
) : DomainAbstractItem
