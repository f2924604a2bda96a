/*
 * Jackson XML binding that reads only the authority attribute of a Category element and skips any
 * other content.
 */
package com.valroto.android.video.playback.epg.delta.vast;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

//HAL-doc-exclude-start
@JsonIgnoreProperties(ignoreUnknown = true)
public class Category {
    @JacksonXmlProperty(isAttribute=true)
    private String authority;
}
//HAL-doc-exclude-end
