/*
 * Jackson XML binding that keeps the text content of an Error element.
 */
package com.valroto.android.video.playback.epg.delta.vast;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlText;

//HAL-doc-exclude-start
public class Error {

    @JacksonXmlText
    public String note;

}
//HAL-doc-exclude-end
