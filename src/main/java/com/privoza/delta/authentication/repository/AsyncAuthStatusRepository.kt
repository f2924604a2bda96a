/*
 * Contract for an auth status repository that arrives asynchronously as an Observable.
 */
package com.privoza.delta.authentication.repository

import io.reactivex.Observable

interface AsyncAuthStatusRepository {
    val authStatusRepository: Observable<AuthStatusRepository>
}
