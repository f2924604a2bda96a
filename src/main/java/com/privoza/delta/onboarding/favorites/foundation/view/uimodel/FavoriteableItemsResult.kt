/*
 * Holds one page of favoriteable item view models with pagination info; empty() hands out a single
 * shared instance whose fields are both null.
 */
package com.privoza.delta.onboarding.favorites.foundation.view.uimodel

import com.privoza.delta.modeladaptation.shared.pagination.model.PaginationPageInfo
import com.privoza.delta.onboarding.favorites.foundation.viewmodel.FavoriteableViewModel
import kotlin.jvm.JvmStatic

data class FavoriteableItemsResult(
        val items: List<FavoriteableViewModel>? = null,
        val paginationPageInfo: PaginationPageInfo? = null
) {
    companion object {
        /**
         * Created once, so every empty() call returns this same instance.
         */
        private val empty = FavoriteableItemsResult()

        @JvmStatic
        fun empty(): FavoriteableItemsResult = empty
    }
}
