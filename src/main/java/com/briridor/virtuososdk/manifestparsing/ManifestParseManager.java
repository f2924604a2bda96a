/*
 * Drives the parsing of HLS and MPEG-DASH manifests for a downloadable asset, then turns the
 * outcome into stored asset status, generated manifest files, error reports and observer
 * callbacks. Each parse first marks the asset with download status -2. It then runs the format's
 * parser, with this manager (or its nested callback and filter objects) answering language, codec
 * and resolution questions from the settings. Finally it either syncs the asset with the download
 * queue or sets it to status 0. Permission requests block on a latch until the queue answers, and
 * during an HLS parse at most one is forwarded, through ManifestFilterWrapper. Observers hear the
 * result through notifyObserver, which may first resolve a VAST ad, and the cached filter sets and
 * language settings are reset at the start of each parse.
 */
package com.briridor.virtuososdk.manifestparsing;

import android.content.Context;
import android.text.TextUtils;

import com.briridor.common.utility.ErrorCodeMapper;
import com.briridor.common.utility.Logger2;
import com.briridor.common.utility.ManifestHasher;
import com.briridor.common.utility.StoragePaths;
import com.briridor.virtuososdk.ads.AdRefreshWorker;
import com.briridor.virtuososdk.ads.vast.VastAdParser;
import com.briridor.virtuososdk.client.IAsset;
import com.briridor.virtuososdk.client.IDASHManifestRenditionSelector;
import com.briridor.virtuososdk.client.IHLSManifestRenditionSelector;
import com.briridor.virtuososdk.client.ILanguageSettings;
import com.briridor.virtuososdk.client.IQueue;
import com.briridor.virtuososdk.client.ISegmentedAssetFromParserObserver;
import com.briridor.virtuososdk.client.builders.AssetParams;
import com.briridor.virtuososdk.client.builders.MPDAssetBuilder;
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoSegmentedFile;
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;
import com.briridor.virtuososdk.utility.CommonUtil;

import app.backplane.store.DownloadEventStore;
import app.dash.manifest.ManifestParseException;
import app.dash.manifest.MediaPresentationDescription;
import app.neterror.DrmError;
import app.neterror.ManifestParserError;
import app.session.Asset2;
import app.stream.ManifestStreamItem;
import app.virtuoso.bridge.ExtendedAssetManager;
import app.virtuoso.bridge.SettingsExt;
import app.virtuoso.bridge.VastAdHandler;

import dai.cue.AdBreak2;
import dai.cue.CueProcessor;

import hls.CollectionItemModel;
import hls.ads.HlsDownloadTrackSelector;
import hls.ads.HlsPelvaraTrackSelector;
import hls.HlsParserListener;
import hls.ads.HlsTrackSelectorBase;
import hls.ParseContext;
import hls.PermissionRequester;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import okio.BufferedSink;
import okio.Okio;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Class called by the manifest parser classes.
 */
public class ManifestParseManager implements IManifestParseManager, PermissionRequester
{
    /**
     * Receives HLS parser callbacks for one parse. Filter questions go to the manager, the ad
     * break and segments are stored on the shared ParseContext, and manifests are written under
     * the asset's storage path. Nothing here changes download status. A failed write of the
     * original manifest is only logged, while a failed submanifest populate or a failed write of a
     * submanifest or the master manifest throws out of the callback.
     */
    static class ManifestParserCallbacks implements HlsParserListener
    {
        private IEngVSegmentedFile asset;
        private ManifestParseManager manager;
        private ParseContext context;

        public ManifestParserCallbacks(IEngVSegmentedFile asset, ManifestParseManager manager, ParseContext context){
            this.asset = asset;
            this.manager = manager;
            this.context = context;
        }

        @Override
        public boolean isLanguageAllowed(String type, boolean isCCLanguage)
        {
            return manager.isLanguageAllowed(type, isCCLanguage);
        }

        @Override
        public boolean isResolutionAllowed(String resolution)
        {
            return manager.isResolutionAllowed(resolution);
        }

        @Override
        public boolean isCodecAllowed(String desiredVideoCodec)
        {
            return manager.isCodecAllowed(desiredVideoCodec);
        }

        @Override
        public void setAdBreak(AdBreak2 adBreak){
            // The stored break is read by parseHlsManifest after parsing. When ads are enabled and
            // it is non-null, the asset becomes stream type 1 and cue points are applied to it.
            context.adBreak = adBreak;
        }

        @Override
        public void setSegments(List segments) {
            context.segmentList = segments;
        }

        @Override
        public void onOriginalManifest(List<String> originalManifest) {
            //copy the original manifest to a file
            File originalManifestFile = new File(asset.getStoragePath()+"original_manifest");
            if(!manager.writeLines(originalManifestFile, originalManifest)){
                Logger2.error("Failed to write the original manifest to file");
            }
        }

        @Override
        public void onSubManifest(ManifestStreamItem stream, List<String> hlsFile) throws ManifestIOException
        {
            //parse and configure the submanifests
            if (Logger2.isLoggable(3))
                Logger2.debug("Populating manifest from " + stream.getSourceUrl());

            // Each submanifest gets a new ManifestAssetPopulator that shares the parse context.
            // While context.permissionRequested is false it receives manager.parseFilter, so only
            // the first permission request of the parse reaches the queue; once the flag is set,
            // later populators receive null.
            AssetPopulateTask builder = new ManifestAssetPopulator((VirtuosoSegmentedFile) context.segmentedFile, stream, context);
            //the permission filter is only passed on until permission has been requested
            PermissionRequester resolutionCheck = (context.permissionRequested ? null : manager.parseFilter);

            builder.init(
                    manager.adHandler,
                    manager.context,
                    manager.contentId,
                    manager.settings,
                    manager.assetStore,
                    "content://",
                    "/content",
                    resolutionCheck,
                    null);

            boolean success = builder.populate();

            // A failed populate throws a ManifestIOException carrying the stream's source URL, so
            // no playlist is written for this stream.
            if(!success){
                throw new ManifestIOException("Failed to populate manifest",stream.getSourceUrl(), Integer.valueOf(720),"ManifestParseManager");
            }

            // Only the first non-null populator result is kept; parseHlsManifest later uses it as
            // the queue result when the asset is added to the queue.
            if(success && context.permissionResult == null && builder.result != null){
                context.permissionResult = builder.result;
            }

            // An empty generated playlist writes nothing. Otherwise it goes to the storage path
            // plus the stream id plus "/manifest.m3u8": stream id "3" gives ".../3/manifest.m3u8",
            // and writeLines creates the "3" directory first.
            if(!hlsFile.isEmpty()){
                //write the generated manifest to file
                File generatedManifestFile = new File(asset.getStoragePath()+stream.getId()+"/manifest.m3u8");
                if (!manager.writeLines(generatedManifestFile, hlsFile)) {
                    Logger2.error("Failed to write the generated submanifest to file");
                    throw new ManifestIOException("Failed to write generated submanifest to file",stream.getSourceUrl(), Integer.valueOf(731), "ManifestParseManager");
                }
            }
        }

        @Override
        public void onManifestHash(String key) {
            // Stores the hash on the asset, then hands the asset to assetStore.isAssetDownloaded,
            // the same call markAsParsing uses after changing status.
            asset.setManifestHash(key);
            manager.assetStore.isAssetDownloaded(asset);
        }

        @Override
        public void onMasterManifest(List<String> hlsFile) throws IOException {
            //write the generated manifest to file
            File generatedManifestFile = new File(asset.getStoragePath()+"master_manifest.m3u8");
            if (!manager.writeLines(generatedManifestFile, hlsFile)) {
                Logger2.error("Failed to write the generated manifest to file");
                throw new IOException("Failed to write generated manifest to file");
            }
        }

        @Override
        public List getDesiredCodecs() {
            return Arrays.asList(context.desiredCodecs);
        }

        @Override
        public boolean isResolutionSelected(String uri) {
            // With no resolutions in the asset params, every URI counts as selected. Otherwise the
            // URI must appear verbatim in that set, since matchesSelection is an exact,
            // case-sensitive lookup.
            Set<String> paramsResolutions = context.params.getResolutions();
            if(paramsResolutions != null && paramsResolutions.size() != 0){
                return manager.matchesSelection(uri, context.params.getResolutions());
            }
            else{
                return true;
            }
        }

    }

    /**
     * Forwards only the first permission request of a parse to the manager.
     */
    static class ManifestFilterWrapper implements PermissionRequester
    {
        private ParseContext parseState;
        private ManifestParseManager manager;

        public ManifestFilterWrapper(ParseContext parseState, ManifestParseManager manager){
            this.parseState = parseState;
            this.manager = manager;
        }

        @Override
        public CollectionItemModel requestAssetPermission(IEngVSegmentedFile asset, AssetParams params) {
            CollectionItemModel result;
            // The flag is set only after the manager call returns. The first call in a parse gets
            // the real result, which is null when the asset is not being added to the queue, and
            // every later call gets null without contacting the queue.
            if (!parseState.permissionRequested) {
                result = manager.requestAssetPermission(asset, params);
                parseState.permissionRequested = true;
            } else {
                result = null;
            }
            return result;
        }
    }
   
   /**
    * Set by initCommonUtil. The constructor's own initBackgroundProcessing call leaves it false,
    * so the first parse runs that initialization once more.
    */
   private boolean initialized = false;

   private Context context;
   private ExtendedAssetManager assetStore;
   private SettingsExt settings;
   private String contentId;
   private final VastAdHandler adHandler;
   private IHLSManifestRenditionSelector hlsSelector;
   private IDASHManifestRenditionSelector dashSelector;
   /**
    * Loaded lazily from the manifest config on first use, then kept for the lifetime of this
    * manager.
    */
   private Boolean adsEnabled = null;
   /**
    * Replaced with a new ManifestFilterWrapper at the start of each HLS parse, so the once-only
    * permission rule applies per parse.
    */
   private PermissionRequester parseFilter = null;
   private final DownloadEventStore errorReporter;
   /**
    * Lowercased sets that isCodecAllowed and isResolutionAllowed build lazily from the settings.
    * Both parse methods set them back to null, so changed settings take effect on the next parse.
    */
   private Set<String> codecSet = null;
   private Set<String> resolutionSet = null;
   private ILanguageSettings languageSettings = null;
   /**
    * Dispatcher handed to HlsManifestParser; it defaults to the IO dispatcher.
    */
   private CoroutineDispatcher moduleConfig = Dispatchers.getIO();
    
   public ManifestParseManager(Context context, String contentId, SettingsExt settings, ExtendedAssetManager assetStore, VastAdHandler adHandler, DownloadEventStore errorReporter)
   {
       this.context = context;
       this.contentId = contentId;
       this.settings = settings;
       this.assetStore = assetStore;
       this.adHandler = adHandler;
       this.errorReporter = errorReporter;
       // Keeps the collaborators shared by every later parse and initializes background processing
       // with the given context.
       CommonUtil.initBackgroundProcessing(context);
   }

    /**
     * Issue a permission request to check an asset and return an object containing
     * the result of the request.
     * @param asset The asset for which permission is to be requested.
     * @param permissionObserver An optional permission observer to check.
     * @return An object containing the results of the permission request.
     */
    private CollectionItemModel requestPermission(final IEngVSegmentedFile asset, IQueue.IQueuedAssetPermissionObserver permissionObserver){
        final CollectionItemModel result = new CollectionItemModel();
        final CountDownLatch latch = new CountDownLatch(1);
        // Only assets at download status 0, or at -2 as set by markAsParsing, are sent to the
        // queue. Any other status returns the empty model untouched.
        if(asset.getDownloadStatus() == 0 || asset.getDownloadStatus() == -2){
            try {
                assetStore.getDownloadQueue().requestPermission(asset, new IQueue.IQueuedAssetPermissionObserver(){
                    @Override
                    public void onQueuedWithAssetPermission(boolean queued, boolean permitted, IAsset asset, int reason) {
                        result.permitted = permitted;
                        result.queued = queued;
                        result.asset = asset;
                        result.reason = reason;
                        latch.countDown();
                    }}, permissionObserver != null);
                // The queue answers through the observer, so this wait blocks the calling thread
                // until onQueuedWithAssetPermission has filled the model and counted down.
                latch.await();
            } catch (Exception e) {
                // An exception from the queue or an interrupted wait is logged at debug level, and
                // whatever fields were already filled are returned.
                if (Logger2.isLoggable(3)) {
                    Logger2.debug("Exception is gracefully handled.  Logging for tracking purposes.", e);
                }
            }
        }
        return result;
	}

    /**
     * Make sure that the CommonUtil is initialized so the correct context is provided.
     */
    private void initCommonUtil() {
	   // Runs the initialization at most once per manager; both parse methods call this before
	   // preparing their rendition selector.
	   if(!initialized){
           CommonUtil.initBackgroundProcessing(context);
           initialized = true;
       }
    }
   
   /**
    * Write the generated manifest to file.
    * @param context The application context.
    * @param builder The builder containing the generated manifest.
    * @param asset The asset to which the manifest belongs.
    * @throws ManifestIOException Thrown if the generated manifest cannot be written to file.
    */
   private void writeManifest(Context context, MPDXmlBuilder builder, IEngVSegmentedFile asset) throws ManifestIOException{
       String heading = "<?xml version=\"1.0\" encoding=\"utf-8\"?>";
       // The XML declaration and a CRLF come first. buildManifest appends the document body to the
       // same builder and returns it.
       StringBuilder manifest = new StringBuilder(heading).append("\r\n");
       manifest = builder.buildManifest(context, manifest, asset, null);
       File file = new File(asset.getStoragePath()+"generated_manifest");
       try {
            if(!file.exists()) file.createNewFile();
            String s = manifest.toString();
           // Okio.sink(File) opens the file for overwrite, so an earlier generated_manifest is
           // replaced rather than extended.
           BufferedSink append = Okio.buffer(Okio.sink(file));
           try {
               append.writeUtf8(s);
               append.flush();
           } finally {
               append.close();
           }
       } catch (IOException e) {
           // I/O failures surface as a ManifestIOException tagged with the asset's manifest URL;
           // parseDashManifest reports it and sends status 4 to the observer.
           throw new ManifestIOException(e.getMessage(), asset.getManifestUrl(), Integer.valueOf(828), "ManifestParseManager");
       }
   }

    /**
     * Notify the observer, if provided, of the parse result. VAST assets have their ads
     * resolved first.
     * @param observer The observer.
     * @param asset The asset updated.
     * @param status The status of the update process.
     * @param adRequired True if the asset is allowed to download; VAST ads are only resolved when set.
     */
    private void notifyObserver(final ISegmentedAssetFromParserObserver observer, IEngVSegmentedFile asset, int status, boolean adRequired) {
        if (adsEnabled == null) {
            adsEnabled = CommonUtil.getManifestConfig().adsEnabled;
        }
        // A successfully parsed ad asset (stream type 1, set when an HLS ad break was found) with
        // download status at most 2 reschedules the ad refresh worker. Its observer is still
        // completed by the final else branch.
        if (asset != null && status == 0 && asset.getDownloadStatus() <= 2 && adsEnabled && asset.getStreamType() == 1) {
            AdRefreshWorker.rescheduleAdsRefresh(context);
        }

        // Stream type 2 assets that may download have their VAST ad resolved first. The observer
        // is then completed only from the listener, whenever resolveVastAd calls it. Both listener
        // paths pass the original status and flag and reschedule the refresh, and a resolve
        // failure is also reported to the ad handler.
        if (adsEnabled && status == 0 && adRequired && asset != null && asset.getStreamType() == 2) {
            final IEngVSegmentedFile finalAsset = asset;
            final int finalStatus = status;
            final boolean finalAdRequired = adRequired;
            VastAdParser.IParseListener adListener = new VastAdParser.IParseListener() {
                @Override
                public void onError(int errorCode, String message, Asset2 vastTarget) {
                    adHandler.reportResolveFailure(finalAsset, errorCode, message);
                    if (observer != null) {
                        try {
                            observer.complete(finalAsset, finalStatus, finalAdRequired);
                        } catch (Exception e) {
                            Logger2.warn("unable to perform callback", e);
                        }
                    }

                    // in any event parse was successful so refresh now
                    AdRefreshWorker.rescheduleAdsRefresh(context);
                }

                @Override
                public void onSuccess(URL downloadUrl, Asset2 vastTarget, List foundTrackers) {
                    if (observer != null) {
                        try {
                            observer.complete(finalAsset, finalStatus, finalAdRequired);
                        } catch (Exception e) {
                            Logger2.warn("unable to perform callback", e);
                        }
                    }
                    AdRefreshWorker.rescheduleAdsRefresh(context);
                }
            };
            adHandler.resolveVastAd(asset, adListener);
        } else if (observer != null) {
            // In every other case the observer is completed directly. An exception thrown by the
            // observer is logged and does not reach the parse.
            try {
                observer.complete(asset, status, adRequired);
            } catch (Exception e) {
                Logger2.warn("unable to perform callback", e);
            }
        }
    }

    /**
     * Updates the status of an asset in the DownloadQueue
     * @param asset The asset to update.
     */
    private void updateAssetStatus(IEngVSegmentedFile asset) {
        try {
            // An asset still at a negative status, such as -2 from markAsParsing, gets queue state
            // 1 before the queue updates it. Failures here are logged at debug level only.
            if (asset.getDownloadStatus() <= -1) {
                asset.setQueueState(1);
            }
            assetStore.getDownloadQueue().updateQueued(asset, false);
        } catch (Exception e) {
            if (Logger2.isLoggable(3)) {
                Logger2.debug("Exception is gracefully handled.  Logging for tracking purposes.", e);
            }
        }
    }
    
    /**
     * Returns true only after every line has been written with a trailing "\n" and the file
     * closed. The parent directory is created first, and the file is overwritten from the start.
     * Any IOException, including a failed createNewFile, is printed and yields false.
     */
    private boolean writeLines(File folder,List<String> files){
        boolean result = false;
        try {
            StoragePaths.ensureDirectory(folder.getParentFile());
            //create the file
            if(!folder.exists()){
                boolean complete = folder.createNewFile();
                if(!complete){
                    throw new IOException("Could not create file for path: " + folder.getAbsolutePath());
                }
            }
            
            //write the content to the file
            BufferedSink append = Okio.buffer(Okio.sink(folder));
            try {
                for(String line:files){
                    append.writeUtf8(line);
                    append.writeUtf8("\n");
                }
                append.flush();
            } finally {
                append.close();
            }
            result = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Mark the asset as currently parsing by giving it a status below `0` and saving it.
     * @param asset The asset to mark as parsing.
     */
    private void markAsParsing(IEngVSegmentedFile asset) {
        asset.setDownloadStatus(-2);
        assetStore.isAssetDownloaded(asset);
    }

    @Override
    public boolean isLanguageAllowed(String type, boolean isCCLanguage) {
        if(languageSettings == null){
            languageSettings = settings.getLanguageSettings();
        }
        // Selection is delegated entirely to the language settings. No empty-list shortcut exists
        // here as it does for codecs and resolutions.
        // The flag marks a closed-caption/subtitle language (the DASH description passes false for
        // audio sets and true for text sets).
        return (isCCLanguage ? languageSettings.ccLanguageAllowed(type) : languageSettings.audioLanguageAllowed(type));
    }

    /**
     * The input may be a comma-separated list, and it passes when any piece matches a configured
     * resolution, ignoring case. An empty configuration, or a null or empty input, passes.
     * Example: settings "1080p" and "720P" give {"1080p","720p"}; "480p,720p" splits into two
     * pieces and "720p" matches, so the result is true, while "480p" alone gives false.
     */
    public boolean isResolutionAllowed(String resolution) {
        if(resolutionSet == null){
            final String [] resolutions = settings.getResolutions();
            resolutionSet = new HashSet<>();
            if (resolutions != null) {
                for (String resolution2 : resolutions) {
                    if (!TextUtils.isEmpty(resolution2))
                        resolutionSet.add(resolution2.toLowerCase(Locale.ROOT));
                }
            }
        }
        boolean result = resolutionSet.isEmpty() || resolution == null || resolution.isEmpty();
        if(!result){
            String[] vals = resolution.split(",");
            for (String val : vals) {
                if (!TextUtils.isEmpty(val) && resolutionSet.contains(val.toLowerCase(Locale.ROOT))) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    @Override
    public boolean isCodecAllowed(String codec) {
        if(codecSet == null){
            final String [] codecs = settings.getCodecs();
            codecSet = new HashSet<>();
            if (codecs != null) {
                for (String codec2 : codecs) {
                    if (!TextUtils.isEmpty(codec2))
                        codecSet.add(codec2.toLowerCase(Locale.ROOT));
                }
            }
        }
        boolean result = codecSet.isEmpty() || codec == null || codec.isEmpty();
        if(!result){
            String[] vals = codec.split(",");
            for (String val : vals) {
                if (!TextUtils.isEmpty(val) && codecSet.contains(val.toLowerCase(Locale.ROOT))) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * The audio check the DASH description asks for each audio representation: allowed when the
     * settings name no audio codecs to download or the value is empty, else when the value
     * contains one of them, ignoring case (e.g. "mp4a" allows "mp4a.40.2").
     */
    public boolean isAudioCodecSupported(String codecs) {
        final String [] allowed = settings.getAudioCodecsToDownload();
        if (allowed == null || allowed.length == 0 || TextUtils.isEmpty(codecs)) {
            return true;
        }
        String value = codecs.toLowerCase(Locale.ROOT);
        for (String codec : allowed) {
            if (!TextUtils.isEmpty(codec) && value.contains(codec.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }

    public void parseHlsManifest(IEngVSegmentedFile asset, ParseContext parseState, URL manifestUrl) {
        // Reset so this parse's filter answers come from the current settings.
        codecSet = null;
        resolutionSet = null;
        languageSettings = null;
        initCommonUtil();
        if (hlsSelector != null) {
            ((RenditionSelectorBase) hlsSelector).applyAsset(asset);
        }
        asset.setManifestType("VOD", "U3");
        // The codec list is stored for getDesiredCodecs and also decides below whether codec
        // selection is active.
        parseState.desiredCodecs = settings.getCodecs();
        parseState.segmentedFile = asset;
        parseFilter = new ManifestFilterWrapper(parseState,this);

        // Marked before parsing, so requestPermission, which accepts status -2, can queue the
        // asset while submanifests are populated.
        markAsParsing(asset);

        try {
            ManifestParserCallbacks callback = new ManifestParserCallbacks(asset, this, parseState);
            // Each selection flag is on only when a non-empty list exists: resolutions from the
            // asset params, codecs from the settings.
            boolean resolutionSelector = parseState.params.getResolutions() != null && parseState.params.getResolutions().size() > 0;
            boolean codecSelector = parseState.desiredCodecs != null && parseState.desiredCodecs.length > 0;
            HlsTrackSelectorBase trackSelectionHelper;
            // PelvaRa assets use a selector that also takes the settings' segment count. Both
            // selectors receive the callback, the desired video bitrate and the HLS rendition
            // selector.
            if (parseState.params.isPelvaRa()) {
                trackSelectionHelper = new HlsPelvaraTrackSelector(asset,
                        callback,
                        settings.getPelvaRaSegmentCount(),
                        resolutionSelector,
                        codecSelector,
                        parseState.params.getDesiredVideoBitrate(),
                        hlsSelector);
            } else {
                trackSelectionHelper =  new HlsDownloadTrackSelector(asset,
                        callback,
                        resolutionSelector,
                        codecSelector,
                        parseState.params.getDesiredVideoBitrate(),
                        hlsSelector);
            }
            HlsManifestParser parser = new HlsManifestParser(manifestUrl, asset.getUuid(), trackSelectionHelper, callback, moduleConfig);
            PlaylistHolder playlistHolder = parser.processHLSAssetFromManifest();
            // On success the parser's code becomes the status sent to the observer, unless the DRM
            // check below replaces it with 18.
            int status = playlistHolder.getErrorCode();
            ManifestParserError error = playlistHolder.getError();

            if(playlistHolder.hasError() == false){
                CollectionItemModel result = new CollectionItemModel();
                CueProcessor cueProcessor;
                if (adsEnabled == null) {
                    adsEnabled = CommonUtil.getManifestConfig().adsEnabled;
                }
                //Process the AdBreak object
                if (adsEnabled && parseState.adBreak != null) {
                    //mark the asset as an ad asset
                    asset.setStreamType(1);
                    // After cue points are applied, the break is indexed by the asset id and its
                    // segments are refreshed.
                    cueProcessor = new CueProcessor();
                    cueProcessor.applyCuePoints(parseState.adBreak, asset, context);
                    parseState.adBreak.setIndex(asset.getId());
                    parseState.adBreak.refreshSegments();
                }

                if (parseState.params.shouldAddToQueue()) {
                    // use the permission result gathered while populating and sync the queue
                    result = parseState.permissionResult;
                    updateAssetStatus(asset);
                } else {
                    // Outside the queue branch, an asset still negative (-2 after markAsParsing)
                    // is made downloadable at status 0 and saved.
                    if (asset.getDownloadStatus() < 0) {
                        asset.setDownloadStatus(0);
                        asset.setDownloadEnabled(true);
                        assetStore.isAssetDownloaded(asset);
                    }
                }
                // DRM failure
                if (asset.getDownloadStatus() == 19) {
                    // A model is created when the queue branch recorded no result. Reason
                    // Integer.MAX_VALUE and status 18 are what the observers receive in this case.
                    if (result == null) {
                        result = new CollectionItemModel();
                    }
                    result.asset = asset;
                    result.reason = Integer.MAX_VALUE;
                    status = 18;
                }
                // it is unlikely that the download status is < 0 at this point. This indicates that the queue sync function didn't set status as expected
                if (asset.getDownloadStatus() < 0) {
                    Logger2.error("HLS Download status not updated correctly at completion of parsing");
                    asset.setDownloadStatus(21);
                    asset.setDownloadEnabled(false);
                    assetStore.isAssetDownloaded(asset);
                }

                // Download is allowed only when queuing was requested and the gathered result is
                // either missing or permitted. Queuing with no recorded result gives true, while a
                // result whose permitted is false gives false.
                final boolean finalAllowDownload = parseState.params.shouldAddToQueue() && (result == null || result.permitted);
                notifyObserver(parseState.params.parserObserver,asset,status,finalAllowDownload);

                final IQueue.IQueuedAssetPermissionObserver permissionObserver = parseState.params.permissionObserver;
                // The result is null only when queuing was requested and no populator recorded
                // one; the permission observer is skipped then.
                if(permissionObserver != null && result != null){
                    permissionObserver.onQueuedWithAssetPermission(result.queued, result.permitted, result.asset, result.reason);
                }
            }
            else
            {
                String errMessage = playlistHolder.getMessage();

                // without an error from the parser, report an unknown one
                if(error == null){
                    // Frame 0 of a Throwable created here is this method, so the unknown error
                    // names this file and line as its source.
                    StackTraceElement lastTraceErrorSite = new Throwable().getStackTrace()[0];
                    String source = lastTraceErrorSite.getFileName();
                    int line = lastTraceErrorSite.getLineNumber();
                    error = new ManifestParserError.UnknownError(source, line, errMessage, asset.isPelvaRa());

                    // Status 8 still gets an unknown error, but without the warning.
                    if (status != 8){
                        Logger2.warn("Unrecognized error encountered parsing a HLS manifest: " + status + ". " +
                                "Creating a unknown manifest parsing error.");
                    }
                }

                errorReporter.updatePermission(asset.getAssetId(), asset.getUuid(), error);

                if (Logger2.isLoggable(3)) {
                    Logger2.debug("Error on manifest parser - { error: " + status + ", msg:"+ errMessage+"}");
                }

                // Parser statuses 4 and 7 leave the asset at download status 20; every other
                // failure sets 21. The observer then gets no download permission.
                if (status != 4 && status != 7) {
                    asset.setDownloadStatus(21);
                } else {
                    asset.setDownloadStatus(20);
                }
                assetStore.isAssetDownloaded(asset);

                notifyObserver(parseState.params.parserObserver, asset, status, false);
            }
        }
        //this will catch on fail too so updating for that as well
        catch (Exception e)
        {
            // Any exception sets download status 21 unless the asset is already at 20 or 21. The
            // change is saved through the asset manager from CommonUtil's settings, and the
            // exception is rethrown to the caller.
            if(asset.getDownloadStatus() != 21 && asset.getDownloadStatus() != 20){
                asset.setDownloadStatus(21);
                CommonUtil.getSettings().getAssetManager().isAssetDownloaded(asset);
            }
            throw e;
        }
    }

    @Override
    public CollectionItemModel requestAssetPermission(IEngVSegmentedFile asset, AssetParams params) {
        CollectionItemModel permissionResult = null;
        // Only assets being added to the queue are checked; otherwise null is returned without
        // contacting the queue.
        if(params.shouldAddToQueue()){
            permissionResult = requestPermission(asset, params.permissionObserver);
        }
        return permissionResult;
    }

    @Override
    public void virtuosoHLSFileFromManifest(IEngVSegmentedFile virtuosoFile, HLSManifestProcessorState state, URL url) {
        // Each HLS call gets a fresh ParseContext built from the state's asset params.
        parseHlsManifest(virtuosoFile, new ParseContext(state.assetParams), url);
    }

    @Override
    public void virtuosoMPDFileFromManifest(MPDAssetBuilder.MPDAssetParams mpdAssetInfo, IEngVSegmentedFile virtuosoFile) {
        parseDashManifest(mpdAssetInfo, virtuosoFile);
    }

    @Override
    public boolean isResolutionAllowed(String testResolution, Set<String> validResolutions) {
        // Delegates to matchesSelection, an exact, case-sensitive lookup, unlike the
        // single-argument overload, which lowercases and splits on commas.
        return matchesSelection(testResolution, validResolutions);
    }

    public boolean matchesSelection(String val, Set<String> table) {
        // "720p" does not match a set holding "720P".
        return table.contains(val);
    }

    public void parseDashManifest(MPDAssetBuilder.MPDAssetParams params, IEngVSegmentedFile asset) {
        codecSet = null;
        resolutionSet = null;
        languageSettings = null;

        // Marked before loading, so every exit below must move the asset off -2; the check after
        // populate catches paths that did not.
        markAsParsing(asset);

        // Loads the MPD using the settings' MIME type rules. A failed load goes to the error
        // branch at the end of this method.
        MPDManifestLoader.ParsedManifest parsed = MPDManifestLoader.parseManifest(params.getManifestUrl(), settings.getMimeTypeSettings(), params.isPelvaRa());

        if (!parsed.hasError()) {

            MediaPresentationDescription pendingManifest;
            MediaPresentationDescription selectedMpd;
            try{
                MediaPresentationDescription mpd = (MediaPresentationDescription) parsed.getData();
                pendingManifest = null;
                // While selecting renditions, the description calls back into this manager for
                // language, codec and audio checks.
                mpd.setFilter(this);

                if (params.isPelvaRa()) {
                    // For PelvaRa assets, a separately selected copy is taken before the main
                    // selection and handed to MPDXmlBuilder as the pending manifest.
                    pendingManifest = mpd.copyWithSelection(params.getDesiredVideoBitrate(), params.getDesiredAudioBitrate(), params.getResolutions());
                }
                initCommonUtil();
                if (dashSelector != null) {
                    ((DashRenditionSelectorBase) dashSelector).prepareForParsing(asset);
                }
                selectedMpd = mpd.selectRenditions(params.getDesiredVideoBitrate(), params.getDesiredAudioBitrate(), params.getResolutions(), dashSelector);

            } catch(ManifestParseException e){

                int errorType;
                String errMessage = "Invalid MPEG-DASH manifest";

                // codecFilterUsed is true when the settings name either codecs or resolutions.
                // resolutionFilterUsed reflects only the resolutions in the asset params.
                boolean codecFilterUsed = (settings.getCodecs() != null&& settings.getCodecs().length>0) ||
                        (settings.getResolutions() != null&& settings.getResolutions().length>0);
                boolean resolutionFilterUsed = params.getResolutions() != null && params.getResolutions().size() > 0;

                // When both filters are in use, the two exception flags pick the code: recoverable
                // and network gives 10, network only gives 11, recoverable only gives 12, neither
                // gives 13. For example, isNetworkError true with isRecoverable false gives 11.
                if(resolutionFilterUsed && codecFilterUsed){
                    if(e.isRecoverable() && e.isNetworkError()) {
                        errorType = 10;
                        errMessage = "No streams match both desired resolutions and codecs";
                    } else if(e.isNetworkError()){
                        errorType = 11;
                        errMessage = "Streams matched desired resolutions but not the desired codecs";
                    } else if(e.isRecoverable()){
                        errorType = 12;
                        errMessage = "Streams matched desired codecs but not the desired resolutions";
                    } else {
                        errorType = 13;
                        errMessage = "No streams matched either the desired codecs or resolutions";
                    }
                }
                else if(resolutionFilterUsed && e.isMalformed()){
                    errorType = 15;
                    errMessage = "No streams match desired resolutions";

                }
                else if(codecFilterUsed && e.isTimedOut()){
                    errorType = 14;
                    errMessage = "no streams match desired codecs: " + TextUtils.join(",",settings.getCodecs());
                }
                else{
                    errorType = 5;
                }

                // The source defaults to this class name, and negative source error codes are
                // passed on as null.
                String source = e.getSource() != null ? e.getSource() : "ManifestParseManager";
                Integer sourceErrorCode = (e.getErrorCode() >= 0) ? e.getErrorCode() : null;
                ManifestParserError error = ErrorCodeMapper.fromErrorEvent(
                        errorType, asset.isPelvaRa(), params.getManifestUrl().toString(), 0, e.getMessage(),source, sourceErrorCode);

                errorReporter.updatePermission(asset.getAssetId(), asset.getUuid(), error);

                if (Logger2.isLoggable(3)) {
                    Logger2.debug("Error on manifest parser - { error: " + errorType + ", msg:"+ errMessage+"}");
                }

                asset.setDownloadStatus(21);
                assetStore.isAssetDownloaded(asset);

                // The observer gets the error type as its status and no download permission, and
                // nothing else runs for this manifest.
                notifyObserver(params.parserObserver, asset, errorType, false);
                return;
            }

            MPDXmlBuilder builder = new MPDXmlBuilder(params, asset, selectedMpd, pendingManifest);
            // This manager itself is the permission requester here, without the once-only wrapper
            // used for HLS.
            builder.init(adHandler, context, contentId, settings, assetStore, "content://", "/content", this, null);
            boolean succeeded = builder.populate();

            CollectionItemModel permissionResult = new CollectionItemModel();
            int status = 0;

            // When populate fails, none of this block runs: status stays 0 and the permission
            // observer is skipped.
            if (succeeded) {
                try {
                    // Written first, so if it throws, the queue sync and hash are skipped. The
                    // asset is then still at -2, and the check below sets it to 21.
                    writeManifest(context,builder,asset);

                    // PelvaRa assets are not queue-synced here even when queuing was requested; if
                    // still negative they take the status-0 branch.
                    if (params.shouldAddToQueue() && !params.isPelvaRa()) {
                        // use the permission result gathered while populating and sync the queue
                        permissionResult = builder.getResult();
                        updateAssetStatus(asset);
                    } else if (asset.getDownloadStatus() < 0) {
                        asset.setDownloadStatus(0);
                        asset.setDownloadEnabled(true);
                        assetStore.isAssetDownloaded(asset);
                    }

                    // grab the hash
                    ManifestHasher hasher = new ManifestHasher();
                    // The hash is computed from the manifest URL string and stored only when
                    // non-empty.
                    String hash = hasher.calculateManifestHash(params.getManifestUrl().toString());
                    if (!TextUtils.isEmpty(hash)) {
                        asset.setManifestHash(hash);
                        assetStore.isAssetDownloaded(asset);
                    }

                    // DRM failure
                    if (asset.getDownloadStatus() == 19) {
                        // For the DRM case, reason Integer.MAX_VALUE is set, an OS DRM error is
                        // reported and the observer gets status 18.
                        permissionResult.asset = asset;
                        permissionResult.reason = Integer.MAX_VALUE;
                        DrmError.OsDrmError error = new DrmError.OsDrmError("ManifestParseManager", 578, null
                                , null, asset.isPelvaRa());
                        errorReporter.updatePermission(asset.getAssetId(), asset.getUuid(), error);
                        status = 18;
                        if (Logger2.isLoggable(3)) {
                            Logger2.debug(new StringBuilder().append("Error on manifest parser - { error: ").append(status).append(", msg:").append("DRM Fail on parse").append("}").toString());
                        }
                    }
                } catch (ManifestIOException e) {
                    // The write failure is reported as an I/O manifest error, and the observer
                    // gets status 4.
                    errorReporter.updatePermission(asset.getAssetId(), asset.getUuid(),
                            ErrorCodeMapper.fromIOExceptionWithCode(e, asset.isPelvaRa(), e.getUrl(), "ManifestParseManager", 597));
                    status = 4;
                }
            }
            // it is unlikely that the download status is < 0 at this point. This indicates that the queue sync function didn't set status as expected
            if (asset.getDownloadStatus() < 0) {
                Logger2.error("MPD Download status not updated correctly at completion of parsing");
                asset.setDownloadStatus(21);
                asset.setDownloadEnabled(false);
                assetStore.isAssetDownloaded(asset);
            }

            // notify via observer
            final boolean finalAllowDownload = params.shouldAddToQueue() && permissionResult.permitted;
            notifyObserver(params.parserObserver, asset, status, finalAllowDownload);

            final IQueue.IQueuedAssetPermissionObserver permissionObserver = params.permissionObserver;
            // Only a successful populate notifies the permission observer.
            if (succeeded && permissionObserver != null) {
                permissionObserver.onQueuedWithAssetPermission(permissionResult.queued, permissionResult.permitted, permissionResult.asset, permissionResult.reason);
            }

        }
        else
        {
            ManifestParserError error = parsed.getError();
            // As in the HLS path, a missing parser error becomes an unknown error pointing at this
            // site.
            if (error == null) {
                StackTraceElement lastTraceErrorSite = new Throwable().getStackTrace()[0];
                String source = lastTraceErrorSite.getFileName();
                int line = lastTraceErrorSite.getLineNumber();
                String msg = parsed.message;
                error = new ManifestParserError.UnknownError(source, line, msg, asset.isPelvaRa());

                if (parsed.errorCode != 8) {
                    Logger2.warn("Unrecognized error encountered parsing a HLS manifest: " + parsed.message + ". " +
                            "Creating a unknown manifest parsing error.");
                }
            }

            errorReporter.updatePermission(asset.getAssetId(), asset.getUuid(), error);

            if (Logger2.isLoggable(3)) {
                Logger2.debug("Error on manifest parser - { error: " + parsed.getErrorCode() + ", msg:" + parsed.getMessage() + "}");
            }
            // Load error codes 4 and 7 set download status 20; any other code sets 21, and the
            // observer receives the load's error code.
            if (parsed.errorCode != 4 && parsed.errorCode != 7) {
                asset.setDownloadStatus(21);
            } else {
                asset.setDownloadStatus(20);
            }
            assetStore.isAssetDownloaded(asset);

            // notify via observer
            notifyObserver(params.parserObserver, asset, parsed.getErrorCode(), false);
        }
    }
}
