package app.favorites2;

import com.privoza.delta.modeladaptation.favorites.model.FavoriteableItem;

/**
 * Callback fired when an item has been marked as a favorite.
 */
public interface FavoriteListener {

    void onItemFavorited(FavoriteableItem favoritableItem);

}
