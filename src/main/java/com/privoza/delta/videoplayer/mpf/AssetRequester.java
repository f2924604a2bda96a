/*
 * Contract for fetching only the stream media of a playback, as one asynchronous value.
 */
package com.privoza.delta.videoplayer.mpf;

import app.playback.Playback2;
import com.valroto.android.video.player.args.StreamMedia;
import io.reactivex.Single;

public interface AssetRequester {
    Single<StreamMedia> loadAssetOnly(Playback2 playback);
}
