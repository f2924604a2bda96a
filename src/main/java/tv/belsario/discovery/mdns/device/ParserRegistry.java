/*
 * Maps a resolved service's type to a parser and returns that parser's device, or null for types
 * it does not know. The first service of a known type creates its parser, which is then cached in
 * parsersByType and reused for later services of that type.
 */
package tv.belsario.discovery.mdns.device;

import android.net.nsd.NsdServiceInfo;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import tv.belsario.discovery.devices.BaseInstance;
import tv.belsario.discovery.devices.DeviceType2;

public class ParserRegistry {

    /**
     * Holds one parser per service type; it is read and written only through the synchronized
     * helpers below.
     */
    final static Map<String, ServiceParser> parsersByType = new HashMap<>();

    /**
     * Matches the type exactly against the search targets of the AirPlay, TiVo and Vizio device
     * types, and returns null for any other type.
     */
    static ServiceParser createParser(@NonNull String serviceType) {
        if (DeviceType2.AIRPLAY.searchTarget.equals(serviceType)) {
            return new AirPlayParser();
        } else if (DeviceType2.TIVO.searchTarget.equals(serviceType)) {
            return new TivoParser();
        } else if (DeviceType2.VIZIOCAST.searchTarget.equals(serviceType)) {
            return new VizioParser();
        } else {
            return null;
        }
    }

    public static BaseInstance parse(@NonNull NsdServiceInfo serviceInfo) {
        final String serviceType = serviceInfo.getServiceType();
        ServiceParser parser = findParser(serviceType);
        if (parser != null) {
            return parser.parse(serviceInfo);
        }
        // A type with no cached parser is built and registered here; unknown types give null and
        // are never cached, so createParser runs again for each of them.
        parser = createParser(serviceType);
        if (parser != null) {
            registerParser(serviceType, parser);
            return parser.parse(serviceInfo);
        }
        return null;
    }

    private static synchronized void registerParser(@NonNull String serviceType, @NonNull ServiceParser parser) {
        parsersByType.put(serviceType, parser);
    }

    private static synchronized ServiceParser findParser(@NonNull String serviceType) {
        return parsersByType.get(serviceType);
    }
}
