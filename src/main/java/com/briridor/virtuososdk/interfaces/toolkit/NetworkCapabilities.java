/*
 * Holds a fixed snapshot of four network flags and reports them as int transport codes: 4 for vpn,
 * 1 for wifi and 0 for cell.
 */
package com.briridor.virtuososdk.interfaces.toolkit;

import com.briridor.virtuososdk.client.INetworkCapabilities;

public class NetworkCapabilities implements INetworkCapabilities {
    private final boolean cell;
    private final boolean wifi;
    private final boolean vpn;
    private final boolean available;

    NetworkCapabilities(boolean cell, boolean wifi, boolean vpn, boolean available){
        this.cell = cell;
        this.wifi = wifi;
        this.vpn = vpn;
        this.available = available;
    }
    /**
     * Picks a single transport by priority: vpn first, then wifi, then cell. With vpn and wifi
     * both set the result is 4; with no flags set it is -1.
     */
    @Override
    public int getTransport() {
        if (vpn)
            return 4;
        else if (wifi)
            return 1;
        else if (cell)
            return 0;
        else
            return -1;
    }

    @Override
    public boolean hasTransport(int type) {
        switch (type){
            case 4:
                return vpn;
            case 0:
                return cell;
            case 1:
                return wifi;
            default:
                return false;
        }
    }
    @Override
    public boolean isAvailable() {
        return available;
    }
}
