/*
 * Holds one ad break as a start and duration, both in milliseconds, with an end time derived as
 * their sum and a played flag that starts false. The float constructor takes seconds and converts
 * them, while the long constructor takes milliseconds as they are.
 */
package com.briridor.virtuososdk.ads.googledai;

import com.briridor.virtuososdk.client.ads.IServerDAICuePoint;

/**
 * An implementation of a CuePoint associated with server driven DAI
 */
public class VirtuosoCuePoint implements IServerDAICuePoint {

    private long startTime;
    private long duration;
    private boolean played;

    protected VirtuosoCuePoint(float startTime, float duration){
        // We represent times internally in ms, but these arguments are in seconds
        this.startTime = (long)(startTime*1000);
        this.duration = (long)(duration*1000);
        this.played = false;
    }

    public VirtuosoCuePoint(long startTime, long duration){
        this.startTime = startTime;
        this.duration = duration;
        this.played = false;
    }

    /**
     * Sets the duration so the cue runs from its own start to extendedEndTime and then on for the
     * added amount. For example, start 10000, extend to 25000 adding 5000 gives duration 20000 and
     * end 30000. An end before the start throws.
     */
    public void extendCue(long extendedEndTime, long additionalDurationToAdd){
        if (extendedEndTime < startTime){
            throw new IllegalArgumentException("Cannot extend cue with a prior starting time");
        }
        duration = (extendedEndTime - startTime) + additionalDurationToAdd;
    }

    public long getDuration() {
        return duration;
    }

    public long getEndTime(){
        return startTime + duration;
    }

    public long getStartTime(){
      return startTime;
    }


    /**
     * Ranges are half-open, so touching ends do not count: a cue 0–10000 and one starting at 10000
     * do not intersect.
     */
    public boolean intersects(IServerDAICuePoint seg){
        return (seg.getStartTime() >= startTime && seg.getStartTime() < getEndTime()
                || startTime >= seg.getStartTime() && startTime < seg.getEndTime());
    }

    public boolean isPlayed() {
        return played;
    }

    public void setPlayed(boolean played) {
        this.played = played;
    }
}
