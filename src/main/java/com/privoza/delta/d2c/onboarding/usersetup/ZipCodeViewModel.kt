package com.privoza.delta.d2c.onboarding.usersetup

import io.reactivex.subjects.BehaviorSubject

/**
 * View model for [ZipCodeFragment]
 */
class ZipCodeViewModel {
    /**
     * BehaviorSubject replays the latest text to new subscribers, so isZipCode reports the current
     * state on subscription.
     */
    var zipCodeSubject: BehaviorSubject<CharSequence> = BehaviorSubject.create<CharSequence>()

    /**
     * Provide whether user entered a valid zip code.
     */
    fun isZipCode() = zipCodeSubject.map { zipCode -> zipCode.length > 4 }
}
