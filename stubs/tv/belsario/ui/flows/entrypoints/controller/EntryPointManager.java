// Stand-in for the Belsario casting SDK's UI entry point manager
// (tv.belsario.ui.flows.entrypoints.controller), part of the SDK's core, which is not in the tree
// and not served: casting reaches devices and is not rebuilt here. Written from the tree's callers:
// the entry point (smart help, smart play, ...) that is running, its workflow state, and the start
// of its UI. The SDK's UI is not rebuilt here, so no entry point ever runs and starting one does
// nothing.
package tv.belsario.ui.flows.entrypoints.controller;

import android.app.Activity;

import tv.belsario.ui.flows.workflows.WorkflowState;
import tv.belsario.ui.flows.workflows.base.BaseWorkflow;

public class EntryPointManager extends BaseWorkflow {

    public enum EntryPoint {
        SMART_HELP
    }

    public static class EntryPointState {

        private EntryPoint entryPoint;

        public EntryPoint getEntryPoint() {
            return entryPoint;
        }
    }

    private final EntryPointState entryPointState = new EntryPointState();
    private final WorkflowState workflowState = new WorkflowState();

    public EntryPointState getEntryPointState() {
        return entryPointState;
    }

    public WorkflowState getWorkflowState() {
        return workflowState;
    }

    public void start(Activity activity) {
        // no UI to start
    }
}
