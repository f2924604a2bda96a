/*
 * Immutable holder for a caption style: background color and opacity, text color, edge style, font
 * family, font opacity and font size, all set once in the constructor.
 */
package com.valroto.android.video.player.ext.cast;

public class CastCaptionStyle {
    /**
     * Fields are private and final with no accessors, so values can only be supplied through the
     * constructor and cannot change afterward.
     */
    private final String backgroundColor;
    private final double backgroundOpacity;
    private final String color;
    private final String edgeStyle;
    private final String fontFamily;
    private final double fontOpacity;
    private final double fontSize;

    public CastCaptionStyle(final String argBackgroundColor,
                            final double argBackgroundOpacity,
                            final String argColor,
                            final String argEdgeStyle,
                            final String argFontFamily,
                            final double argFontOpacity,
                            final double argFontSize) {

        backgroundColor = argBackgroundColor;
        backgroundOpacity = argBackgroundOpacity;
        color = argColor;
        edgeStyle = argEdgeStyle;
        fontFamily = argFontFamily;
        fontOpacity = argFontOpacity;
        fontSize = argFontSize;
    }
}
