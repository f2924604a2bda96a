/*
 * Fills in a segmented asset once its manifest is parsed. A subclass supplies doPopulate, and
 * callers run it through populate. If populate hits an exception it flags the asset and posts a
 * cancel-parse change on the content resolver. The constructor fixes the request data, but init
 * must run before populate or reportAssetMetrics, because they read the context, authority,
 * settings, asset store and ad handler that init stores. reportAssetMetrics packs settings,
 * request options and the parsed file into one download-requested event. The observer field asks
 * the permission requester for a result when segments are ready, and getResult hands that result
 * out.
 */
package com.briridor.virtuososdk.manifestparsing;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.briridor.common.utility.Logger2;
import com.briridor.virtuososdk.client.ISegment;
import com.briridor.virtuososdk.client.builders.AssetParams;
import com.briridor.virtuososdk.client.drm.UUIDS;
import com.briridor.virtuososdk.exceptions.AssetCreationFailedException;
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;
import com.briridor.virtuososdk.utility.CommonUtil;

import app.backplane.store.DownloadEventStore.AdProvider;
import app.backplane.store.DownloadEventStore.BitrateType;
import app.backplane.store.DownloadEventStore.DownloadOrigin;
import app.backplane.store.DownloadEventStore.DrmScheme;
import app.backplane.store.DownloadEventStore.StreamFormat;
import app.pelvara.DownloadRequestedEventData;
import app.session.Asset2;
import app.virtuoso.bridge.ExtendedAssetManager;
import app.virtuoso.bridge.LanguageSettingsExt;
import app.virtuoso.bridge.SettingsExt;
import app.virtuoso.bridge.VastAdHandler;
import hls.PermissionRequester;
import hls.CollectionItemModel;

abstract class AssetPopulateTask {
    protected ExtendedAssetManager assetStore;
    protected Context context;
    protected SettingsExt config;
    protected String authority;
    protected String sessionId;
    protected String clientName;
    /**
     * Null is allowed and makes the observer's onReady a no-op, so result stays null.
     */
    protected PermissionRequester starter = null;
    /**
     * Stays null until onReady runs with a non-null starter and the request returns normally.
     */
    protected CollectionItemModel result = null;
    protected VastAdHandler handler;

    protected final String url;
    protected final long requestTime;
    protected final long expiryDate;
    protected final boolean offlineRequest;
    protected final boolean useMultipleThreads;
    protected final AssetParams params;
    protected IEngVSegmentedFile asset;

    /**
     * @param asset The segmented file being parsed.
     * @param params The asset creation options.
     * @param url The URL being downloaded.
     * @param requestTime The time the request was made.
     * @param expiryDate The date the asset expires.
     * @param offlineRequest True if this is an offline request
     * @param useMultipleThreads True if multiple threads should be used downloading data.
     */
    protected AssetPopulateTask(IEngVSegmentedFile asset,
                                AssetParams params,
                                String url,
                                long requestTime, 
                                long expiryDate, 
                                boolean offlineRequest,
                                boolean useMultipleThreads) {
        this.asset = asset;
        this.params = params;
        this.requestTime = requestTime;
        this.expiryDate = expiryDate;
        this.offlineRequest = offlineRequest;
        this.useMultipleThreads = useMultipleThreads;
        this.url = url;
    }

    /**
     * Only stores the collaborators given; the task reads them later from populate's cleanup path,
     * reportAssetMetrics and the observer.
     */
    protected void init(VastAdHandler handler, Context context, String authority, SettingsExt settings, ExtendedAssetManager assetStore, String clientName, String sessionId, PermissionRequester starter, IEngVSegmentedFile.SegmentListener observer)
    {
        this.handler = handler;
        this.context = context;
        this.authority = authority;
        this.config = settings;
        this.assetStore = assetStore;
        this.clientName = clientName;
        this.sessionId = sessionId;
        this.starter = starter;
    }


    /**
     * Builds a DownloadRequestedEventData from settings, request params and the asset, then passes
     * it to the global event store keyed by the asset's id and uuid. Every path that completes
     * returns true, so any failure surfaces only as an exception.
     */
    protected boolean reportAssetMetrics(Asset2 asset, AssetParams params, boolean useM3u8Avg)
    {
        LanguageSettingsExt languageSettings = config.getLanguageSettings();
        String [] audioCodecs = config.getAudioCodecsToDownload();
        // With no codec filter the event reports "All"; a filter such as {"aac","ec3"} is joined
        // to "aac,ec3".
        String allAudioCodecs = "All";
        if (audioCodecs != null && audioCodecs.length > 0)
        {
            allAudioCodecs = TextUtils.join(",", audioCodecs);
        }
        // Any nonzero ad-support code counts as ads enabled. Code 1 gives the Google server-side
        // provider and code 2 calls the handler's URL resolver. Code 2 and other nonzero codes
        // leave the provider UNKNOWN.
        boolean adsEnabled = asset.getAdSupport() != 0;
        AdProvider adProvider = AdProvider.UNKNOWN;
        String audioLanguages = "All";
        if (languageSettings.hasAudioLanguages())
        {
            audioLanguages = TextUtils.join(",", languageSettings.getAudioLanguages());
        }
        String allLanguages = "All";
        if (languageSettings.hasLanguages())
        {
            allLanguages = TextUtils.join(",", languageSettings.getLanguages());
        }
        DownloadOrigin downloadOrigin = DownloadOrigin.USER;
        // -1 marks no post-download or post-play expiry and Long.MAX_VALUE marks no expiry date;
        // each becomes null in the event. The expiry date is read from the task's own asset, not
        // from the asset parameter.
        Long expiryAfterDownload = asset.getExpiryAfterDownload() != -1L ? asset.getExpiryAfterDownload() : null;
        Long expiryAfterPlayback = asset.getExpiryAfterPlay() != -1L ? asset.getExpiryAfterPlay() : null;
        Long expiryDate = this.asset.getExpiryDate() != Long.MAX_VALUE ? this.asset.getExpiryDate() : null;
        DrmScheme drmScheme = DrmScheme.PASSTHROUGH;
        Long requestVBitrate = null;
        // Audio defaults to 0 while the video values default to null, so a non-segmented asset
        // reports audio bitrate 0 and no video bitrate.
        Long requestABitrate = 0L;
        Long selectedVBitrate = null;
        Long actualBitrate = null;
        BitrateType bitrateType =  BitrateType.PEAK;
        StreamFormat streamFormat = StreamFormat.NON_SEGMENTED;
        String contentId = "";
        String ccLanguages = null;
        String resolution = "";
        // Pelvara requests are reported as first-match selection.
        boolean useFirstMatch = params.isPelvaRa();

        // A non-empty playlist name makes the origin PLAYLIST; otherwise it stays USER.
        if (params.playlistName != null && !TextUtils.isEmpty(params.playlistName))
        {
            downloadOrigin = DownloadOrigin.PLAYLIST;
        }


        // TODO if not a segmented file should we still send the event?
        if (asset instanceof IEngVSegmentedFile)
        {
            IEngVSegmentedFile file = (IEngVSegmentedFile) asset;
            contentId = file.getContentId();
            if(asset.getAdSupport() != 0) {
                if(asset.getAdSupport() == 1) {
                    adProvider = AdProvider.GOOGLE_SERVER_SIDE;
                } else if(asset.getAdSupport() == 2) {
                    handler.getUrlResolver(asset);
                }
            }

            // The scheme UUID string is compared with each known scheme in turn. A protected file
            // with an unmatched UUID reports UNKNOWN, while an unprotected file or a null UUID
            // keeps PASSTHROUGH.
            if (file.isDrmProtected()&&file.getDrmSchemeUuid() !=null)
            {
                if(file.getDrmSchemeUuid().equals(UUIDS.FIRST_SCHEME_UUID.toString())) {
                    drmScheme = DrmScheme.WIDEVINE;
                } else if(file.getDrmSchemeUuid().equals(UUIDS.THIRD_SCHEME_UUID.toString())) {
                    drmScheme = DrmScheme.CLEARKEY;
                } else if (file.getDrmSchemeUuid().equals(UUIDS.SECOND_SCHEME_UUID.toString())) {
                    drmScheme = DrmScheme.PLAYREADY;
                } else {
                    drmScheme = DrmScheme.UNKNOWN;
                }
            }

            // Requested bitrates come from the params and selected and actual ones from the parsed
            // file; the HLS case below clears the video pair again.
            requestVBitrate = (long) params.getDesiredVideoBitrate();
            requestABitrate = (long) params.getDesiredAudioBitrate();
            selectedVBitrate = file.getMaxVideoBitrate();
            actualBitrate = file.getBitRate();
            // Integer.MAX_VALUE marks an unknown bitrate and is reported as null.
            if (actualBitrate == Integer.MAX_VALUE)
            {
                actualBitrate = null;
            }

            // Joins the requested resolutions with commas, for example [720p, 1080p] gives
            // "720p,1080p": ccLanguages is the event's assetResolutions slot. A null or empty set
            // leaves it null, while audio and general languages fall back to "All".
            if (params.getResolutions() != null && params.getResolutions().size() > 0)
            {
                StringBuffer b = new StringBuffer();
                for(String cc : params.getResolutions())
                {
                    if (b.length() > 0)
                    {
                        b.append(',');
                    }
                    b.append(cc);
                }
                ccLanguages = b.toString();
            }

            // Format codes map as 8 to DASH, 6 to HLS and 7 to HSS; any other code reports
            // UNKNOWN, while a non-segmented asset keeps NON_SEGMENTED.
            switch (file.getStreamFormatCode())
            {
                case 8:
                    streamFormat = StreamFormat.DASH;
                    break;
                case 6:
                    streamFormat = StreamFormat.HLS;
                    // HLS: bitrate type follows the m3u8 average flag; requested and selected video bitrates are not reported
                    if (useM3u8Avg)
                    {
                        bitrateType =  BitrateType.AVERAGE;
                    }
                    else
                    {
                        bitrateType =  BitrateType.PEAK;
                    }
                    requestVBitrate = null;
                    selectedVBitrate = null;

                    break;
                case 7:
                    streamFormat = StreamFormat.HSS;
                    break;
                default:
                    streamFormat = StreamFormat.UNKNOWN;
                    break;
            }
            // An empty or null resolution reports "unknown"; non-segmented assets keep the empty
            // default.
            resolution = file.getResolution();
            if (TextUtils.isEmpty(resolution))
            {
                resolution = "unknown";
            }
        }
        DownloadRequestedEventData eventData = new DownloadRequestedEventData(adsEnabled,
                adProvider,
                audioLanguages,
                allAudioCodecs,
                allLanguages,
                downloadOrigin,
                expiryDate,
                expiryAfterDownload,
                expiryAfterPlayback,
                contentId,
                drmScheme,
                requestVBitrate,
                requestABitrate,
                selectedVBitrate,
                actualBitrate,
                bitrateType,
                streamFormat,
                ccLanguages,
                resolution,
                useFirstMatch);

        // The event is filed against both the asset id and the uuid, so it follows this asset in
        // the store.
        CommonUtil.getSettings().getEventStore().
                updateFormat(asset.getAssetId(), asset.getUuid(), eventData);
        return true;
    }

     /**
     * Maximum number of download threads from the settings.
     */
    protected int getThreadLimit() { return  config.getMaxDownloadConnections();   }


    // optional segment observer implementation for use with Ads
    IEngVSegmentedFile.SegmentListener observer = new IEngVSegmentedFile.SegmentListener(){
        @Override
        public String getSegmentUrl(ISegment segment) {
            // segments are not mapped to local files
            return null;
        }


        @Override
        public boolean isRemappingUrls() {
            // segment URLs are never remapped
            return false;
        }

        // Asks the starter for permission and stores its answer for getResult. Exceptions are
        // logged and swallowed, so a failing requester leaves result unchanged.
        @Override
        public void onReady()
        {
            try {
                if (starter != null) {
                    result = starter.requestAssetPermission(asset, params);
                }
            } catch (Exception e)
            {
                Logger2.warn("Issue in download start observer " + e.getMessage());
            }
        }

    };

    /**
     * Returns null until onReady has run with a starter and the request returned normally.
     */
    public CollectionItemModel getResult() {
        return result;
    }

    /**
     * Runs the task; on failure the asset is flagged and the parse is cancelled.
     */
    public boolean populate() {

        // A missing asset is a caller error and throws, unlike failures inside doPopulate, which
        // make populate return false.
        if (asset==null) {
            Logger2.error("Populate task started with null asset");
            throw new IllegalArgumentException("Asset unavailable for population");
        } else {
            // Stays true only when doPopulate returns normally.
            boolean success = true;
            try {
                doPopulate();
            } catch (Exception x) {
                // cleanup
                if (!(x instanceof AssetCreationFailedException))
                {
                    // AssetCreationFailedException is the expected failure and is not logged here;
                    // any other exception is logged with its stack trace.
                    Logger2.error("Unmanaged exception in populate task: " + x);
                    x.printStackTrace();
                }

                try {
                    success = false;
                    String uuid = asset.getUuid();

                    // Error code 21 is written only when no error is recorded (code -1 or lower),
                    // so a specific code set during doPopulate survives. The asset is then passed
                    // to the asset store.
                    if (asset.getErrorCode() <= -1) {
                        asset.setErrorCode(21);
                        assetStore.isAssetDownloaded(asset);
                    }

                    // The cancel-parse URI is built from the provider authority given to init, so
                    // observers of that path under the same authority see the parse end.
                    Uri notificationUri = Uri.parse("content://" + authority + "/dq/cancelparse");
                    context.getContentResolver().notifyChange(notificationUri, null);
                    if (Logger2.isLoggable(3)) Logger2.debug("Cleaned up asset on creation error with uuid: " + uuid);

                } catch (Exception e) {
                    // A failing cleanup is only logged; populate still returns false.
                    Logger2.warn("Could not clean up after asset creation failed for uuid: " + asset.getUuid() + " : " + e.getMessage());
                }
            }
            return success;
        }
    }
    
    /**
     * Implemented by specific child class to carry out the task.
     */
    protected abstract void doPopulate() throws AssetCreationFailedException;
}
