/*
 * Immutable holder for the caption look sent to the cast receiver. CastConfig serializes it with
 * Gson under captionStyle, and CastConfigDeserializer rebuilds it by field name, so the field
 * names are also the JSON keys.
 */
package com.valroto.android.video.playback.player.ext.cast;

public class CastCaptionStyle {
    private final String backgroundColor;
    /**
     * Opacities and size are plain doubles with no range check, so whatever the caller passes is
     * sent unchanged.
     */
    private final double backgroundOpacity;
    private final String color;
    private final String edgeStyle;
    private final String fontFamily;
    private final double fontOpacity;
    private final double fontSize;

    public CastCaptionStyle(String backgroundColor,
                            double backgroundOpacity,
                            String color,
                            String edgeStyle,
                            String fontFamily,
                            double fontOpacity,
                            double fontSize) {
        this.backgroundColor = backgroundColor;
        this.backgroundOpacity = backgroundOpacity;
        this.color = color;
        this.edgeStyle = edgeStyle;
        this.fontFamily = fontFamily;
        this.fontOpacity = fontOpacity;
        this.fontSize = fontSize;
    }
}
