/*
 * Jackson XML binding for an AdSystem element: its version attribute and its text content, with
 * unknown attributes and children ignored.
 */
package com.valroto.android.video.playback.epg.delta.vast;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlText;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AdSystem {
    @JacksonXmlProperty(isAttribute=true)
    public String version;

    @JacksonXmlText
    public String note;

}
