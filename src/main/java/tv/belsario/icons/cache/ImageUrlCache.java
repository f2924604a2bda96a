/*
 * Contract for storing and looking up image URLs by string key.
 */
package tv.belsario.icons.cache;

import androidx.annotation.NonNull;

public interface ImageUrlCache {

    String getImageUrl(@NonNull String key);

    void putImageUrl(@NonNull String key, @NonNull String imageUrl);
}
