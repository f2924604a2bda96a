// Stand-in for the older Localytics SDK package (com.localytics.android), which the registry does not serve.
// The campaign type the call-to-action listener is given; the stand-in receives no campaigns.
package com.localytics.android;

public abstract class Campaign {
}
