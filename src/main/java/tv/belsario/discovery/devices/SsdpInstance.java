/*
 * Represents one SSDP response: the search target sets the service type, and the USN, description
 * URL and server header are kept next to the base device fields. getDeviceType combines that
 * service type with manufacturer, model and description text, plus the regex tables from
 * DeviceTypeFilters, to name the device or mark it FILTERED. isSameService and getUuid let callers
 * spot a repeat whose USN equals either this USN or the uuid derived from it. Instances are copied
 * field by field and stored in JSON under the keys declared here.
 */
package tv.belsario.discovery.devices;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import tv.belsario.discovery.device.model.DeviceMatcher;
import tv.belsario.discovery.device.model.DeviceType;
import tv.belsario.utils.Logger;

public class SsdpInstance extends BaseInstance {

    public static final String TAG = "e";

    // Static properties - Serialization keys

    private static final String SEARCH_TARGET_KEY = "searchTarget";
    private static final String USN_KEY = "usn";
    private static final String XML_URL_KEY = "xmlURL";
    private static final String SERVICE_XML_KEY = "serviceXML";

    private static final String SERVER_KEY = "server";
    private static final String CONTROL_URL_KEY = "controlURL";

    // Properties

    // Serialized
    public String searchTarget;
    public String usn;
    public String xmlUrl;

    public String server;
    public String serviceXml;

    public String controlUrl;

    public SsdpInstance() {

        // The IP starts null and the other four strings start as DEFAULT_VALUE.
        this(DEFAULT_VALUE, null, DEFAULT_VALUE, DEFAULT_VALUE, DEFAULT_VALUE);

    }

    @Override
    protected String shortDescription() {
        return String.format("%s %s %s", super.shortDescription(), xmlUrl, controlUrl);
    }


    /////////////
    // Constructors
    /////////////

    public SsdpInstance(String st, String ipAddress, String ssdpServer, String ssdpUSN, String ssdpXMLURL) {

        super();

        // The USN fills both the instance id and the unique device id.
        instanceId = ssdpUSN;
        uniqueDeviceId = ssdpUSN;

        // The search target is matched against fixed strings ignoring case, so "ROKU:ECP" still
        // gives ECP; any target not listed is logged and becomes UNKNOWN, and st must be non-null.
        if (st.equalsIgnoreCase("urn:dial-multiscreen-org:service:dial:1"))
            serviceType = ServiceType.DIAL;

        else if (st.equalsIgnoreCase("roku:ecp"))
            serviceType = ServiceType.ECP;

        else if (st.equalsIgnoreCase("urn:schemas-sony-com:service:IRCC:1"))
            serviceType = ServiceType.SONY_IRCC;

        else if (st.equalsIgnoreCase("urn:lge-com:service:webos-second-screen:1"))
            serviceType = ServiceType.LG_WEBOS;

        else if (st.equalsIgnoreCase("urn:schemas-sony-com:service:ScalarWebAPI:1"))
            serviceType = ServiceType.SONY_SCALAR_WEB_API;

        else if (st.equalsIgnoreCase("upnp:rootdevice"))
            serviceType = ServiceType.UPNP_ROOT;

        else if (st.equalsIgnoreCase("urn:schemas-upnp-org:service:AVTransport:1"))
            serviceType = ServiceType.AV_TRANSPORT;

        else if (st.equalsIgnoreCase("urn:schemas-upnp-org:service:ConnectionManager:1"))
            serviceType = ServiceType.CONNECTION_MANAGER;

        else if (st.equalsIgnoreCase("urn:schemas-upnp-org:device:MediaRenderer:1"))
            serviceType = ServiceType.MEDIA_RENDERER;

        else if (st.equalsIgnoreCase("urn:schemas-upnp-org:service:RenderingControl:1"))
            serviceType = ServiceType.RENDERING_CONTROL;

        else if (st.equalsIgnoreCase("urn:schemas-upnp-org:device:WANDevice:1"))
            serviceType = ServiceType.WAN_DEVICE;

        else if (st.equalsIgnoreCase("urn:schemas-wifialliance-org:device:WFADevice:1"))
            serviceType = ServiceType.WIFI_DEVICE;

        else {
            Logger.v(TAG, "Unknown SSDP Service type " + st);
            serviceType = ServiceType.UNKNOWN;
        }

        this.ipAddress = ipAddress;

        if (serviceType == ServiceType.WAN_DEVICE) {
            this.ipAddress = this.ipAddress + "-WAN";
        }
        else if (serviceType == ServiceType.WIFI_DEVICE) {
            this.ipAddress = this.ipAddress + "-WIFI";
        }

        resetState();

        // Object specific attributes

        searchTarget = st;
        server = ssdpServer;
        usn = ssdpUSN;
        xmlUrl = ssdpXMLURL;

        // controlUrl and serviceXml are not among the constructor inputs, so both start as
        // DEFAULT_VALUE.
        controlUrl = serviceXml = DEFAULT_VALUE;

    }

    public SsdpInstance(SsdpInstance copy) {

        // The base constructor runs implicitly before copyFrom overwrites both base and SSDP
        // fields.
        copyFrom(copy);

    }

    public void copyFrom(SsdpInstance c) {

        super.copyFrom(c);

        searchTarget = c.searchTarget;
        usn = c.usn;
        xmlUrl = c.xmlUrl;

        server = c.server;

        serviceXml = c.serviceXml;
        controlUrl = c.controlUrl;

    }

    public boolean isSameService(SsdpInstance other) {

        Logger.v(TAG, "USN=" + usn + " other USN=" + other.usn);

        // A match needs the same service type, plus the same IP and description URL (ignoring
        // case). The other's USN must equal this USN or this instance's derived uuid, and a "NONE"
        // uuid matches only a USN of "NONE".
        return (serviceType == other.serviceType &&
                (usn.equalsIgnoreCase(other.usn) || getUuid().equalsIgnoreCase(other.usn)) &&
                xmlUrl.equalsIgnoreCase(other.xmlUrl) &&
                ipAddress.equalsIgnoreCase(other.ipAddress));

    }

    /////////////
    // Serialization / De-serialization
    /////////////

    @Override
    protected void fromJson(JSONObject json) {

        super.fromJson(json);

        try {

            // Keys are read in this order, and the first missing one throws, leaving it and every
            // later field unchanged; serviceXml is neither read here nor written by toJson.
            searchTarget = json.getString(SEARCH_TARGET_KEY);
            server = json.getString(SERVER_KEY);

            usn = json.getString(USN_KEY);
            xmlUrl = json.getString(XML_URL_KEY);

            controlUrl = json.getString(CONTROL_URL_KEY);

        } catch (Exception e) {
            Logger.w(TAG, "Could not convert JSON to SSDPInstance");
        }

    }

    @Override
    protected JSONObject toJson() {

        JSONObject json = super.toJson();

        try {

            json.put(SEARCH_TARGET_KEY, searchTarget);
            json.put(USN_KEY, usn);
            json.put(XML_URL_KEY, xmlUrl);
            json.put(CONTROL_URL_KEY, controlUrl);
            json.put(SERVER_KEY, server);

        } catch (Exception e) {
            Logger.w(TAG, "Could not convert SSDPInstance to JSON");
        }

        return json;
    }

    @Override
    public void resetState() {
        super.resetState();
    }

    //
    // BaseInstance Overrides
    //

    // Device type

    private Boolean matchesDeviceFilters(DeviceType deviceType) {
        // Each call builds a new filter table and passes it with this instance to DeviceMatcher,
        // which makes the match decision.
        DeviceTypeFilters deviceTypeFilters = new DeviceTypeFilters();
        ConcurrentHashMap<String, String> deviceFilters = deviceTypeFilters.getFilters(deviceType);
        return DeviceMatcher.matchesTypeFilters(this, deviceType, deviceFilters);
    }

    @Override
    public DeviceType getDeviceType() {

        if (serviceType == ServiceType.UNKNOWN)
            return DeviceType.UNKNOWN;

        switch (serviceType) {

            case DIAL:
                // Order matters. A manufacturer containing "roku" wins before the Amazon filters,
                // then the manufacturer checks follow, and the Xbox One filters run only when no
                // manufacturer check applied.
                if (manufacturer.toLowerCase().contains("roku")) {
                    return DeviceType.ROKU;
                } else if (matchesDeviceFilters(DeviceType.AMAZON)) {
                    return DeviceType.AMAZON;
                } else {
                    // A Google "Eureka" or Asus "Nexus" DIAL device counts as a Chromecast.
                    if (manufacturer.toLowerCase().contains("google") && modelName.toLowerCase().contains("eureka")) {
                        return DeviceType.CHROMECAST;
                    }
                    else if (manufacturer.toLowerCase().contains("asus") && modelName.toLowerCase().contains("nexus")) {
                        return DeviceType.CHROMECAST;
                    } else if (manufacturer.toLowerCase().contains("sony")) {
                        // Sony DIAL devices are kept only when the description mentions "blu-ray";
                        // other Sony entries, like Vizio, Tizen Samsung and any manufacturer
                        // containing "lg", are FILTERED.
                        if (deviceDescription.toLowerCase().contains("blu-ray")) {
                            return DeviceType.SONY_BLURAY;
                        } else {
                            return DeviceType.FILTERED;
                        }
                    } else if (manufacturer.toLowerCase().contains("vizio")) {
                        return DeviceType.FILTERED;
                    } else if (manufacturer.toLowerCase().contains("samsung")) {
                        if (deviceDescription.toLowerCase().contains("tizen")) {
                            return DeviceType.FILTERED;
                        } else {
                            // A non-Tizen Samsung DIAL entry stays UNKNOWN rather than FILTERED.
                            return DeviceType.UNKNOWN;
                        }
                    } else if (manufacturer.toLowerCase().contains("lg")) {
                        return DeviceType.FILTERED;
                    } else {
                        if (matchesDeviceFilters(DeviceType.XBOX_ONE)) {
                            return DeviceType.XBOX_ONE;
                        }
                    }
                }
                return DeviceType.UNKNOWN;

            case ECP:
                return DeviceType.ROKU;

            case LG_WEBOS:
                return DeviceType.LG_WEBOS;

            case MEDIA_RENDERER:
                // A media renderer is LG NetCast when the manufacturer contains "lg" and the model
                // description contains "netcast". It is XBOX_ONE when those filters match, and
                // FILTERED otherwise.
                if (manufacturer.toLowerCase().contains("lg") && modelDescription.toLowerCase().contains("netcast")) {
                    return DeviceType.LG_NETCAST;
                } else if (matchesDeviceFilters(DeviceType.XBOX_ONE)) {
                    return DeviceType.XBOX_ONE;
                } else {
                    return DeviceType.FILTERED;
                }

            case SONY_SCALAR_WEB_API:

                // A description URL ending in ".../webapi/ssdp/dd.xml" means a Sony Android TV,
                // model numbers containing "bdp" are FILTERED, and other scalar-API devices are
                // SONY_TV.
                if ( xmlUrl.toLowerCase().contains("webapi/ssdp/dd.xml")) {
                    return DeviceType.SONY_ANDROID_TV;
                } else if ( modelNumber.toLowerCase().contains("bdp")) {
                    return DeviceType.FILTERED;
                } else {
                    return DeviceType.SONY_TV;
                }

            case WAN_DEVICE:
                return DeviceType.WAN_DEVICE;

            case WIFI_DEVICE:
                return DeviceType.WIFI_DEVICE;
        }

        // Service types with no case above, such as SONY_IRCC, UPNP_ROOT, AV_TRANSPORT,
        // CONNECTION_MANAGER and RENDERING_CONTROL, end here as UNKNOWN.
        return DeviceType.UNKNOWN;

    }

    // ID

    // "uuid:" followed by the USN from index 29 on, or "NONE" when the USN is too short
    public String getUuid() {

        // For a USN of "uuid:" plus a 36-character id (41 chars), arr[1] holds 36 chars and the
        // result is "uuid:" plus indexes 29 to 40, the last 12 characters. Requiring arr[1] to
        // hold 32 or more chars makes the USN at least 33 long, so substring(29) cannot fail.
        String[] arr = usn.split(":");
        if (arr.length >= 2 && arr[1].length() >= 32)
            return "uuid:" + usn.substring(29, usn.length());
        else
            return "NONE";
    }

    // DESC

    @Override
    public String fullDescription() {

        String desc = super.fullDescription();

        desc += "\n[ST             ] " + searchTarget;
        desc += "\n[USN            ] " + usn;
        desc += "\n[IP             ] " + ipAddress;
        desc += "\n[Server         ] " + server;
        desc += "\n[URL            ] " + xmlUrl;
        desc += "\n---";
        desc += "\n[ControlURL     ] " + controlUrl;
        desc += "\n-----------------";

        return desc;

    }

    @Override
    public String toTableRow() {

        // A null hostAddress is replaced with "NULL" on the instance itself before truncation.
        // Every column is cut to its printed width, and xmlUrl is printed whole.
        hostAddress = (hostAddress == null) ? "NULL" : hostAddress;

        return String.format("%-3s %-20s %-15s %-45s %-20s %-20s %-15s %-15s %-15s %-15s %-15s %-15s\n",
                state.getShortCode(),
                friendlyName.substring(0, Math.min(friendlyName.length(), 20)),
                serviceType.toString().substring(0, Math.min(serviceType.toString().length(), 15)),
                searchTarget.substring(0, Math.min(searchTarget.length(), 45)),
                manufacturer.substring(0, Math.min(manufacturer.length(), 20)),
                modelName.substring(0, Math.min(modelName.length(), 20)),
                modelNumber.substring(0, Math.min(modelNumber.length(), 15)),
                ipAddress.substring(0, Math.min(ipAddress.length(), 15)),
                serialNumber.substring(0, Math.min(serialNumber.length(), 15)),
                hostAddress.substring(0, Math.min(hostAddress.length(), 15)),
                instanceId.substring(0, Math.min(instanceId.length(), 15)),
                xmlUrl);
    }

}
