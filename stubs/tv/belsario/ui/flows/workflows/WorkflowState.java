// Stand-in for the Belsario casting SDK's UI workflow state (tv.belsario.ui.flows.workflows), part
// of the SDK's core, which is not in the tree and not served: casting reaches devices and is not
// rebuilt here. Written from the tree's callers: the step a workflow opens at, its device selection
// and the request it serves. The SDK's UI is not rebuilt here, so no workflow ever runs on it.
package tv.belsario.ui.flows.workflows;

import tv.belsario.api.BelsarioRequest;
import tv.belsario.homeos.flows.HomeFlowState;
import tv.belsario.ui.workflow.managers.states.AutoDeviceSelectionState;

public class WorkflowState {

    private final AutoDeviceSelectionState autoDeviceSelectionState = new AutoDeviceSelectionState();
    private HomeFlowState state;
    private BelsarioRequest request;

    public void setState(HomeFlowState state) {
        this.state = state;
    }

    public AutoDeviceSelectionState getAutoDeviceSelectionState() {
        return autoDeviceSelectionState;
    }

    public BelsarioRequest getRequest() {
        return request;
    }
}
