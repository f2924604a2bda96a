package events;

/**
 * An error reported by a tracker to its listener: the tag of the reporting part and the message.
 */
public interface ErrorInfo {
    String getTag();

    String getMessage();
}
