/*
 * Declares an empty interface, so implementing it requires no methods.
 */
package app.cues;

public interface CueSink {
}
