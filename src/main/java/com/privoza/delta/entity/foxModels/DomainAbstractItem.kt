/*
 * Defines the id and type that every entry in a DomainItems members list exposes.
 */
package com.privoza.delta.entity.foxModels

interface DomainAbstractItem {
    val id: String
    val type: String
}
