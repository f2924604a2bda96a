package app.rx2;

/**
 * Receives values pushed by a source.
 */
public interface ValueConsumer {
    /**
     * Called once per pushed value, with the value passed as a plain Object.
     */
    void onNext(Object result);
}
