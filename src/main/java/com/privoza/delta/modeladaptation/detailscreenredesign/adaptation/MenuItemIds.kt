/*
 * Pairs an item id with a group id, both of type Int.
 */
package com.privoza.delta.modeladaptation.detailscreenredesign.adaptation

data class MenuItemIds(
        val itemId: Int,
        val groupId: Int
)
