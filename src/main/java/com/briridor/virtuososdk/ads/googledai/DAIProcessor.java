package com.briridor.virtuososdk.ads.googledai;

import android.content.Context;
import android.text.TextUtils;

import com.briridor.virtuososdk.ads.VirtuosoBaseAd;
import com.briridor.virtuososdk.ads.googledai.parser.DAIAd;
import com.briridor.virtuososdk.ads.googledai.parser.DAIAdBreak;
import com.briridor.virtuososdk.ads.googledai.parser.DAIAdStream;
import com.briridor.virtuososdk.ads.googledai.parser.DAIParser;
import com.briridor.virtuososdk.client.ISegment;
import com.briridor.virtuososdk.client.ads.IServerDAICuePoint;
import com.briridor.virtuososdk.dagger.VirtuosoDIClockHelper;
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;
import com.briridor.virtuososdk.internal.interfaces.IEngVirtuosoFileSegment;
import com.briridor.virtuososdk.internal.interfaces.IVirtuosoClock;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import okio.BufferedSource;

/**
 * Encapsulates processing incoming DAI byte streams, and locating their associated segments in download manifests.
 */
public class DAIProcessor {

    /**
     * Lookup array for time computation, must correspond to the formatting of stream validity lengths
     */
    private static final int[] SECONDS_PER_UNIT = {3600, 60, 1};

    interface SegmentCallback{
        void onNoAd(IEngVirtuosoFileSegment segment);
        void onAd(IEngVirtuosoFileSegment segment);
    }

    private DAIParser parser = new DAIParser();
    private IVirtuosoClock clock;

    public DAIProcessor(){
        VirtuosoDIClockHelper dih = new VirtuosoDIClockHelper();
        clock = dih.getClock();
    }

    /**
     * Walks segments in manifest order, keeping a running end time and a cue index per track key,
     * so each track is matched against the cue list independently. Cue points must be sorted by
     * start time and share the segments' time unit; the running end time is the sum of segment
     * durations.
     */
    private void processSegments(List<IServerDAICuePoint> daiCuePoints, List<ISegment> segments, SegmentCallback callback){
        int sections = daiCuePoints.size();
        long[] offsetStartTimes = new long[sections];
        long[] offsetEndTimes = new long[sections];

        int cuePoint = 0;
        for (IServerDAICuePoint daiCue : daiCuePoints) {
            offsetStartTimes[cuePoint] = daiCue.getStartTime();
            offsetEndTimes[cuePoint++] = daiCue.getEndTime();
        }

        // Keyed by track name: the accumulated end time of the last segment seen on that track,
        // e.g. video segments of 6000 and 6000 give ranges 0-6000 and 6000-12000.
        HashMap<String, Long> segmentDurations = new HashMap<>();
        HashMap<String, Integer> segmentCuePoints = new HashMap<>();
        for (ISegment segment : segments) {
            final IEngVirtuosoFileSegment dlSegment = (IEngVirtuosoFileSegment)segment;
            final String segmentKeyName;
            // segment types: 2 video, 3 audio, 4 subtitles, 5 closed captions
            switch(dlSegment.getType()){
                case 2:
                    segmentKeyName = "video";
                    break;
                case 3:
                    segmentKeyName = "audio_" + dlSegment.getSubtype();
                    break;
                case 4:
                    segmentKeyName = "sub_" + dlSegment.getSubtype();
                    break;
                case 5:
                    segmentKeyName = "cc_" + dlSegment.getSubtype();
                    break;
                default:
                    // Other segment types are skipped entirely, so they neither advance a track's
                    // running time nor receive callbacks.
                    continue; //only looking at segments that are video, audio, sub or cc types
            }
            Long startTime = segmentDurations.get(segmentKeyName);

            if (startTime == null){
                startTime = (long)0;
            }
            Long endTime = startTime + dlSegment.getDuration();
            segmentDurations.put(segmentKeyName, endTime);
            //since they're in order we track were in the list of offset times that we are at
            Integer cuePointPosition = segmentCuePoints.get(segmentKeyName);
            if (cuePointPosition == null){
                cuePointPosition = 0;
                segmentCuePoints.put(segmentKeyName, cuePointPosition);
            }
            // Once every cue on this track is consumed, later segments on it get no callbacks, so
            // a flag already set on them is left unchanged.
            if (cuePointPosition >= sections){
                continue; // run out of entries
            }

            boolean adFound = false;
            if (cueContainsSegment(offsetStartTimes[cuePointPosition], offsetEndTimes[cuePointPosition], startTime, endTime)){
                adFound = true;
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)){
                    CnCLogger.Log.d("Found segment in cue point: cue: " + offsetStartTimes[cuePointPosition] + " - " + offsetEndTimes[cuePointPosition] + "  seg: " + startTime + " - " + endTime);
                }
                callback.onAd(dlSegment);
            } else if (dlSegment.containsAd()){
                callback.onNoAd(dlSegment);
            }
            // Edge case - many cue points withing a single segment
            while (offsetEndTimes[cuePointPosition] <= endTime){
                segmentCuePoints.put(segmentKeyName, ++cuePointPosition);
                if (cuePointPosition >= sections){
                    break;
                }
                if (!adFound && cueContainsSegment(offsetStartTimes[cuePointPosition], offsetEndTimes[cuePointPosition], startTime, endTime)){
                    adFound = true;
                    callback.onAd(dlSegment);
                }
            }
        }
    }

    private long parseValidUntil(DAIAdStream daiStream){
        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
            CnCLogger.Log.d("Parsing valid until time :" + daiStream.valid_until);

        // SimpleDateFormat reads fractional digits as a plain count of milliseconds, so the
        // fraction is cut to three digits before parsing.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        // Stays 0 on parse failure; callers treat 0 as no expiry and fall back to a default
        // refresh time.
        long expiry = 0;
        try {
            expiry = sdf.parse(daiStream.valid_until.replaceFirst("(\\.\\d{3})\\d+", "$1")).getTime();
        } catch (ParseException e) {
            CnCLogger.Log.w("Could not parse time");
        }
        return expiry;
    }

    /**
     * Convert the raw bytes of a DAI stream response to a VirtuosoDAI object
     * @param originalSource the bytes to transform
     * @param url the url the response came from
     * @return the ad package, at this stage it isn't saved in the database, or null if the stream could not be parsed
     */
    public VirtuosoDAI parseDAIStream(BufferedSource originalSource, String url){
        DAIAdStream daiStream = parser.parseDAIStream(originalSource);
        if (daiStream != null){
            return buildDai(daiStream, url);
        }
        return null;
    }

    /**
     * Sets the {@link IEngVirtuosoFileSegment#containsAd()} flag in the provided {@link IEngVSegmentedFile} based on the passed in {@link VirtuosoDAI}
     * @param appContext Context
     * @param daiPackage the dai package with the cues to look for
     * @param file the file with the download segments
     */
    @SuppressWarnings("WeakerAccess")
    public void processManifestSegments(VirtuosoDAI daiPackage, IEngVSegmentedFile file, Context appContext){
        // With no cue points the existing segment flags are left untouched rather than cleared.
        if (daiPackage.cuePoints.size() == 0) {
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                CnCLogger.Log.d("No cue points, skipping processing manifest segments");
            return;
        }

        processSegments(daiPackage.getCuePoints(), file.getDownloadSegments(appContext), new SegmentCallback() {
            @Override
            public void onNoAd(IEngVirtuosoFileSegment segment) {
                segment.setContainsAd(false);
                segment.update(appContext,false);
            }

            @Override
            public void onAd(IEngVirtuosoFileSegment segment) {
                segment.setContainsAd(true);
                segment.update(appContext,false);
            }
        });
    }

    /**
     * Convenience method to determine which segments in a list contain ad breaks based on a list of cue points.
     * This could be used if your only use for processing the DAI stream is to download just those segments.
     * @param daiCuePoints a list of VirtuosoCuePoint associated with a DAI
     * @param downloadSegments the segments associated with a file download.
     * @return a list of IEngVirtuosoFileSegment containing only those segments which intersect with a VirtuosoCuePoint
     */
    public List<IEngVirtuosoFileSegment>  processManifestSegmentsForCuePoints(List<IServerDAICuePoint> daiCuePoints, List<ISegment> downloadSegments){
        final List<IEngVirtuosoFileSegment> list = new ArrayList<>();

        processSegments(daiCuePoints, downloadSegments, new SegmentCallback(){

            @Override
            public void onNoAd(IEngVirtuosoFileSegment segment) {
            }

            @Override
            public void onAd(IEngVirtuosoFileSegment segment) {
                list.add(segment);
            }
        });

        return list;
    }

    private VirtuosoDAI buildDai(DAIAdStream daiAdStream, String sourceUrl){
        VirtuosoDAI dai = new VirtuosoDAI();

        dai.streamId = daiAdStream.stream_id;
        dai.url = sourceUrl;
        dai.manifestUrl = daiAdStream.hls_master_playlist;
        // Server durations are in seconds; stored values are milliseconds, e.g. 12.5 becomes
        // 12500.
        dai.contentDuration = (long) (daiAdStream.content_duration * 1000);
        dai.totalDuration = (long)(daiAdStream.total_duration * 1000);
        dai.verificationUrl = daiAdStream.media_verification_url;

        // refresh at most one day ahead
        long refreshTime = computeRefreshTime(daiAdStream);
        // A refresh time more than one day out, or unknown (0), is replaced by now plus 24 hours.
        if (refreshTime != 0 && refreshTime - clock.time() <= 86400000L){
            dai.refreshTime = refreshTime;
        } else {
            dai.refreshTime = clock.time() + 86400000L;
        }

        for (DAIAdBreak adBreak : daiAdStream.ad_breaks) {
            // Running start within the break, used for ads that report a start of 0; each ad's
            // duration moves it forward.
            float start = adBreak.start;
            dai.cuePoints.add(new VirtuosoCuePoint(start, adBreak.duration));
            for (DAIAd ad : adBreak.ads){
                if (TextUtils.isEmpty(ad.ad_id)){
                    // need something to use as an id in case response does not contain one
                    ad.ad_id = dai.streamId + "_" + adBreak.type + "_" + ad.seq;
                }
                float thisStart = ad.start;
                // A start of exactly 0 is taken as missing, so an ad at stream time 0 gets the
                // break's running start instead.
                if (Float.compare(thisStart, 0) == 0){
                    thisStart = start;
                }
                VirtuosoBaseAd pAd = new VirtuosoServerAd(ad.ad_id, ad.seq, ad.ad_system,
                        ad.title, ad.description, sourceUrl, daiAdStream.hls_master_playlist, adBreak.type,
                        thisStart, ad.duration);
                pAd.updateModifyTime();
                dai.ads.add((VirtuosoServerAd) pAd);
                start += ad.duration;
            }
        }
        // Sorted by start so processSegments and the stream/content time lookups can walk cues in
        // order and stop early.
        Collections.sort(dai.cuePoints, new Comparator<VirtuosoCuePoint>() {
            @Override
            public int compare(VirtuosoCuePoint cuePoint1, VirtuosoCuePoint cuePoint2) {
                return Float.compare(cuePoint1.getStartTime(),cuePoint2.getStartTime());
            }
        });
        return dai;
    }

    /**
     * Returns an absolute time in ms, or falls back to valid_until when valid_for is empty,
     * malformed or adds up to zero.
     */
    private long computeRefreshTime(DAIAdStream daiAdStream) {
        long ms = 0;

        if (TextUtils.isEmpty(daiAdStream.valid_for)){
            return parseValidUntil(daiAdStream);
        }

        // Expects a form such as 1h30m0s, which splits into 1, 30, 0 and gives 5,400,000 ms; any
        // other number of parts falls back to valid_until.
        String[] split = daiAdStream.valid_for.split("h|m|s");
        if (split.length != 3){
            return parseValidUntil(daiAdStream);
        }
        for (int n = 0; n < 3; n++){
            int time = 0;
            try {
                time = Integer.parseInt(split[n]);
                // A part that fails to parse adds nothing, while the other parts still count.
                ms += (time * SECONDS_PER_UNIT[n] * 1000);
            } catch (NumberFormatException e) {
                CnCLogger.Log.w("Could not parse time from " + split[n]);
            }
        }
        if (ms == 0) {
            return parseValidUntil(daiAdStream);
        }
        return ms + clock.time();
    }

    /**
     * Does the segment intersect with the cue point?
     * @param cueStart the start of the cue point
     * @param cueEnd the end of the cue point
     * @param segStart the start of the segment
     * @param segEnd the end of the segment
     * @return true if they share at least one unit of time in common
     */
    public boolean cueContainsSegment(long cueStart, long cueEnd, long segStart, long segEnd){
        // Ranges are half open: a segment starting exactly at cueEnd, or ending exactly at
        // cueStart, does not intersect.
        return (segStart >= cueStart && segStart < cueEnd
                || cueStart >= segStart && cueStart < segEnd);
    }

}
