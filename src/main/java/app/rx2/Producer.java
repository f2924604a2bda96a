package app.rx2;

/**
 * A source that takes one CompletionObserver to notify.
 */
public interface Producer {
    void subscribe(CompletionObserver subscriber);
}
