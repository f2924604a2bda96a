// Stand-in for the Localytics SDK (com.localytics.androidx), which the registry does not serve.
// How an in-app message would be shown; handed back and forth by the messaging listener. It holds nothing.
package com.localytics.androidx;

public class InAppConfiguration {
}
