/*
 * The abstract base for the segment descriptions, which SegmentBase, SegmentList and
 * SegmentTemplate extend. It holds the timescale, presentation offset and initialization, and
 * gives neutral defaults for subclasses to override: null URLs and templates, zero counts, an
 * empty URL list and false type checks. bandwidth and representationId are mutable state set by
 * the chaining with methods before a URL lookup. One instance can be shared by several
 * representations, so the values must be set just before each lookup, which the three-argument
 * getSegmentUrl does in one call.
 */
package com.briridor.dash.mpd;

import android.text.TextUtils;

import com.google.android.exoplayer2.source.dash.manifest.UrlTemplate;

import java.util.Collections;
import java.util.List;

public abstract class VirtuosoSegment extends ElementTree {

    /**
     * Set by withBandwidth and kept on the instance until the next call; it is not reset after a
     * lookup.
     */
    int bandwidth;
    String representationId;

    final long timescale;
    final long presentationTimeOffset;
    final VirtuosoInitialization initialization;

    protected VirtuosoSegment(String type, String source, String id, String sourceUrl, List<ElementTree> contained, long timescale, long offset, VirtuosoInitialization vinit) {
        super(type, source, id, sourceUrl, contained);
        this.timescale = timescale;
        this.presentationTimeOffset = offset;
        this.initialization = vinit;
    }

    public String baseUrl() {
        return null;
    }

    public VirtuosoInitialization initialization() {
        return initialization;
    }

    public UrlTemplate getInitializationTemplate() {
        return null;
    }

    public UrlTemplate getMediaTemplate() {
        return null;
    }

    public int getLastSequenceNumber(long periodDurationMs) {
        return 0;
    }

    public List<String> segmentUrls()
    {
        // Passes -1 as the period duration to the overload that subclasses override.
        return segmentUrls(-1);
    }

    public List<String> segmentUrls(long periodDurationMs) {
        return Collections.emptyList();
    }

    public int getStartSequenceNumber()
    {
        return 0;
    }

    /**
     * Returns the number of segments this element represents; the base implementation returns 0.
     *
     * @param periodDurationMs of the containing period in milliseconds
     * @return number of segments this element represents
     */
    public int getNumSegments(long periodDurationMs)
    {
        return 0;
    }


    /**
     * Returns the URL of the initialization segment.
     *
     * @return the initialization URL, or null if there is no initialization source URL
     */
    public String initializationUrl() {
        // Returns null when there is no initialization or its sourceUrl is empty; otherwise it
        // returns url(), which can differ from sourceUrl.
        return (initialization == null || TextUtils.isEmpty(initialization.sourceUrl())) ? null : initialization.url();
    }

    public String getSegmentUrl(int sequenceNumber)
    {
        return null;
    }

    public String getSegmentUrl(String representationId, int bandwidth, int sequence)
    {
        // Sets both values on this instance and then delegates, so the base class still returns
        // null unless getSegmentUrl(int) is overridden.
        return withRepresentationId(representationId).withBandwidth(bandwidth).getSegmentUrl(sequence);
    }

    public SegmentUrl getSegmentUrlElement(int index) {
        return null;
    }

    public SegmentUrl getSegmentUrlElementBySequence(int sequence) {
        return null;
    }

    public boolean isList() {
        return false;
    }

    public boolean isSingle() {
        return false;
    }

    public boolean isTemplate() {
        return false;
    }

    public VirtuosoSegment withBandwidth(int bandwidth) {
        // Returns the same object for chaining rather than a new one, so the change is visible to
        // every holder of it.
        this.bandwidth = bandwidth;
        return this;
    }

    public VirtuosoSegment withRepresentationId(String representationId) {
        this.representationId = representationId;
        return this;
    }

    @Override
    protected String internalsToXmlString(int level) {
        StringBuffer sb = new StringBuffer();
        // Only the initialization is written here, and subclasses add their own content.
        if (initialization != null)
        {
            sb.append(initialization.toXmlString(level));
        }
        return sb.toString();
    }
}
