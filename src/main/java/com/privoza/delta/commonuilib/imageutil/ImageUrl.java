/*
 * Builds image request URLs by appending query parameters for server-side downsizing and WebP
 * output to a base URL. The static factories create one of the three sized Image subclasses, and
 * each constructor immediately appends its downsize parameter through appendParam. Callers may
 * then chain asWebP or further appendParam calls before reading the result with getUrl, since
 * every append changes the same url field.
 */
package com.privoza.delta.commonuilib.imageutil;

import androidx.annotation.NonNull;

import com.privoza.delta.configuration.DcgEnvironment;

import timber.log.Timber;

public class ImageUrl {
    /**
     * Percent-encoded '*' and ':', so a downsize value reads as width:height, with '*' leaving one
     * side free.
     */
    static final String ASTERISK = "%2A";
    static final String COLON = "%3A";
    static final String FORMAT_WEBP = "output-format=webp";
    static final String RESIZE_STATIC_HEIGHT_FORMAT = "downsize=%2A%3A{SIZE}px";
    static final String RESIZE_STATIC_WIDTH_FORMAT = "downsize={SIZE}px%3A%2A";
    static final String RESIZE_STATIC_WIDTH_HEIGHT_FORMAT = "downsize={WIDE}px%3A{HIGH}px";
    static final String TOKEN_HEIGHT = "{HIGH}";
    static final String TOKEN_SIZE = "{SIZE}";
    static final String TOKEN_WIDTH = "{WIDE}";

    public static class FixedHeightImage extends Image {
        public FixedHeightImage(String url, int height) {
            super(url);
            // For example, height 200 gives "downsize=%2A%3A200px", meaning *:200px.
            appendParam("downsize=%2A%3A{SIZE}px".replace(ImageUrl.TOKEN_SIZE, String.valueOf(height)));
        }
    }

    public static class FixedWidthImage extends Image {
        public FixedWidthImage(@NonNull String url, int width) {
            super(url);
            appendParam("downsize={SIZE}px%3A%2A".replace(ImageUrl.TOKEN_SIZE, String.valueOf(width)));
        }
    }

    public static class FixedWidthHeightImage extends Image {
        public FixedWidthHeightImage(String url, int width, int height) {
            super(url);
            // For example, width 300 and height 200 give "downsize=300px%3A200px".
            appendParam("downsize={WIDE}px%3A{HIGH}px".replace(ImageUrl.TOKEN_WIDTH, String.valueOf(width)).replace(ImageUrl.TOKEN_HEIGHT, String.valueOf(height)));
        }
    }

    public static class Image {
        String url;

        public Image(String url) {
            this.url = url;
        }

        /**
         * Uses '&' if the url already has a query and '?' otherwise, so "a.jpg" becomes
         * "a.jpg?downsize=..." and a later asWebP adds "&output-format=webp". The param is not
         * encoded, and repeated calls add duplicates.
         */
        public Image appendParam(String param) {
            if (this.url.contains("?")) {
                this.url += "&";
            } else {
                this.url += "?";
            }
            this.url += param;
            return this;
        }

        public Image asWebP() {
            appendParam(ImageUrl.FORMAT_WEBP);
            return this;
        }

        public String getUrl() {
            // The URL is logged only when debug logging is enabled; the value returned is the same
            // either way.
            if (DcgEnvironment.getEnv().isDebugLoggingEnabled()) {
                Timber.tag("ImageUrl").d("returning image url: %s", this.url);
            }
            return this.url;
        }
    }

    public static FixedWidthHeightImage exactSize(String url, int width, int height) {
        return new FixedWidthHeightImage(url, width, height);
    }

    public static FixedHeightImage fixedHeight(String url, int height) {
        return new FixedHeightImage(url, height);
    }

    public static FixedWidthImage fixedWidth(@NonNull String url, int width) {
        return new FixedWidthImage(url, width);
    }
}
