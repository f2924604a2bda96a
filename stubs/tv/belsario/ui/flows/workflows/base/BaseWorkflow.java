// Stand-in for the Belsario casting SDK's UI workflow base (tv.belsario.ui.flows.workflows.base),
// part of the SDK's core, which is not in the tree and not served: casting reaches devices and is
// not rebuilt here. Written from the tree's BelsarioContext, which asks whether a workflow is in
// progress. The SDK's UI is not rebuilt here, so none ever is.
package tv.belsario.ui.flows.workflows.base;

public class BaseWorkflow {

    public boolean isInProgress() {
        return false;
    }
}
