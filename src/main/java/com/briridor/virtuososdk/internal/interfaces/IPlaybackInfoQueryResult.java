package com.briridor.virtuososdk.internal.interfaces;

/**
 * Cursor-like iterator over segment playback info. Call close when finished. After an error,
 * errorException holds the cause.
 */
public interface IPlaybackInfoQueryResult
{

    /**
     * 
     * Position the iterator at the initial offset
     * {@link android.database.CursorWrapper#moveToPosition(int)}
     * 
     * @param initialOffset the offset to start at
     */
    void setInitialOffset(int initialOffset);

    /**
     * 
     * @param limit
     *            Force the result set to restrict the number of items to limit
     */
    void setLimit(int limit);

    /**
     * 
     * @return the number of items that will be queried.
     */
    int size();

    /**
     * 
     * @return the next PlaybackItem from the result set.
     */
    SegmentPlaybackInfo next();

    /**
     * 
     * @return true if the result set is initialised and has another record
     */
    boolean hasNext();

    /**
     * 
     * Close the result. Any queries made after this method has been invoked
     * will be invalid.
     */
    void close();

    /**
     * 
     * @return true if there was an error processing the query
     */
    boolean isErrored();

    /**
     * Returns the error exception if there was an error (invalid sql request,
     * etc..)
     * 
     * @return the exception if {@link #isErrored()} is true; otherwise null.
     */
    Throwable errorException();

    /**
     * Invoke before the next query to reset the result set. the results will be
     * reset to the first element in the result set.
     */
    void reset();
}
