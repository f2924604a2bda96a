/*
 * Callbacks that receive a loaded item list for a media id, or an updated list.
 */
package app.callbacks3;

import java.util.List;

public interface ItemListener  {
    void onItemsLoaded(String mediaId, List items);

    void onItemsUpdated(List items);
}
