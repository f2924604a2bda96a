/*
 * Contract for turning a playback into player fragment parameters, delivered asynchronously as a
 * single value. The function argument takes the parameters builder.
 */
package com.privoza.delta.videoplayer.mpf;

import com.valroto.android.video.player.DefaultPlayerFragmentParameters;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.playback.Playback2;
import io.reactivex.Single;

public interface AssetLoader {
    Single<DefaultPlayerFragmentParameters> loadAsset(Playback2 playback, boolean firstFlag, boolean secondFlag, Function1<? super DefaultPlayerFragmentParameters.Builder, Unit> callback);
}
