/*
 * Contract for reading, loading, saving and observing ContentItem entries by string id, plus
 * access to a PublishRelay.
 */
package com.privoza.delta.common;

import app.content4.ContentItem;

import io.reactivex.Observable;

public interface ContentRepository {
    com.jakewharton.rxrelay2.PublishRelay getClient();

    Observable observeChanges();

    ContentItem getItem(String id);

    io.reactivex.Single load(String id);

    void saveItem(ContentItem item);
}
