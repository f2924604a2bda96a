/*
 * Empty interface; it declares no methods, constants or nested types.
 */
package transport;

public interface TransportGateway {
}
