/*
 * Single-method contract that turns any payload object into its serialized string form.
 */
package app.serializer;

public interface PayloadSerializer {
    String serialize(final Object payload);
}
