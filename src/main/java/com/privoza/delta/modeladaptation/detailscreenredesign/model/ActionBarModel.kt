/*
 * Bundles the action item states of one menu group with that group's id and visibility.
 */
package com.privoza.delta.modeladaptation.detailscreenredesign.model

data class ActionBarModel(
    val actionItems: List<ActionItemState>,
    val groupId: Int,
    val groupIsVisible: Boolean
)
