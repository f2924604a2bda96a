/*
 * Callbacks to filter and sort an item list for a CollectionItemsAdapter, and to build a Uri from
 * a media id and path.
 */
package app.callbacks3;

import android.net.Uri;

import com.privoza.delta.modeladaptation.home.adapter.CollectionItemsAdapter;

import java.util.List;

public interface CollectionItemsResolver  {
    List filterItems(CollectionItemsAdapter adapter, List items);

    List sortItems(CollectionItemsAdapter adapter, List items);

    Uri resolveUri(String mediaId, String relatedRelativePath);
}
