/*
 * Wraps one FavoriteableItem for the favorites onboarding list, exposing its title, type, id and a
 * background image URI. It asks the injected FavoritesRepository whether the item is favorited.
 * Because it asks on every call, the answer reflects later add or remove calls. Subclasses add
 * their own fields and reuse createImageUri, which turns a source URL and a target size into a
 * WebP URI through ImageUrl.
 */
package com.privoza.delta.onboarding.favorites.foundation.viewmodel

import android.net.Uri

import androidx.lifecycle.ViewModel

import com.privoza.delta.commonuilib.imageutil.ImageUrl
import com.privoza.delta.modeladaptation.favorites.model.FavoriteableItem
import com.privoza.delta.modeladaptation.favorites.model.FavoriteableItemType

private const val ZERO_IMAGE_WIDTH = 0
private const val ZERO_IMAGE_HEIGHT = 0

abstract class FavoriteableViewModel(
    private val favoritesRepository: FavoritesRepository,
    private val item: FavoriteableItem,
    private val imageTargetWidthInPixels: Int
) : ViewModel() {

    open val title: String
        get() {
            return item.name.orEmpty()
        }

    open val itemType: FavoriteableItemType
        get() = item.favoriteableItemType

    open val favoriteableItem: FavoriteableItem
        get() = item

    open fun isFavorited(): Boolean {
        return favoritesRepository.isFavorited(item)
    }

    open val contentId: String?
        get() = item.id

    /**
     * Compares only reference type, name and portrait URL, so two models of the same item that
     * differ only in favorite state still count as the same picture. Any other ViewModel class
     * gives false.
     */
    open fun areVisualRepresentationsTheSame(other: ViewModel): Boolean {
        return other is FavoriteableViewModel &&
            other.item.referenceType == item.referenceType &&
            other.item.name == item.name &&
            other.item.portraitBackgroundUrl == item.portraitBackgroundUrl
    }

    open val backgroundImageUri: Uri
        get() {
            // Width comes from the constructor and height is zero, so a non-blank URL with a
            // positive width takes the fixed-width branch below.
            return createImageUri(
                item.portraitBackgroundUrl.orEmpty(),
                imageTargetWidthInPixels,
                ZERO_IMAGE_HEIGHT
            )
        }

    protected fun createImageUri(
        url: String,
        width: Int = ZERO_IMAGE_WIDTH,
        height: Int = ZERO_IMAGE_HEIGHT
    ): Uri {
        val imageUriBuilder = StringBuilder()
        // A blank URL, or no dimension above zero, leaves the builder empty, and an empty string
        // is parsed. For example, width 300 and height 0 pick fixedWidth, while 300 and 200 pick
        // exactSize.
        if (url.isNotBlank()) {
            val hasWidth = width > ZERO_IMAGE_WIDTH
            val hasHeight = height > ZERO_IMAGE_HEIGHT
            if (hasWidth && hasHeight) {
                imageUriBuilder.append(ImageUrl.exactSize(url, width, height).asWebP().url)
            } else if (hasWidth) {
                imageUriBuilder.append(ImageUrl.fixedWidth(url, width).asWebP().url)
            } else if (hasHeight) {
                imageUriBuilder.append(ImageUrl.fixedHeight(url, height).asWebP().url)
            }
        }
        return Uri.parse(imageUriBuilder.toString())
    }
}
