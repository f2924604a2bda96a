package reactive.streams;

/**
 * Links one {@link Subscriber} to one {@link Publisher}.
 */
public interface Subscription2 {
    /**
     * Requests further elements from the {@link Publisher}.
     *
     * @param l
     *            the number of elements to request
     */
    void request(long l);

    /**
     * Requests the {@link Publisher} to stop sending data.
     */
    void cancel();
}
