package tv.belsario.discovery.scanner.protocol;

/**
 * The protocol that discovers a device type; ANY matches every protocol rather than naming one.
 */
public enum DiscoveryProtocol {
    SSDP,
    MSF,
    MDNS,
    GCAST,
    TEST,
    ANY
}
