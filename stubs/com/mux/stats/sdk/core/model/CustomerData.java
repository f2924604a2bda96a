// Stand-in for Mux's ExoPlayer data SDK (com.mux.stats.sdk), which the registry does not serve.
// The player and video descriptions handed to a MuxStatsExoPlayer together.
package com.mux.stats.sdk.core.model;

public class CustomerData {

    private CustomerPlayerData customerPlayerData;
    private CustomerVideoData customerVideoData;

    public CustomerData(CustomerPlayerData customerPlayerData, CustomerVideoData customerVideoData) {
        this.customerPlayerData = customerPlayerData;
        this.customerVideoData = customerVideoData;
    }

    public CustomerPlayerData getCustomerPlayerData() {
        return customerPlayerData;
    }

    public CustomerVideoData getCustomerVideoData() {
        return customerVideoData;
    }
}
