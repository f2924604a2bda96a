/*
 * Maps integer source ids to display labels; only the listed ids have names, and any other int
 * yields "Unknown".
 */
package app.source;

final public class SourceLabels {
    /**
     * A plain switch with no state; for example 150 gives "Optimizely", while 350, between the
     * named 300 and 400, gives "Unknown".
     */
    public final String label(int sourceId){
        switch (sourceId){
            case 0:
                return "No Source";
            case 50:
                return "Default";
            case 100:
                return "AB Test";
            case 150:
                return "Optimizely";
            case 200:
                return "Config";
            case 250:
                return "Device prefs";
            case 300:
                return "Local broadcast";
            case 400:
                return "Dev Drawer";

            default:
                return "Unknown";
        }
    }
}
