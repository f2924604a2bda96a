package com.briridor.virtuososdk.client.ads;

/**
 * A cue point of a server driven (DAI) ad break. Times are in milliseconds.
 */
public interface IServerDAICuePoint {

    /**
     * @return the start time of the cue in ms
     */
    long getStartTime();

    /**
     * @return the duration of the cue in ms
     */
    long getDuration();

    /**
     * @return the end time of the cue (start time plus duration) in ms
     */
    long getEndTime();
}
