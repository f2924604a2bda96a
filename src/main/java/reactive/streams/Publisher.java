package reactive.streams;

/**
 * A Publisher delivers elements to the {@link Subscriber}s subscribed to it.
 */
public interface Publisher {

    /**
     * Subscribes the given {@link Subscriber} to this {@link Publisher}.
     *
     * @param s the {@link Subscriber} that will consume signals from this {@link Publisher}
     */
    void subscribe(Subscriber s);

}
