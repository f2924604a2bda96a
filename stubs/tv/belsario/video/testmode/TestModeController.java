// Stand-in for the Belsario casting SDK's test mode controller (tv.belsario.video.testmode), part
// of the SDK's core, which is not in the tree and not served: casting reaches devices and is not
// rebuilt here. Written from the tree's BelsarioContext, which runs it while the SDK's config is in
// test mode. No config is ever fetched here, so test mode is never on and there is nothing to run.
package tv.belsario.video.testmode;

public class TestModeController {

    public void start() {
    }

    public void stop() {
    }
}
