package com.briridor.virtuososdk.ads.googledai;

import android.database.Cursor;
import android.text.TextUtils;

import com.briridor.virtuososdk.ads.AdPlayRefreshWorker;
import com.briridor.virtuososdk.client.ads.IServerDAICuePoint;
import com.briridor.virtuososdk.client.ads.IServerDAIPackage;
import com.briridor.virtuososdk.internal.interfaces.IEngVAdManager;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class VirtuosoDAI implements IServerDAIPackage {
    protected String streamId;
    /**
     * The URL fetched to produce this stream
     */
    protected String url;
    protected String manifestUrl;
    protected long contentDuration;
    protected long totalDuration;
    protected long refreshTime;

    /**
     * The url to post the final media verification id to
     */
    protected String verificationUrl;

    protected ArrayList<VirtuosoServerAd> ads = new ArrayList<>();
    protected ArrayList<VirtuosoCuePoint> cuePoints = new ArrayList<>();
    private IEngVAdManager adManager = null;
    private int assetId;

    protected ArrayList<VirtuosoServerAd> toDelete = new ArrayList<>();
    protected ArrayList<VirtuosoServerAd> updatedAds = new ArrayList<>();

    protected boolean updating = false;

    private boolean automaticCueMarks = false;
    private ArrayList<VirtuosoCuePoint> unplayedCuePoints = null;

    /**
     * To create a VirtuosoDAI the builder passes in a cursor containing all of the Advert records returned from a query for a specific asset
     * @param byAsset cursor positioned before the returned results
     * @param igs the ad manager, if available
     */
    public VirtuosoDAI(int assetId, Cursor byAsset, IEngVAdManager igs, boolean updating){
        this();
        this.assetId = assetId;
        this.adManager = igs;
        this.updating = updating;
        VirtuosoServerAd sample = null;
        boolean hasRow = byAsset.moveToFirst();
        while (hasRow){
            VirtuosoServerAd ad = new VirtuosoServerAd(byAsset);
            if (sample == null){
                sample = ad;
            }
            // Compared by value, so this excludes the placeholder row whatever string
            // instance comes back from the cursor.
            if (!"INTERNAL".equals(ad.getAdId())){
                if (ad.isUpdating()){
                    updatedAds.add(ad);
                } else {
                    ads.add(ad);
                }
            }
            hasRow = byAsset.moveToNext();
        }
        streamId = sample.getStreamId();
        totalDuration = sample.getTotalDuration();
        contentDuration = sample.getContentDuration();
        url = sample.getManifestUrl();
        manifestUrl = sample.getMasterManifestUrl();
        verificationUrl = sample.getVerificationUrl();
        refreshTime = sample.getRefreshTime();
        sample.isUpdating();
        reconstructCuePoints();
    }

    protected VirtuosoDAI(){
    }

    public void clearUpdatingAds(){
        // Drops the pending update; those ads are deleted from storage on the persist call below.
        toDelete.addAll(updatedAds);
        updatedAds.clear();
        persist();
    }

    public void completeUpdate(){
        // Swaps the pending ads in as current and schedules the old current ads for deletion.
        toDelete.addAll(ads);
        ads.clear();
        ads.addAll(updatedAds);
        updatedAds.clear();
        updating = false;
        persist();
    }

    /**
     * Used to obtain a list of the ads being persisted in this package
     * @return the list of ads
     */
    public List<VirtuosoServerAd> getAds(){
        return ads;
    }

    @Override
    public long getContentDuration() {
        return contentDuration;
    }

    @Override
    public long getContentTimeForStreamTime(long streamTime) {
        // Subtracts the part of every cue before streamTime, e.g. a 30000 ms break at 10000 turns
        // stream time 50000 into content time 20000. Needs cues sorted by start.
        long timeInAdBreaks = 0;
        long startTime;
        long intersectionTime;

        for (VirtuosoCuePoint cp : cuePoints) {

            startTime = cp.getStartTime();

            if (startTime >= streamTime)
                break;

            if (cp.getEndTime() <= streamTime) {

                intersectionTime = cp.getDuration();

            } else {

                intersectionTime = streamTime - startTime;
            }

            timeInAdBreaks += intersectionTime;

        }

        return streamTime - timeInAdBreaks;
    }

    @Override
    public List<IServerDAICuePoint> getCuePoints() {
        ArrayList<IServerDAICuePoint> list = new ArrayList<>();
        list.addAll(cuePoints);
        return list;
    }

    /**
     * Get the master manifest URL
     * @return the URL
     */
    public String getMasterManifestUrl(){
        return manifestUrl;
    }

    @Override
    public IServerDAICuePoint getPreviousCuePointForStreamTime(long streamTime) {
        VirtuosoCuePoint prev = null;

        for (VirtuosoCuePoint cp : cuePoints) {
            if (cp.getStartTime() > streamTime) {
                break;
            }

            prev = cp;
        }

        return prev;
    }

    /**
     * Used to check if the package is subject to automatic refreshing by the SDK
     * @return the time after which the SDK will fetch an update, after posting a media verification ID
     */
    public long getRefreshTime(){
        return refreshTime;
    }

    @Override
    public long getStreamTimeForContentTime(long contentTime) {
        if (cuePoints.isEmpty()){
            return contentTime;
        }

        long diff = 0;
        long streamTime = 0;

        for (VirtuosoCuePoint cp : cuePoints) {
            final long uninterruptedDuration = cp.getStartTime() - diff;
            if (uninterruptedDuration < contentTime){
                diff += uninterruptedDuration + cp.getDuration();
                contentTime -= uninterruptedDuration;
            } else {
                streamTime += contentTime;
                contentTime = 0;
                break;
            }
        }

        return diff + streamTime + contentTime;
    }

    @Override
    public long getTotalDuration() {
        return totalDuration;
    }

    /**
     * The ads in the update process
     */
    public List<VirtuosoServerAd> getUpdatingAds(){
        return updatedAds;
    }

    /**
     * Fetches the url that was originally passed into the package the first time
     * @return the url
     */
    public String getUrl(){
        return url;
    }

    /**
     * On first time of saving, the ads will not have assetId, streamId or media verification url set
     */
    public void persist() {

        // Keeps at least one stored row so the package fields can be rebuilt from the cursor
        // later.
        if (ads.isEmpty()){
            // need at least something in here
            VirtuosoServerAd ad = new VirtuosoServerAd("INTERNAL", 0, "INTERNAL", "INTERNAL", "INTERNAL",
                    url, manifestUrl, "INTERNAL", 0, 0);
            ads.add(ad);
        }
        // Zero means no expiry was parsed, so the first ad's default interval is used.
        if (refreshTime == 0){
            CnCLogger.Log.w("Failed to parse expiry, defaulting to fixed interval");
            refreshTime = ads.get(0).calculateDefaultRefreshTime();
        }

        // Deletions run before saving so replaced rows are gone before the current ads are
        // written.
        for (VirtuosoServerAd ad : toDelete){
            ad.delete();
        }
        toDelete.clear();

        for (VirtuosoServerAd ad : ads){
            ad.setAssetId(assetId);
            ad.updateRefreshTime(refreshTime);
            ad.setDaiDetails(streamId, verificationUrl, totalDuration, contentDuration, updating);
            ad.persist();
        }
    }

    /**
     * Rebuilds the cue points - used on creation.
     */
    public void reconstructCuePoints() {
        // Merges ads that touch or overlap into one cue, which relies on ads being ordered by
        // start time.
        cuePoints.clear();

        VirtuosoCuePoint current = null;
        for (VirtuosoServerAd ad : ads){
            long start = ad.getStartTime();
            if (current != null && start <= current.getEndTime()){
                current.extendCue(start, ad.getDuration());
            } else {
                current = new VirtuosoCuePoint(start, ad.getDuration());
                cuePoints.add(current);
            }
        }
    }

    /**
     * Calling this function results in a network call to the verification url.
     * A media verification id is needed to post to, and the position in the stream where the playback occurred
     */
    @Override
    public void sendMediaVerificationId(String posterId, long mediaPosition) {
        if (TextUtils.isEmpty(posterId)){
            throw new IllegalArgumentException("Missing media verification id");
        }
        if (adManager == null){
           CnCLogger.Log.w("mediaVerificationId submitted from process without the ad manager");
            return;
        }
        if (TextUtils.isEmpty(verificationUrl)){
            CnCLogger.Log.w("mediaVerificationId submitted to DAI missing verification URL");
            return;
        }

        String build = verificationUrl + posterId;
        adManager.sendTrackingResponse(build);

        // find the matching ad for this position and alert its playback
        int lastAdId = -1;
        // Picks the last ad starting at or before the position; relies on ads being ordered by
        // start.
        for (VirtuosoServerAd ad : ads){
            if (ad.getStartTime() <= mediaPosition){
                lastAdId = ad.getId();
            } else {
                break;
            }
        }
        // we can use the playback of this ad to estimate when the DAI package will expire
        if (lastAdId > 0){
            // estimate of the time remaining in the stream from this position
            long remain = totalDuration - mediaPosition;
            if (remain < 0){
                remain = 0;
            }
            AdPlayRefreshWorker.markAdPlayed(lastAdId, assetId, remain);
        } else {
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
                CnCLogger.Log.d("Could not find matching ad to mark played in media verification");
        }

        setMediaPlaybackPosition(mediaPosition);
    }

    public void setAssetId(int assetId) {
        this.assetId = assetId;
    }

    @Override
    public void setMediaPlaybackPosition(long position) {
        if (automaticCueMarks){
            if (unplayedCuePoints == null){
                unplayedCuePoints = new ArrayList<>();
                for (VirtuosoCuePoint cuePoint : cuePoints){
                    if (!cuePoint.isPlayed()){
                        unplayedCuePoints.add(cuePoint);
                    }
                }
            }
            // The unplayed list is built once on first use and shrinks as cues are marked; the
            // loop returns right after removing, so the list is never changed mid-iteration.
            for (VirtuosoCuePoint cuePoint : unplayedCuePoints){
                if (position < cuePoint.getStartTime()){
                    return;
                } else if (position < cuePoint.getEndTime()){
                    cuePoint.setPlayed(true);
                    unplayedCuePoints.remove(cuePoint);
                    return;
                }
            }
        }
    }

    public void setRefreshTime(long refreshTime) {
        this.refreshTime = refreshTime;
    }

    public void setUpdating(boolean updating){
        this.updating = updating;
    }

    @Override
    public void useAutomaticCueMarks(boolean setAutomatic) {
        automaticCueMarks = setAutomatic;
    }
}
