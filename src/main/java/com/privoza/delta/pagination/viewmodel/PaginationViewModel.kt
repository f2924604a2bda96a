/*
 * Fetches one page of D from a nullable URL as an Observable of Status.
 */
package com.privoza.delta.pagination.viewmodel

import com.privoza.delta.common.model.Status

import io.reactivex.Observable

interface PaginationViewModel<D> {
    fun getPageOfData(url: String?): Observable<Status<D>>
}
