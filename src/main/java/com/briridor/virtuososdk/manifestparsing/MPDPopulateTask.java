/*
 * Populates a segmented download asset from a parsed DASH manifest, and later rebuilds an MPD
 * document from the asset's stored raw segments with media pointing at local files.
 * executePopulate copies the manifest's selected bitrates and resolution onto the asset, runs the
 * download and/or pelvaRa population with the shared populateObserver, then records a
 * download-requested event. buildManifestXml finds the root raw segment, and appendSegmentXml
 * walks the raw segment tree depth-first. For each element it writes the raw attributes and data,
 * and rewrites BaseURL, sourceURL and media values to local paths prefixed by a placeholder host
 * path.
 */
package com.briridor.virtuososdk.manifestparsing;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.escape.Escaper;
import com.google.common.xml.XmlEscapers;
import com.briridor.dash.mpd.VirtuosoMediaPresentationDescription;
import com.briridor.virtuososdk.client.ISegment;
import com.briridor.virtuososdk.client.builders.MPDAssetBuilder;
import com.briridor.virtuososdk.exceptions.AssetCreationFailedException;
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;
import com.briridor.virtuososdk.internal.interfaces.IEngVirtuosoFileSegment;
import com.briridor.virtuososdk.internal.interfaces.ISegmentQueryResult;

import java.util.Map;

public class MPDPopulateTask extends BasePopulateTask {
    private final MPDAssetBuilder.MPDAssetParams params;
    private final VirtuosoMediaPresentationDescription manifest;
    private final VirtuosoMediaPresentationDescription pelvaRaManifest;
    /**
     * Set by buildManifestXml on every call and read by appendSegmentXml, so SegmentURL handling
     * consults populateObserver only when that observer reports a registered manifest observer.
     */
    private boolean observerRegistered;


    public MPDPopulateTask(@NonNull MPDAssetBuilder.MPDAssetParams params,
                           @NonNull IEngVSegmentedFile asset,
                           @NonNull VirtuosoMediaPresentationDescription manifest,
                           @Nullable VirtuosoMediaPresentationDescription pelvaRaManifest){
        // The last argument is true only when a second manifest is supplied; both selected
        // bitrates come from the main manifest.
        super(asset, params, params.metadata, manifest.selectedVideoBitrate, manifest.selectedAudioBitrate, true, pelvaRaManifest != null);
        this.manifest = manifest;
        this.pelvaRaManifest = pelvaRaManifest;
        this.params = params;
    }

    @Override
    protected void executePopulate() throws AssetCreationFailedException {
        // The asset's bitrates and resolution are updated from the main manifest's selection
        // before either populate path runs.
        asset.updateBitrates(manifest.selectedVideoBitrate, manifest.selectedAudioBitrate);
        asset.updateSelectedResolution(manifest.selectedVideoWidth, manifest.selectedVideoHeight);
        if(forDownload)asset.populate(manifest, videoBitrate, audioBitrate, populateObserver);
        // Both paths can run in one call; the pelvaRa path receives the main manifest alongside
        // its own, plus the segments from getPelvaRaSegments().
        if(forPelvaRa){
            asset.setUsePelvaRa(true);
            asset.populatePelvaRa(pelvaRaManifest, manifest, videoBitrate,
                    audioBitrate, getPelvaRaSegments(), populateObserver);
        }

        // Record the download requested event
        createDownloadRequestedEvent(asset, params, false);
    }

    /**
     * Write the current manifest data to the provided StringBuilder
     * building up the new manifest data for this file.
     * @param context the current Android context
     * @param builder the string builder where it's to be recorded
     */
    StringBuilder buildManifestXml(Context context, StringBuilder builder, IEngVSegmentedFile vFile, Map<String, ISegment> parentSegments) {
        StringBuilder xmlBuilder = (builder == null) ? new StringBuilder() : builder;
        observerRegistered = populateObserver != null && populateObserver.manifestObserverRegistered();
        // The root of the raw element tree is the raw segment with rawId 0. If there is none, the
        // builder comes back with nothing added, or as a fresh empty one when builder was null.
        IEngVirtuosoFileSegment s = (IEngVirtuosoFileSegment)vFile.getSingleSegment(context, "isRaw=1 AND rawId=0", null);
        if (s != null) {
            // Local references are prefixed with the REPLACE_LOCAL_HOST placeholder;
            // parentSegments, when non-null, collects SegmentBase file paths mapped to their
            // segments.
            xmlBuilder = appendSegmentXml(context, xmlBuilder, vFile, null, s, IManifestParseManager.REPLACE_LOCAL_HOST, parentSegments);
        }
        return xmlBuilder;
    }

    /**
     * Write the given raw segment and its raw children to the provided string builder, returning the result.
     * This method writes a <tag ...attributes...>...</tag> element, pulling tag and raw attribute
     * information from the segment.
     *
     * @param context the current android context
     * @param builder the existing string builder
     * @param file the associated download file
     * @param previous the parent segment, or null for the root
     * @param parent the segment being written
     * @return the appended string builder
     */
    private StringBuilder appendSegmentXml(Context context, StringBuilder builder, IEngVSegmentedFile file, IEngVirtuosoFileSegment previous, IEngVirtuosoFileSegment parent, String pathToAppend, Map<String, ISegment> segments) {
        // StringBuilder.append returns the builder it was called on, so xmlBuilder and builder
        // remain one object through the whole recursion.
        StringBuilder xmlBuilder = builder;
        String tag = parent.getRawTag();
        String baseDir = file.getLocalBaseDir();
        // For these two tags a BaseURL element is written before the element's own opening tag, so
        // it comes out as a preceding sibling.
        if ("SegmentBase".equals(tag) || "SegmentTemplate".equals(tag)) {
            ISegmentQueryResult results = null;
            try {
                results = file.querySegmentsForRawParent(context, parent.getRawId(), false);
                while (results.hasNext())
                {
                    IEngVirtuosoFileSegment s = (IEngVirtuosoFileSegment) results.next();
                    if (s == null) {
                        break;
                    }
                    // SegmentTemplate uses only its first child: that child's subtype plus a
                    // trailing slash becomes the BaseURL, e.g. subtype "video/720" gives
                    // <BaseURL>video/720/</BaseURL>.
                    if ("SegmentTemplate".equals(tag)) {
                        String baseUrl = s.getSubtype();
                        builder.append("<BaseURL>");
                        builder.append(baseUrl);
                        builder.append("/");
                        builder.append("</BaseURL>");
                        builder.append("\r\n");
                        break;
                    }else if ("SegmentBase".equals(tag)) {
                        builder.append("<BaseURL>");
                        String filePath = getSegmentFilePath(s);
                        // Removing baseDir makes the path relative, e.g. "/files/base/v1.mp4" with
                        // baseDir "/files/base/" gives "v1.mp4"; the map key keeps the full path.
                        builder.append(filePath.replace(baseDir, ""));
                        builder.append("</BaseURL>");
                        builder.append("\r\n");
                        if (segments != null) {
                            segments.put(filePath, s);
                        }
                    }
                }
            } finally {
                // The query result is closed on every exit, including the break and any exception.
                if (results != null) {
                    results.close();
                }
            }
        }
        builder.append("<");
        builder.append(tag);
        String rawAtt = parent.getRawAttribs();
        // Raw attributes are appended straight after the tag name, with no separator added here.
        if(!TextUtils.isEmpty(rawAtt)){
            if("SegmentTemplate".equals(tag)) {
                // Only the initialization and media values of a SegmentTemplate are XML-escaped;
                // all other raw attributes are written as stored.
                rawAtt = escapeAttributeValue(rawAtt, "initialization=");
                rawAtt = escapeAttributeValue(rawAtt, "media=");
            }
            builder.append(rawAtt);
        }
        // Each child of an Initialization segment adds a sourceURL attribute holding the
        // placeholder prefix followed by the child's local file path.
        if (tag.equals("Initialization")) {
            ISegmentQueryResult results = null;
            try {
                results = file.querySegmentsForRawParent(context, parent.getRawId(), false);
                while (results.hasNext())
                {
                    IEngVirtuosoFileSegment s = (IEngVirtuosoFileSegment) results.next();
                    if (s == null) {
                        break;
                    }
                    builder.append(" sourceURL=\"");
                    builder.append(pathToAppend);
                    builder.append(getSegmentFilePath(s));
                    builder.append("\"");
                }
            } finally {
                if (results != null) {
                    results.close();
                }
            }
        }
        String rawData = parent.getRawData();
        boolean useRawData = true;
        // A SegmentURL inside a SegmentList does not write its raw data as body text. Its remote
        // URL is matched against the segments stored under the SegmentList, and the first match's
        // local path becomes the media attribute; with no match, no media attribute is written.
        if(previous != null && "SegmentList".equals(previous.getRawTag()) && "SegmentURL".equals(tag)){
            useRawData = false;
            ISegmentQueryResult results = null;
            try {
                // The observer receives the segment with its remote path set and may return a
                // replacement URL; a non-empty return is what gets matched below.
                if (observerRegistered) {
                    parent.setRemotePath(rawData);
                    String overridePath = populateObserver.addingSegment(parent);
                    if (!TextUtils.isEmpty(overridePath)) {
                        rawData = overridePath;
                    }
                }

                results = file.querySegmentsForRawParent(context, previous.getRawId(), false);
                while (results.hasNext())
                {
                    IEngVirtuosoFileSegment s = (IEngVirtuosoFileSegment) results.next();
                    if (s == null) {
                        break;
                    }

                    if(rawData.equals(s.getRemotePath())){
                        builder.append(" media=\"");
                        builder.append(pathToAppend);
                        builder.append(getSegmentFilePath(s));
                        builder.append("\"");
                        break;
                    }
                }
            } finally {
                if (results != null) {
                    results.close();
                }
            }
        }
        builder.append(">");
        builder.append("\r\n");
        // useRawData is false for SegmentList SegmentURL elements, so their remote URL never
        // appears in the output.
        if(useRawData && !TextUtils.isEmpty(rawData)){
            builder.append(rawData);
            builder.append("\r\n");
        }
        String encData = parent.encryptData();
        if(!TextUtils.isEmpty(encData)){
            builder.append(encData);
            builder.append("\r\n");

        }
        // the MPD element gets a BaseURL pointing at the local base directory
        if (tag.equals("MPD")) {
            builder.append("<BaseURL>");
            builder.append(pathToAppend+baseDir);
            builder.append("</BaseURL>");
            builder.append("\r\n");
        }

        ISegmentQueryResult results = null;
        try {
            // Children are queried with true, unlike the false used for the file lookups above.
            // Each qualifying child is written recursively with this segment as its parent,
            // skipping the segment itself, segments that are not raw data, and type 7.
            results = file.querySegmentsForRawParent(context, parent.getRawId(), true);
            while (results.hasNext())
            {
                IEngVirtuosoFileSegment s = (IEngVirtuosoFileSegment) results.next();
                if (s == null) {
                    break;
                }
                if ((s.getId() != parent.getId()) && s.isRawDataSegment() && s.getType() != 7) {
                    xmlBuilder = appendSegmentXml(context, xmlBuilder, file, parent, s, pathToAppend, segments);
                }
            }
        } finally {
            if (results != null) {
                results.close();
            }
        }
        // The closing tag follows all children, so the depth-first walk produces properly nested
        // elements.
        return xmlBuilder.append("</").append(tag).append(">").append("\r\n");
    }

    private String getSegmentFilePath(IEngVirtuosoFileSegment s){
        // When the segment has no path yet, one is generated and the path is read again.
        String filePath = s.internalFilePath();
        if (filePath == null)
        {
            s.generateFilePath();
            filePath = s.internalFilePath();
        }
        return filePath;
    }

    private String escapeAttributeValue(String rawAtt, String type){
        Escaper esc = XmlEscapers.xmlAttributeEscaper();
        int index = rawAtt.indexOf(type);
        if( index >= 0){
            // The +1 skips the opening quote, and the value runs to the next quote. Example: '
            // media="a?x=1&y=2"' with "media=" gives value a?x=1&y=2, which becomes a?x=1&amp;y=2.
            // String.replace swaps every occurrence of that value in the attribute string.
            int offset = index + type.length() + 1;
            String value = rawAtt.substring(offset,rawAtt.indexOf('"',offset));
            rawAtt = rawAtt.replace(value,esc.escape(value));
        }
        return rawAtt;
    }


}
