package com.briridor.dash.mpd;

import android.text.TextUtils;

import com.google.android.exoplayer2.util.UriUtil;
import com.briridor.virtuososdk.client.IDASHManifestRenditionSelector;
import com.briridor.virtuososdk.client.ILanguageSettings;
import com.briridor.virtuososdk.internal.interfaces.IInternalMimeTypeSettings;
import com.briridor.virtuososdk.internal.interfaces.mpd.IMpdManifest;
import com.briridor.virtuososdk.manifestparsing.DASHManifestTrackDetail;
import com.briridor.virtuososdk.manifestparsing.ManifestParseManager;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Represents a MPD manifest that can be processed by VirtuosoSDK
 */
public class VirtuosoMediaPresentationDescription extends com.briridor.dash.mpd.ElementTree implements IMpdManifest
{
    public static final String MPD_TAG = "MPD";

	public final List<VirtuosoPeriod> periods;
    /**
     * Duration of the presentation
     */
    public final long presentationDuration;
    /**
     * Holds the base URL for this manifest
     */
    public String baseUrl;
    /**
     * Holds the original remote URL for the manifest
     */
    public final String originalUrl;
    
    /**
     * Holds selected bitrate values after conversion.
     */
    public int selectedAudioBitrate;
    /**
     * Holds selected bitrate values after conversion.
     */
    public int selectedVideoBitrate;

    /**
     * Selected video width after conversion
     */
	public int selectedVideoWidth = -1;
    /**
     * Selected video height after conversion
     */
	public int selectedVideoHeight = -1;

    private ManifestParseManager parseManager = null;
    
    VirtuosoMediaPresentationDescription(String attributes,
                                         String value,
                      long presentationDuration,
                      String baseUrl,
                      String originalUrl,
                      List<ElementTree> children,
                      List<VirtuosoPeriod> periods) {
        super(MPD_TAG, attributes, attributes, value, children);
        this.baseUrl = baseUrl;
        this.periods = periods;
        this.originalUrl = originalUrl;
        this.presentationDuration = presentationDuration;
    }
    
    private boolean containsAnyIgnoreCase(String[] allowedKeywords, String filterText) {
    	if (allowedKeywords == null) return true;
    	if (allowedKeywords.length == 0) return true;
    	if (TextUtils.isEmpty(filterText)) return true;
    	boolean contains = false;
    	filterText = filterText.toLowerCase(Locale.US);
    	for(String s : allowedKeywords) {
    		if (!TextUtils.isEmpty(s))
    		{
	    		contains = filterText.contains(s.toLowerCase(Locale.US));
	    		if (contains) break;
    		}
    	}
    	return contains;
    }


    /**
     * Constructs a {@link com.briridor.dash.mpd.VirtuosoMediaPresentationDescription} by parsing a manifest.
     * @param xpp Parsing framework object to parse the manifest
     * @param baseUrl URL of the manifest, used as the base url until the first BaseURL element is found
     * @param settings mime type settings
     * @return parsed media presentation description
     * @throws XmlPullParserException
     * @throws IOException
     */
    public static VirtuosoMediaPresentationDescription parse(XmlPullParser xpp, String baseUrl, IInternalMimeTypeSettings settings)
            throws XmlPullParserException, IOException
    {
        String attrs = parseAttributes(xpp);
        long presentationDuration = ParserUtil.parseDuration(xpp, "mediaPresentationDuration", -1L);
        String mpdType = xpp.getAttributeValue(null, "type");
        boolean dynamic = mpdType != null && "dynamic".equals(mpdType);
        long availabilityStartTime = dynamic ? -1L : 0L;
        // index of the first period whose end could not be determined while parsing
        int firstUnsetDurationIndex = -1;
        boolean seenFirstBaseUrl = false;
        List<VirtuosoPeriod> periods = new ArrayList<>();
        List<ElementTree> additional = new ArrayList<>();
        // This gets replaced in the first BaseURL field
        String defaultBaseUrl = baseUrl;
        VirtuosoPeriod parsedPeriod;
        String manifestValue = null;
        do
        {
            xpp.next();
            if (ParserUtil.isStartTag(xpp, "BaseURL")) {
                if (!seenFirstBaseUrl) {
                	defaultBaseUrl = parseBaseUrl(xpp, defaultBaseUrl, additional);
                    seenFirstBaseUrl = true;
                }
            } else if (ParserUtil.isStartTag(xpp, "Period")) {
                parsedPeriod = VirtuosoPeriod.parse(xpp, defaultBaseUrl, availabilityStartTime, settings);

                if (parsedPeriod.duration != -1L) {
                    availabilityStartTime = parsedPeriod.start + parsedPeriod.duration;
                }
                else {
                	availabilityStartTime = -1L;
                }
                if (availabilityStartTime == -1L && firstUnsetDurationIndex < 0) {
                    firstUnsetDurationIndex = periods.size();
                }
                periods.add(parsedPeriod);
            } else if (ParserUtil.isTextTag(xpp))
            {
            	manifestValue = xpp.getText();
            }
            else if (ParserUtil.isStartTag(xpp))
            {
            	additional.add(ElementTree.parseElementTree(xpp));
            }
        } while (!ParserUtil.isEndTag(xpp, MPD_TAG));

        if (periods.isEmpty()) {
            throw new ParserException("No periods found.");
        }

        // Determine the durations of periods that do not declare one.
        int periodCount = periods.size();
        if (firstUnsetDurationIndex >= 0)
        {
            if (periodCount == 1)
            {
            	// There is only one period. Set its duration to be the manifest duration.
            	if (presentationDuration == -1L) {
            		throw new ParserException("Unable to determine start of period "
            				+ firstUnsetDurationIndex);
            	}
                periods.get(0).duration = presentationDuration;
                
            }
            else
            {
	            long periodStartUnixTimeMs = 0;
	            for (int i = 0; i < periodCount; i++)
	            {
	                VirtuosoPeriod period = periods.get(i);
	                if (period.duration == -1L)
	                {
	                    if (i + 1 < periodCount)
	                    {
	                        long nextStartMs = periods.get(i + 1).start;
	                        if (nextStartMs == -1L) {
	                            throw new ParserException("Unable to determine start of period "
	                                    + Integer.toString(i + 1));
	                        }
	                        period.duration = nextStartMs - period.start;
	                        if(period.duration <= 0) {
	                            throw new ParserException("Unable to determine duration of period "
	                                        + Integer.toString(i));
	                        }
	                    }
	                    else
	                    {
	                    	// The last period's duration is set to be the difference between the
	                    	// manifest duration and the durations of the preceding periods
	                    	if (presentationDuration == -1L) {
	                    		throw new ParserException("Unable to determine duration of period, total duration not set "
	                    				+ Integer.toString(i));
	                    	}
	                        period.duration = presentationDuration - (periodStartUnixTimeMs);
	                    }
	
	                }
	                periodStartUnixTimeMs += period.duration;
	            }
            }
        }
        
        if (presentationDuration == -1L)
        {
	        if (periods.size() == 1)
	        {
	        	if (periods.get(0).duration == -1L)
	        		throw new ParserException("Unable to determine duration of manifest");
	        	presentationDuration = periods.get(0).duration;
	        }
	        else
	        {
	        	VirtuosoPeriod last = periods.get(periods.size()-1);
	        	presentationDuration = (last.start - (periods.get(0).start)) + last.duration;
	        }
        }
        return new VirtuosoMediaPresentationDescription(attrs,manifestValue, presentationDuration, defaultBaseUrl, baseUrl, additional, periods);
    }
    
    /**
     * Attempts to add a BaseURL value to a manifest if there is none within the manifest itself.
     */
    public void addBaseUrlIfMissing()
    {
    	boolean shouldInsertBaseUrl = true;
    	if (baseUrl == null) return;
    	if (this.children != null && this.children.size() > 0)
    	{
	    	for(ElementTree entity : this.children)
	    	{
	    		if (entity.name == "BaseURL")
	    		{
	    			shouldInsertBaseUrl = false;
	    			break;
	    		}
	    	}
    	}
    	if (shouldInsertBaseUrl)
    	{
    		ArrayList<ElementTree> newItems = new ArrayList<ElementTree>(this.children);
    		int last = baseUrl.lastIndexOf('/');
    		if(last == -1) {
                final int[] schemeEnd = UriUtil.getUriIndices(this.baseUrl);
                last = schemeEnd[1];
            } else {
    		    last++;
    		}
    		String title = baseUrl.substring(0, last);
    		ElementTree baseUrlTag = new ElementTree("BaseURL", null, null, title, null);
    		newItems.add(0, baseUrlTag);
    		this.children = Collections.unmodifiableList(newItems);
    	}
    }

    /**
     * Filters the manifest to only include specified renditions
     * @param targetBitrateVideo The target video bitrate
     * @param targetBitrateAudio The target audio bitrate
     * @param targetResolutions Allowed video resolutions, or null/empty for any
     * @param preferredCodecList Allowed audio codecs, or null/empty for any
     * @param settings Language settings for audio and closed captions
     * @param videoSelector Optional selector choosing the video rendition
     * @return A filtered {@link com.briridor.dash.mpd.VirtuosoMediaPresentationDescription} representing the filtered manifest
     * @throws ParserException
     */
    public final VirtuosoMediaPresentationDescription convert(int targetBitrateVideo, int targetBitrateAudio, Set<String> targetResolutions,
    		String[] preferredCodecList, ILanguageSettings settings, IDASHManifestRenditionSelector videoSelector) throws ParserException
    {
    	VirtuosoMediaPresentationDescription retValue = this;
    	boolean audioCodecFound = false;
    	boolean audioCodecMiss = false;
    	boolean videoResolutionFound = false;
    	boolean videoResolutionMiss = false;

    	boolean requireResolution = false;
        if (targetResolutions != null && targetResolutions.size() > 0)
    		requireResolution = true;

        // loop through all periods, and then all adaptationSets to filter each.
        // adaptation set types: 2 = video, 3 = audio, 5 = text
        for (VirtuosoPeriod period : this.periods) {
            // variables for adaptation set selection.
            ArrayList<VirtuosoAdaptationSet> adaptationSetSelection = new ArrayList<VirtuosoAdaptationSet>();
            boolean hasVideo = false;
            boolean hasAudio = false;

            // loop through adaptationSets, and then through all representations.
            for (VirtuosoAdaptationSet set : period.adaptationSets) {

                // treat each adaptation set depending on the media type.
                if (set.type == 2 && videoSelector != null) {


                    ArrayList<IDASHManifestRenditionSelector.IDASHVideoRendition> renditions = new ArrayList<IDASHManifestRenditionSelector.IDASHVideoRendition>();
                    int index = 0;
                    for (VirtuosoRepresentation representation : set.representations) {

                        renditions.add(new DASHManifestTrackDetail(index,
                                representation.width,
                                representation.height,
                                representation.bandwidth,
                                representation.frameRate,
                                representation.codec,
                                representation.mimeType,
                                representation.sar));
                        index++;
                    }

                    IDASHManifestRenditionSelector.IDASHVideoRendition rendition = videoSelector.selectRendition(null, renditions);

                    if (rendition == null) {
                        // the selector did not choose a rendition
                        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.INFO))
                            CnCLogger.Log.i("Null result from manifest track selector. Not adding any items from adaptation set");
                        set.representations.retainAll(new ArrayList<VirtuosoRepresentation>());
                    } else {
                        try {
                            VirtuosoRepresentation representation = set.representations.get(((DASHManifestTrackDetail) rendition).getIndex());
                            set.selectedBitrate = representation.bandwidth;
                            set.representations.retainAll(Arrays.asList(representation));
                            if (representation.width > 0 && representation.height > 0)
                            {
                                set.width = representation.width;
                                set.height = representation.height;
                            }
                            // add this to the adaptation set selection to be processed later.
                            adaptationSetSelection.add(set);
                        }
                        catch (IndexOutOfBoundsException ex) {
                            // the selector returned an invalid index. Do not add any items from this adaptation set.
                            CnCLogger.Log.i("Invalid result from manifest track selector. Not adding any items from adaptation set");
                            set.representations.retainAll(new ArrayList<VirtuosoRepresentation>());
                        }
                    }
                } else if (set.type != 3  && set.type != 2) {
                	
                	// if type is text and it has a language value we can check it here and cull
                	if (set.type == 5) {
                		if (!TextUtils.isEmpty(set.language)) {
                	        // if this language is not allowed, we can skip it entirely
                	        if (settings.ccLanguageAllowed(set.language)) {
                	            adaptationSetSelection.add(set);
                	        }

                		}
                        else
                        {
                            ArrayList<VirtuosoRepresentation> ccTracksForCull = new ArrayList<VirtuosoRepresentation>();
                            for (VirtuosoRepresentation rep : set.representations) {
                                if (settings.ccLanguageAllowed(rep.language)) {
                                    ccTracksForCull.add(rep);
                                }
                            }
                            set.representations.retainAll(ccTracksForCull);

                        }
                	}
                	else
                	{
                        adaptationSetSelection.add(set);
                	}

                } else {
                    // it is an audio or video component. Set booleans to be sure it contains 1 rep each
                    if (set.type == 2 && set.representations.size() > 0) {
                        hasVideo = true;
                    }
                    if (set.type == 3 && set.representations.size() > 0) {
                        hasAudio = true;
                    }

                    // check the language property if audio - if it's not allowed, not eligible for selection
                    if (set.type == 3 && !TextUtils.isEmpty(set.language)
                    	&& !settings.audioLanguageAllowed(set.language))
                    	continue;

                    VirtuosoRepresentation bestRep = null;
                    VirtuosoRepresentation closestRep = null;
                    VirtuosoRepresentation lowestRep = null;
                    for (VirtuosoRepresentation rep : set.representations)
                    {
                        if (set.type == 3)
                        {
                        	if (!containsAnyIgnoreCase(preferredCodecList, rep.codec))
                        	{
                        		audioCodecMiss = true;
                        		continue;
                        	}
                        	if (!settings.audioLanguageAllowed(rep.language))
                        	{
                        		audioCodecFound = true;
                        		continue;
                        	}
                        	audioCodecFound = true;
                        }	
                        else
                        {
                        	String key = null;
                        	if (rep.width > 0 && rep.height > 0)
                        	{
                        		key = String.format(Locale.US, "%dx%d", rep.width, rep.height);
                        	}
                        	if (requireResolution && (key == null || !parseManager.isResolutionAllowed(key, targetResolutions)))
                        	{
                        		videoResolutionMiss = true;
                        		continue;
                        	}
                        	videoResolutionFound = true;
                        }
                        
                        // If we find a representation where the bitrate is an exact match we should select this representation
                        // immediately and ignore any preference for lower or higher bitrate.
                        if ((set.type == 3 && targetBitrateAudio == rep.bandwidth)
                        	|| (set.type == 2 && targetBitrateVideo == rep.bandwidth))
                        {
                             bestRep = rep;
                             break;
                        }
                        
                        // track the closest bitrate below our target in case we don't find an exact match
                        if ((closestRep == null || rep.bandwidth > closestRep.bandwidth) 
                        	&& (rep.bandwidth < (set.type == 3 ? targetBitrateAudio : targetBitrateVideo)))
                        	closestRep = rep;
                        
                        if (lowestRep == null || rep.bandwidth < lowestRep.bandwidth)
                        	lowestRep = rep;
                            
                    }
                    
                    VirtuosoRepresentation selectedRep;
                    if (bestRep != null)
                    	selectedRep = bestRep;
                    else if (closestRep != null)
                    	selectedRep = closestRep;
                    else
                    	selectedRep = lowestRep;
                    
                    // we've got the closest rep. reset representation list to reflect it.
                    if (selectedRep != null)
                    {
                        set.selectedBitrate = selectedRep.bandwidth;
                        set.representations.retainAll(Arrays.asList(selectedRep));
                        if (selectedRep.width > 0 && selectedRep.height > 0)
                        {
                            set.width = selectedRep.width;
                            set.height = selectedRep.height;
                        }
                    }
                    else
                    {
                    	set.representations.retainAll(new ArrayList<VirtuosoRepresentation>());
                    }

                    if (set.representations != null && set.representations.size() > 0)
                    	adaptationSetSelection.add(set);	
                }
          }

            // deal with adaptation sets. Here group all audio adaptation sets by language.
            HashMap<String, AdaptationSetGroup> adaptationSets = new HashMap<String, AdaptationSetGroup>();
            ArrayList<VirtuosoAdaptationSet> newAdaptationSets = new ArrayList<VirtuosoAdaptationSet>();
            for (VirtuosoAdaptationSet set : adaptationSetSelection)
            {
            	if (set.type != 3)
            	{
            		newAdaptationSets.add(set);
            		continue;
            	}
            	// it's an audio entry. Add to the map.
            	String key = set.language;
            	if (key == null) key = "default";
            	
            	AdaptationSetGroup group = adaptationSets.get(key);
            	if (group == null)
            		group = new AdaptationSetGroup(key, targetBitrateAudio);

            	group.add(set);
            	adaptationSets.put(key, group);
            }

            for (AdaptationSetGroup group : adaptationSets.values())
            {
            	VirtuosoAdaptationSet audioSelection = group.selectClosestSet();
            	if (audioSelection != null)
            		newAdaptationSets.add(0, audioSelection);
            	else
            		newAdaptationSets.addAll(group.adaptationSets);
            }

            // set all selected adaptation sets into our period.
            period.adaptationSets.clear();
            period.adaptationSets.addAll(newAdaptationSets);

            // now check if we need to set our selected media properties. If we require a certain media type (audio/video)
            // and don't have it, force an exception.
            boolean gotAudio = false;
            boolean gotVideo = false;
            for (VirtuosoAdaptationSet set : period.adaptationSets) {

                if (!gotAudio && set.type == 3) {
                    selectedAudioBitrate = set.selectedBitrate;
                    gotAudio = true;
                }
                if (!gotVideo && set.type == 2) {
                    selectedVideoBitrate = set.selectedBitrate;
                    selectedVideoWidth = set.width;
                    selectedVideoHeight = set.height;
                    gotVideo = true;
                }
                if (gotAudio && gotVideo) break;
            }

            // now check all adaptaton set types to see if all required streams exist in the selected manifest. If they do not
            // (for example when codec filter is applied then they might not exist), throw an exception.

            boolean hasSelectedStreams = true;
            if (!gotAudio && hasAudio) hasSelectedStreams = false;
            if (!gotVideo && hasVideo) hasSelectedStreams = false;

            // if we don't have all the streams we need, force an exception
            if (!hasSelectedStreams) {
                throw new ParserException("No valid streams for period with base url: " + period.baseUrl, audioCodecFound, audioCodecMiss, videoResolutionFound, videoResolutionMiss);
            }
        }
        return retValue;
    }
    
    public final VirtuosoMediaPresentationDescription convertPelvaRaManifest(int targetBitrateVideo, int targetBitrateAudio, Set<String> targetResolutions,
    		String[] preferredCodecList, ILanguageSettings settings)	throws ParserException
    {
    	boolean requireResolution = false;
        if (targetResolutions != null && targetResolutions.size() > 0)
    		requireResolution = true;
    	
    	VirtuosoMediaPresentationDescription retValue = new VirtuosoMediaPresentationDescription(this.attributes, this.text, this.presentationDuration, this.baseUrl, this.originalUrl,
    			this.children, new ArrayList<VirtuosoPeriod>());
        retValue.periods.addAll(this.periods);
        // fast play uses only the first period.
        VirtuosoPeriod thePeriod = retValue.periods.get(0);
        
        ArrayList<VirtuosoAdaptationSet> adaptationSetSelection = new ArrayList<VirtuosoAdaptationSet>();
        ArrayList<VirtuosoRepresentation> representationSelection;
        
        boolean audioCodecFound = false;
    	boolean audioCodecMiss = false;
    	boolean videoResolutionFound = false;
    	boolean videoResolutionMiss = false;
        
        // if the adaptation set is an audio or video track we only want up to 3 representations in it.
        for (VirtuosoAdaptationSet set : thePeriod.adaptationSets)
        {
        	// check the language property if audio - if it's not allowed, not eligible for selection
            if (set.type == 3 && !TextUtils.isEmpty(set.language)
                        && !settings.audioLanguageAllowed(set.language))
                    	continue;
        	
        	// We only keep the exact match (or else the highest), the highest and the lowest representation
        	VirtuosoRepresentation topRep = null;
            VirtuosoRepresentation closestRep = null;
            VirtuosoRepresentation aboveRep = null;
            VirtuosoRepresentation lowRep = null;
            VirtuosoRepresentation lowestRep = null;
            
            representationSelection = new ArrayList<VirtuosoRepresentation>();

        	if (set.type == 3 || set.type == 2 )
        	{
        		for (VirtuosoRepresentation rep : set.representations)
        		{
        			if (set.type == 3)
                        {
                        	if (!containsAnyIgnoreCase(preferredCodecList, rep.codec))
                        	{
                        		audioCodecMiss = true;
                        		continue;
                        	}
                        	if (!settings.audioLanguageAllowed(rep.language))
                        	{
                        		audioCodecFound = true;
                        		continue;
                        	}
                        	audioCodecFound = true;
                        }
                        else
                        {
                        	String key = null;
                        	if (rep.width > 0 && rep.height > 0)
                        	{
                        		key = String.format(Locale.US, "%dx%d", rep.width, rep.height);
                        	}
                        	if (requireResolution && (key == null || !parseManager.isResolutionAllowed(key, targetResolutions)))
                        	{
                        		videoResolutionMiss = true;
                        		continue;
                        	}
                        	videoResolutionFound = true;
                        }
                        
                        // remember a representation whose bitrate is an exact match
                        if ((set.type == 3 && targetBitrateAudio == rep.bandwidth)
                        	|| (set.type == 2 && targetBitrateVideo == rep.bandwidth))
                        {
                        	closestRep = rep;
                        }

                        // closest representation below the target bitrate
                        if ((lowRep == null || rep.bandwidth > lowRep.bandwidth) && rep.bandwidth < (set.type == 3 ? targetBitrateAudio : targetBitrateVideo))
                        	lowRep = rep;
                    	
                        // closest representation above the target bitrate
                    	if (aboveRep == null || rep.bandwidth < aboveRep.bandwidth && rep.bandwidth > (set.type == 3 ? targetBitrateAudio : targetBitrateVideo))
                    		aboveRep = rep;
                    	
                    	if (topRep == null || rep.bandwidth > topRep.bandwidth)
                    		topRep = rep;
                    	
                    	if (lowestRep == null || rep.bandwidth < lowestRep.bandwidth)
                        	lowestRep = rep;
                        	
                   }

        		if (closestRep != null) aboveRep = closestRep;
        		else if (topRep != null) aboveRep = topRep;

        		if (topRep != null)
        		{
	            representationSelection.add(aboveRep);
	            if (!topRep.equals(aboveRep))
	            	representationSelection.add(topRep);
	            if (!lowestRep.equals(aboveRep) && !topRep.equals(lowestRep))
	            	representationSelection.add(lowestRep);
        		}
        	}
        	else if (set.type == 5)
        	{
        		// if type is text and it has a language value we can check it here and cull
            		if (!TextUtils.isEmpty(set.language)) {
                	        if (settings.ccLanguageAllowed(set.language)) {
                	            adaptationSetSelection.add(set);
                	            continue;
                	        }

            		}
                        else
                        {
                            for (VirtuosoRepresentation rep : set.representations) {
                                if (settings.ccLanguageAllowed(rep.language)) {
                                    representationSelection.add(rep);
                                }
                            }

                        }
        	}
        	else
        	{
        		representationSelection.addAll(set.representations);
        	}
	        
	        set.representations.clear();
	        set.representations.addAll(representationSelection);
	        if (set.representations.size() > 0)
	        	adaptationSetSelection.add(set);
        }
    	
        // set all selected adaptation sets into our period.
        thePeriod.adaptationSets.clear();
        thePeriod.adaptationSets.addAll(adaptationSetSelection);
        
        // now check if we have the required media types (audio/video) and force an exception if not.
        boolean gotAudio = false;
        boolean gotVideo = false;
        for (VirtuosoAdaptationSet set : thePeriod.adaptationSets)
        {
        	if (!gotAudio && set.type == 3)
        	{
        		gotAudio = true;
        	}
        	if (!gotVideo && set.type == 2)
        	{
        		gotVideo = true;
        	}
        	if (gotAudio && gotVideo)break;
        }
        
        // now check all adaptaton set types to see if all required streams exist in the selected manifest. If they do not
        // (for example when codec filter is applied then they might not exist), throw an exception.
        // Fast play needs at minimum video and audio.
        if ((!gotAudio && !gotVideo)
        	|| (!gotAudio || !gotVideo))
        	throw new ParserException("No valid streams for period with base url: " + thePeriod.baseUrl, audioCodecFound, audioCodecMiss, videoResolutionFound, videoResolutionMiss);
        
        return retValue;
    }

    public void debugPrint()
    {
		CnCLogger.Log.d("MPD CONTENT");
		BufferedReader reader = null;
		try
		{
			String xml = this.toXmlString();
			reader = new BufferedReader(new StringReader(xml));
			String line;
			while ((line = reader.readLine()) != null) {
				CnCLogger.Log.d(line);
			}
		}
		catch (IOException e)
		{
			CnCLogger.Log.e("Problem with debugPrint()", e);
		}
		finally {
			if (reader != null) {
				try {
					reader.close();
				}
				catch (Exception ignore) {}
			}
		}	    	
    }
    
    /**
     * @see com.briridor.dash.mpd.ElementTree#internalsToXmlString(int)
     */
    @Override
    protected String internalsToXmlString(int indentSize) {
    	StringBuffer sb = new StringBuffer();
    	for(VirtuosoPeriod period : periods)
    	{
    		sb.append(period.toXmlString(indentSize));
    	}
    	return sb.toString();
    }

    public void setParseManager(ManifestParseManager parseManager)
    {
        this.parseManager = parseManager;
    }

	@Override
	public String toXmlString()
    {
		StringBuffer xml = new StringBuffer();
		xml.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>").append("\r\n");
		return xml.append(super.toXmlString()).toString();
    }

    static class AdaptationSetGroup
	{
		private ArrayList<VirtuosoAdaptationSet> adaptationSets;
		public final int targetBitrate;
		
		public AdaptationSetGroup(String lang, int targetBitrate) {
			this.targetBitrate = targetBitrate;
			this.adaptationSets = new ArrayList<>();
		}
			
		public void add(VirtuosoAdaptationSet set)
		{
			adaptationSets.add(set);
		}
		
		/**
		 * Selects the closest adaptationset that matches the target bitrate. Also returns null if the adaptationSet children are NOT the same.
		 * @return The closest adaptationset matching the criteria specified
		 */
		public VirtuosoAdaptationSet selectClosestSet()
		{
			if (adaptationSets.size() == 1) return adaptationSets.get(0);
			
			// The children of every adaptation set, ignoring content protection, must match the first one
			// for the sets to be interchangeable.
			
			List<ElementTree> previousChildren = adaptationSets.get(0).children;
			for (int i = 1; i < adaptationSets.size(); i++)
			{
				if (!matchesChildren(previousChildren, adaptationSets.get(i).children)) return null;
			}
			
    		VirtuosoAdaptationSet best = null;
    		VirtuosoAdaptationSet closest = null;
    		VirtuosoAdaptationSet lowest = null;
    		for(VirtuosoAdaptationSet set : adaptationSets)
    		{
    			if (set.selectedBitrate == targetBitrate)
    			{
    				best = set;
    				break;
    			}
    			if ((closest == null || (set.selectedBitrate > closest.selectedBitrate)) 
                        && (set.selectedBitrate < targetBitrate))
    				closest = set;
    			if (lowest == null || set.selectedBitrate < lowest.selectedBitrate)
    				lowest = set;
    		}
    		if (best == null)
    		{
    			if (closest != null)
    				best = closest;
    			else
    				best= lowest;
    		}
    		return best;
    	}
    	
		
		boolean matchesChildren(List<ElementTree> previousChildren, List<ElementTree> newChildren)
		{
			int sizeP = 0;
			for (ElementTree ele : previousChildren) {
			    if (!ele.name.equalsIgnoreCase("ContentProtection")) {
			        sizeP++;
                }
            }
			
 			boolean retValue = true;
 			int totalChildren = 0;
 			for (ElementTree ele : newChildren)
 			{
                if (!ele.name.equalsIgnoreCase("ContentProtection")) {
                    if (retValue) {
                        totalChildren++;
                        retValue = containsChild(previousChildren, ele);
                    }
                }
 			}

			if (retValue)
				retValue = sizeP == totalChildren;
			
			return retValue;
		}
		
		boolean containsChild(List<ElementTree> previousChildren, ElementTree ele)
		{
			for (ElementTree child : previousChildren)
			{
				if (child.name.equals(ele.name) && child.toXmlString().equals(ele.toXmlString())) return true;
			}
			return false;
		}
	}
}
