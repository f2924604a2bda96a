// Stand-in for the Belsario casting SDK's SDK mode (tv.belsario.config.api), part of the SDK's
// core, which is not in the tree and not served: casting reaches devices and is not rebuilt here.
// Written from the tree's BelsarioContext, which reads it as the result of a config fetch. No
// config is ever fetched here, so no mode is ever made.
package tv.belsario.config.api;

public class SDKMode {
}
