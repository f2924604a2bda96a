/*
 * Matches downloaded stream segments against a break's cue points and reports the segments that
 * fall inside a cue. dispatchSegments walks the segments once. For each track it keeps a separate
 * running stream time and current cue index, with a video key plus per-id keys for audio, subtitle
 * and caption tracks. It passes each overlap, and each ad-flagged miss, to a callback.
 * applyCuePoints uses it to set and save each segment's ad flag, and filterCueSegments uses it to
 * collect the in-cue segments.
 */
package dai.cue;

import android.content.Context;
import android.util.Log;

import app.dai.DaiDocumentParser;
import app.inject.NetworkComponents;
import app.session.DownloadItem;
import app.session.SessionController;

import com.briridor.common.utility.Logger2;
import com.briridor.virtuososdk.client.ads.IServerDAICuePoint;
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okio.BufferedSource;

public class CueProcessor {

    private DaiDocumentParser playlistParser = new DaiDocumentParser();

    private SessionController segmentFactory = new NetworkComponents().getSessionController();

    private static final int[] UNIT_SECONDS = {3600, 60, 1};


    /**
     * onInsideCue can fire more than once for a segment that spans several cues.
     */
    interface SegmentCallback {

        void onOutsideCue(DownloadItem segment);

        void onInsideCue(DownloadItem segment);

    }

    /**
     * Segment times are running sums of durations per track, so each track's segments must arrive
     * in playback order and cues in start order.
     */
    private void dispatchSegments(List cues, List segments, SegmentCallback callback) {

        int size = cues.size();
        Iterator itr = segments.iterator();
        long cuePoints[] = new long[size];
        long cueEnds[] = new long[size];

        for (int i = 0; i < size; i++) {

            IServerDAICuePoint cue = (IServerDAICuePoint) cues.get(i);
            cuePoints[i] = cue.getStartTime();
            cueEnds[i] = cue.getEndTime();

        }

        Map totalMap = new HashMap<String, Long>();
        Map curMap = new HashMap<String, Integer>();

        while (itr.hasNext()) {

            long segCue = 0;
            long segEnd = 0;
            DownloadItem next = (DownloadItem) itr.next();
            String id = "video";
            Long segLength = null;
            Integer curCue = null;

            // Type 2 shares the video key, types 3, 4 and 5 get per-track keys so each track's
            // clock runs separately, and other types are skipped.
            switch (next.getType()) {

                case 3:

                    id = "audio_" + next.getTrackId();
                    break;

                case 4:

                    id = "sub_" + next.getTrackId();
                    break;

                case 5:

                    id = "cc_" + next.getTrackId();
                    break;

                case 2:
                    break;

                default:
                    // other segment types are not matched against cue points
                    continue;
            }

            if ((segLength = (Long) totalMap.get(id)) == null)
                segLength = 0L;

            // A segment starts at its track's total so far: durations 6000 and 6000 put the second
            // segment at 6000 to 12000.
            segCue = segLength;
            segEnd = segCue + next.getDuration();
            totalMap.put(id, segLength + next.getDuration());

            if ((curCue = (Integer) curMap.get(id)) == null)
                curMap.put(id, curCue = 0);

            // Once a track has passed every cue, its remaining segments trigger no callback at
            // all, ad-flagged or not.
            if (curCue >= cues.size()) continue;

            if (overlaps(cuePoints[curCue], cueEnds[curCue], segCue, segEnd)) {

                if (Logger2.isLoggable(Log.DEBUG))
                    Logger2.debug("Found segment in cue point: cue: " + cuePoints[curCue] + " - "
                            + cueEnds[curCue] + "  seg: " + segCue + " - " + segEnd);

                callback.onInsideCue(next);

            } else if (next.isAd()) {

                callback.onOutsideCue(next);

            }

            // Advances past each cue ending within this segment and tests the next cue too. With
            // cues 0-5000 and 8000-12000 and a segment 4000-10000, the segment is inside the first
            // cue, the index moves on, and it is reported again for the second.
            while (cueEnds[curCue] <= segEnd) {

                ++curCue;
                curMap.put(id, curCue);

                if (curCue >= size) break;

                if (overlaps(cuePoints[curCue], cueEnds[curCue], segCue, segEnd))
                    callback.onInsideCue(next);

            }

        }

    }

    /**
     * Half-open intervals: a segment 5000-10000 does not overlap a cue 0-5000.
     */
    public boolean overlaps(long cueStart, long cueEnd, long segStart, long segEnd) {

        return (segStart >= cueStart
                && segStart < cueEnd)
                || (cueStart >= segStart && cueStart < segEnd);

    }

    public AdBreak2 parse(BufferedSource responseBody, String uri) {

        playlistParser.parse(responseBody);

        return null;
    }

    public void applyCuePoints(final AdBreak2 adBreak, final IEngVSegmentedFile downloadFile, final Context context) {

        // With no cues, segment ad flags are left untouched.
        if (adBreak.cuePoints.size() == 0)
        {
            if(Logger2.isLoggable(Log.DEBUG))
                Logger2.debug("No cue points, skipping processing manifest segments");

            return;
        }

        dispatchSegments(adBreak.getCuePoints(), downloadFile.getDownloadSegments(context), new SegmentCallback() {

            @Override
            public void onOutsideCue(DownloadItem segment) {

                segment.setAd(false);
                segment.save(context, false);

            }

            @Override
            public void onInsideCue(DownloadItem segment) {

                segment.setAd(true);
                segment.save(context, false);

            }

        });

    }

    /**
     * A segment spanning several cues appears once per cue in the result.
     */
    public List filterCueSegments(List cuePoints, List segments) {

        final ArrayList result = new ArrayList();

        dispatchSegments(cuePoints, segments, new SegmentCallback() {

            @Override
            public void onOutsideCue(DownloadItem segment) {

            }

            @Override
            public void onInsideCue(DownloadItem segment) {

                result.add(segment);

            }

        });

        return result;
    }

}
