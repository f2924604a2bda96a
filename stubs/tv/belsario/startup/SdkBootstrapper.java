// Stand-in for the Belsario casting SDK's start-up bootstrapper (tv.belsario.startup), part of the
// SDK's core, which is not in the tree and not served: casting reaches devices and is not rebuilt
// here. Written from the tree's BelsarioContext, which makes it once at init. The SDK's core parts
// it would start are not here, so there is nothing to start.
package tv.belsario.startup;

public class SdkBootstrapper {

    public SdkBootstrapper() {
    }
}
