/*
 * Serializes a segmented asset's stored element tree back into MPD XML text, and separately
 * populates the asset from a primary and an optional secondary MediaPresentationDescription.
 * buildManifest finds the root element, the raw segment whose rawId is 0, and hands it to
 * appendElement. appendElement writes each element's tag, attributes and text, then recurses into
 * its raw children in the order getChildren returns them. While walking, it replaces stored URLs
 * with the segments' local active paths, prefixed by a placeholder base URL, and can record
 * SegmentBase paths in a map the caller supplies. doPopulate copies bitrates and resolution from
 * the primary description and hands the descriptions to the segmented file.
 */
package com.briridor.virtuososdk.manifestparsing;

import android.content.Context;
import android.text.TextUtils;

import com.briridor.virtuososdk.client.builders.MPDAssetBuilder;
import com.briridor.virtuososdk.exceptions.AssetCreationFailedException;
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;

import java.util.Map;

import app.virtuoso.bridge.SegmentIterator;
import com.google.common.escape.Escaper;
import com.google.common.xml.XmlEscapers;
import app.dash.manifest.MediaPresentationDescription;
import com.briridor.virtuososdk.interfaces.toolkit.VirtuosoSegmentedFile;
import com.briridor.virtuososdk.internal.interfaces.IEngVirtuosoFileSegment;

public class MPDXmlBuilder extends AssetPopulateTask
        {
private final MediaPresentationDescription primaryPlaylist;
private final MediaPresentationDescription secondaryPlaylist;
private final MPDAssetBuilder.MPDAssetParams assetParams;
/**
 * Read by appendElement when it writes SegmentURL entries; buildManifest sets it at the start of
 * each call.
 */
private boolean rewriteSourceUrls;

public MPDXmlBuilder(MPDAssetBuilder.MPDAssetParams params, IEngVSegmentedFile asset, MediaPresentationDescription primary, MediaPresentationDescription secondary)
{
        // The last argument is true only when a secondary description is supplied.
        super(asset, params, params.metadata, primary.videoBitrate, primary.audioBitrate, true, secondary != null);
        primaryPlaylist = primary;
        secondaryPlaylist = secondary;
        assetParams = params;
        }

/**
 * Returns the segment's active path, refreshing it once if it is null; the result can still be
 * null, and callers then write nothing for that segment.
 */
private String readUrl(IEngVirtuosoFileSegment segment)
        {
        String activePath = segment.getActivePath();
        if (activePath == null)
        {
        segment.refreshActivePath();
        activePath = segment.getActivePath();
        }
        return activePath;
        }

/**
 * Takes the value of the first occurrence of attribute (the name including '=') up to the next
 * double quote and XML-attribute-escapes it, e.g. initialization="a&b.mp4" gives a&b.mp4, escaped
 * to a&amp;b.mp4. String.replace swaps every occurrence of the raw value in source, not just that
 * one. A missing attribute leaves source unchanged.
 */
private String rewriteAttribute(String source, String attribute)
        {
        Escaper en;

        en = XmlEscapers.xmlAttributeEscaper();

        int mIndex = source.indexOf(attribute);
        if (mIndex >= 0)
        {
        // Skips the name plus the one quote character expected right after '='.
        mIndex = mIndex + 1 + attribute.length();
        String url = source.substring(mIndex, source.indexOf('\"', mIndex));
        String encodedUrl = en.escape(url);
        source = source.replace(url, encodedUrl);
        }
        return source;
        }

/**
 * Writes currentItem and its subtree to content and returns the same builder. parentElement is
 * null only for the root; baseURL prefixes local URLs in sourceURL and media attributes;
 * segmentList, when not null, collects SegmentBase children.
 */
private StringBuilder appendElement(
        Context context,
        StringBuilder content,
        IEngVSegmentedFile parent,
        IEngVirtuosoFileSegment parentElement,
        IEngVirtuosoFileSegment currentItem,
        String baseURL,
        Map<String, IEngVirtuosoFileSegment> segmentList
        )
        {
// for URL to be updated to localhost
        String currentElementName = currentItem.getElementName();
        // Stripped from SegmentBase paths below, and appended after baseURL in the root's BaseURL.
        String addBaseURL = parent.getBaseUrl();

        // These BaseURL elements are appended before this element's opening tag, so in the output
        // they precede it as siblings rather than nest inside it.
        if ("SegmentBase".equals(currentElementName) || "SegmentTemplate".equals(currentElementName))
        {
SegmentIterator itemList= null;
try {
itemList = parent.getChildren(
        context,
        currentItem.getRawId(),
        false
        );

        while (itemList.hasNext())
        {
        IEngVirtuosoFileSegment child = (IEngVirtuosoFileSegment) itemList.next();
        if (child == null) {
        break;
        }
        if ("SegmentTemplate".equals(currentElementName))
        {
        // write base URL
        String baseSegURL = child.getBaseSegmentUrl();
        content.append("<BaseURL>");
        content.append(baseSegURL);
        content.append("/");
        content.append("</BaseURL>");
        content.append("\r\n");
        // Only the first child supplies a SegmentTemplate's BaseURL.
        break;
        }
        else if ("SegmentBase".equals(currentElementName))
        {
        // write the individual child elements
        String childURL = readUrl(child);
        if (childURL == null)
        continue;
        content.append("<BaseURL>");
        // Removes the file base URL from the path, e.g. base /files/a/ and path /files/a/v1.mp4
        // give v1.mp4.
        content.append(childURL.replace(addBaseURL, ""));
        content.append("</BaseURL>");
        content.append("\r\n");
        // Keyed by the full, unstripped path.
        if (segmentList != null)
        segmentList.put(childURL, child);
        }
        }
        }finally {
        if (itemList != null) {
            itemList.close();
        }
        }
        }
        // write opening tag
        content.append("<");
        content.append(currentElementName);

        String attributes = currentItem.getAttributes();
        if (!TextUtils.isEmpty(attributes))
        {
        // Escaping applies only to SegmentTemplate; other attributes are appended exactly as
        // stored, directly after the tag name.
        if ("SegmentTemplate".equals(currentElementName))
        {
        // encode the initialization and media attribute values
        attributes = rewriteAttribute(attributes, "initialization=");
        attributes = rewriteAttribute(attributes, "media=");
        }
        content.append(attributes);
        }
        // Adds one sourceURL attribute per child that has a path, each being baseURL followed by
        // that path.
        if (currentElementName.equals("Initialization"))
        {
SegmentIterator sit=null;
try{
sit=parent.getChildren(context, currentItem.getRawId(), false);
        for (;;) {
        if (!sit.hasNext()) {
        break;
        }
        IEngVirtuosoFileSegment initItem = (IEngVirtuosoFileSegment) sit.next();
        if (initItem == null) {
        break;
        }
        String initUrl = readUrl(initItem);
        if (initUrl == null)
        continue;
        content.append(" sourceURL=\"");
        content.append(baseURL + initUrl);
        content.append("\"");
        }
        }finally {
        if (sit != null) {
            sit.close();
        }
        }
        }
        String childValue = currentItem.getNodeValue();
        boolean writeNodeMatchValue = true;
        // A SegmentURL directly under a SegmentList becomes a media attribute pointing at a local
        // path instead of node text.
        if (parentElement != null && "SegmentList".equals(parentElement.getElementName()) && "SegmentURL".equals(currentElementName ))
        {
        if (rewriteSourceUrls)
        {
        // The original value is stored on the item before the observer is asked; an empty answer
        // keeps the original.
        currentItem.setRewriteValue(childValue);
        String temp = observer.getSegmentUrl(currentItem);
        if (!TextUtils.isEmpty(temp))
        {
        childValue = temp;
        }
        }
SegmentIterator it = null;
try{
// Looks among the SegmentList's children for the first whose segment value equals childValue,
// which may already be the observer's rewritten value; at most one media attribute is written, and
// none if that child has no path.
it=parent.getChildren(context, parentElement.getRawId(), false);
        for (;;) {
        if (!it.hasNext()) {
        break;
        }
        IEngVirtuosoFileSegment child = (IEngVirtuosoFileSegment) it.next();
        if (child == null) {
        break;
        }
        if (!childValue.equals(child.getSegmentValue()))
        {
        continue;
        }
        String mediaUrl = readUrl(child);
        if (mediaUrl == null)
        break;
        content.append(" media=\"");
        content.append(baseURL + mediaUrl);
        content.append("\"");
        break;
        }
        }finally {
        if (it != null) {
            it.close();
        }
        }
        // segment URLs never write their value as node text
        writeNodeMatchValue = false;
        }
        // close tag and write value if available
        content.append(">");
        content.append("\r\n");
        if (writeNodeMatchValue && !TextUtils.isEmpty(childValue))
        {
        content.append(childValue);
        content.append("\r\n");
        }
        // write value if available
        childValue = currentItem.getInnerText();
        if (!TextUtils.isEmpty(childValue))
        {
        content.append(childValue);
        content.append("\r\n");
        }
        // The root's first child is a BaseURL of baseURL followed by the file base URL.
        if (currentElementName.equals("MPD"))
        {
        // add the initial base URL
        content.append("<BaseURL>");
        content.append(baseURL + addBaseURL);
        content.append("</BaseURL>");
        content.append("\r\n");
        }
SegmentIterator sit=null;
try {
// Unlike the other queries this passes true; an entry with the current item's own id is skipped so
// the element is not written inside itself.
sit=parent.getChildren(context, currentItem.getRawId(), true);
        for (;;) {
        if (!sit.hasNext()) {
        break;
        }
        IEngVirtuosoFileSegment childItem = (IEngVirtuosoFileSegment) sit.next();
        if (childItem == null) {
        break;
        }
        if (childItem.getId() == currentItem.getId())
        continue;
        // Only raw items whose type is not 7 are serialized, each with this element as its
        // parentElement.
        if (childItem.isRaw() && childItem.getType() != 7)
        content = appendElement(context, content, parent, currentItem, childItem, baseURL, segmentList);
        }
        }finally {
        if (sit != null) {
            sit.close();
        }
        }

        // add closing tag
        return content.append("</").append(currentElementName).append(">").append("\r\n");

        }

        @Override
        protected void doPopulate() throws AssetCreationFailedException
        {
        // offlineRequest/useMultipleThreads and requestTime/expiryDate hold the base constructor's
        // download and fast play flags and the video and audio bitrates
        VirtuosoSegmentedFile file = (VirtuosoSegmentedFile) asset;
        // Bitrates and resolution always come from the primary description.
        file.setBitRates(primaryPlaylist.videoBitrate, primaryPlaylist.audioBitrate);
        asset.setResolution(primaryPlaylist.videoWidth, primaryPlaylist.videoHeight);

        if (offlineRequest)
        file.populateDash(primaryPlaylist, requestTime, expiryDate, observer);
        // The secondary description is passed along with the primary one and the base class thread
        // limit.
        if (useMultipleThreads)
        {
        asset.setHasSecondaryPlaylist(true);
        file.populateDashPelvaRa(secondaryPlaylist, primaryPlaylist, requestTime, expiryDate, getThreadLimit(), observer);
        }
        // Metrics are reported whichever population branches ran.
        reportAssetMetrics(asset, assetParams, false);

        }


/**
 * Appends to content, or to a new builder when content is null, and returns it; if no root segment
 * is found nothing is appended.
 */
StringBuilder buildManifest(Context context, StringBuilder content, IEngVSegmentedFile parent, Map<String, IEngVirtuosoFileSegment> segmentList)
{
if (content == null) {
        content = new StringBuilder();
        }
// Set before the walk because appendElement reads it for every SegmentURL; false when there is no
// observer.
rewriteSourceUrls = observer != null && observer.isRemappingUrls();
        IEngVirtuosoFileSegment mpdItem = (IEngVirtuosoFileSegment) parent.getSingleSegment
        (
        context,
        "isRaw=1 AND rawId=0",
        null
        );
if (mpdItem != null)
        return appendElement(context, content, parent, null, mpdItem, "{{REPLACE_WITH_LOCALHOST_PATH}}", segmentList);
        return content;
}
}
