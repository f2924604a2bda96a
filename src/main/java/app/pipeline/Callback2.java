/*
 * Declares a single-method callback that takes one untyped value and returns nothing.
 */
package app.pipeline;

public interface Callback2 {
    void accept(Object value);
}
