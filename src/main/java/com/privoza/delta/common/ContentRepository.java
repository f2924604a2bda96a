package com.privoza.delta.common;

import lv0.Observable;

/**
 * Item storage with lookup by id, saving, and a stream of change notifications.
 */
public interface ContentRepository {
    rl0.c_2 getClient();

    Observable observeChanges();

    ContentItem getItem(String id);

    lv0.v_2 load(String id);

    void saveItem(ContentItem item);
}
