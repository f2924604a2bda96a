/*
 * Jackson XML binding for an Impression element: its id attribute goes into id and its text
 * content into note.
 */
package com.valroto.android.video.playback.epg.delta.vast;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlText;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Impression {
    @JacksonXmlProperty(isAttribute = true)
    public String id;

    @JacksonXmlText
    public String note;
}
