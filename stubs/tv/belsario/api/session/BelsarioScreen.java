// Stand-in for the Belsario casting SDK's cast screen (tv.belsario.api.session), which is not in the
// tree and not served. Written from the program's callers: the screen a session is connected to and
// its name. No cast device is ever found here, so no screen is ever made.
package tv.belsario.api.session;

public class BelsarioScreen {

    public static class ScreenInfo {

        private final String friendlyName;

        public ScreenInfo(String friendlyName) {
            this.friendlyName = friendlyName;
        }

        public String getFriendlyName() {
            return friendlyName;
        }
    }

    private final ScreenInfo screenInfo;

    public BelsarioScreen(ScreenInfo screenInfo) {
        this.screenInfo = screenInfo;
    }

    public ScreenInfo getScreenInfo() {
        return screenInfo;
    }
}
