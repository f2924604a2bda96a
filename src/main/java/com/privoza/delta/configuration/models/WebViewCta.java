/*
 * Button label and web address for a call to action; the address comes from the JSON key "webURL".
 */
package com.privoza.delta.configuration.models;

import com.google.gson.annotations.SerializedName;

public class WebViewCta {
    String buttonLabel;

    @SerializedName("webURL")
    String webUrl;

    public String getButtonLabel() {
        return buttonLabel;
    }

    public String getWebUrl() {
        return webUrl;
    }
}
