/*
 * Forward cursor over ISegment values, with close() to end iteration.
 */
package app.virtuoso.bridge;

import com.briridor.virtuososdk.client.ISegment;

public interface SegmentIterator {
    boolean hasNext();

    ISegment next();

    void close();
}
