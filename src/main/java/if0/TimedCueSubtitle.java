package if0;

import com.google.android.exoplayer2.text.Subtitle;

import java.util.Collections;
import java.util.List;

import com.google.android.exoplayer2.util.Util;

/**
 * Keeps two lists that share indexes: the entry of a at index i goes with the Long in b at index
 * i, so both lists must stay the same length and order.
 */
final class TimedCueSubtitle implements Subtitle {
    private final List a;
    private final List b;

    public TimedCueSubtitle(List a, List b) {
        this.a = a;
        this.b = b;
    }

    @Override // com.google.android.exoplayer2.text.Subtitle
    public int getNextEventTimeIndex(long j) {
        // An index at or past the end of b means no entry matched, and it is reported as -1.
        int d = Util.binarySearchCeil(b, Long.valueOf(j), false, false);
        return d >= b.size() ? -1 : d;
    }

    @Override // com.google.android.exoplayer2.text.Subtitle
    public List getCues(long j) {
        // When no index is found, the result is an empty list rather than an element of a.
        int f = Util.binarySearchFloor(b, Long.valueOf(j), true, false);
        return f == -1 ? Collections.emptyList() : (List) a.get(f);
    }

    @Override // com.google.android.exoplayer2.text.Subtitle
    public long getEventTime(int i) {
        // The index must lie in [0, b.size()).
        com.google.android.exoplayer2.util.Assertions.checkArgument(i >= 0);
        com.google.android.exoplayer2.util.Assertions.checkArgument(i < b.size());
        return ((Long) b.get(i)).longValue();
    }

    @Override // com.google.android.exoplayer2.text.Subtitle
    public int getEventTimeCount() {
        return b.size();
    }
}
