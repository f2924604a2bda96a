package reactive.streams;

/**
 * Receives the signals of a {@link Publisher}.
 */
public interface Subscriber {
    /**
     * Invoked with the {@link Subscription2} of this subscriber.
     *
     * @param s
     *            {@link Subscription2} that allows requesting data via {@link Subscription2#request(long)}
     */
    void onSubscribe(Subscription2 s);

    /**
     * Data notification.
     *
     * @param t
     *            the element signaled
     */
    void onNext(Object t);

    /**
     * Failed terminal state.
     *
     * @param t
     *            the throwable signaled
     */
    void onError(Throwable t);

    /**
     * Successful terminal state.
     */
    void onComplete();
}
