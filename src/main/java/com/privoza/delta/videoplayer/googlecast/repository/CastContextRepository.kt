/*
 * Supplies the Cast framework context, which may arrive asynchronously.
 */
package com.privoza.delta.videoplayer.googlecast.repository

import com.google.android.gms.cast.framework.CastContext
import io.reactivex.Single

interface CastContextRepository {
    val castContext: Single<CastContext>
}
