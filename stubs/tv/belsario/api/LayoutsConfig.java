// Stand-in for the Belsario casting SDK's UI layouts config (tv.belsario.api), part of the SDK's
// core, which is not in the tree and not served: casting reaches devices and is not rebuilt here.
// Written from the tree's BelsarioContext, which only passes it on to the SDK's UI. The UI is not
// rebuilt here, so it carries nothing.
package tv.belsario.api;

public class LayoutsConfig {
}
