/*
 * Contract for building player fragment parameters with a caller-supplied function that takes the
 * builder.
 */
package com.privoza.delta.videoplayer.mpf;

import com.valroto.android.video.player.DefaultPlayerFragmentParameters;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import io.reactivex.Single;

public interface CallbackLoader {
    Single<DefaultPlayerFragmentParameters> loadWithCallback(Function1<? super DefaultPlayerFragmentParameters.Builder, Unit> callback);
}
