package com.briridor.virtuososdk.internal.interfaces;

import com.briridor.virtuososdk.client.ISegment;

/**
 * Cursor-backed result of a segment query on a segmented asset. Iterate with hasNext/next and
 * close it when done to release the underlying cursor.
 */
public interface ISegmentQueryResult {

    /**
     * @return true if another segment is available.
     */
    boolean hasNext();

    /**
     * @return the next segment of the result.
     */
    ISegment next();

    /**
     * Releases the underlying cursor.
     */
    void close();
}
