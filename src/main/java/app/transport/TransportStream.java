/*
 * Declares an empty interface, so implementing it requires no methods.
 */
package app.transport;

public interface TransportStream {
}
