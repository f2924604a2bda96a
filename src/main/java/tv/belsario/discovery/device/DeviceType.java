/*
 * Lists the kinds of discoverable device and ties each one to the DiscoveryProtocol that finds it.
 * Some mDNS kinds also carry a DNS-SD service type string, and every other kind gets an empty one.
 * isSsdp and isSsdpOrMsf group the kinds by protocol alone.
 */
package tv.belsario.discovery.device;

import androidx.annotation.NonNull;

import tv.belsario.discovery.scanner.protocol.DiscoveryProtocol;

public enum DeviceType {

    UPNP_ROOT ( DiscoveryProtocol.SSDP              ),
    WAN_DEVICE ( DiscoveryProtocol.SSDP             ),
    WIFI_DEVICE ( DiscoveryProtocol.SSDP            ),
    AV_TRANSPORT ( DiscoveryProtocol.SSDP           ),
    MEDIA_RENDERER ( DiscoveryProtocol.SSDP         ),
    CONNECTION_MANAGER ( DiscoveryProtocol.SSDP     ),
    RENDERING_CONTROL ( DiscoveryProtocol.SSDP      ),
    DIAL ( DiscoveryProtocol.SSDP                   ),
    ECP ( DiscoveryProtocol.SSDP                    ),
    UDAP ( DiscoveryProtocol.SSDP                   ),
    LG_WEBOS ( DiscoveryProtocol.SSDP               ),
    SONY_IRCC ( DiscoveryProtocol.SSDP              ),
    SONY_SCALAR_WEB_API ( DiscoveryProtocol.SSDP    ),
    SAMSUNG_MSF ( DiscoveryProtocol.MSF             ),
    /**
     * WHISPERPLAY uses MDNS but has no service type; only AIRPLAY, TIVO and VIZIOCAST carry one.
     */
    WHISPERPLAY ( DiscoveryProtocol.MDNS            ),
    GOOGLECAST ( DiscoveryProtocol.GCAST            ),
    AIRPLAY ( DiscoveryProtocol.MDNS, "_airplay._tcp."),
    TEST ( DiscoveryProtocol.TEST                   ),
    TIVO ( DiscoveryProtocol.MDNS, "_tivo-device._tcp."),
    VIZIOCAST ( DiscoveryProtocol.MDNS, "_viziocast._tcp."),
    /**
     * UNKNOWN uses ANY, so both protocol checks return false for it.
     */
    UNKNOWN ( DiscoveryProtocol.ANY                 );

    public final DiscoveryProtocol protocol;
    /**
     * The value is "" for every constant built through the one-argument constructor.
     */
    public final String serviceType;

    DeviceType(DiscoveryProtocol protocol) {
        this(protocol, "");
    }

    DeviceType(@NonNull DiscoveryProtocol protocol, @NonNull String serviceType) {
        this.protocol = protocol;
        this.serviceType = serviceType;
    }

    public boolean isSsdp() {
        return (protocol == DiscoveryProtocol.SSDP);
    }

    public boolean isSsdpOrMsf() {
        // True for the thirteen SSDP kinds plus SAMSUNG_MSF; false for the MDNS, GCAST, TEST and
        // ANY kinds.
        return (protocol == DiscoveryProtocol.SSDP) || (protocol == DiscoveryProtocol.MSF);
    }

}
