/*
 * Declares a cursor over AssetEntry values that also reports a size, skips ahead, removes at a
 * position and is ended with close().
 */
package app.virtuoso.bridge;

import assets.AssetEntry;

public interface AssetIterator {
    boolean hasNext();

    AssetEntry next();

    void removeAt(int position);

    void close();

    int size();

    void skip(int count);
}
