/*
 * Models one ad break on a playback timeline: its start time, duration, resolved position, an
 * ordered list of adverts and a map of tracking entries keyed by event name. Adverts are laid end
 * to end from the break start, and both addAdverts and attachSession recompute every advert's
 * offset by summing durations in list order. attachSession also starts each advert with the
 * session. truncateBreak cuts the break at a playback time, dropping later adverts and shortening
 * or removing the one covering that time. Lookups by time or id scan the list in order and return
 * the first match.
 */
package vast2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.util8.Log2;

public final class AdBreak2 {
    /**
     * List order matters: each advert's offset is where the previous one ends.
     */
    private final ArrayList adverts = new ArrayList<>();
    /**
     * Never null; takeTrackingEntry can remove entries from it.
     */
    private final Map companions;
    private final BreakType breakType;
    private final XmlElement xmlElement;
    /**
     * A value of -1 means the start is unknown, which isValid rejects for linear breaks.
     */
    private final long startMillis;
    private final String positionType;
    private final String source;
    /**
     * Not final because truncateBreak shortens it.
     */
    private int durationMillis;
    private String identifier;
    private SessionHost session;

    AdBreak2(long startMillis, int durationMillis, String position, Map companions, BreakType breakType, String source, XmlElement xmlElement) {
        this.startMillis = startMillis;
        this.durationMillis = durationMillis;
        // A null map becomes an empty one, so lookups and isValid need no null checks.
        this.companions = companions == null ? Collections.emptyMap() : companions;
        if (breakType == null) {
            breakType = BreakType.LINEAR;
        }
        this.breakType = breakType;
        // Uses the already defaulted type, so a null type is treated as linear here too.
        this.positionType = resolvePositionType(position, startMillis, breakType);
        this.source = source;
        this.xmlElement = xmlElement;
    }

    AdBreak2(long startMillis, int duration, String position, Map companions, BreakType breakType, String source, XmlElement xmlElement, String identifier) {
        this(startMillis, duration, position, companions, breakType, source, xmlElement);
        this.identifier = identifier;
    }

    /**
     * Case-insensitive; any other value, including null, yields LINEAR.
     */
    static BreakType parseBreakType(String typeName) {
        if ("nonlinear".equalsIgnoreCase(typeName)) {
            return BreakType.NONLINEAR;
        }
        return "display".equalsIgnoreCase(typeName) ? BreakType.DISPLAY : BreakType.LINEAR;
    }

    /**
     * An explicit preroll, midroll or postroll is kept, lowercased; otherwise it is inferred:
     * ("MidRoll", 5000, any) gives "midroll", (null, 0, NONLINEAR) gives "preroll", (null, 5000,
     * LINEAR) gives "midroll", (null, 5000, DISPLAY) gives "unknown".
     */
    static String resolvePositionType(String positionType, long time, BreakType breakType) {
        if ("preroll".equalsIgnoreCase(positionType) || "midroll".equalsIgnoreCase(positionType) || "postroll".equalsIgnoreCase(positionType)) {
            return positionType.toLowerCase();
        }
        return time == 0 ? "preroll" : breakType == BreakType.LINEAR ? "midroll" : "unknown";
    }

    /**
     * Returns false and leaves the break unchanged when no advert covers the time.
     */
    boolean truncateBreak(long time) {
        Advert advertAt = findAdvertAt(time);
        if (advertAt == null) {
            return false;
        }
        int advertIndex = this.adverts.indexOf(advertAt);
        // Later adverts are cleared before the found one may be removed, so advertIndex still
        // points at it.
        this.adverts.subList(advertIndex + 1, this.adverts.size()).clear();
        // An advert that starts exactly at the cut time would play nothing, so it is removed
        // rather than truncated.
        if (advertAt.getOffset() != time) {
            advertAt.truncateAt(time);
        } else {
            this.adverts.remove(advertIndex);
        }
        // Measured from the break start: start 10000 cut at 30000 gives 20000.
        this.durationMillis = (int) (time - this.startMillis);
        return true;
    }

    public BreakType getBreakType() {
        return this.breakType;
    }

    public String getIdentifier() {
        return this.identifier;
    }

    /**
     * Each advert covers the half-open range from its offset up to its absolute time, so a time
     * equal to one advert's absolute time is not matched by that advert.
     */
    Advert findAdvertAt(long time) {
        Iterator it = this.adverts.iterator();
        while (it.hasNext()) {
            Advert advert = (Advert) it.next();
            if (advert.getOffset() <= time && time < advert.getAbsoluteTime()) {
                return advert;
            }
        }
        return null;
    }

    /**
     * Calls equals on each advert's key, so a null adId simply matches nothing.
     */
    Advert findAdvertById(String adId) {
        Iterator it = this.adverts.iterator();
        while (it.hasNext()) {
            Advert advert = (Advert) it.next();
            if (advert.getAdKey().equals(adId)) {
                return advert;
            }
        }
        return null;
    }

    /**
     * Read-only view that reflects later changes to the list.
     */
    public List<Advert> getAdverts() {
        return Collections.unmodifiableList(this.adverts);
    }

    public int getDuration() {
        return this.durationMillis;
    }

    public String getSource() {
        return this.source;
    }

    public String getPositionType() {
        return this.positionType;
    }

    public long getStartTime() {
        return this.startMillis;
    }

    /**
     * Returns null when there is no entry; with remove true the entry is taken, so a later call
     * for the same name returns null.
     */
    TrackingEvent2 takeTrackingEntry(String eventName, boolean remove) {
        TrackingEvent2 trackingEvent = (TrackingEvent2) this.companions.get(eventName);
        if (trackingEvent != null && remove) {
            this.companions.remove(eventName);
        }
        return trackingEvent;
    }

    public boolean hasPlayableAdvert() {
        Iterator it = this.adverts.iterator();
        while (it.hasNext()) {
            if (((Advert) it.next()).isActive()) {
                return true;
            }
        }
        return false;
    }

    public boolean hasIdentifier() {
        return this.identifier != null;
    }

    /**
     * Otherwise a break needs at least one advert or one tracking entry to be valid.
     */
    public boolean isValid() {
        if (this.breakType == BreakType.LINEAR && this.startMillis == -1) {
            Log2.warn(LogTag.getTag(), "Linear AdBreak is invalid - start position is unknown");
            return false;
        } else if (this.adverts.isEmpty() && this.companions.isEmpty()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Each advert gets its offset before it is started, so it starts knowing its position in the
     * break.
     */
    void attachSession(SessionHost session) {
        this.session = session;
        long offset = this.startMillis;
        Iterator it = this.adverts.iterator();
        while (it.hasNext()) {
            Advert advert = (Advert) it.next();
            advert.setOffset(offset);
            offset += advert.getDuration();
            advert.start(session);
        }
    }

    /**
     * Offsets are recomputed for the whole list from the break start: start 60000 with durations
     * 15000 and 30000 gives offsets 60000 and 75000.
     */
    void addAdverts(List newAdverts) {
        this.adverts.addAll(newAdverts);
        long offset = this.startMillis;
        Iterator it = this.adverts.iterator();
        while (it.hasNext()) {
            Advert advert = (Advert) it.next();
            advert.setOffset(offset);
            offset += advert.getDuration();
        }
    }

    @Override
    public String toString() {
        return String.format("%n--- AdBreak ---%n breakType:%s start:%d milliseconds, duration:%d, position:%s%n Number of adverts:%d", this.breakType.label(), this.startMillis, this.durationMillis, this.positionType, this.adverts.size());
    }

    public enum BreakType {
        LINEAR,
        NONLINEAR,
        DISPLAY;

        /**
         * Lowercases with the root locale so the label does not vary with the default locale.
         */
        public String label() {
            return name().toLowerCase(Locale.ROOT);
        }
    }
}
