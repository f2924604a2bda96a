// Stand-in for the Belsario casting SDK's UI manager (tv.belsario.ui), part of the SDK's core,
// which is not in the tree and not served: casting reaches devices and is not rebuilt here. Written
// from the tree's callers: it takes the UI layouts, gives the active entry point and workflow, and
// starts the SDK's UI flows (smart help, smart play, device selection). The SDK's UI is not rebuilt
// here: no flow is ever active and starting one does nothing.
package tv.belsario.ui;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import tv.belsario.api.BelsarioRequest;
import tv.belsario.api.LayoutsConfig;
import tv.belsario.api.SmartHelpOptions;
import tv.belsario.api.SmartPlayOptions;
import tv.belsario.ui.flows.entrypoints.controller.EntryPointManager;
import tv.belsario.ui.flows.workflows.WorkflowState;

public class UiManager {

    public static class FlowController {

        public void startSmartHelp(SmartHelpOptions smartHelpOptions, Activity activity) {
        }

        public void startSmartPlay(Activity activity, BelsarioRequest request, SmartPlayOptions smartPlayOptions) {
        }

        public void onUserAuthCompleted(Activity activity) {
        }

        public void onActivityStarted(Activity activity) {
        }
    }

    public static class WorkflowManager {

        private final EntryPointManager workflowEntryPointManager = new EntryPointManager();

        public EntryPointManager getWorkflowEntryPointManager() {
            return workflowEntryPointManager;
        }
    }

    private static UiManager instance;
    private static final WorkflowManager workflowManager = new WorkflowManager();
    private static LayoutsConfig layoutsConfig;

    private final FlowController flowController = new FlowController();

    private UiManager() {
    }

    public static synchronized UiManager getInstance() {
        if (instance == null) {
            instance = new UiManager();
        }
        return instance;
    }

    public static synchronized void setLayoutsConfig(LayoutsConfig config) {
        layoutsConfig = config;
    }

    public static WorkflowManager getWorkflowManager() {
        return workflowManager;
    }

    public EntryPointManager getActiveEntryPoint() {
        // no UI flow is ever started
        return null;
    }

    public WorkflowState getActiveWorkflow() {
        return null;
    }

    public FlowController getFlowController() {
        return flowController;
    }

    public void onFragmentPushed() {
        // no UI flow is ever active to be told of a pushed card
    }

    public FragmentActivity getCurrentActivity() {
        // no UI flow is ever active, so the SDK shows no activity of its own
        return null;
    }
}
