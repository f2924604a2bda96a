// Stand-in for Google's media home video library (com.google.android.mediahome.video), which the registry does
// not serve. The watch-next table's address, handed on from the platform's android.media.tv.TvContract; on a
// device without a TV provider a query to it answers null.
package com.google.android.mediahome.video;

import android.media.tv.TvContract;
import android.net.Uri;

public final class VideoContract {

    private VideoContract() {
    }

    public static final class WatchNextPrograms {

        public static final Uri CONTENT_URI = TvContract.WatchNextPrograms.CONTENT_URI;

        private WatchNextPrograms() {
        }
    }
}
