/*
 * Model of one ad break: a start/end span, which toString formats as milliseconds, plus a name,
 * slot type, tag, position index, its ad list and playback flags. Instances come from the nested
 * AdBreakBuilder, which collects values, passes them to the package-private constructor, and then
 * attaches the ad list. The started, skipped, completed and finished flags start false and change
 * through their setters. Equality and hashing use only start, end and name, so two breaks with the
 * same span and name are the same key even if their flags or ads differ.
 */
package video.ads;

import com.privoza.delta.commonuilib.formatter.TimeFormatter;

import java.util.Formatter;
import java.util.List;
import java.util.Locale;

public class AdBreak2 {
    String slotType;
    /**
     * Raw list that stays null unless the builder's setAds supplied one.
     */
    List ads;
    long start;
    long end;
    String name;
    boolean started;
    private boolean hasTrueX;
    boolean completed;
    boolean finished;
    boolean skipped;
    String tag;
    int index;
    /**
     * Set only in the constructor, and left at 0 when end is not after start.
     */
    long duration;

    private static final StringBuilder formatBuffer = new StringBuilder();
    private static final Formatter formatter;

    static {
        Locale locale = Locale.getDefault();
        formatter = new Formatter(formatBuffer, locale);
    }


    /**
     * Derives duration as end - start only when end > start. For example, start 30000 and end
     * 60000 give 30000, while start 60000 and end 60000 leave it 0. The ads list is not a
     * parameter; build() assigns it afterward.
     */
    AdBreak2(long start, long end, String name, String slotType, boolean hasTrueX, String tag, int index) {
        this.start = start;
        this.end = end;
        this.name = name;
        this.slotType = slotType;
        this.hasTrueX = hasTrueX;
        this.tag = tag;
        if (end > start) {
            this.duration = end - start;
        }

        this.index = index;

    }

    public List getAds() {
        return ads;
    }


    public long getDuration() {
        return duration;
    }

    public long getEnd() {
        return end;
    }

    public String getName() {
        return name;
    }

    public long getStart() {
        return start;
    }

    /**
     * Two breaks are equal when start, end and name all match, with a null name equal only to a
     * null name. Tag, index, slot type, flags and ads are ignored. The long fields are widened to
     * double for Double.compare, so 1000 and 1000 compare as 0.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        AdBreak2 pod = (AdBreak2) o;

        if (Double.compare(pod.start, start) != 0) {
            return false;
        }
        if (Double.compare(pod.end, end) != 0) {
            return false;
        }
        return name != null ? name.equals(pod.name) : pod.name == null;

    }


    public boolean isHasTrueX() {
        return hasTrueX;
    }


    public boolean isSkipped() {
        return skipped;
    }

    public boolean isCompleted() {
        return completed;
    }

    /**
     * Mixes the same three fields as equals, so equal breaks hash alike. Each long is widened to
     * double, its bit pattern is folded by XOR of its high and low halves, and the parts are
     * combined with factor 31. A null name contributes 0.
     */
    @Override
    public int hashCode() {
        long temp;
        temp = Double.doubleToLongBits(start);
        int result = (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(end);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }

    public boolean isStarted() {
        return started;
    }

    public void setStarted(boolean started) {
        this.started = started;
    }

    /**
     * Set once the break has played through; a finished break reached again is skipped over.
     */
    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public int getIndex() {
        return index;
    }

    public String getSlotType() {
        return slotType;
    }

    /**
     * The break's position label, such as "preroll_1" or "midroll_2".
     */
    public String getTag() {
        return tag;
    }

    public void setSkipped(boolean skipped) {
        this.skipped = skipped;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    /**
     * Prints start and end both raw and as formatted time. Tag, index, duration, ads and the
     * skipped, completed and finished flags are left out.
     */
    @Override
    public String toString() {
        return "AdPod{" +
                "start=" + start + " - " + TimeFormatter.millisToTimeString(start) +
                ", end=" + end + " - " + TimeFormatter.millisToTimeString(end) +
                ", name='" + name + '\'' +
                ", started=" + started +
                "', hasTrueX=" + hasTrueX +
                "', slotType=" + slotType +
                '}';
    }


    /**
     * Collects values through chainable setters, and any value left unset defaults to 0, null or
     * false. Each build() call creates a new break. Repeated builds share the same ads list
     * reference, because the reference is assigned rather than copied.
     */
    public static class AdBreakBuilder {
        private long start;
        private long end;
        private String name;
        private String slotType;
        private List ads;
        private boolean hasTrueX = false;
        private String tag;
        private int index;

        public AdBreakBuilder() {
        }


        public AdBreak2 build() {
            AdBreak2 adBreak = new AdBreak2(start, end, name, slotType, hasTrueX, tag, index);
            adBreak.ads = ads;
            return adBreak;
        }

        public AdBreakBuilder setAds(List ads) {
            this.ads = ads;
            return this;
        }


        public AdBreakBuilder setEnd(long end) {
            this.end = end;
            return this;
        }

        public AdBreakBuilder setHasTrueX(boolean hasTrueX) {
            this.hasTrueX = hasTrueX;
            return this;
        }

        public AdBreakBuilder setIndex(int index) {
            this.index = index;
            return this;
        }

        public AdBreakBuilder setName(String name) {
            this.name = name;
            return this;
        }

        public AdBreakBuilder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public AdBreakBuilder setSlotType(String slotType) {
            this.slotType = slotType;
            return this;
        }

        public AdBreakBuilder setStart(long start) {
            this.start = start;
            return this;
        }
    }
}
