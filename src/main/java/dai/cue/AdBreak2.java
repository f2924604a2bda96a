/*
 * Holds one server-side ad break as AdSegment rows loaded from a database cursor, and merges those
 * segments into CuePoints that map stream time to content time and back. Rows flagged allowMulti
 * load into newSegments, apart from the active segments. stageNewSegments discards that pending
 * set, while commitSegments promotes it over the active one. Both then call refreshSegments, which
 * deletes the replaced rows and re-persists the rest with the shared break fields. The cursor
 * constructor calls buildCuePoints but refreshSegments does not, so the cues reflect the segments
 * as of the last buildCuePoints call.
 */
package dai.cue;

import android.database.Cursor;
import android.text.TextUtils;

import app.virtuoso.bridge.ExtendedAdManager;

import com.briridor.common.utility.Logger2;
import com.briridor.virtuososdk.ads.AdPlayRefreshWorker;
import com.briridor.virtuososdk.client.ads.IServerDAICuePoint;
import com.briridor.virtuososdk.client.ads.IServerDAIPackage;
import com.briridor.virtuososdk.internal.interfaces.IEngVAdManager;
import com.briridor.virtuososdk.utility.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class AdBreak2 implements IServerDAIPackage {

    /**
     * Active segments: refreshSegments persists these and buildCuePoints merges them into cues.
     */
    protected ArrayList<AdSegment> segments = new ArrayList<>();

    protected ArrayList<CuePoint> cuePoints = new ArrayList<>();

    /**
     * Segments whose rows the next refreshSegments deletes and then forgets.
     */
    protected ArrayList<AdSegment> staleSegments = new ArrayList<>();

    /**
     * Segments loaded with allowMulti set, held here until commitSegments promotes them or
     * stageNewSegments discards them.
     */
    protected ArrayList<AdSegment> newSegments = new ArrayList<>();

    protected String breakId;

    protected long totalDuration;

    protected long contentDuration;

    protected String uri;

    protected String sourceId;

    protected String error;

    /**
     * Refresh time; zero means unknown, and refreshSegments then substitutes the first segment's
     * default.
     */
    protected long expiry;

    /**
     * Package index that refreshSegments writes into each segment and that markAdPlayed receives.
     */
    private int index;

    private ExtendedAdManager dataSource = null;

    protected boolean allowMultiple = false;

    private boolean dirty = false;

    private ArrayList<AdSegment> pendingList = null;

    private boolean automaticCueMarks = false;

    protected AdBreak2() {
    }

    /**
     * The active segments are re-persisted unchanged, and the pending rows are deleted.
     */
    public void stageNewSegments() {

        staleSegments.addAll(newSegments);
        newSegments.clear();
        refreshSegments();

    }

    /**
     * allowMultiple is cleared before persisting, so the promoted rows are saved with allowMulti
     * false and load into segments, not newSegments, next time.
     */
    public void commitSegments() {

        staleSegments.addAll(segments);
        segments.clear();
        segments.addAll(newSegments);
        newSegments.clear();
        allowMultiple = false;
        refreshSegments();

    }

    public List getSegments() {

        return this.segments;
    }

    public List getCuePoints() {

        // A new list, so adding or removing entries leaves cuePoints intact, though the CuePoint
        // objects themselves are shared.
        ArrayList<IServerDAICuePoint> result = new ArrayList<>();
        result.addAll(this.cuePoints);
        return result;
    }

    public String getSourceId() {

        return this.sourceId;
    }

    public long getExpiry() {

        return this.expiry;
    }

    public List getNewSegments() {

        return this.newSegments;
    }

    public String getUri() {

        return this.uri;
    }

    public void refreshSegments() {

        if (this.segments.isEmpty()) {
            // No segments: add a zero-length placeholder segment so a cue point is still built.

            AdSegment fakeSegment = new AdSegment("INTERNAL", 0, "INTERNAL", "INTERNAL",
                    "INTERNAL", uri, sourceId, "INTERNAL", 0.0, 0.0);

            this.segments.add(fakeSegment);

        }

        // The placeholder added above guarantees that segments.get(0) exists here.
        if (this.expiry == 0) {

            Logger2.warn("Failed to parse expiry, defaulting to fixed interval");
            this.expiry = this.segments.get(0).calculateDefaultRefreshTime();

        }

        // Clearing after deletion keeps a later call from deleting the same rows again.
        for (AdSegment stale : staleSegments)
            stale.deleteRow();

        staleSegments.clear();

        // Every row gets the same break-level fields, so any one row can later seed the cursor
        // constructor.
        for (AdSegment segment : this.segments) {

            segment.setIndex(index);
            segment.updateRefreshTime(this.expiry);
            segment.setBreakDetails(breakId, error, totalDuration, contentDuration, allowMultiple);
            segment.persist();

        }

    }

    /**
     * A segment starting after the last cue's end opens a new cue; otherwise it extends that cue.
     * Segments at 0+10000 and 10000+5000 form one cue from 0 to 15000, because 10000 is not
     * greater than 10000; a third at 20000 opens a second cue. Segments must come in ascending
     * start order, since an earlier start reaches extend and throws.
     */
    public void buildCuePoints() {

        cuePoints.clear();
        CuePoint lastCue = null;

        for (AdSegment segment : this.segments) {

            long startTime = segment.getStartTime();

            if (lastCue == null || startTime > lastCue.getEndTime()) {

                lastCue = new CuePoint(startTime, segment.getDuration());
                cuePoints.add(lastCue);

            } else {

                lastCue.extend(startTime, segment.getDuration());

            }

        }

    }

    @Override
    public long getContentDuration() {

        return this.contentDuration;
    }

    @Override
    public long getTotalDuration() {

        return this.totalDuration;
    }

    /**
     * The last cue starting at or before streamTime (cues are in start order), or null.
     */
    @Override
    public IServerDAICuePoint getPreviousCuePointForStreamTime(long streamTime) {

        CuePoint previous = null;
        for (CuePoint cue : cuePoints) {
            if (cue.getStartTime() > streamTime)
                break;
            previous = cue;
        }
        return previous;
    }

    /**
     * Stream time less the ad time before it: a 30000 ms cue at 10000 turns 50000 into 20000.
     */
    @Override
    public long getContentTimeForStreamTime(long streamTime) {

        long adTime = 0;
        for (CuePoint cue : cuePoints) {
            if (cue.getStartTime() >= streamTime)
                break;
            adTime += cue.getEndTime() <= streamTime ? cue.getDuration() : streamTime - cue.getStartTime();
        }
        return streamTime - adTime;
    }

    /**
     * Content time plus the ad time of every cue that starts before it in the stream.
     */
    @Override
    public long getStreamTimeForContentTime(long contentTime) {

        long adTime = 0;
        for (CuePoint cue : cuePoints) {
            // cue.getStartTime() - adTime is the cue's position in content time: with a 30000 ms
            // cue at 10000, content 20000 passes it (10000 < 20000) and maps to 50000.
            if (cue.getStartTime() - adTime >= contentTime)
                break;
            adTime += cue.getDuration();
        }
        return contentTime + adTime;
    }

    /**
     * With automatic cue marks on, the cue holding the position is closed (marked played).
     */
    @Override
    public void setMediaPlaybackPosition(long position) {

        if (!automaticCueMarks)
            return;
        for (CuePoint cue : cuePoints) {
            // Stops at the first cue past the position, relying on start order, so a position in a
            // gap closes nothing.
            if (position < cue.getStartTime())
                return;
            if (position < cue.getEndTime()) {
                cue.setClosed(true);
                return;
            }
        }
    }

    @Override
    public void useAutomaticCueMarks(boolean setAutomatic) {

        this.automaticCueMarks = setAutomatic;
    }

    /**
     * Posts the media verification id to the break's verification URL (stored in the error
     * column, see AdSegment.setBreakDetails) and schedules the refresh of this asset's ads from the
     * segment played at mediaPosition.
     */
    @Override
    public void sendMediaVerificationId(String verificationId, long mediaPosition) {

        // An empty id throws, whereas a missing ad manager or URL only logs and returns.
        if (TextUtils.isEmpty(verificationId))
            throw new IllegalArgumentException("Missing media verification id");

        IEngVAdManager adManager = CommonUtil.getDIAssetHelper().getAdManager();
        if (adManager == null) {
            Logger2.warn("mediaVerificationId submitted from process without the ad manager");
            return;
        }
        if (TextUtils.isEmpty(error)) {
            Logger2.warn("mediaVerificationId submitted to DAI missing verification URL");
            return;
        }
        adManager.sendTrackingResponse(error + verificationId);

        // Takes the last segment starting at or before mediaPosition; ids at or below zero, which
        // deleteRow also treats as unsaved, schedule nothing.
        int lastSegmentId = -1;
        for (AdSegment segment : segments) {
            if (segment.getStartTime() > mediaPosition)
                break;
            lastSegmentId = segment.getId();
        }
        // Remaining time is clamped at zero: totalDuration 60000 at position 70000 passes 0.
        if (lastSegmentId > 0)
            AdPlayRefreshWorker.markAdPlayed(lastSegmentId, index, Math.max(0, totalDuration - mediaPosition));

        setMediaPlaybackPosition(mediaPosition);
    }

    public void setIndex(int index) {

        this.index = index;

    }

    public void setExpiry(long expiry) {

        this.expiry = expiry;
    }

    public void setAllowMultiple(boolean allowMultiple) {

        this.allowMultiple = allowMultiple;
    }

    /**
     * Rows whose ad id is INTERNAL are the placeholders that refreshSegments writes; they are
     * skipped, but the first row of any kind still supplies the break-level fields below.
     */
    public AdBreak2(int packageIndex, Cursor cursor, ExtendedAdManager source, boolean isDirty) {

        this();

        this.index = packageIndex;
        dataSource = source;
        allowMultiple = isDirty;
        // The cursor must hold at least one row, because detailSegment is read unconditionally
        // after the loop.
        boolean firstPass = cursor.moveToFirst();
        AdSegment detailSegment = null;

        while (firstPass) {

            AdSegment segment = new AdSegment(cursor);

            if (detailSegment == null)
                detailSegment = segment;

            if (!"INTERNAL".equals(segment.getAdId())) {

                if (segment.isAllowMulti())
                    newSegments.add(segment);
                else
                    segments.add(segment);

            }

            firstPass = cursor.moveToNext();

        }

        breakId = detailSegment.getBreakId();
        totalDuration = detailSegment.getTotalDuration();
        contentDuration = detailSegment.getContentDuration();
        uri = detailSegment.getUrl();
        sourceId = detailSegment.getSourceId();
        error = detailSegment.getError();
        expiry = detailSegment.getRefreshTime();
        isDirty = detailSegment.isAllowMulti();

        // Cues are built from segments only, so pending allowMulti rows add no cue.
        buildCuePoints();
    }

}
