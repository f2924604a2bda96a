package tv.belsario.discovery;

/**
 * ANY matches every discovery kind rather than naming one.
 */
public enum DiscoveryType {
    SSDP,    // SSDP discovery
    GCAST,   // ChromeCast discovery
    MDNS,     // mDNS discovery
    MSF,
    WPLAY,
    TEST,
    ANY
}
