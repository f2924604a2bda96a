/*
 * Turns the item's title into a text headline, ignoring device size; a null title becomes empty
 * text.
 */
package com.privoza.delta.home.showcase.viewmodel

import com.privoza.delta.modeladaptation.home.model.CollectionItem

class TextHeadline(private val item: CollectionItem) : HeadlineDelegate {
    override fun getHeadline(isTablet: Boolean): Headline =
        Headline.Text(item.title.orEmpty())
}
