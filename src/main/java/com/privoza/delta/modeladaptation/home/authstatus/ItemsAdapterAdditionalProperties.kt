/*
 * Contract for asynchronously adjusting a navigation plan and emitting the result as a Single.
 */
package com.privoza.delta.modeladaptation.home.authstatus

import io.reactivex.Single

interface ItemsAdapterAdditionalProperties {
    fun withAdditionalProperties(plan: NavigationPlan): Single<NavigationPlan>
}
