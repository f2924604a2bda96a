/*
 * Tracks temporary exclusions of representations and picks one among those still usable.
 * Exclusions are kept per key and per group with expiry times from SystemClock.elapsedRealtime,
 * and are pruned whenever candidates are filtered. select prefers the lowest group value; when
 * several candidates share it, it picks one at random by weight and caches that pick per tie set,
 * so repeated calls return it until reset.
 */
package streaming.adaptive;

import android.os.SystemClock;
import android.util.Pair;

import com.google.common.collect.f1_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import util.Checks;

public final class TrackExclusionSelector {
    private final Random random;
    private final Map excludedUntilByKey;
    private final Map excludedUntilByIndex;
    /**
     * Keyed by lists of (key, weight) pairs from select, so equal tie sets map to the same earlier
     * pick.
     */
    private final Map selectionCache = new HashMap();

    public TrackExclusionSelector() {
        this(new Random());
    }

    TrackExclusionSelector(Random random) {
        this.random = random;
        this.excludedUntilByKey = new HashMap();
        this.excludedUntilByIndex = new HashMap();
    }

    /**
     * Keeps the later of the stored and new expiry, so a shorter exclusion never cuts an existing
     * longer one: stored 9000 and new 7000 keeps 9000.
     */
    private static void putLatest(Object key, long until, Map map) {
        map.put(key, map.containsKey(key) ? Long.valueOf(Math.max(until, ((Long) Checks.checkNotNull((Long) map.get(key))).longValue())) : Long.valueOf(until));
    }

    private List filterAvailable(List representations) {
        // Expired entries go first, so an entry is usable again once its expiry is at or before
        // now; a representation is still filtered out if either its key or its group is excluded.
        long now = SystemClock.elapsedRealtime();
        removeExpired(now, this.excludedUntilByKey);
        removeExpired(now, this.excludedUntilByIndex);
        List available = new ArrayList();
        for (int i = 0; i < representations.size(); i++) {
            media.Representation rep = (media.Representation) representations.get(i);
            if (!this.excludedUntilByKey.containsKey(rep.key) && !this.excludedUntilByIndex.containsKey(Integer.valueOf(rep.group))) {
                available.add(rep);
            }
        }
        return available;
    }

    /**
     * Orders by group ascending, then by key, so the lowest group sorts first.
     */
    private static int compareCandidates(media.Representation a, media.Representation b) {
        int group = Integer.compare(a.group, b.group);
        return group == 0 ? a.key.compareTo(b.key) : group;
    }

    /**
     * Counts groups over every representation given, ignoring exclusions, unlike
     * countAvailableGroups.
     */
    public static int countDistinctGroups(List representations) {
        Set groups = new HashSet();
        for (int i = 0; i < representations.size(); i++) {
            groups.add(Integer.valueOf(((media.Representation) representations.get(i)).group));
        }
        return groups.size();
    }

    private static void removeExpired(long now, Map map) {
        // Keys are gathered first and removed afterwards, so the map is not changed while its
        // entry set is iterated.
        List expired = new ArrayList();
        Iterator it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            if (((Long) entry.getValue()).longValue() <= now) {
                expired.add(entry.getKey());
            }
        }
        for (int i = 0; i < expired.size(); i++) {
            map.remove(expired.get(i));
        }
    }

    public void reset() {
        this.excludedUntilByKey.clear();
        this.excludedUntilByIndex.clear();
        this.selectionCache.clear();
    }

    public void exclude(media.Representation contentPack, long duration) {
        // The key is always excluded; the group only when it differs from Integer.MIN_VALUE.
        long until = SystemClock.elapsedRealtime() + duration;
        putLatest(contentPack.key, until, this.excludedUntilByKey);
        int index = contentPack.group;
        if (index != Integer.MIN_VALUE) {
            putLatest(Integer.valueOf(index), until, this.excludedUntilByIndex);
        }
    }

    public int countAvailableGroups(List representations) {
        Set groups = new HashSet();
        List available = filterAvailable(representations);
        for (int i = 0; i < available.size(); i++) {
            groups.add(Integer.valueOf(((media.Representation) available.get(i)).group));
        }
        return groups.size();
    }

    public media.Representation select(List representations) {
        List available = filterAvailable(representations);
        // With zero or one usable candidate there is nothing to rank, so sorting and the cache are
        // skipped.
        if (available.size() < 2) {
            return (media.Representation) f1_2.c(available, null);
        }
        Collections.sort(available, new Comparator<media.Representation>() {
            @Override
            public int compare(media.Representation a, media.Representation b) {
                return compareCandidates(a, b);
            }
        });
        List tiedIds = new ArrayList();
        int index = 0;
        int top = ((media.Representation) available.get(0)).group;
        // Collects the leading run sharing the lowest group: groups [1,1,2] give two tied entries,
        // while [1,2,2] returns the single group-1 entry at once. If every entry shares one group,
        // the loop ends at the list end.
        while (true) {
            if (index >= available.size()) {
                break;
            }
            media.Representation contentPack = (media.Representation) available.get(index);
            if (top == contentPack.group) {
                tiedIds.add(new Pair(contentPack.key, Integer.valueOf(contentPack.weight)));
                index++;
            } else if (tiedIds.size() == 1) {
                return (media.Representation) available.get(0);
            } else {
                break;
            }
        }
        // After sorting, the tied entries are the first tiedIds.size() of available, so the
        // sublist matches the cache key.
        media.Representation selected = (media.Representation) this.selectionCache.get(tiedIds);
        if (selected == null) {
            selected = pickWeightedRandom(available.subList(0, tiedIds.size()));
            this.selectionCache.put(tiedIds, selected);
        }
        return selected;
    }

    private media.Representation pickWeightedRandom(List representations) {
        // Weights must sum to a positive value, since Random.nextInt rejects a non-positive bound.
        int totalWeight = 0;
        for (int i = 0; i < representations.size(); i++) {
            totalWeight += ((media.Representation) representations.get(i)).weight;
        }
        int needle = this.random.nextInt(totalWeight);
        int total = 0;
        // Walks cumulative weights: with weights 1 and 3 the total is 4, needle 0 picks the first
        // and needles 1 to 3 pick the second.
        for (int i2 = 0; i2 < representations.size(); i2++) {
            media.Representation contentPack = (media.Representation) representations.get(i2);
            total += contentPack.weight;
            if (needle < total) {
                return contentPack;
            }
        }
        return (media.Representation) f1_2.d(representations);
    }
}
