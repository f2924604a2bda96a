/*
 * Fetches the remote error code list by passing the injected URL to the API service and returning
 * its Single unchanged.
 */
package com.privoza.delta.network.dalrero.network

import com.privoza.delta.network.dalrero.ErrorCode

import io.reactivex.Single

import javax.inject.Inject

class ErrorCodeRepository @Inject constructor(
    private val errorCodeApiService: ErrorCodeApiService,
    private val dalreRoUrl: String
) {

    fun getErrorCodes(): Single<List<ErrorCode>> {
        return errorCodeApiService.getRemoteErrorCodes(dalreRoUrl)
    }
}
