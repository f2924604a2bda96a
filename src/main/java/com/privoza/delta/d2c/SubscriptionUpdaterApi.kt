/*
 * Adds a subscription from the given data and reports the resulting status through an RxJava
 * Observable.
 */
package com.privoza.delta.d2c

import com.privoza.delta.acdcauth.authentication.AddSubStatus
import com.privoza.delta.acdcauth.data.subscription.AddSubData

import io.reactivex.Observable

interface SubscriptionUpdaterApi {

    fun addSubscription(subscriptionData: AddSubData): Observable<AddSubStatus>
}
