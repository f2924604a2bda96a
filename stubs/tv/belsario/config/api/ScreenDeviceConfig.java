// Stand-in for the Belsario casting SDK's per-screen-device config (tv.belsario.config.api), part
// of the SDK's core, which is not in the tree and not served. The config is never fetched here, so
// ConfigManager never hands one out; it holds only the fields the tree's callers read.
package tv.belsario.config.api;

public class ScreenDeviceConfig {

    public String mTargetAppId;
    public TargetAppType mTargetAppType;
}
