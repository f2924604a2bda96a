/*
 * Gives DiffUtilCallback an identity key and a visual-equality check for each element.
 */
package com.privoza.delta.common.recyclerview

interface DiffableItem {
    val contentId: String
    fun areVisualRepresentationsTheSame(other: DiffableItem): Boolean
}
