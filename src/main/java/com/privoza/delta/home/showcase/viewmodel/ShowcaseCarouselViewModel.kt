/*
 * Groups carousel item view models for diffing, keyed by refId. Two carousels match visually when
 * they have the same size and each diffable item matches the item at the same index; items that
 * are not diffable count as matching.
 */
package com.privoza.delta.home.showcase.viewmodel

import androidx.lifecycle.ViewModel
import com.privoza.delta.home.foundation.viewmodel.ViewModelDiffable

class ShowcaseCarouselViewModel(
    val refId: String,
    val items: List<ViewModel>
) : ViewModel(), ViewModelDiffable {

    override val contentId = refId

    override fun areVisualRepresentationsTheSame(other: ViewModel): Boolean {
        return when (other) {
            is ShowcaseCarouselViewModel -> items.size == other.items.size && items.foldIndexed(
                initial = true,
                operation = { index, prev, element ->
                    prev && (if (element is ViewModelDiffable) element.areVisualRepresentationsTheSame(other.items[index]) else true)
                }
            )
            else -> if (items.size == 1) {
                val item = items.first()
                if (item is ViewModelDiffable) {
                    item.areVisualRepresentationsTheSame(other)
                } else {
                    false
                }
            } else false
        }
    }
}
