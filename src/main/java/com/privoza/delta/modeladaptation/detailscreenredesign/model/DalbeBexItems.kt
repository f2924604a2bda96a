package com.privoza.delta.modeladaptation.detailscreenredesign.model

/**
 * The action items a template shows in the action tray, in the template's order.
 */
data class DalbeBexItems(private val items: List<ActionItem>) : List<ActionItem> by items
