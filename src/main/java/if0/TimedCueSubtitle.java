package if0;

import com.google.android.exoplayer2.text.Subtitle;

import java.util.Collections;
import java.util.List;

import com.google.android.exoplayer2.util.Util;

/**
 * Keeps two lists that share indexes: the entry of cues at index i goes with the Long in cueTimesUs
 * at index i, so both lists must stay the same length and order.
 */
final class TimedCueSubtitle implements Subtitle {
    private final List cues;
    private final List cueTimesUs;

    public TimedCueSubtitle(List cues, List cueTimesUs) {
        this.cues = cues;
        this.cueTimesUs = cueTimesUs;
    }

    @Override // com.google.android.exoplayer2.text.Subtitle
    public int getNextEventTimeIndex(long timeUs) {
        // An index at or past the end of cueTimesUs means no entry matched, and it is reported as -1.
        int index = Util.binarySearchCeil(cueTimesUs, Long.valueOf(timeUs), false, false);
        return index >= cueTimesUs.size() ? -1 : index;
    }

    @Override // com.google.android.exoplayer2.text.Subtitle
    public List getCues(long timeUs) {
        // When no index is found, the result is an empty list rather than an element of cues.
        int index = Util.binarySearchFloor(cueTimesUs, Long.valueOf(timeUs), true, false);
        return index == -1 ? Collections.emptyList() : (List) cues.get(index);
    }

    @Override // com.google.android.exoplayer2.text.Subtitle
    public long getEventTime(int i) {
        // The index must lie in [0, cueTimesUs.size()).
        com.google.android.exoplayer2.util.Assertions.checkArgument(i >= 0);
        com.google.android.exoplayer2.util.Assertions.checkArgument(i < cueTimesUs.size());
        return ((Long) cueTimesUs.get(i)).longValue();
    }

    @Override // com.google.android.exoplayer2.text.Subtitle
    public int getEventTimeCount() {
        return cueTimesUs.size();
    }
}
