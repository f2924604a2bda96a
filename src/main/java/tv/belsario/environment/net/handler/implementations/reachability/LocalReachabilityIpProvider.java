/*
 * Supplies the internal IP address that LocalReachability pings.
 */
package tv.belsario.environment.net.handler.implementations.reachability;

public interface LocalReachabilityIpProvider {

    String getInternalIp();

}
