/*
 * Wraps a Yospace advert and turns it into the player's own ad descriptions. toStreamAd copies
 * ids, duration, click URLs and quartile tracking URLs from the linear creative into an Ad. It
 * then walks the extension XML for creative id overrides, named creative parameters and
 * verification blocks, and lets the Ad produce the StreamAd. toStreamAssetInfo picks
 * commercial-break or ad asset info from the filler flag. Missing text is mostly filled with the
 * literal string "null" instead of being left unset. Both methods only read inherited state, so
 * they can be called in any order and more than once.
 */
package com.valroto.android.video.player.yospace;

import com.valroto.android.video.player.args.ParcelableStreamAssetInfo;
import com.valroto.android.video.player.args.ParcelableStreamMeta;
import com.valroto.android.video.player.args.StreamAd;
import com.valroto.android.video.player.args.StreamAssetInfo;
import com.valroto.android.video.player.epg.delta.Ad;
import com.valroto.android.video.player.epg.delta.AdVerification;
import com.valroto.android.video.player.epg.delta.Events;
import com.valroto.android.video.player.epg.delta.Extension;
import com.valroto.android.video.player.epg.delta.FwParameters;
import com.valroto.android.video.player.epg.delta.TrackingEvent;
import com.valroto.android.video.player.epg.delta.VASTAdVerification;
import com.valroto.android.video.player.epg.delta.Verification;
import com.yospace.android.hls.analytic.advert.Advert;
import com.yospace.android.hls.analytic.advert.TrackingReport;
import com.yospace.android.xml.XmlNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Built from an existing Advert passed to the superclass constructor; every getter used below
 * reads the state set up there.
 */
public class FoxAdvert extends Advert {
    public FoxAdvert(Advert advert) {
        super(advert);
    }

    public StreamAd toStreamAd() {
        Ad ad = new Ad();
        // The advert id fills both adId and creative, and a null id becomes the string "null" in
        // each.
        ad.adId = getId() == null ? "null" : getId();
        ad.creative = getId() == null ? "null" : getId();

        // This is only a starting value: an SSAICreativeId node in the extensions further down
        // replaces it.
        if (getLinearCreative() == null || getLinearCreative().getId() == null) {
            ad.creativeId = "null";
        } else
            ad.creativeId = getLinearCreative().getId();

        ad.duration = getDuration();

        // Without a linear creative, ad.events is never created. With a linear creative but no
        // video clicks, events is created, but none of its click or quartile lists are set here.
        if (getLinearCreative() != null) {
            ad.events = new Events();
            if (getLinearCreative().getVideoClicks() != null) {
                // A missing click-tracking list becomes an immutable one-element list holding
                // "null". The other event lists here are ArrayLists.
                if (getLinearCreative().getVideoClicks().getClicktrackings() != null) {
                    ad.events.clicktrackings = getLinearCreative().getVideoClicks().getClicktrackings();
                } else
                    ad.events.clicktrackings = Collections.singletonList("null");

                if (getLinearCreative().getVideoClicks().getClickThroughUrl() != null) {
                    // The click-through is a single URL wrapped as a one-element list, so a
                    // missing URL gives ["null"].
                    ad.events.clickthroughs = new ArrayList<>();
                    ad.events.clickthroughs.add(getLinearCreative().getVideoClicks().getClickThroughUrl());
                } else {
                    ad.events.clickthroughs = new ArrayList<>();
                    ad.events.clickthroughs.add("null");
                }

                // Each of the four quartile lists is built the same way. Every URL of every report
                // for the event name is appended in report order, and a null report adds one
                // "null" entry. A null report list gives ["null"], while an empty one leaves the
                // list empty. Example: reports with URLs [a, b] and [c] give [a, b, c]; reports
                // [a] and null give [a, "null"].
                List<TrackingReport> trackingReports = getTrackingReports("firstQuartile");

                ad.events.firstquartiles = new ArrayList<>();

                if (trackingReports != null) {
                    for (TrackingReport trackingReport : trackingReports) {
                        if (trackingReport != null)
                            ad.events.firstquartiles.addAll(trackingReport.getTrackingUrls());
                        else
                            ad.events.firstquartiles.add("null");
                    }
                } else
                    ad.events.firstquartiles.add("null");

                trackingReports = getTrackingReports("midpoint");

                ad.events.midpoints = new ArrayList<>();

                if (trackingReports != null) {
                    for (TrackingReport trackingReport : trackingReports) {
                        if (trackingReport != null)
                            ad.events.midpoints.addAll(trackingReport.getTrackingUrls());
                        else
                            ad.events.midpoints.add("null");
                    }
                } else
                    ad.events.midpoints.add("null");

                trackingReports = getTrackingReports("thirdQuartile");

                ad.events.thirdquartiles = new ArrayList<>();

                if (trackingReports != null) {
                    for (TrackingReport trackingReport : trackingReports) {
                        if (trackingReport != null)
                            ad.events.thirdquartiles.addAll(trackingReport.getTrackingUrls());
                        else
                            ad.events.thirdquartiles.add("null");
                    }
                } else
                    ad.events.thirdquartiles.add("null");

                // The completion list is filled last, and it is the final list set inside the
                // video-clicks branch.
                trackingReports = getTrackingReports("complete");

                ad.events.completes = new ArrayList<>();

                if (trackingReports != null) {
                    for (TrackingReport trackingReport : trackingReports) {
                        if (trackingReport != null)
                            ad.events.completes.addAll(trackingReport.getTrackingUrls());
                        else
                            ad.events.completes.add("null");
                    }
                } else
                    ad.events.completes.add("null");
            }
        }

        // Extension XML is read only when the advert has some. Otherwise ad.extensions stays
        // unset, and an empty node list gives an empty extensions list.
        List<XmlNode> xmlNodes = getExtensions();

        if (xmlNodes != null) {
            ad.extensions = new ArrayList<>();
            for (XmlNode xml : xmlNodes) {
                // Only the children of each extension node are examined, and every extension node
                // gets its own Extension object.
                List<XmlNode> extensionXmlNode = xml.getChildren();
                if (extensionXmlNode != null) {
                    Extension extension = new Extension();
                    for (XmlNode child : extensionXmlNode) {
                        // A later SSAICreativeId node overwrites an earlier one, across all
                        // extensions. Its creativeId attribute is stored without the "null"
                        // fallback used elsewhere.
                        if (child.getName().equals("SSAICreativeId")) {
                            ad.creativeId = child.getAttribute("creativeId");
                        } else if (child.getName().equals("CreativeParameters")) {
                            List<XmlNode> creativeParams = child.getChildren();
                            if (creativeParams != null) {
                                // A fresh FwParameters is built for each CreativeParameters node
                                // and replaces ad.fwParameters, so the last such node in any
                                // extension wins. Names not listed in the switch are ignored, and
                                // listed names missing from the XML are not set here.
                                FwParameters parameters = new FwParameters();
                                for (XmlNode creativeParam : creativeParams) {
                                    // The parameter name comes from the name attribute and the
                                    // value from the node's inner text, with missing text stored
                                    // as "null". A repeated name keeps its last value.
                                    switch (creativeParam.getAttribute("name")) {
                                        case "_fw_ad_unit_name":
                                            parameters.fwAdUnitName = creativeParam.getInnerText() == null ? "null" : creativeParam.getInnerText();
                                            break;
                                        case "_fw_campaign_name":
                                            parameters.fwCampaignName = creativeParam.getInnerText() == null ? "null" : creativeParam.getInnerText();
                                            break;
                                        case "_fw_ad_title":
                                            parameters.fwAdTitle = creativeParam.getInnerText() == null ? "null" : creativeParam.getInnerText();
                                            break;
                                        case "_fw_advertiser_name":
                                            parameters.fwAdvertiserName = creativeParam.getInnerText() == null ? "null" : creativeParam.getInnerText();
                                            break;
                                        case "_fw_creative_name":
                                            parameters.fwCreativeName = creativeParam.getInnerText() == null ? "null" : creativeParam.getInnerText();
                                            break;
                                        case "_fw_asset_thumbnail_url":
                                            parameters.fwAssetThumbnailUrl = creativeParam.getInnerText() == null ? "null" : creativeParam.getInnerText();
                                            break;
                                        case "_fw_ad_position_in_pod":
                                            parameters.fwAdPositionInPod = creativeParam.getInnerText() == null ? "null" : creativeParam.getInnerText();
                                            break;
                                        case "hulu_industry":
                                            parameters.huluIndustry = creativeParam.getInnerText() == null ? "null" : creativeParam.getInnerText();
                                            break;
                                        case "hulu_ccr":
                                            parameters.huluCcr = creativeParam.getInnerText() == null ? "null" : creativeParam.getInnerText();
                                            break;
                                        case "moat":
                                            parameters.moat = creativeParam.getInnerText() == null ? "null" : creativeParam.getInnerText();
                                            break;
                                        case "moat_callback":
                                            parameters.moatCallback = creativeParam.getInnerText() == null ? "null" : creativeParam.getInnerText();
                                            break;
                                    }
                                }
                                ad.fwParameters = parameters;
                            }
                        } else if (child.getName().equals("AdVerifications")) {
                            List<XmlNode> verificationNodes = child.getChildren();
                            if (verificationNodes != null) {
                                // Verifications are kept per Extension, not on the Ad. A second
                                // AdVerifications node in the same extension starts a new list and
                                // replaces the first one.
                                extension.adVerifications = new ArrayList<>();
                                for (XmlNode verificationNode : verificationNodes) {
                                    // Each verification node yields one AdVerification wrapping
                                    // exactly one VASTAdVerification. If the node has no child
                                    // list, that VASTAdVerification gets neither a vendor nor a
                                    // verification list.
                                    AdVerification adVerification = new AdVerification();
                                    adVerification.adVerifications = new ArrayList<>();
                                    VASTAdVerification vastAdVerification = new VASTAdVerification();
                                    List<XmlNode> vastAdVerificationList = verificationNode.getChildren();
                                    if (vastAdVerificationList != null) {
                                        vastAdVerification.verification = new ArrayList<>();
                                        // A single Verification collects all children of the node.
                                        // Repeated JavaScriptResource or VerificationParameters
                                        // children overwrite earlier values, and the list ends up
                                        // with one entry.
                                        Verification verification = new Verification();
                                        vastAdVerification.vendor = verificationNode.getAttribute("vendor") == null ? "null" : verificationNode.getAttribute("vendor");
                                        for (XmlNode vastAdVerificationNode : vastAdVerificationList) {
                                            // Children with other names match no case and are
                                            // ignored.
                                            switch (vastAdVerificationNode.getName()) {
                                                case "JavaScriptResource":
                                                    verification.javaScriptResource = vastAdVerificationNode.getInnerText() == null ? "null" : vastAdVerificationNode.getInnerText();
                                                    verification.apiFramework = vastAdVerificationNode.getAttribute("apiFramework") == null ? "null" : vastAdVerificationNode.getAttribute("apiFramework");
                                                    // browserOptional is true only for a
                                                    // case-insensitive "true". A missing attribute
                                                    // becomes the text "null", which parses as false.
                                                    verification.browserOptional = Boolean.parseBoolean(vastAdVerificationNode.getAttribute("browserOptional") == null ? "null" : vastAdVerificationNode.getAttribute("browserOptional"));
                                                    break;
                                                case "VerificationParameters":
                                                    verification.verificationParameters = vastAdVerificationNode.getInnerText() == null ? "null" : vastAdVerificationNode.getInnerText();
                                                    break;
                                                case "TrackingEvents":
                                                    List<XmlNode> trackingEvents = vastAdVerificationNode.getChildren();
                                                    if (trackingEvents != null) {
                                                        // Each TrackingEvents child starts a new list, so
                                                        // only the last one's events survive. Each event
                                                        // takes its event attribute and its inner-text URL,
                                                        // with "null" for either when missing.
                                                        verification.trackingEvents = new ArrayList<>();
                                                        for (XmlNode trackingEventNode : trackingEvents) {
                                                            TrackingEvent trackingEvent = new TrackingEvent();
                                                            trackingEvent.event = trackingEventNode.getAttribute("event") == null ? "null" : trackingEventNode.getAttribute("event");
                                                            trackingEvent.tracking = trackingEventNode.getInnerText() == null ? "null" : trackingEventNode.getInnerText();
                                                            verification.trackingEvents.add(trackingEvent);
                                                        }
                                                    }
                                            }
                                        }
                                        vastAdVerification.verification.add(verification);
                                    }
                                    adVerification.adVerifications.add(vastAdVerification);
                                    extension.adVerifications.add(adVerification);
                                }
                            }
                        }
                    }
                    // One Extension is added per extension node that has a child list, even when
                    // it carries no verifications.
                    ad.extensions.add(extension);
                }
            }
        }
        // The conversion to StreamAd is left to the Ad assembled above.
        return ad.toStreamAd();
    }

    /**
     * Filler adverts become commercial-break assets whose meta has every field null except the
     * asset type passed last. Other adverts become ad assets marked with setIsAd(1). Both pass
     * getId() unchanged, so a null id is not replaced with "null" as it is in toStreamAd.
     */
    public StreamAssetInfo toStreamAssetInfo() {
        if (isFiller()) {
            return new ParcelableStreamAssetInfo.Builder(
                    StreamAssetInfo.AssetType.commercialBreak,
                    getId()
            )
                    .setMeta(
                            new ParcelableStreamMeta(null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    StreamAssetInfo.AssetType.commercialBreak
                            ))
                    .build();
        } else {
            return new ParcelableStreamAssetInfo.Builder(
                    StreamAssetInfo.AssetType.ad,
                    getId()
            )
                    .setIsAd(1)
                    .build();
        }
    }
}
