/*
 * Persists a mapping from string keys to image URLs in PrefsStore under CACHE_KEY, with each entry
 * timestamped when written. Each call reloads the whole map, changes it and writes it back, so the
 * state lives in PrefsStore, not in the instance. Reads drop only the expired entry they hit,
 * while writes prune every expired entry first.
 */
package tv.belsario.icons.cache;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import tv.belsario.devices.state.PrefsStore;
import tv.belsario.utils.Logger;

public class GuidImageUrlCache implements ImageUrlCache {

    protected final String tag;
    /**
     * Equals 172,800,000 ms; the age checks use a strict greater-than, so an entry exactly this
     * old is still valid.
     */
    private final static long EXPIRY_MILLIS = TimeUnit.DAYS.toMillis(2);
    public static final String CACHE_KEY = "guidImageUrlCache";

    private static volatile GuidImageUrlCache instance;

    public static GuidImageUrlCache getInstance() {
        if (instance == null) {
            synchronized (GuidImageUrlCache.class) {
                if (instance == null) {
                    instance = new GuidImageUrlCache();
                }
            }
        }
        return instance;
    }

    public GuidImageUrlCache() {
        this.tag = "GuidImageUrlCache";
    }

    @Override
    public String getImageUrl(@NonNull String key) {
        if (key == null) return null;
        HashMap<String, ImageUrlEntry> map = PrefsStore.getMap(CACHE_KEY);
        ImageUrlEntry entry = map.get(key);
        if (entry == null) return null;
        // For example, an entry stamped three days ago is 259,200,000 ms old, so it is removed,
        // the map is saved, and null is returned.
        if ((System.currentTimeMillis() - entry.getTimestamp()) > EXPIRY_MILLIS) {
            map.remove(key);
            PrefsStore.putMap(CACHE_KEY, map);

            return null;
        }

        return entry.getUrl();
    }

    @Override
    public void putImageUrl(@NonNull String key, @NonNull String imageUrl) {
        if (key == null || imageUrl == null) return;
        HashMap<String, ImageUrlEntry> map = PrefsStore.getMap(CACHE_KEY);
        HashMap<String, ImageUrlEntry> refreshedMap = removeExpired(map);
        ImageUrlEntry imageUrlEntry = new ImageUrlEntry(imageUrl, System.currentTimeMillis());
        refreshedMap.put(key,imageUrlEntry);
        PrefsStore.putMap(CACHE_KEY, refreshedMap);
    }

    /**
     * Removes entries through the iterator so the map can change during iteration, and returns the
     * same map object it was given.
     */
    public HashMap<String, ImageUrlEntry> removeExpired(HashMap<String, ImageUrlEntry> map) {
        Iterator it = map.entrySet().iterator();
        while (it.hasNext()) {
            HashMap.Entry pair = (HashMap.Entry)it.next();
            ImageUrlEntry entry = (ImageUrlEntry)pair.getValue();
            if ((System.currentTimeMillis() - entry.getTimestamp()) > EXPIRY_MILLIS) {
                Logger.d("GuidImageUrlCache","Guid Image Url Expired, removed from the list");
                it.remove();
            }
        }
        return map;
    }
}
