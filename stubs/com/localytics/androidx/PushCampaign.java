// Stand-in for the Localytics SDK (com.localytics.androidx), which the registry does not serve.
// A push campaign's creative and message; the stand-in receives none.
package com.localytics.androidx;

import java.util.Map;

public class PushCampaign extends Campaign {

    private final long creativeId;
    private final String creativeType;
    private final String message;

    public PushCampaign(String name, Map<String, String> attributes, long creativeId, String creativeType, String message) {
        super(name, attributes);
        this.creativeId = creativeId;
        this.creativeType = creativeType;
        this.message = message;
    }

    public long getCreativeId() {
        return creativeId;
    }

    public String getCreativeType() {
        return creativeType;
    }

    public String getMessage() {
        return message;
    }
}
