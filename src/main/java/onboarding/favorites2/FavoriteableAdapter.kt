package onboarding.favorites2

import android.net.Uri
import androidx.lifecycle.ViewModel
import com.privoza.delta.commonuilib.imageutil.ImageUrl
import com.privoza.delta.modeladaptation.favorites.model.FavoriteableItem
import com.privoza.delta.modeladaptation.favorites.model.FavoriteableItemType

/**
 *
 * The objects wrapped by this class implement the [FavoriteableItem] interface. This class handles state
 * comparison, favorite status and image building.
 *
 * @param favoritesRepository the repository used to look up whether the item is a favorite.
 * @param item the [FavoriteableItem] being wrapped by this class.
 *
 */
abstract class FavoriteableAdapter(
  private val favoritesRepository: FavoritesRepository,
  private val item: FavoriteableItem,
  private val width: Int
) : ViewModel() {


  open fun getItem(): FavoriteableItem = item

  open val contentId: String?
    get() = item.id

  open fun getItemType(): FavoriteableItemType = item.favoriteableItemType

  /**
   * A null name is shown as an empty string.
   */
  open fun getDisplayName() = item.name.orEmpty()

  /**
   * Read from the repository on each call, so it reflects adds and removes made since
   * construction.
   */
  open fun isFavorite(): Boolean = favoritesRepository.isFavorite(item)

  /**
   * Content equality: only another FavoriteableAdapter with the same reference type, name and
   * portrait URL matches; any other ViewModel does not.
   */
  open fun g(other: ViewModel): Boolean {
    return if (other is FavoriteableAdapter) {
      // if reference type, name or portrait URL change we want to redraw
      other.item.referenceType == item.referenceType &&
          other.item.name == item.name &&
          other.item.portraitBackgroundUrl == item.portraitBackgroundUrl
    } else{
      false
    }
  }

  /**
   * A null portrait URL counts as blank and gives an empty Uri; with no height, a width above 0
   * requests a fixed-width image.
   */
  open fun getPortraitUri(): Uri = buildImageUri(item.portraitBackgroundUrl.orEmpty(), width)

  /**
   * Builds a WebP image [Uri] sized by the given width and/or height.
   *
   * @param url the endpoint to build the [Uri] with. A blank URL gives an empty [Uri].
   *
   * @param imageWidth width to be passed on to [ImageUrl]
   * @param imageHeight height to be passed on to [ImageUrl]
   * @return an image [Uri] for display.
   */
  protected fun buildImageUri(url: String, imageWidth: Int = 0, imageHeight: Int = 0): Uri {
    val stringBuilder: StringBuilder = StringBuilder()
    if (url.isNotBlank()) {
      val hasWidth = imageWidth > 0
      val hasHeight = imageHeight > 0
      // If neither dimension is above 0 nothing is appended, so even a non-blank url yields an
      // empty Uri.
      when {
        hasWidth && hasHeight ->
          stringBuilder.append(ImageUrl.exactSize(url, imageWidth, imageHeight).asWebP().url)

        hasWidth -> stringBuilder.append(ImageUrl.fixedWidth(url, imageWidth).asWebP().url)

        hasHeight -> stringBuilder.append(ImageUrl.fixedHeight(url, imageHeight).asWebP().url)
      }
    }
    return Uri.parse(stringBuilder.toString())
  }
}
