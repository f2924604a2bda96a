/*
 * A cue point is a start time and duration in milliseconds plus a closed flag, with the end
 * derived as start plus duration. extend lets a builder grow a cue over a later span. overlaps
 * tests whether two half-open intervals intersect.
 */
package dai.cue;

import com.briridor.virtuososdk.client.ads.IServerDAICuePoint;

public class CuePoint implements IServerDAICuePoint {

    private long startTime = 0;

    private long duration = 0;

    private boolean closed = false;

    public CuePoint(long startTime, long duration) {

        this.startTime = startTime;
        this.duration = duration;
        this.closed = false;

    }

    public void extend(long startTime, long duration) {

        if (startTime < this.startTime)
            throw new IllegalArgumentException("Cannot extend cue with a prior starting time");

        // Sets the end to the new span's end: a cue 0+10000 extended by 8000+5000 ends at 13000,
        // while a nested span such as 2000+1000 shortens it.
        this.duration = startTime - this.startTime + duration;

    }

    /**
     * Half-open: a cue ending at 5000 does not overlap one starting at 5000.
     */
    public boolean overlaps(IServerDAICuePoint cue) {

        return (cue.getStartTime() >= this.startTime
                && cue.getStartTime() < this.getEndTime())
                || (this.startTime >= cue.getStartTime() && this.startTime < cue.getEndTime());

    }

    public boolean isClosed() {

        return this.closed;
    }

    public void setClosed(boolean closed) {

        this.closed = closed;
    }

    @Override
    public long getDuration() {

        return this.duration;
    }

    @Override
    public long getEndTime() {

        return this.startTime + this.duration;
    }

    @Override
    public long getStartTime() {

        return this.startTime;
    }

}
