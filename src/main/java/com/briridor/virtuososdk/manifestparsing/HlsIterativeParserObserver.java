package com.briridor.virtuososdk.manifestparsing;

import android.text.TextUtils;

import com.briridor.virtuososdk.ads.googledai.VirtuosoDAI;
import com.briridor.virtuososdk.client.IHLSManifestRenditionSelector;
import com.briridor.virtuososdk.client.ISegmentedAssetFromParserObserver;
import com.briridor.virtuososdk.client.builders.HLSAssetBuilder;
import com.briridor.virtuososdk.client.builders.IAssetParams;
import com.briridor.virtuososdk.hlsm3u8.impl.Playlist;
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;
import com.briridor.virtuososdk.internal.interfaces.m3u8.HlsManifestParser;
import com.briridor.virtuososdk.internal.interfaces.m3u8.IHlsIFrameInfo;
import com.briridor.virtuososdk.internal.interfaces.m3u8.IHlsMediaInfo;
import com.briridor.virtuososdk.internal.interfaces.m3u8.IHlsPlaylistInfo;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Observer that walks an HLS manifest tree one manifest at a time, keeping the queues and URL sets
 * in a shared state object so each parse callback can queue the next download.
 */
public abstract class HlsIterativeParserObserver implements HlsManifestParser.M3u8ParserObserver {

    /**
     * Mutable state shared across every manifest parsed for one asset; the queues shrink as
     * continueProcessing takes from their heads, and the URL sets only grow.
     */
    static public class VirtuosoManifestProcessorState
    {
        public final HLSAssetBuilder.HLSAssetParams assetParams;
        // codecs specifying desired encoding format and levels
        public String codecs; 
        public List<IHlsMediaInfo> mediaInfoToParse;
        public List<IHlsIFrameInfo> iframeInfoToParse;
        public Map<String, String> topLevelManifestStringMap;
        public List<IHlsPlaylistInfo> fastPlaylistsToParse;
        public Set<String> downloadManifestUrls;
        public Set<String> pelvaRaManifestUrls;
        public String topLevelManifestUrl;
        public String topLevelRedirectUrl;
        public String[] formats;
        /**
         * Stays -1 until onPlaylistParseComplete picks a stream, then holds that stream's average
         * bandwidth, or its bandwidth when no average is set.
         */
        public int selectedBitRate = -1;
        public IEngVSegmentedFile fromFile;
        public boolean addedToQueue = false;
        public PermissionResult permissionResult = null;
        public boolean downloadRequestedEventCreated = false;
        public VirtuosoDAI daiDocument = null;

        public IHLSManifestRenditionSelector trackSelector = null;
        
        /**
         * All collections start empty, so continueProcessing returns false until a parse callback
         * queues something.
         */
        public VirtuosoManifestProcessorState(HLSAssetBuilder.HLSAssetParams params, String requestedCodecs)
        {
            assetParams = params;
            codecs = requestedCodecs;
            mediaInfoToParse = new ArrayList<IHlsMediaInfo>();
            iframeInfoToParse = new ArrayList<IHlsIFrameInfo>();
            topLevelManifestStringMap = new HashMap<String, String>();
            fastPlaylistsToParse = new ArrayList<IHlsPlaylistInfo>();
            downloadManifestUrls = new HashSet<String>();
            pelvaRaManifestUrls = new HashSet<String>();
            formats = null;
            fromFile = null;
            daiDocument = null;
            trackSelector = null;
        }
    }
    
    // state for the iterative parsing process
    protected VirtuosoManifestProcessorState state;
    
    public HlsIterativeParserObserver(VirtuosoManifestProcessorState parserState)
    {
        state = parserState;
    }
    
    /**
     * Takes at most one entry from each non-empty queue per call, so one call can start up to
     * three parses. Returns true while any queue had work, and false only when all three were
     * empty.
     */
    protected boolean continueProcessing()
    {
        ////////////////////////////////////////////
        // Are there more manifests to parse or process?
        if ((state.mediaInfoToParse.isEmpty() == false) || (state.iframeInfoToParse.isEmpty() == false) ||
                state.fastPlaylistsToParse.isEmpty() == false) {
            // Need to wait for these to download
            // Get relevant data for next download and then continue
            if (state.mediaInfoToParse.isEmpty() == false) {
                // Taking from the head keeps each queue in insertion order, which for media
                // follows the EXT-X-MEDIA order of the parsed playlist.
                IHlsMediaInfo media = state.mediaInfoToParse.get(0);
                state.mediaInfoToParse.remove(0);

                // go download media info. This URI is a java.net.URI,
                // so we have to force it into a URL or else we won't
                // able to parse it and keep track of it in our scheme
                URL manifestUrl;
                try {
                    // An absent or empty URI is passed on as a null URL rather than skipped, so
                    // parseNextManifest must accept null.
                    manifestUrl = ((media.getURI() != null) && (!TextUtils.isEmpty(media.getURI().toString()))) ? media.getURI().toURL() : null;
                    parseNextManifest(state, manifestUrl, media.getManifestType(), media.getSubFolder(), media);
                } catch (MalformedURLException e) {
                    CnCLogger.Log.e("Invalid ext-x-media URL", e);
                }
            }

            // iframe info now to handle i frame playlist if there is one....
            if (state.iframeInfoToParse.isEmpty() == false) {
                IHlsIFrameInfo info = state.iframeInfoToParse.get(0);
                state.iframeInfoToParse.remove(0);

                // go download iframe info. This URI is a java.net.URI,
                // so we have to force it into a URL or else we won't
                // able to parse it and keep track of it in our scheme
                URL infoUrl;
                try {
                    // Unlike the media branch, there is no null check on the URI here, so getUri()
                    // is assumed to be non-null.
                    infoUrl = (TextUtils.isEmpty(info.getUri().toString()) == false) ? info.getUri().toURL() : null;
                    // Manifest type 8 is passed for I-frame playlists, while media entries take
                    // theirs from getManifestType().
                    parseNextManifest(state, infoUrl, 8, info.getSubfolder(), info);
                } catch (MalformedURLException e) {
                    CnCLogger.Log.e("Invalid ext-x-iframe-stream-inf URL", e);
                }
            }

            // fast play ....get fast playlists for download
            if (state.fastPlaylistsToParse.isEmpty() == false) {
                IHlsPlaylistInfo info = state.fastPlaylistsToParse.get(0);
                state.fastPlaylistsToParse.remove(0);

                // go download the fast play playlist. This URI is a java.net.URI,
                // so we have to force it into a URL or else we won't
                // able to parse it and keep track of it in our scheme
                URL infoUrl;
                try {
                    infoUrl = (TextUtils.isEmpty(info.getURI().toString()) == false) ? info.getURI().toURL() : null;
                    // The URL is recorded as fast play before parsing, so onPlaylistParseComplete
                    // for that URL sees isPelvaRaManifest as true.
                    state.pelvaRaManifestUrls.add(infoUrl.toString());
                    parseNextManifest(state, infoUrl, 2, null, info);
                } catch (MalformedURLException e) {
                    CnCLogger.Log.e("Invalid playlist for pelvara at line: " + info.getLine(), e);
                }
            }

            // The entry is already dequeued even when the URL was malformed, so a bad entry is
            // dropped and the caller still sees true.
            return true;
        } else {
            return false;
        }
    }
    
    protected abstract void parseNextManifest(VirtuosoManifestProcessorState state, URL url, int manifestType, 
            String subFolder, Object infoObject);

    protected abstract boolean isResolutionAllowed(String resolutionStr, IAssetParams assetParams);
    protected abstract void manifestCompleted(ISegmentedAssetFromParserObserver assetObserver, IEngVSegmentedFile manifest, 
            int result, String errorMessage, boolean allowRetry, boolean pelvaRaRequired);
    protected abstract boolean isLanguageAllowed(String language, boolean extXMediaSelector);
    protected abstract boolean isCodecAllowed(String codecString);
    
    /* (non-Javadoc)
     * @see com.briridor.virtuososdk.internal.interfaces.m3u8.HlsManifestParser.M3u8ParserObserver#onDAIDocument(com.briridor.virtuososdk.ads.googledai.VirtuosoDAI)
     */
    @Override
    public void onDAIDocument(VirtuosoDAI document) {
        // Only the most recent DAI document is kept; a later callback replaces an earlier one.
        state.daiDocument = document;
    }
    
    /* (non-Javadoc)
     * @see com.briridor.virtuososdk.internal.interfaces.m3u8.HlsManifestParser.M3u8ParserObserver#onManifestDownloadComplete(java.lang.String, java.lang.String, java.lang.String)
     */
    @Override
    public void onManifestDownloadComplete(String requestUrl, String redirectUrl, String manifest) {
        // store top level version of a manifest string to help with claiming
        if ((redirectUrl != null) && (requestUrl.equals(redirectUrl) == false)) {
            // this is a redirect using HTTP Location header
            // there may or may not have been previous redirects in the chain
            if (redirectUrl.equals(state.topLevelManifestUrl)) {
                // this is a redirect of the top manifest
                state.topLevelManifestUrl = requestUrl;
                // After a redirect of the top manifest, both the request URL and the redirect
                // target map to the same manifest text, so it can be found under either key.
                state.topLevelRedirectUrl = redirectUrl;
                state.topLevelManifestStringMap.put(requestUrl, manifest);
                state.topLevelManifestStringMap.put(state.topLevelRedirectUrl, manifest);
            } else {
                // this is a submanifest with a redirect, we don't store
                // any mapping for these
                // we may guess these are pelvara manifests
                state.downloadManifestUrls.add(requestUrl);
                // A redirected submanifest is marked for download and for fast play alike, so both
                // sets cover it under its request URL.
                state.pelvaRaManifestUrls.add(requestUrl);
            }
        } else {
            // test whether we have just finished downloading top level
            if ((state.topLevelManifestUrl != null) && (state.topLevelManifestUrl.equals(requestUrl.toString()))) {
                // Without a redirect, only the top-level manifest is stored; submanifests leave
                // the map unchanged.
                state.topLevelManifestStringMap.put(state.topLevelManifestUrl, manifest);
            }
        }
    }

    /**
     * Picks one video stream, queues its matching subtitle and audio media and any extra fast play
     * streams, and then starts parsing the chosen stream. It reports an error and queues nothing
     * when no stream qualifies.
     */
    @Override
    public void onPlaylistParseComplete(IHlsMediaInfo[] extXMediaArray,
                                        IHlsPlaylistInfo[] extStreamArray,
                                        IHlsIFrameInfo[] extIframeArray,
                                        Playlist playlist, String baseUrl,
                                        String subFolder) {
        ///////////////////
        // This is called when a playlist has successfully been parsed.
        // It picks the video stream to download and queues the related
        // media and fast play playlists for parsing.
        state.mediaInfoToParse.clear();

        boolean isTopLevel;
        // Only the top-level manifest can start fast play selection, because it is compared
        // against baseUrl.
        isTopLevel = ((state.topLevelManifestUrl != null) && (state.topLevelManifestUrl.equals(baseUrl)));

        boolean isPelvaRa = false;
        if (state.assetParams.supportsPelvaRa()) {
            // This is pelvara so check whether this is the top level
            isPelvaRa = isTopLevel;
        }

        // are we fast play for this manifest
        // we are if we added it as a fast play submanifest
        boolean isPelvaRaManifest = false;
        if (state.assetParams.supportsPelvaRa()) {
            isPelvaRaManifest = state.pelvaRaManifestUrls.contains(baseUrl);
        }

        // fix the media info manifests that are downloaded for fast play
        // otherwise they need to be downloaded to disk
        boolean downloadRequest = isTopLevel || state.downloadManifestUrls.contains(baseUrl);

        // Are there resolution filters in place
        boolean resFilteringRequired = ( (  state.assetParams.getResolutionFilters() != null ) &&  (  state.assetParams.getResolutionFilters().size() > 0 ) );

        //Iterate through the extstream array and build the required structures.
        // If a track selector is set it chooses the item. Otherwise we choose
        // the stream matching the desired bitrate, else the best one below it,
        // else the lowest one, from the streams passing the codec and resolution filters.
        // If this is pelvara we will choose a couple more to cache
        IHlsPlaylistInfo requestedInfo = null;
        // Best stream strictly below the desired bitrate. Example: with a desired 2000000 and
        // candidates 800000, 1500000 and 3000000, this ends as 1500000.
        IHlsPlaylistInfo bestNonSmartInfo = null;
        // Lowest candidate overall, used when nothing is at or below the desired rate. In the
        // example above, if only 3000000 is present, it is chosen.
        IHlsPlaylistInfo lowestAverageInfo = null;
        IHlsPlaylistInfo firstPelvaRaInfo = null;
        IHlsPlaylistInfo highestAveragePelvaRaInfo = null;
        IHlsPlaylistInfo lowestAveragePelvaRaInfo = null;

        // track which streams the codec and resolution filters accepted or rejected, for error reporting
        boolean foundAllowedStream = false;
        boolean foundDisallowedCodec = false;
        boolean foundAllowedRes = false;
        boolean foundDisallowedRes = false;
        // A track selector replaces all codec, resolution and bitrate filtering, and also disables
        // fast play stream collection.
        IHLSManifestRenditionSelector selector = state.trackSelector;
        if( selector != null ) {
            List<IHLSManifestRenditionSelector.IHLSVideoRendition> renditions = new ArrayList<>();
            // The index records the stream's position in extStreamArray, so the chosen rendition
            // can be mapped back to its stream.
            int i = 0;
            for ( IHlsPlaylistInfo info : extStreamArray ) {
                renditions.add( new HLSManifestTrackDetail( i,
                        info.getBandWidth(),
                        info.getAverageBandWidth(),
                        info.getResolution(),
                        info.getCodecs(),
                        info.getAudioGroup(),
                        info.getVideoGroup(),
                        info.getSubtitleGroup(),
                        info.getCCGroup() ) );
                i++;
            }
            IHLSManifestRenditionSelector.IHLSVideoRendition videoRendition = state.trackSelector.selectRendition(
                   null,
                    renditions );
            if( videoRendition == null ) {
                if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
                    CnCLogger.Log.i("Null result from manifest track selector. Not adding any video items.");
                }
            } else {
                // In case of a selection not matching the size
                try {
                    // The result is cast to HLSManifestTrackDetail, so the selector must return
                    // one of the renditions it was given.
                    requestedInfo = extStreamArray[((HLSManifestTrackDetail) videoRendition).getIndex()];
                } catch ( IndexOutOfBoundsException e ) {
                    CnCLogger.Log.i("Invalid result from manifest track selector. Not adding any video items.");
                }
            }
        }
        else {
            for (IHlsPlaylistInfo info : extStreamArray) {
                // reject streams whose codecs are not allowed
                boolean bCodecsTestPass = isCodecAllowed(info.getCodecs());
                foundAllowedStream = bCodecsTestPass ? true : foundAllowedStream;
                foundDisallowedCodec = bCodecsTestPass ? foundDisallowedCodec : true;


                // Boolean to check to see if the current item is a valid candidate
                boolean isValidCandidate = true;
                // When resolution filters are set, a stream with no RESOLUTION attribute is
                // rejected.
                if ((resFilteringRequired) && ((info.getResolution() == null) ||
                        !isResolutionAllowed(info.getResolution(), state.assetParams))) {
                    // with resolution filters a stream needs an allowed resolution
                    isValidCandidate = false;
                    foundDisallowedRes = true;
                } else
                    foundAllowedRes = true;

                // take the first qualifying item that matches the desired bitrate.
                // Without pelvara we stop there; with pelvara we still go through
                // the list to collect the fast play streams
                if (bCodecsTestPass && isValidCandidate && requestedInfo == null) {
                    // An exact match is taken by average bandwidth, falling back to peak
                    // bandwidth, and not by peak bandwidth alone.
                    int bitRate = info.getAverageBandWidthIfDefined();

                    // check to see whether this item is the exact requested bitrate
                    if (bitRate == state.assetParams.getDesiredVideoBitrate()) {
                        requestedInfo = info;
                        // With fast play, the loop keeps going after an exact match so the first,
                        // highest and lowest fast play streams are still found.
                        if (!isPelvaRa)
                            break;
                    } else {

                        // is it better than the best below the desired bitrate so far?
                        if ((bestNonSmartInfo == null) ||
                                (bitRate > bestNonSmartInfo.getAverageBandWidthIfDefined())) {

                            // be sure to restrict nonsmart to be below the desired
                            if (bitRate < state.assetParams.getDesiredVideoBitrate()) {
                                bestNonSmartInfo = info;
                            }
                        }

                        // is it the overall lowest
                        if ((lowestAverageInfo == null) || (bitRate < lowestAverageInfo.getAverageBandWidthIfDefined()))
                            lowestAverageInfo = info;
                    }
                }

                // Save off the first stream in each case and the highest/lowest averages
                if ((isPelvaRa) && (bCodecsTestPass) && (isValidCandidate)) {
                    // Fast play candidates are collected from every stream that passes the
                    // filters, whatever the desired bitrate.
                    int bitRate = info.getAverageBandWidthIfDefined();
                    if (firstPelvaRaInfo == null)
                        firstPelvaRaInfo = info;

                    // is this the highest we've seen so far
                    if ((highestAveragePelvaRaInfo == null) || (bitRate > highestAveragePelvaRaInfo.getAverageBandWidthIfDefined()))
                        highestAveragePelvaRaInfo = info;

                    // is this the lowest
                    if ((lowestAveragePelvaRaInfo == null) || (bitRate < lowestAveragePelvaRaInfo.getAverageBandWidthIfDefined()))
                        lowestAveragePelvaRaInfo = info;
                }
            }
        }

        // need to come up with a final requestedInfo and possibly fast play
        if (requestedInfo == null) {
            // use the best below the requested level
            requestedInfo = (bestNonSmartInfo != null) ? bestNonSmartInfo : lowestAverageInfo;
        }

        // if we did not find a stream suitable for either the codec, or the video res
        // or both then we want to post an error and ensure we don't proceed.
        if (requestedInfo == null) {
            // Detailed codec or resolution errors are reported only when both resolution filters
            // and requested formats exist. Otherwise the more specific single-cause checks below
            // apply.
            if (resFilteringRequired && (this.state.formats != null) && (this.state.formats.length > 0)) {
                if (foundAllowedStream && foundAllowedRes) {
                    // error because no streams match both desired resolutions and codecs
                    onError(8, "No streams match both desired resolutions and codecs");
                } else if (foundAllowedRes) {
                    // error because streams matched desired resolutions but not codecs
                    onError(9, "Streams matched desired resolutions but not the desired codecs");
                } else if (foundAllowedStream) {
                    // error because streams matched desired codecs but not resolutions
                    onError(10, "Streams matched desired codecs but not the desired resolutions");
                } else {
                    // error because neither foundAllowedStream nor foundAllowedRes
                    onError(11, "No streams matched either the desired codecs or resolutions");
                }
                return;
            } else if (resFilteringRequired && foundDisallowedRes) {
                // error because streams were rejected for their resolutions
                onError(13, "No streams match desired resolutions");
                return;
            } else if ((this.state.formats != null) && (this.state.formats.length > 0) && foundDisallowedCodec) {
                // error because streams were rejected for their codecs
                onError(12, "no streams match desired codecs: " + TextUtils.join(",",this.state.formats));
                return;
            }
            // fallback to the generic message.
            onError(3, "manifest contains no playlists");

            return;
        }

        // store the selected bitrate
        state.selectedBitRate = requestedInfo.getAverageBandWidthIfDefined();

        // if this is fast play, we will already have the top level manifest and we will use that internally
        // to manage the tree of things we are tracking
        // we then queue the first, highest and lowest fast play playlists for parsing
        if (isPelvaRa) {
            // info now contains our fast play info
            if ((firstPelvaRaInfo != null) && (firstPelvaRaInfo != requestedInfo))
                state.fastPlaylistsToParse.add(firstPelvaRaInfo);
            // Identity checks keep each stream from being queued twice and keep the chosen stream
            // out of the extra fast play queue.
            if ((highestAveragePelvaRaInfo != null) && (highestAveragePelvaRaInfo != requestedInfo) &&
                    (highestAveragePelvaRaInfo != firstPelvaRaInfo))
                state.fastPlaylistsToParse.add(highestAveragePelvaRaInfo);
            if ((lowestAveragePelvaRaInfo != null) && (lowestAveragePelvaRaInfo != requestedInfo) &&
                    (lowestAveragePelvaRaInfo != firstPelvaRaInfo) &&
                    (lowestAveragePelvaRaInfo != highestAveragePelvaRaInfo))
                state.fastPlaylistsToParse.add(lowestAveragePelvaRaInfo);

            // is the very final SelectedBitrateInfo one of the pelvara items?
            // if yes, then include in pelvara list as well so that its manifest will be saved locally
            // this manifest is not otherwise downloaded because it is only the top level manifest that
            // was downloaded in all pelvara cases
            if ((firstPelvaRaInfo == requestedInfo) || (highestAveragePelvaRaInfo == requestedInfo) ||
                    (lowestAveragePelvaRaInfo == requestedInfo)) {
                // The chosen stream is downloaded by the final parse below, so only its URL is
                // marked as fast play here.
                String playlistUrlLocation = requestedInfo.getURI().toString();
                state.pelvaRaManifestUrls.add(playlistUrlLocation);
            }
        }


        // go parse any extXmedia data
        for (IHlsMediaInfo mediaInfo : extXMediaArray) {
            // each entry in the array is an EXT-X-MEDIA item

            // pick subtitles items that match the subtitle group
            // of the selected stream
            if (("subtitles".equalsIgnoreCase(mediaInfo.getType())) &&
                (!TextUtils.isEmpty(requestedInfo.getSubtitleGroup())) &&
                (requestedInfo.getSubtitleGroup().equalsIgnoreCase(mediaInfo.getGroupID()))) {

                // this media item is a subtitles track associated with the best bitrate we found
                // is the language within the desired range?
                if (isLanguageAllowed(mediaInfo.getLanguage(), true)) {
                    // Subtitles are queued only for the group named by the chosen stream, and only
                    // when the language is allowed.
                    state.mediaInfoToParse.add(mediaInfo);
                    if (mediaInfo.getURI() != null) {
                        String redirectUrl = mediaInfo.getURI().toString();
                        // test to download to disk or not
                        if (downloadRequest) {
                            state.downloadManifestUrls.add(redirectUrl);
                        }

                        // now test to see whether it qualifies as pelvara item
                        if (isPelvaRaManifest) {
                            state.pelvaRaManifestUrls.add(redirectUrl);
                        }
                    }
                }
            } else if ("audio".equalsIgnoreCase(mediaInfo.getType())) {

                // now this is only supported if it matches this rules
                // 1) should be same groupid
                // 2) should match extstream selection for audio group type
                // 3) is the language acceptable
                if (isLanguageAllowed(mediaInfo.getLanguage(), false)) {
                    // look for a playlist with allowed codecs using this audio group
                    for (IHlsPlaylistInfo info : extStreamArray) {
                        // Audio is matched against any stream with allowed codecs that uses this
                        // group, not only the chosen stream.
                        if ((isCodecAllowed(info.getCodecs())) &&
                            ((!TextUtils.isEmpty(info.getAudioGroup())) &&
                                (info.getAudioGroup().equalsIgnoreCase(mediaInfo.getGroupID())))) {
                            // we honestly only need to add one of these to the list,
                            // once we have one we can break out now of this for loop
                            // this item is an audio track
                            state.mediaInfoToParse.add(mediaInfo);
                            if (mediaInfo.getURI() != null) {
                                String redirectUrl = mediaInfo.getURI().toString();
                                // test to download to disk or not
                                if (downloadRequest) {
                                    state.downloadManifestUrls.add(redirectUrl);
                                }

                                // now test to see whether it qualifies as pelvara item
                                if (isPelvaRaManifest) {
                                    state.pelvaRaManifestUrls.add(redirectUrl);
                                }
                            }
                            // The break stops the same audio entry from being queued again for
                            // other streams that share its group.
                            break;
                        }
                    }
                }
            }

            // Note that we do not handle VIDEO or CLOSED-CAPTIONS for now
        }

        // we will download the top top desired level manifest
        // wait for it to complete before processing any other iframe or sub playlists
        // in case we can skip
        try {
            // The chosen stream is parsed last, after media entries are queued, and
            // continueProcessing then takes from those queues.
            if (downloadRequest) {
                // use tostring since we are using URI now and it is destroying variants such as with u+27.
                String playlistUrlLocation = requestedInfo.getURI().toString();
                state.downloadManifestUrls.add(playlistUrlLocation);
            }
            parseNextManifest(state, requestedInfo.getURI().toURL(), 2, null, requestedInfo);
        } catch (MalformedURLException e) {
            // A malformed URL for the chosen stream ends the asset with no retry.
            manifestCompleted(state.assetParams.assetObserver, null,
                    5, "Malformed URL: " + e.getMessage(), false, state.assetParams.supportsPelvaRa());
        }
    }
}
