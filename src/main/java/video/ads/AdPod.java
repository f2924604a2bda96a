/*
 * Holds one IndividualAd with its start, end and position. There are no setters; the values come
 * from the constructor and are read through getters.
 */
package video.ads;

import com.privoza.delta.videoplayer.model.vdms.IndividualAd;

public class AdPod {

    private long start;
    private long end;
    IndividualAd ad;
    private int position;

    public AdPod(long start, long end, int position, IndividualAd ad) {
        this.start = start;
        this.end = end;
        this.ad = ad;
        this.position = position;
    }

    public IndividualAd getAd() {
        return ad;
    }

    public long getEnd() {
        return end;
    }

    public int getPosition() {
        return position;
    }

    public long getStart() {
        return start;
    }

    /**
     * The ad itself is not included, so two pods with the same timing and position print
     * identically.
     */
    @Override
    public String toString() {
        return "AdPod{" +
                "start=" + start +
                ", end=" + end +
                ", position=" + position +
                '}';
    }

}
