/*
 * Single-method contract exposing an element's annotations as a raw Iterable.
 */
package app.tordatra.config;

public interface Annotated {
    Iterable getAnnotations();
}
