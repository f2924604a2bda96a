// Stand-in for the Localytics SDK (com.localytics.androidx), which the registry does not serve.
// An in-app message campaign; the stand-in receives none.
package com.localytics.androidx;

import java.util.Map;

public class InAppCampaign extends Campaign {

    public InAppCampaign(String name, Map<String, String> attributes) {
        super(name, attributes);
    }
}
