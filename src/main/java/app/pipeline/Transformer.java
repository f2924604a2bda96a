/*
 * Declares a single-method mapping from one Object to another, with no type parameters.
 */
package app.pipeline;

public interface Transformer {
    Object apply(Object value);
}
