// Stand-in for Mux's ExoPlayer data SDK (com.mux.stats.sdk), which the registry does not serve.
// The player, video and view descriptions and the custom data handed to a MuxStatsExoPlayer together.
package com.mux.stats.sdk.core.model;

public class CustomerData {

    private CustomerPlayerData customerPlayerData;
    private CustomerVideoData customerVideoData;
    private CustomerViewData customerViewData;
    private CustomData customData;

    public CustomerData() {
    }

    public CustomerData(CustomerPlayerData customerPlayerData, CustomerVideoData customerVideoData) {
        this.customerPlayerData = customerPlayerData;
        this.customerVideoData = customerVideoData;
    }

    public CustomerData(CustomerPlayerData customerPlayerData, CustomerVideoData customerVideoData,
                        CustomerViewData customerViewData) {
        this(customerPlayerData, customerVideoData);
        this.customerViewData = customerViewData;
    }

    public CustomerPlayerData getCustomerPlayerData() {
        return customerPlayerData;
    }

    public CustomerVideoData getCustomerVideoData() {
        return customerVideoData;
    }

    public CustomData getCustomData() {
        return customData;
    }

    public void setCustomData(CustomData customData) {
        this.customData = customData;
    }
}
