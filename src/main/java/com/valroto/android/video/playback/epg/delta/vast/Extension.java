/*
 * Jackson XML binding for an Extension element, reading its type attribute and a total_available
 * child.
 */
package com.valroto.android.video.playback.epg.delta.vast;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlCData;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Extension {
    @JacksonXmlProperty(isAttribute=true)
    private String type;

    /**
     * This value is written as CDATA when serialized. Its XML name, total_available, differs from
     * the field name.
     */
    @JacksonXmlCData
    @JacksonXmlProperty(localName = "total_available")
    private String totalAvailable;
}
