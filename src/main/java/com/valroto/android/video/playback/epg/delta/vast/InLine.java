/*
 * Jackson XML binding for an InLine ad element that ties together the other classes in this
 * package. Unknown children are ignored.
 */
package com.valroto.android.video.playback.epg.delta.vast;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class InLine {
    /**
     * No localName is given, so the capitalized field names are the element names matched, such as
     * AdTitle.
     */
    @JacksonXmlProperty
    public String AdTitle;

    @JacksonXmlProperty
    public String Advertiser;

    @JacksonXmlProperty
    public Impression Impression;

    @JacksonXmlProperty
    public Category Category;

    @JacksonXmlProperty
    public Pricing Pricing;

    @JacksonXmlProperty
    public AdSystem AdSystem;

    @JacksonXmlProperty
    public Error Error;

    /**
     * This list is read from inside an AdVerifications wrapper element. Its items are this
     * package's Verification, not the Gson one.
     */
    @JacksonXmlElementWrapper(localName = "AdVerifications")
    public List<Verification> AdVerifications;

    @JacksonXmlElementWrapper(localName = "Extensions")
    public List<Extension> Extensions;
}
