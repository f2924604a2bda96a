package com.privoza.delta.modeladaptation.detailscreenredesign.model

/**
 * The action items a template shows in the action bar, in the template's order.
 */
data class ActionBarItems(private val items: List<ActionItem>) : List<ActionItem> by items
