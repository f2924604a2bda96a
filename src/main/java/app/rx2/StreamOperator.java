package app.rx2;

/**
 * Maps a BookmarkObservable to a StreamSource in one call.
 */
public interface StreamOperator {
    StreamSource apply(BookmarkObservable v);
}
