/*
 * Maps a verification XML element with Jackson, keeping the text of its JavaScriptResource child
 * as a string.
 */
package com.valroto.android.video.playback.epg.delta.vast;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlCData;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlText;

/**
 * Other elements and attributes are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Verification {
    /**
     * With JacksonXmlText(false) the value is read and written as a child element, not as the
     * parent's own text, and serialization wraps it in CDATA.
     */
    @JacksonXmlCData
    @JacksonXmlText(false)
    @JacksonXmlProperty(localName = "JavaScriptResource")
    @JacksonXmlElementWrapper(localName = "JavaScriptResource")
    private String JavaScriptResource;
}
