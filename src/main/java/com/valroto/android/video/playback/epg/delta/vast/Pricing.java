/*
 * Jackson XML binding for a Pricing element: its model and currency attributes plus its text
 * content, which is written as CDATA when serialized.
 */
package com.valroto.android.video.playback.epg.delta.vast;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlCData;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlText;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Pricing {
    @JacksonXmlProperty(isAttribute=true)
    private String model;

    @JacksonXmlProperty(isAttribute=true)
    private String currency;

    @JacksonXmlCData
    @JacksonXmlText
    private String note;
}
