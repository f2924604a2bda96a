package com.briridor.virtuososdk.client;

/**
 * Client view of the capabilities of the current network.
 */
public interface INetworkCapabilities {

    /**
     * @return the preferred transport of the network (4 VPN, 1 wifi, 0 cell), or -1 when there is none
     */
    int getTransport();

    /**
     * @param type a transport code (4 VPN, 1 wifi, 0 cell)
     * @return true when the network has that transport
     */
    boolean hasTransport(int type);

    /**
     * @return true when the network is available
     */
    boolean isAvailable();
}
