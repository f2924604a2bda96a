/*
 * Holds a read-only snapshot of one VMAP parse: the linear, nonlinear and display ad-break lists
 * plus the stream details taken from the parse state's StreamInfo2 at construction. The getters
 * return these values, and hasAdBreaks, hasAnyTracking and isValid test them. summarize renders
 * them as a text report, which toString also uses. Identity rests only on a hash of the raw VMAP
 * bytes, so equals and hashCode ignore the parsed fields.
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
     * Taken from the parse state's break duration; summarize prints it only when it is non-zero.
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
    private final int streamDuration;
    /**
     * Arrays.hashCode of the raw VMAP bytes, which is 0 for a null array; it is the only input to
     * equals and hashCode.
     */
    private final int contentHash;

    public VmapSummary(VastParser.VastParseState vastParseState, byte[] vmapContent) {
        // Null lists become empty lists so that the getters and loops never see null. Other lists
        // are wrapped in read-only views, which still reflect later changes made to the parse
        // state's lists.
        List<AdBreak2> linearList = vastParseState.linearAdBreaks;
        this.linearBreaks = linearList == null ? Collections.emptyList() : Collections.unmodifiableList(linearList);
        List<AdBreak2> nonLinearList = vastParseState.nonLinearAdBreaks;
        this.nonLinearBreaks = nonLinearList == null ? Collections.emptyList() : Collections.unmodifiableList(nonLinearList);
        List<AdBreak2> displayList = vastParseState.displayAdBreaks;
        this.displayBreaks = displayList == null ? Collections.emptyList() : Collections.unmodifiableList(displayList);
        // The result of getStreamInfo is dereferenced at once, so the parse state must carry
        // stream info before this constructor runs.
        VastParser.StreamInfo2 streamInfo = vastParseState.getStreamInfo();
        this.streamKey = streamInfo.getSessionId();
        this.streamDuration = streamInfo.getDuration();
        this.host = streamInfo.getUrlDomain();
        this.hostPath = streamInfo.getUrlSuffix();
        this.pdtInitial = streamInfo.getPdtInitial();
        this.pdtStart = streamInfo.getPdtStart();
        this.pdtEnd = streamInfo.getPdtEnd();
        this.contentHash = Arrays.hashCode(vmapContent);
        this.earlyReturn = vastParseState.getBreakDuration();
    }

    /**
     * Prints each PDT date as its Date.toString or as 'null', in start, end, initial order, all on
     * one line.
     */
    private String pdtDescription() {
        StringBuilder sb = new StringBuilder();
        sb.append(" * pdtStart: ");
        Date start = this.pdtStart;
        sb.append(start != null ? start.toString() : "null");
        sb.append(" pdtEnd: ");
        Date end = this.pdtEnd;
        sb.append(end != null ? end.toString() : "null");
        sb.append(" pdtInitial: ");
        Date initial = this.pdtInitial;
        sb.append(initial != null ? initial.toString() : "null");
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
        // True when at least one of the three lists holds a break.
        return (this.linearBreaks.isEmpty() && this.nonLinearBreaks.isEmpty() && this.displayBreaks.isEmpty()) ? false : true;
    }

    public boolean hasAnyTracking() {
        // Only linear breaks are checked, and the first one reporting an identifier ends the scan.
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
        // Stream details are optional in the report, and toString asks for them.
        if (includeStreamInfo) {
            sb.append(" * Host: ");
            // Host and path are joined with no separator; a null path prints as nothing, while a
            // null host prints as 'null'.
            sb.append(this.host);
            String hostPath = this.hostPath;
            if (hostPath == null) {
                hostPath = "";
            }
            sb.append(hostPath);
            sb.append("\n");
            sb.append(" * Stream duration: ");
            sb.append(this.streamDuration);
            sb.append("ms\n");
            // Both the duration and this value are labelled in milliseconds.
            if (this.earlyReturn != 0) {
                sb.append(" * Early return: ");
                sb.append(this.earlyReturn);
                sb.append("ms\n");
            }
            sb.append(pdtDescription());
        }
        // Each break's text is followed by its adverts, with linear breaks first, then nonlinear,
        // then display.
        for (AdBreak2 adBreak : this.linearBreaks) {
            sb.append(adBreak.toString());
            Iterator it = adBreak.getAdverts().iterator();
            while (it.hasNext()) {
                sb.append(((Advert) it.next()).toString());
            }
        }
        for (AdBreak2 adBreak : this.nonLinearBreaks) {
            sb.append(adBreak.toString());
            Iterator it2 = adBreak.getAdverts().iterator();
            while (it2.hasNext()) {
                sb.append(((Advert) it2.next()).toString());
            }
        }
        for (AdBreak2 adBreak : this.displayBreaks) {
            sb.append(adBreak.toString());
            Iterator it3 = adBreak.getAdverts().iterator();
            while (it3.hasNext()) {
                sb.append(((Advert) it3.next()).toString());
            }
        }
        sb.append("\n--------------- END PARSING SUMMARY ----------------\n");
        return sb.toString();
    }

    /**
     * Two summaries are equal when they are of the same class and have the same content hash, even
     * if they were built from different parse states.
     */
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
        return this.contentHash == ((VmapSummary) obj).contentHash;
    }

    public int hashCode() {
        return this.contentHash;
    }

    /**
     * The report always includes the stream details here.
     */
    public String toString() {
        return summarize(true);
    }
}
