package event;

/**
 * Base of events identified by a fixed type key, each of which says whether it is switched on.
 */
public abstract class TypedEvent {
    public abstract String getType();

    public abstract boolean isEnabled();
}
