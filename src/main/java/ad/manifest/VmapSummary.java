/*
 * Holds one parsed VMAP response as a snapshot: linear, nonlinear and display ad breaks and stream
 * data read from a VastParser.VastParseState, plus a hash of the raw VMAP bytes. The constructor
 * reads every value once, so later reassignment of the parse state's fields does not change what
 * is held here. The break lists are wrapped, not copied. Equality and hashCode use only the
 * content hash, so summaries built from byte-identical responses compare equal. summarize and
 * toString render the counts, optional stream data and each break with its adverts as text.
 */
package ad.manifest;

import vast2.AdBreak2;
import vast2.Advert;
import vast2.VastParser;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public final class VmapSummary {
    private final List<AdBreak2> displayBreaks;
    /**
     * Taken from the parse state's break duration and printed in milliseconds by summarize.
     */
    private final long earlyReturn;
    private final String host;
    private final String hostPath;
    private final List<AdBreak2> linearBreaks;
    private final List<AdBreak2> nonLinearBreaks;
    private final Date pdtEnd;
    private final Date pdtInitial;
    private final Date pdtStart;
    private final String streamKey;
    /**
     * Printed in milliseconds by summarize; isValid requires it to be above zero.
     */
    private final int streamDuration;
    /**
     * Arrays.hashCode of the raw VMAP bytes, and the only basis of equals and hashCode.
     */
    private final int contentHash;

    public VmapSummary(VastParser.VastParseState vastParseState, byte[] vmapContent) {
        List<AdBreak2> list = vastParseState.linearAdBreaks;
        // A null break list from the parser becomes an empty list, so the getters and hasAdBreaks
        // never see null. A non-null list is wrapped read-only rather than copied.
        this.linearBreaks = list == null ? Collections.emptyList() : Collections.unmodifiableList(list);
        List<AdBreak2> list2 = vastParseState.nonLinearAdBreaks;
        this.nonLinearBreaks = list2 == null ? Collections.emptyList() : Collections.unmodifiableList(list2);
        List<AdBreak2> list3 = vastParseState.displayAdBreaks;
        this.displayBreaks = list3 == null ? Collections.emptyList() : Collections.unmodifiableList(list3);
        VastParser.StreamInfo2 streamInfo2 = vastParseState.getStreamInfo();
        // Stream fields are stored exactly as the stream info returns them.
        this.streamKey = streamInfo2.getSessionId();
        this.streamDuration = streamInfo2.getDuration();
        this.host = streamInfo2.getUrlDomain();
        this.hostPath = streamInfo2.getUrlSuffix();
        this.pdtInitial = streamInfo2.getPdtInitial();
        this.pdtStart = streamInfo2.getPdtStart();
        this.pdtEnd = streamInfo2.getPdtEnd();
        // Arrays.hashCode returns 0 for a null array, so a missing payload hashes to 0.
        this.contentHash = Arrays.hashCode(vmapContent);
        this.earlyReturn = vastParseState.getBreakDuration();
    }

    /**
     * A missing date prints as the word null instead of throwing.
     */
    private String pdtDescription() {
        StringBuilder sb = new StringBuilder();
        sb.append(" * pdtStart: ");
        Date date = this.pdtStart;
        sb.append(date != null ? date.toString() : "null");
        sb.append(" pdtEnd: ");
        Date date2 = this.pdtEnd;
        sb.append(date2 != null ? date2.toString() : "null");
        sb.append(" pdtInitial: ");
        Date date3 = this.pdtInitial;
        sb.append(date3 != null ? date3.toString() : "null");
        sb.append("\n");
        return sb.toString();
    }

    public List<AdBreak2> getDisplayBreaks() {
        return this.displayBreaks;
    }

    public long getEarlyReturn() {
        return this.earlyReturn;
    }

    public String getHost() {
        return this.host;
    }

    public String getHostPath() {
        return this.hostPath;
    }

    public List<AdBreak2> getLinearBreaks() {
        return this.linearBreaks;
    }

    public List<AdBreak2> getNonLinearBreaks() {
        return this.nonLinearBreaks;
    }

    public Date getPdtEnd() {
        return this.pdtEnd;
    }

    public Date getPdtInitial() {
        return this.pdtInitial;
    }

    public Date getPdtStart() {
        return this.pdtStart;
    }

    public String getStreamKey() {
        return this.streamKey;
    }

    public int getStreamDuration() {
        return this.streamDuration;
    }

    public boolean hasAdBreaks() {
        // True when any one of the three break lists is non-empty.
        return (this.linearBreaks.isEmpty() && this.nonLinearBreaks.isEmpty() && this.displayBreaks.isEmpty()) ? false : true;
    }

    public boolean hasAnyTracking() {
        // Only linear breaks are checked; nonlinear and display breaks never make this true.
        for (AdBreak2 adBreak : this.linearBreaks) {
            if (adBreak.hasIdentifier()) {
                return true;
            }
        }
        return false;
    }

    public boolean isValid() {
        // Requires a positive duration and a non-empty host and host path.
        return getStreamDuration() > 0 && !getHost().isEmpty() && !getHostPath().isEmpty();
    }

    public String summarize(boolean includeStreamInfo) {
        StringBuilder sb = new StringBuilder();
        sb.append("\n--------------- VMAP PARSING SUMMARY ---------------\n");
        sb.append(" * Number of linear ad breaks: ");
        sb.append(this.linearBreaks.size());
        sb.append("\n");
        sb.append(" * Number of nonlinear ad breaks: ");
        sb.append(this.nonLinearBreaks.size());
        sb.append("\n");
        sb.append(" * Number of display ad breaks: ");
        sb.append(this.displayBreaks.size());
        sb.append("\n");
        // Host and path are joined with no separator, and a null path prints as empty.
        if (includeStreamInfo) {
            sb.append(" * Host: ");
            sb.append(this.host);
            String str = this.hostPath;
            if (str == null) {
                str = "";
            }
            sb.append(str);
            sb.append("\n");
            sb.append(" * Stream duration: ");
            sb.append(this.streamDuration);
            sb.append("ms\n");
            // The early return line appears only when the value is non-zero.
            if (this.earlyReturn != 0) {
                sb.append(" * Early return: ");
                sb.append(this.earlyReturn);
                sb.append("ms\n");
            }
            sb.append(pdtDescription());
        }
        // Each break is followed by its adverts, in three groups: linear, then nonlinear, then
        // display.
        for (AdBreak2 adBreak : this.linearBreaks) {
            sb.append(adBreak.toString());
            Iterator it = adBreak.getAdverts().iterator();
            while (it.hasNext()) {
                sb.append(((Advert) it.next()).toString());
            }
        }
        for (AdBreak2 adBreak2 : this.nonLinearBreaks) {
            sb.append(adBreak2.toString());
            Iterator it2 = adBreak2.getAdverts().iterator();
            while (it2.hasNext()) {
                sb.append(((Advert) it2.next()).toString());
            }
        }
        for (AdBreak2 adBreak3 : this.displayBreaks) {
            sb.append(adBreak3.toString());
            Iterator it3 = adBreak3.getAdverts().iterator();
            while (it3.hasNext()) {
                sb.append(((Advert) it3.next()).toString());
            }
        }
        sb.append("\n--------------- END PARSING SUMMARY ----------------\n");
        return sb.toString();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        // Stream data and break lists are not compared; equality rests only on the content hash.
        return this.contentHash == ((VmapSummary) obj).contentHash;
    }

    public int hashCode() {
        return this.contentHash;
    }

    public String toString() {
        return summarize(true);
    }
}
