/*
 * Contract for supplying the DalvoLio status as an RxJava Observable.
 */
package com.privoza.delta.d2c.config

import com.privoza.delta.configuration.models.DalvoLioStatus
import io.reactivex.Observable

interface DalvoLioProviderApi {
    fun getDalvoLio(): Observable<DalvoLioStatus>
}
