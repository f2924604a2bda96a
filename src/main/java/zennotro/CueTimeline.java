/*
 * Indexes a fixed list of timed cues for lookup by playback time. The constructor keeps an
 * unmodifiable copy of the cues and flattens their start and end times into cueTimes, pairing slot
 * 2i with cue i. It also keeps a sorted copy of every boundary. indexAt, timeAt and size work on
 * those sorted boundaries, while activeCues scans the unsorted pairs. Active cues whose position
 * is the sentinel are returned after the others, stacked by start time with negative lines.
 */
package zennotro;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import subtitle.Timeline;
import util.Assertions;
import util.SearchUtil;

final class CueTimeline implements Timeline {
    private final List cues;
    private final long[] cueTimes;
    private final long[] sortedTimes;

    public CueTimeline(List list) {
        cues = Collections.unmodifiableList(new ArrayList(list));
        // Each cue takes two slots, start at 2i and end at 2i+1; an empty list gives zero-length
        // arrays and a size of 0.
        cueTimes = new long[list.size() * 2];
        for (int i = 0; i < list.size(); i++) {
            TimedCue cue = (TimedCue) list.get(i);
            long[] cueTimesList = cueTimes;
            int start = i * 2;
            cueTimesList[start] = cue.startTime;
            cueTimesList[start + 1] = cue.endTime;
        }
        long[] cueTimesList2 = cueTimes;
        sortedTimes = Arrays.copyOf(cueTimesList2, cueTimesList2.length);
        // Starts and ends are mixed and duplicates are kept, so cues [0,5] and [2,4] give 0,2,4,5
        // and a size of 4.
        Arrays.sort(sortedTimes);
    }

    private static int compareByStart(TimedCue t1, TimedCue t2) {
        return Long.compare(t1.startTime, t2.startTime);
    }

    @Override // subtitle.Timeline
    public int indexAt(long timeUs) {
        int index = SearchUtil.binarySearchCeil(sortedTimes, timeUs, false, false);
        // A search result past the last boundary becomes -1, meaning no later boundary exists.
        return index >= sortedTimes.length ? -1 : index;
    }

    @Override // subtitle.Timeline
    public List activeCues(long timeUs) {
        List updated = new ArrayList();
        List belowThresholdCues = new ArrayList();
        for (int cueIndex = 0; cueIndex < cues.size(); cueIndex++) {
            long[] cueTimesList = cueTimes;
            int start = cueIndex * 2;
            // The start is inclusive and the end exclusive, so a cue spanning [2,4] is active at
            // time 2 but not at time 4.
            if (cueTimesList[start] <= timeUs && timeUs < cueTimesList[start + 1]) {
                TimedCue cue = (TimedCue) cues.get(cueIndex);
                // The sentinel is -Float.MAX_VALUE; these cues are collected apart and get a line
                // assigned below.
                if (cue.cue.position == -3.4028235E38f) {
                    belowThresholdCues.add(cue);
                } else {
                    updated.add(cue.cue);
                }
            }
        }
        Collections.sort(belowThresholdCues, (ca, cb) -> {
            return compareByStart(ca, cb);
        });
        for (int i = 0; i < belowThresholdCues.size(); i++) {
            TimedCue cue2 = (TimedCue) belowThresholdCues.get(i);
            // After sorting by start, the earliest such cue gets line -1, the next -2, and so on,
            // each passed with line type 1.
            updated.add(cue2.cue.toBuilder().setLine(-1 - i, 1).build());
        }
        return updated;
    }

    @Override // subtitle.Timeline
    public long timeAt(int index) {
        // Indices outside 0 to size-1 are rejected here before the array is read.
        Assertions.checkArgument(index >= 0);
        Assertions.checkArgument(index < sortedTimes.length);
        return sortedTimes[index];
    }

    @Override // subtitle.Timeline
    public int size() {
        return sortedTimes.length;
    }
}
