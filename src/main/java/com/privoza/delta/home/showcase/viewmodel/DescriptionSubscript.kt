package com.privoza.delta.home.showcase.viewmodel

import com.privoza.delta.modeladaptation.home.model.CollectionItem

class DescriptionSubscript(
    private val item: CollectionItem,
) : SubscriptDelegate {

    // The description is only shown on tablets
    override fun getSubscript(isTablet: Boolean): String? {
        // Null on phones even when a description exists.
        return item.description.takeIf { isTablet }
    }
}
