/*
 * Exception raised when a payload cannot be serialized, carrying a message and the underlying
 * cause.
 */
package app.serializer;

public class PayloadSerializationException extends com.optimizely.ab.a_2 {
    public PayloadSerializationException(
            final String message,
            final Throwable cause
    ) {
        super(message, cause);
    }
}
