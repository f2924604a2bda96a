/*
 * Builds a VastDocument from VAST XML by walking pull-parser events through three nested loops.
 * parseVAST reads the root and its version and hands each Ad start tag to parseAd. parseAd reads
 * ad attributes, inline metadata and impressions, and hands each Creative start tag to
 * parseCreative, which collects linear, companion, tracking, click and media-file data. All three
 * loops share the mParser cursor and the mText buffer: text is captured on TEXT events and stored
 * when the matching end tag arrives. The fields vast, ad and creative hold the object under
 * construction at each level, so parseVAST must run first and one instance can handle only one
 * parse at a time.
 */
package com.briridor.virtuososdk.ads.vast.parser;

import android.text.TextUtils;

import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.io.IOException;
import java.io.Reader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import vast.VastDocument;

public class VastParser extends BaseAdParser {
	
	/**
	 * Created fresh by parseVAST, appended to by parseAd only for ads that pass validateAd, and
	 * returned by parse.
	 */
	private VastDocument vast;
	/**
	 * Replaced at every Ad start tag by parseAd; parseCreative appends its finished creative to
	 * this ad's inLine creatives list.
	 */
	private VastAd ad;
	/**
	 * Set by parseAd at each Creative start tag, filled by parseCreative and reset to null once it
	 * is appended. A non-null value at the next Creative start therefore means the previous
	 * creative was never parsed, as happens when inLine is false.
	 */
	private VastAd.Creative creative = null;
	/**
	 * Gates whether Creative elements are parsed. parseAd never resets it at the start of an ad,
	 * so after a Wrapper ad the next ad keeps it false until its own InLine tag appears.
	 */
	private boolean inLine = true;
	/**
	 * Entered with the parser on an Ad start tag. The loop runs until the Ad end tag, an unmatched
	 * end tag or the end of input, and stops without advancing, so the parser is left on that
	 * final end tag. depth counts open elements below Ad.
	 */
	private void parseAd() throws XmlPullParserException, IOException {
		ad = new VastAd();
		boolean endOfDoc = false;
		int depth = 0;
		int eventType;
		boolean skipSection = false;
		VastAd.Impression impression = null;
		for(int i = 0; i < mParser.getAttributeCount(); i++) {
			String attName = mParser.getAttributeName(i);
			if("id".equalsIgnoreCase(attName)){
				ad.adId = mParser.getAttributeValue(i);
			} else if ("sequence".equalsIgnoreCase(attName)){
				try {
					ad.sequence = Integer.parseInt(mParser.getAttributeValue(i));
				} catch(NumberFormatException e) {
					CnCLogger.Log.w("Ad sequence not integer");
					// A non-numeric sequence falls back to the count of ads already accepted plus
					// one; for example, two stored ads give 3. Ads rejected by validateAd are not
					// counted.
					ad.sequence = vast.items.size() + 1;
				}				
			} 
		}
		// Moves past the Ad start tag so that it is not counted in depth as a child.
		eventType = mParser.next();		
		while((eventType != XmlPullParser.END_DOCUMENT) && !endOfDoc) {
			String name = mParser.getName();
			switch(eventType){
			case XmlPullParser.START_TAG:
				if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
					CnCLogger.Log.d("Ad Start tag " + name);
				depth++;
				// Several end-tag handlers below write into ad.inLine, so they depend on this
				// object having been created first.
				if("InLine".equalsIgnoreCase(name)) {
					ad.inLine = new VastAd.InLine();
					inLine = true;
				} else if ("Wrapper".equalsIgnoreCase(name)) {
					CnCLogger.Log.w("Wrapper not implemented");
					// These tags are matched before the skipSection test, so they are recognised
					// even while skipping. The flag stays set until a Wrapper or Extensions end
					// tag clears it.
					skipSection = true;
					inLine = false;
				} else if ("AdSystem".equalsIgnoreCase(name) || "Error".equalsIgnoreCase(name) ) {
					// handled at the end tag
				} else if ("Extensions".equalsIgnoreCase(name)) {
					CnCLogger.Log.w("Extensions not currently supported");
					skipSection = true;
				} else if (skipSection) {
					if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
						CnCLogger.Log.d("Ignoring " + name);
				} else if ("Impression".equalsIgnoreCase(name)) {
					// A second Impression opened before the first closes only logs a warning; the
					// pending impression is replaced and lost.
					if(impression != null) {
						CnCLogger.Log.w("Opening embedded impression tag");
					}
					impression = new VastAd.Impression();
					// The id comes from the no-namespace attribute, because the parser is
					// namespace-aware.
					impression.id = mParser.getAttributeValue("", "id");
				} else if ("Pricing".equalsIgnoreCase(name)){
					for(int i = 0; i < mParser.getAttributeCount(); i++) {
						String attName = mParser.getAttributeName(i);
						if("model".equalsIgnoreCase(attName)){
							ad.inLine.pricingModel = mParser.getAttributeValue(i);
						} else if ("currency".equalsIgnoreCase(attName)){
							ad.inLine.pricingCurrency = mParser.getAttributeValue(i);
						} 
					}
				} else if ("Creative".equalsIgnoreCase(name)) {
					if(creative != null) {
						CnCLogger.Log.w("Overwriting existing creative object");
					}
					// The creative inherits the ad id read from the Ad attributes, so an Ad
					// without an id leaves it null.
					creative = new VastAd.Creative();
					creative.adId = ad.adId;
					// When the ad is a Wrapper, the creative object is created but never parsed or
					// stored, and its child tags are left to this loop.
					if(inLine) {
						parseCreative();
					} 
				} else if ("Creatives".equalsIgnoreCase(name)) {
					// nothing to do yet
				} else if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)){
					CnCLogger.Log.d("Unhandled start tag: " + name);
				} 
				break;
			case XmlPullParser.TEXT:
				// Each end tag reads whatever text event came last, so an element with no text of
				// its own picks up the text that preceded it.
				mText = mParser.getText();
				break;
			case XmlPullParser.END_TAG:
				if("Ad".equalsIgnoreCase(name)){
					// Stops the loop without calling next, leaving the parser on the Ad end tag
					// for parseVAST to step past.
					endOfDoc = true;
				} else if ("Wrapper".equalsIgnoreCase(name) || "Extensions".equalsIgnoreCase(name)) {
					skipSection = false;
				} else if (!skipSection) {
					if("AdSystem".equalsIgnoreCase(name)) {
						ad.adSystem = mText;
					} else if ("Error".equalsIgnoreCase(name)) {
						// URLs are passed through parseCleanUrl, while plain text fields such as
						// title and advertiser are stored as they are.
						this.ad.inLine.error = parseCleanUrl(mText);
					} else if ("AdTitle".equalsIgnoreCase(name)) {
						ad.inLine.adTitle = mText;
					} else if ("Description".equalsIgnoreCase(name)) {
						ad.inLine.description = mText;
					} else if ("Advertiser".equalsIgnoreCase(name)) {
						ad.inLine.advertiser = mText;
					} else if ("Pricing".equalsIgnoreCase(name)) {
						// Pricing attributes are read at the start tag and the price value from
						// its text at the end tag.
						ad.inLine.pricingValue = mText;
					} else if ("Impression".equalsIgnoreCase(name)) {
						if(impression != null) {
							// An impression is stored only after its text arrives; an Impression
							// end tag with no pending object is ignored.
							impression.url = parseCleanUrl(mText);
							ad.inLine.impressions.add(impression);
							impression = null;
						}
					} else if ("Survey".equalsIgnoreCase(name)) {
						ad.inLine.survey = parseCleanUrl(mText);
					} 
				}

				depth--;
				// A negative depth means an end tag for an element opened before this ad, such as
				// the VAST end tag when Ad never closed. Parsing of this ad stops on that tag.
				if(depth < 0) {
					if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
						CnCLogger.Log.d("Missed Ad close");
					endOfDoc = true;
				}
				break;
			case XmlPullParser.COMMENT:
			case XmlPullParser.ENTITY_REF:
			case XmlPullParser.IGNORABLE_WHITESPACE:
			case XmlPullParser.PROCESSING_INSTRUCTION:
			case XmlPullParser.START_DOCUMENT:
				break;
			}
			if (!endOfDoc){
				eventType = mParser.next();
			}
		}
		// Only ads that pass validateAd are added; a failing ad is dropped after a warning.
		if(validateAd()) {
			vast.items.add(ad);
		}
	}

	/**
	 * Called by parseAd with the parser on a Creative start tag and with creative already set. It
	 * requires ad.inLine to be non-null, because it appends to that ad's creative list. Like
	 * parseAd, it stops on the Creative end tag without advancing.
	 */
	private void parseCreative() throws XmlPullParserException, IOException {
        // parse attributes
        for (int i = 0; i < mParser.getAttributeCount(); i++) {
            String attName = mParser.getAttributeName(i);
            if ("id".equalsIgnoreCase(attName)) {
                creative.id = mParser.getAttributeValue(i);
            } else if ("sequence".equalsIgnoreCase(attName)) {
                try {
                    creative.sequence = Integer.parseInt(mParser.getAttributeValue(i));
                } catch (NumberFormatException e) {
                    CnCLogger.Log.w("Creative sequence not integer");
                    // A non-numeric creative sequence falls back to the next position in the
                    // creative list, using the same count-plus-one rule as the ad.
                    creative.sequence = ad.inLine.creatives.size() + 1;
                }
            }
        }
		
        // Pending child objects: each is created at its start tag, completed and stored at its end
        // tag, then set back to null.
        VastAd.Linear.MediaFile mediaFile = null;
        boolean endOfDoc = false;
        int depth = 0;
        boolean skipSection = false;
        VastAd.CompanionAds.Companion companionAd = null;
        VastAd.Tracking trackingEvent = null;
        VastAd.Linear.ClickTracking clickTracking = null;
        VastAd.Linear.CustomClick customClick = null;

        // Now walk the tree
        int eventType = mParser.next();		
        while((eventType != XmlPullParser.END_DOCUMENT) && !endOfDoc) {
            String name = mParser.getName();
            switch(eventType){
	            case XmlPullParser.START_TAG:
	                if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
	                    CnCLogger.Log.d("Creative Start tag " + name);
	                depth++;
	                if ("Linear".equalsIgnoreCase(name)) {
	                    // Later children such as Duration, VideoClicks, ClickThrough and MediaFile
	                    // write into this Linear object, so they are handled only after a Linear
	                    // start tag.
	                    creative.linear = new VastAd.Linear();
	                    // skipoffset is kept as the raw attribute string, or null when it is
	                    // absent.
	                    creative.linear.skipoffset = mParser.getAttributeValue("", "skipoffset");
	                } else if ("Companion".equalsIgnoreCase(name)){
	                    if (companionAd != null) {
	                        CnCLogger.Log.w("Overwriting another companionad tag");
	                    }
	                    // A Companion is only stored at its end tag if a CompanionAds container
	                    // was created first.
	                    companionAd = new VastAd.CompanionAds.Companion();
	                } else if ("CompanionAds".equalsIgnoreCase(name)){
	                    creative.companionAds = new VastAd.CompanionAds();
	                } else if ("NonLinearAds".equalsIgnoreCase(name)){
	                    creative.nonLinearAds = new VastAd.NonLinearAds();
	                } else if ("CreativeExtensions".equalsIgnoreCase(name)){
	                    if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
	                        CnCLogger.Log.d("Creative extensions not supported");
	                    skipSection = true;
	                } else if (skipSection) {
	                    if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
	                        CnCLogger.Log.d("Ignoring " + name);
	                } else if ("Duration".equalsIgnoreCase(name)) {
	                    // handled at the end tag
	                } else if ("TrackingEvents".equalsIgnoreCase(name)) {
	                    // container only
	                } else if ("Tracking".equalsIgnoreCase(name)) {
	                    if(trackingEvent != null) {
	                        CnCLogger.Log.w("Overwriting another tracking tag");
	                    } 
	                    trackingEvent = new VastAd.Tracking();
	                    // Only the event and offset attributes are read; any others are ignored.
	                    for(int i = 0; i < mParser.getAttributeCount(); i++) {
	                        String attName = mParser.getAttributeName(i);
	                        if("event".equalsIgnoreCase(attName)){
	                            trackingEvent.event = mParser.getAttributeValue(i);
	                        } else if ("offset".equalsIgnoreCase(attName)){
	                            trackingEvent.offset = mParser.getAttributeValue(i);
	                        } 
	                    }
	                } else if ("VideoClicks".equalsIgnoreCase(name)) {
	                    // ClickThrough, ClickTracking and CustomClick end tags all write into this
	                    // holder.
	                    creative.linear.videoClicks = new VastAd.Linear.VideoClicks();
	                } else if ("ClickThrough".equalsIgnoreCase(name)) {
	                    creative.linear.videoClicks.clickThroughId = mParser.getAttributeValue("", "id");
	                } else if("ClickTracking".equalsIgnoreCase(name)) {
	                    clickTracking = new VastAd.Linear.ClickTracking();
	                    clickTracking.id = mParser.getAttributeValue("", "id");
	                } else if("CustomClick".equalsIgnoreCase(name)) {
	                    customClick = new VastAd.Linear.CustomClick();
	                    customClick.id = mParser.getAttributeValue("", "id");
	                } else if ("MediaFiles".equalsIgnoreCase(name)){
	                    // container only
	                } else if ("MediaFile".equalsIgnoreCase(name)){
	                    mediaFile = new VastAd.Linear.MediaFile();
	                    for(int i = 0; i < mParser.getAttributeCount(); i++) {
	                        String attName = mParser.getAttributeName(i);
	                        if("id".equalsIgnoreCase(attName)){
	                            mediaFile.id = mParser.getAttributeValue(i);
	                        } else if ("delivery".equalsIgnoreCase(attName)){
	                            mediaFile.delivery = mParser.getAttributeValue(i);
	                        } else if ("type".equalsIgnoreCase(attName)){
	                            mediaFile.type = mParser.getAttributeValue(i);
	                        } else if ("bitrate".equalsIgnoreCase(attName)){
	                            // Numeric media attributes go through protectedParseInt rather
	                            // than Integer.parseInt.
	                            mediaFile.bitrate = protectedParseInt(mParser.getAttributeValue(i));
	                        } else if ("width".equalsIgnoreCase(attName)){
	                            mediaFile.width = protectedParseInt(mParser.getAttributeValue(i));
	                        } else if ("height".equalsIgnoreCase(attName)){
	                            mediaFile.height = protectedParseInt(mParser.getAttributeValue(i));
	                        } else if ("minBitrate".equalsIgnoreCase(attName)){
	                            mediaFile.minBitrate = protectedParseInt(mParser.getAttributeValue(i));
	                        } else if ("maxBitrate".equalsIgnoreCase(attName)){
	                            mediaFile.maxBitrate = protectedParseInt(mParser.getAttributeValue(i));
	                        } else if ("scalable".equalsIgnoreCase(attName)){
	                            // accepts 1/0 as well as true/false
	                            String scalable =  mParser.getAttributeValue(i);
	                            // A digit-only value counts as true only when it parses to 1, so
	                            // "1" gives true and "0" or "2" give false. Any other value must
	                            // equal "true" exactly, so "TRUE" gives false.
	                            if (android.text.TextUtils.isDigitsOnly(scalable)) {
	                                mediaFile.scalable = (protectedParseInt(scalable) == 1);
	                            } else {
	                                mediaFile.scalable = "true".equals(scalable);
	                            }
	                        } else if ("maintainAspectRatio".equalsIgnoreCase(attName)){
	                            // accepts 1/0 as well as true/false
	                            String scalable =  mParser.getAttributeValue(i);
	                            if (android.text.TextUtils.isDigitsOnly(scalable)) {
	                                mediaFile.maintainAspectRatio = (protectedParseInt(scalable) == 1);
	                            } else {
	                                mediaFile.maintainAspectRatio = "true".equals(scalable);
	                            }
	                        } else if ("codec".equalsIgnoreCase(attName)){
	                            mediaFile.codec = mParser.getAttributeValue(i);
	                        } 
	                    }
	                } else if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
	                    CnCLogger.Log.d("Unhandled creative start tag: " + name);
	                }
	                break;
	            case XmlPullParser.TEXT:
	                mText = mParser.getText();
	                break;
	            case XmlPullParser.END_TAG:
	                if("Creative".equalsIgnoreCase(name)){
	                    // Ends the loop on the Creative end tag without advancing, so parseAd's
	                    // next call moves past it.
	                    endOfDoc = true;
	                } else if ("CreativeExtensions".equalsIgnoreCase(name)){
	                    skipSection = false;
	                } else if (!skipSection) {
	                    if ("Duration".equalsIgnoreCase(name)){
	                        creative.linear.durationString = mText;
	                        // The raw duration text is kept alongside the value from
	                        // parseDuration.
	                        creative.linear.durationSeconds = parseDuration();
	                    } else if ("Tracking".equalsIgnoreCase(name)) {
	                        if (trackingEvent != null) {
	                            trackingEvent.url = parseCleanUrl(mText);
	                            if(creative != null ) {
	                                // A tracking event goes to the Linear element when one exists,
	                                // even if it sits inside a Companion; otherwise it goes to the
	                                // open companion. With neither, it is dropped.
	                                if(creative.linear != null) {
	                                    creative.linear.trackingEvents.add(trackingEvent);
	                                } else if(companionAd != null) {
	                                    companionAd.trackingEvents.add(trackingEvent);
	                                }   
	                            }
	                            trackingEvent = null;
	                        }
	                    } else if ("Companion".equalsIgnoreCase(name)) {
	                        // Without a CompanionAds container, the companion stays pending and is
	                        // not cleared, so the next Companion start logs the overwrite warning.
	                        if(creative != null && creative.companionAds != null && companionAd != null) {
	                            creative.companionAds.companions.add(companionAd);
	                            companionAd = null;
	                        }
	                    } else if ("ClickThrough".equalsIgnoreCase(name)) {
	                        creative.linear.videoClicks.clickThrough = mText;
	                    } else if("ClickTracking".equalsIgnoreCase(name)){
	                        if (clickTracking != null){
	                            clickTracking.url = parseCleanUrl(mText);
	                            creative.linear.videoClicks.clickTracking.add(clickTracking);
	                            clickTracking = null;
	                        }
	                    } else if("CustomClick".equalsIgnoreCase(name)){
	                        if (customClick != null) {
	                            customClick.url = parseCleanUrl(mText);
	                            creative.linear.videoClicks.customClicks.add(customClick);
	                            customClick = null;    
	                        }
	                    } else if ("MediaFile".equalsIgnoreCase(name)) {
	                        if(mediaFile != null){
	                            mediaFile.url = parseCleanUrl(mText);
	                            creative.linear.mediaFiles.add(mediaFile);
	                            mediaFile = null;
	                        }
	                    }
	                }
	                depth--;
	                // The endOfDoc test keeps the Creative end tag itself from being reported as a
	                // missed close.
	                if(depth < 0 && !endOfDoc) {
	                    if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
	                        CnCLogger.Log.d("Missed Creative close");
	                    endOfDoc = true;
	                }
	                break;
	            case XmlPullParser.COMMENT:
	            case XmlPullParser.ENTITY_REF:
	            case XmlPullParser.IGNORABLE_WHITESPACE:
	            case XmlPullParser.PROCESSING_INSTRUCTION:
	            case XmlPullParser.START_DOCUMENT:
	                break;
            }
            if (!endOfDoc){
                eventType = mParser.next();
            }
        }
        // The creative is stored even if it is incomplete, then cleared so that the next Creative
        // start in parseAd does not report an overwrite.
        ad.inLine.creatives.add(creative);
        creative = null;
	}
	
	/**
	 * For an InLine ad, passes only when it has a title, at least one creative and at least one
	 * impression. For example, a titled ad with one creative but no Impression fails. An ad with
	 * neither InLine nor Wrapper always fails.
	 */
	private boolean validateAd() {
		if((ad.inLine == null) && (ad.wrapper == null)) {
			CnCLogger.Log.w("Vast ad missing valid second level");
			return false;
		}
		if(ad.inLine != null) {
			if((ad.inLine.adTitle == null) || (ad.inLine.creatives.size()==0) || (ad.inLine.impressions.size() == 0)) {
				CnCLogger.Log.w("Vast Inline element missing required fields");
				return false;
			}
		}
		return true;
	}
	
    /**
     * Wraps parseVAST with a namespace-aware pull parser. Parser errors become code 3 with the
     * line and column; I/O errors become code 2.
     */
    public VastDocument parse(Reader in) throws VastParserException {
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser parser = factory.newPullParser();
			parser.setInput(in);
			parseVAST(parser);
		} catch (XmlPullParserException e) {
			throw new VastParserException("Line " + e.getLineNumber() + " column " + e.getColumnNumber(), 3, e);
		} catch (IOException e) {
			throw new VastParserException("IO Error", 2, e);
		}
		return vast;
	}
    
	/**
	 * Starts from the parser's current event rather than advancing first, so a parser already
	 * positioned can be passed in. A new VastDocument replaces any earlier result.
	 */
	public VastDocument parseVAST(XmlPullParser parser) throws XmlPullParserException, IOException {
		mParser = parser;
		vast = new VastDocument();
		boolean endOfDoc = false;
		int depth = 0;
		int eventType = mParser.getEventType();
		while((eventType != XmlPullParser.END_DOCUMENT) && !endOfDoc) {
			String name = mParser.getName();
			switch(eventType){
			case XmlPullParser.START_TAG:
				if(CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG))
					CnCLogger.Log.d("Start tag " + name);
				if("Ad".equalsIgnoreCase(name)) {
					// An Ad outside a VAST root is still parsed; here depth only records whether a
					// VAST start tag has been seen.
					if(depth < 1) {
						CnCLogger.Log.w("VAST Document missed root tag");
					}
					parseAd();
				} else if("VAST".equalsIgnoreCase(name)){
					depth++;
					for(int i = 0; i < mParser.getAttributeCount(); i++) {
						String attName = mParser.getAttributeName(i);
						if("version".equalsIgnoreCase(attName)){
							vast.version = mParser.getAttributeValue(i);
							// Only the first version attribute is used.
							break;
						}
					}
				} else if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)){
					CnCLogger.Log.d("Unhandled start tag: " + name);
				}
				break;
			case XmlPullParser.TEXT:
				mText = mParser.getText();
				break;
			case XmlPullParser.END_TAG:
				if("VAST".equalsIgnoreCase(name)){
					// Stops at the VAST end tag, so any Ad elements after it are not read.
					endOfDoc = true;
				}
				break;
			case XmlPullParser.COMMENT:
			case XmlPullParser.ENTITY_REF:
			case XmlPullParser.IGNORABLE_WHITESPACE:
			case XmlPullParser.PROCESSING_INSTRUCTION:
			case XmlPullParser.START_DOCUMENT:
				break;
			}
			if (!endOfDoc) {
				eventType = mParser.next();
			}
		}
		
		return vast;
	}
}
