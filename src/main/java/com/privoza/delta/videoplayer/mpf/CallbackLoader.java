package com.privoza.delta.videoplayer.mpf;

import kotlin.jvm.functions.Function1;
import io.reactivex.Single;

/**
 * Runs a load that reports through the callback and completes as a Single.
 */
public interface CallbackLoader {
    Single loadWithCallback(Function1 callback);
}
