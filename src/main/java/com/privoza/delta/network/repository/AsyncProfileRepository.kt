/*
 * Supplies a ProfileRepository that becomes available later, through an RxJava Single.
 */
package com.privoza.delta.network.repository

import io.reactivex.Single

interface AsyncProfileRepository {
    val profileRepository: Single<ProfileRepository>
}
