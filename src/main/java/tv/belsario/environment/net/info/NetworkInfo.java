package tv.belsario.environment.net.info;

import android.net.NetworkCapabilities;

import androidx.annotation.NonNull;

/**
 * Snapshot of connectivity with SDK-level state and type codes; state and type share the numeric
 * range 0..3, so keep them in the right fields.
 */
public class NetworkInfo {

    //********************************************************************************
    //
    // Connection States
    //
    //********************************************************************************

    public static final int DISCONNECTED = 0;
    public static final int CONNECTING = 1;
    public static final int CONNECTED = 2;

    //********************************************************************************
    //
    // Connection Types
    //
    //********************************************************************************

    public static final int NONE = 0;
    public static final int CELLULAR = 1;
    public static final int WIFI = 2;
    public static final int ETHERNET = 3;

    //********************************************************************************
    //
    // Type Converters
    //
    //********************************************************************************

    //--------------------------------------------------------------------------------
    //
    // ConnectionState Converters
    //
    //--------------------------------------------------------------------------------

    public static int toConnectionState(android.net.NetworkInfo networkInfo) {
        // A null platform info means no active network, so it maps to DISCONNECTED.
        if (networkInfo == null) {
            return NetworkInfo.DISCONNECTED;
        }

        // NOTE: ordering of conditions matters.

        if (!networkInfo.isConnected() && networkInfo.isConnectedOrConnecting()) {
            return NetworkInfo.CONNECTING;
        }

        if (networkInfo.isConnected()) {
            return NetworkInfo.CONNECTED;
        }

        return NetworkInfo.DISCONNECTED;
    }

    /**
     * Convert ConnectionState
     *
     * @param networkCapabilities  android.net.NetworkCapabilities
     * @return One of the standard NetworkInfo.ConnectionState values
     */
    public static int toConnectionState(android.net.NetworkCapabilities networkCapabilities) {
        // Presence of the internet capability alone is taken as connected; CONNECTING is never
        // produced from capabilities.
        if (networkCapabilities == null) {
            return NetworkInfo.DISCONNECTED;
        }

        if (networkCapabilities.hasCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            return NetworkInfo.CONNECTED;
        } else
            return NetworkInfo.DISCONNECTED;
    }

    @NonNull
    public static String toConnectionStateString(int connectionState) {
        // Any value outside the three state constants, for example 7, yields "UNKNOWN" rather than
        // an exception.
        switch (connectionState) {
            case DISCONNECTED: {
                return "DISCONNECTED";
            }

            case CONNECTING: {
                return "CONNECTING";
            }

            case CONNECTED: {
                return "CONNECTED";
            }
        }

        return "UNKNOWN";
    }

    //--------------------------------------------------------------------------------
    //
    // ConnectionType Converters
    //
    //--------------------------------------------------------------------------------

    public static int toConnectionType(int transportType) {
        // Maps a single transport id; transports other than cellular, wifi and ethernet fall
        // through to NONE.
        switch (transportType) {
            case NetworkCapabilities.TRANSPORT_CELLULAR: {
                return NetworkInfo.CELLULAR;
            }

            case NetworkCapabilities.TRANSPORT_WIFI: {
                return NetworkInfo.WIFI;
            }

            case NetworkCapabilities.TRANSPORT_ETHERNET: {
                return NetworkInfo.ETHERNET;
            }
        }

        return NetworkInfo.NONE;
    }

    public static int toConnectionType(android.net.NetworkInfo networkInfo) {
        if (networkInfo == null) {
            return NetworkInfo.NONE;
        }

        int connectionType = networkInfo.getType();

        // Platform types other than wifi, mobile and ethernet, such as VPN or Bluetooth, map to
        // NONE.
        switch (connectionType) {
            case android.net.ConnectivityManager.TYPE_WIFI: {
                return NetworkInfo.WIFI;
            }

            case android.net.ConnectivityManager.TYPE_MOBILE: {
                return NetworkInfo.CELLULAR;
            }

            case android.net.ConnectivityManager.TYPE_ETHERNET: {
                return NetworkInfo.ETHERNET;
            }
        }

        return NetworkInfo.NONE;
    }

    /**
     * Convert ConnectionType
     *
     * @param networkCapabilities android.net.NetworkCapabilities
     * @return One of the standard NetworkInfo.ConnectionType values
     */
    public static int toConnectionType(android.net.NetworkCapabilities networkCapabilities) {
        if (networkCapabilities == null) {
            return NetworkInfo.NONE;
        }

        // Checked in order wifi, ethernet, cellular, so a network advertising several transports
        // reports the first match, e.g. wifi plus cellular becomes WIFI.
        if (networkCapabilities.hasTransport(android.net.NetworkCapabilities.TRANSPORT_WIFI)) {
            return NetworkInfo.WIFI;
        } else if (networkCapabilities.hasTransport(android.net.NetworkCapabilities.TRANSPORT_ETHERNET)) {
            return NetworkInfo.ETHERNET;
        } else if (networkCapabilities.hasTransport(android.net.NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return NetworkInfo.CELLULAR;
        } else {
            return NetworkInfo.NONE;
        }
    }

    @NonNull
    public static String toConnectionTypeString(int connectionType) {
        // Any value outside the four type constants yields "UNKNOWN".
        switch (connectionType) {
            case NONE: {
                return "NONE";
            }

            case CELLULAR: {
                return "CELLULAR";
            }

            case WIFI: {
                return "WIFI";
            }

            case ETHERNET: {
                return "ETHERNET";
            }
        }

        return "UNKNOWN";
    }

    //********************************************************************************
    //
    // Member Variables
    //
    //********************************************************************************

    // Connectivity state and type
    private int connectionState;
    private int connectionType;

    // Session (Connection) ID
    //
    // Serves as a nonce for the currently connected network
    private String sessionId;

    // Network details
    private String ssid;            // AccessPoint's SSID (if device is connected to AccessPoint)
    private String bssid;           // AccessPoint's BSSID (if device is connected to AccessPoint)
    private String internalIpAddress;
    private String externalIpAddress;

    //********************************************************************************
    //
    // Constructors
    //
    //********************************************************************************

    public NetworkInfo() {
        // Empty strings rather than nulls keep equals() and the @NonNull getters from hitting
        // null.
        this(DISCONNECTED, NONE, "", "", "", "", "");
    }

    /**
     * Parameter order is type then state, the reverse of the no-arg call's DISCONNECTED, NONE;
     * both are 0 there, but other callers must pass type first.
     */
    public NetworkInfo(
            int connectionType,
            int connectionState,
            @NonNull String ssid,
            @NonNull String bssid,
            @NonNull String internalIpAddress,
            @NonNull String externalIpAddress,
            @NonNull String sessionId) {
        this.connectionType = connectionType;
        this.connectionState = connectionState;
        this.ssid = ssid;
        this.bssid = bssid;
        this.internalIpAddress = internalIpAddress;
        this.externalIpAddress = externalIpAddress;
        this.sessionId = sessionId;
    }

    /**
     * Copy constructor; Strings are immutable, so the copy shares no mutable state with src.
     */
    public NetworkInfo(@NonNull NetworkInfo src) {
        this(src.connectionType,
                src.connectionState,
                src.ssid,
                src.bssid,
                src.internalIpAddress,
                src.externalIpAddress,
                src.sessionId);
    }

    //********************************************************************************
    //
    // Comparison
    //
    //********************************************************************************

    /**
     * Compares the connection state (connectionState & connectionType) of this NetworkInfo with another NetworkInfo.
     *
     * @param other Other NetworkInfo
     * @return true if equivalent (connection state/type the same), else false.
     */
    public boolean connectionStateIsEqualTo(NetworkInfo other) {
        // Ignores SSID, IP and session, so a network switch with the same type and state counts as
        // equal here.
        return ((other != null) &&
                (this.connectionType == other.connectionType) &&
                (this.connectionState == other.connectionState));
    }

    //********************************************************************************
    //
    // Getters/Setters
    //
    //********************************************************************************

    /**
     * Returns the BSSID (AccessPoint's MAC address) associated with the current connection.
     *
     * @return String representation of the BSSID
     */
    @NonNull
    public String getBssid() {
        return bssid;
    }

    /**
     * Set the value of the AccessPoint's BSSID (MAC address).
     *
     * @param bssid The BSSID to set.
     */
    public void setBssid(@NonNull String bssid) {
        this.bssid = bssid;
    }

    /**
     * Get current connection state
     *
     * @return One of {@link #DISCONNECTED}, {@link #CONNECTING} or {@link #CONNECTED}
     */
    public int getConnectionState() {
        return connectionState;
    }

    /**
     * Get current connection state as string
     */
    @NonNull
    public String getConnectionStateString() {
        return toConnectionStateString(this.connectionState);
    }

    /**
     * Get current connection type
     *
     * @return One of {@link #NONE}, {@link #CELLULAR},
     * {@link #WIFI} or {@link #ETHERNET}
     */
    public int getConnectionType() {
        return connectionType;
    }

    @NonNull
    public String getConnectionTypeString() {
        return toConnectionTypeString(this.connectionType);
    }

    /**
     * Set the device's connection state.
     */
    public void setConnectionState(int connectionState) {
        this.connectionState = connectionState;
    }

    /**
     * Set the device's connection type.
     */
    public void setConnectionType(int connectionType) {
        this.connectionType = connectionType;
    }

    /**
     * Returns the external IP address of the device.
     *
     * @return IPv4 address (String)
     */
    @NonNull
    public String getExternalIpAddress() {
        return externalIpAddress;
    }

    /**
     * Set the device's external IP address.
     *
     * @param externalIpAddress the device's external IP address
     */
    public void setExternalIpAddress(@NonNull String externalIpAddress) {
        this.externalIpAddress = externalIpAddress;
    }

    /**
     * Returns the internal IP address of the device.
     *
     * @return IPv4 address (String)
     */
    @NonNull
    public String getInternalIpAddress() {
        return internalIpAddress;
    }

    /**
     * Set the device's internal IP address.
     *
     * @param internalIpAddress the device's internal IP address
     */
    public void setInternalIpAddress(@NonNull String internalIpAddress) {
        this.internalIpAddress = internalIpAddress;
    }

    /**
     * Get the session id of the network session established.
     */
    @NonNull
    public String getSessionId() {
        return sessionId;
    }

    /**
     * Set the session id of the network session established.
     */
    public void setSessionId(@NonNull String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Returns the SSID (AccessPoint's Network name) associated with the current connection.
     *
     * @return String representation of the SSID
     */
    @NonNull
    public String getSsid() {
        return ssid;
    }

    /**
     * Set the SSID (Network name of the AccessPoint)
     */
    public void setSsid(@NonNull String ssid) {
        this.ssid = ssid;
    }

    public boolean isConnectedToCellularNetwork() {
        // Needs both CONNECTED and CELLULAR; a CONNECTING cellular network returns false.
        return CONNECTED == getConnectionState() &&
                CELLULAR == getConnectionType();
    }

    public boolean isConnectedToLocalNetwork() {
        // Wifi and ethernet both count as the local network; only CONNECTED qualifies.
        return CONNECTED == getConnectionState() &&
                (WIFI == getConnectionType() || ETHERNET == getConnectionType());
    }

    //********************************************************************************
    //
    // Object Methods
    //
    //********************************************************************************

    @Override
    public boolean equals(Object o) {
        // Compare class instances
        if (!(o instanceof NetworkInfo)) {
            return false;
        }

        // Cast to NetworkInfo class and compare field values
        NetworkInfo other = (NetworkInfo) o;
        // sessionId is deliberately not compared, so two snapshots that differ only in session are
        // equal; hashCode likewise leaves it out.
        return (this.connectionType == other.connectionType) &&
                (this.connectionState == other.connectionState) &&
                (this.ssid.equals(other.ssid)) &&
                (this.bssid.equals(other.bssid)) &&
                (this.internalIpAddress.equals(other.internalIpAddress)) &&
                (this.externalIpAddress.equals(other.externalIpAddress));
    }

    @Override
    public int hashCode() {
        int result = connectionType;
        result = 31 * result + connectionState;
        result = 31 * result + ssid.hashCode();
        result = 31 * result + bssid.hashCode();
        result = 31 * result + internalIpAddress.hashCode();
        result = 31 * result + externalIpAddress.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return String.format("[type=%s, state=%s, ssid=%s, bssid=%s, in_ip=%s, ex_ip=%s, sid=%s]",
                this.getConnectionTypeString(),
                this.getConnectionStateString(),
                this.ssid,
                this.bssid,
                this.internalIpAddress,
                this.externalIpAddress,
                this.sessionId);

    }
}
