// Stand-in for the Belsario casting SDK's preference store (tv.belsario.devices.state), part of the
// SDK's core, which is not in the tree and not served: casting reaches devices and is not rebuilt
// here. Written from the tree's BelsarioContext: whether the SDK was last active and whether the
// first-time help card is shown. The values are kept in memory for the run of the app.
package tv.belsario.devices.state;

import java.util.HashMap;

public class PrefsStore {

    private static final HashMap<String, HashMap<String, ?>> maps = new HashMap<>();
    private static final HashMap<String, Long> longs = new HashMap<>();

    private static boolean sdkActive = false;
    private static boolean firstTimeHelpCardEnabled = true;

    public static synchronized void setSdkActive(boolean active) {
        sdkActive = active;
    }

    public static synchronized boolean wasSdkActive() {
        return sdkActive;
    }

    public static synchronized void setFirstTimeHelpCardEnabled(boolean enabled) {
        firstTimeHelpCardEnabled = enabled;
    }

    // The stored map under the key, as a copy; an empty map when none was stored.
    @SuppressWarnings("unchecked")
    public static synchronized <V> HashMap<String, V> getMap(String key) {
        HashMap<String, V> map = (HashMap<String, V>) maps.get(key);
        return map == null ? new HashMap<String, V>() : new HashMap<String, V>(map);
    }

    public static synchronized void putMap(String key, HashMap<String, ?> map) {
        maps.put(key, new HashMap<>(map));
    }

    public static synchronized void putLong(String key, long value) {
        longs.put(key, value);
    }

    // 0 when nothing was stored under the key.
    public static synchronized long getLong(String key) {
        Long value = longs.get(key);
        return value == null ? 0L : value;
    }

    public static synchronized void remove(String key) {
        longs.remove(key);
        maps.remove(key);
    }
}
