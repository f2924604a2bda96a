/*
 * Represents a SAMSUNG_MSF service instance, keeping its sid and service URL alongside the base
 * device fields. Instances are built from discovery values or copied from another instance, and
 * they round-trip through JSON using two extra keys. They are compared by service type, id, URL
 * and IP. The model number picks between legacy and Tizen device types, and the service URL can be
 * reduced to its host form.
 */
package tv.belsario.discovery.devices;

import org.json.JSONObject;

import tv.belsario.utils.Logger;

public class SamsungMsfInstance extends BaseInstance {

    public static final String TAG = "c";

    // Static properties - Serialization keys

    private static final String SID_KEY = "sid";
    private static final String SERVICE_URL_KEY = "serviceURL";


    // Properties

    // Serialized
    public String sid;
    public String serviceUrl;


    public SamsungMsfInstance() {

        // Delegates with DEFAULT_VALUE for the id and URL and a null IP, so ipAddress and
        // hostAddress start out null.
        this(DEFAULT_VALUE, null, DEFAULT_VALUE);

    }

    @Override
    protected String shortDescription() {
        return String.format("%s %s %s", super.shortDescription(), sid, serviceUrl);
    }


    /////////////
    // Constructors
    /////////////

    public SamsungMsfInstance(String id, String ip, String serviceURL) {

        super();

        // The same id fills both instanceId and sid.
        instanceId = id;
        serviceType = ServiceType.SAMSUNG_MSF;

        ipAddress = ip;
        hostAddress = ip;

        sid = id;
        serviceUrl = serviceURL;

    }

    /**
     * The base constructor runs implicitly first; copyFrom then overwrites the base fields
     * followed by sid and serviceUrl.
     */
    public SamsungMsfInstance(SamsungMsfInstance copy) {

        copyFrom(copy);

    }

    public void copyFrom(SamsungMsfInstance c) {

        super.copyFrom(c);

        sid = c.sid;
        serviceUrl = c.serviceUrl;

    }

    public boolean isSameDevice(SamsungMsfInstance other) {

        // All comparisons ignore case and call equalsIgnoreCase on this instance's fields, so
        // instanceId, serviceUrl and ipAddress must be non-null here.
        return (serviceType == other.serviceType &&
                instanceId.equalsIgnoreCase(other.instanceId)  &&
                serviceUrl.equalsIgnoreCase(other.serviceUrl) &&
                ipAddress.equalsIgnoreCase(other.ipAddress));

    }

    /////////////
    // Serialization / De-serialization
    /////////////

    @Override
    protected void fromJson(JSONObject json) {

        super.fromJson(json);

        try {

            // sid is read first. If its key is missing, the exception also skips serviceUrl, which
            // keeps its previous value, and only a warning is logged.
            sid = json.getString(SID_KEY);
            serviceUrl = json.getString(SERVICE_URL_KEY);

        } catch (Exception e) {
            Logger.w(TAG, "Could not convert JSON to SSDPInstance");
        }

    }

    @Override
    protected JSONObject toJson() {

        JSONObject json = super.toJson();

        try {

            json.put(SID_KEY, sid);
            json.put(SERVICE_URL_KEY, serviceUrl);

        } catch (Exception e) {
            Logger.w(TAG, "Could not convert SSDPInstance to JSON");
        }

        return json;
    }

    //
    // BaseInstance Overrides
    //

    // Device type

    @Override
    public tv.belsario.discovery.device.model.DeviceType getDeviceType() {

        Logger.v(TAG, "Modelnumber = " +  modelNumber);

        // Model numbers such as "14abc" or "Linux-x" (prefix checked ignoring case) give
        // SAMSUNG_LEGACY; any other value, such as "15abc", gives SAMSUNG_TIZEN.
        if (modelNumber.startsWith("14") || modelNumber.toLowerCase().startsWith("linux"))
            return tv.belsario.discovery.device.model.DeviceType.SAMSUNG_LEGACY;
        return tv.belsario.discovery.device.model.DeviceType.SAMSUNG_TIZEN;

    }

    // DESC

    @Override
    public String fullDescription() {

        String desc = super.fullDescription();

        desc += "\n[SID            ] " + sid;
        desc += "\n[IP             ] " + ipAddress;
        desc += "\n[URL            ] " + serviceUrl;
        desc += "\n-----------------";

        return desc;

    }

    public String getServiceUrlHost() {
        Logger.d(TAG, "service URL = " + serviceUrl);
        if (serviceUrl == null) {
            return "";
        }
        String serviceUrlHost = serviceUrl;
        // Assuming it always starts with http://
        serviceUrlHost = serviceUrlHost.replace("http://","");
        if (serviceUrlHost.endsWith("/")) {
            serviceUrlHost = serviceUrlHost.substring(0,serviceUrlHost.length() - 1); // remove the last character
        }
        Logger.d(TAG, "service URL without scheme = " + serviceUrlHost);

        return serviceUrlHost;
    }

    @Override
    public String toTableRow() {

        // Each column is cut to its printed width so rows line up in the table; serviceUrl comes
        // last and is printed in full.
        return String.format("%-3s %-20s %-15s %-20s %-20s %-15s %-15s %-15s %-15s %-15s %-15s\n",
                state.getShortCode(),
                friendlyName.substring(0, Math.min(friendlyName.length(), 20)),
                serviceType.toString().substring(0, Math.min(serviceType.toString().length(), 15)),
                manufacturer.substring(0, Math.min(manufacturer.length(), 20)),
                modelName.substring(0, Math.min(modelName.length(), 20)),
                modelNumber.substring(0, Math.min(modelNumber.length(), 15)),
                ipAddress.substring(0, Math.min(ipAddress.length(), 15)),
                serialNumber.substring(0, Math.min(serialNumber.length(), 15)),
                hostAddress.substring(0, Math.min(hostAddress.length(), 15)),
                instanceId.substring(0, Math.min(instanceId.length(), 15)),
                serviceUrl);
    }

}
