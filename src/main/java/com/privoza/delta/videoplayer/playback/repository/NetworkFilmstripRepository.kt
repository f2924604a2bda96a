package com.privoza.delta.videoplayer.playback.repository

import com.privoza.delta.common.scheduler.SchedulerProvider

import io.reactivex.Flowable

import okhttp3.HttpUrl

import timber.log.Timber

data class NetworkFilmstripRepository(
        private val filmstripService: FilmstripService,
        private val schedulerProvider: SchedulerProvider) : FilmstripRepository {

    override fun getFilmstrip(url: HttpUrl?): Flowable<FilmstripResponse> {

        // Make sure there's a valid URL.
        if (url == null) {
            // A null URL emits a single Error item instead of throwing, so callers always get a
            // stream to observe.
            return Flowable.just<FilmstripResponse>(FilmstripResponse.Error(NullPointerException("Filmstrip Url was null")))
        }

        // Otherwise, assume valid URL and execute it.

        return executeNetworkRequest(url)

                // Set our Loading State.
                .startWith(FilmstripResponse.Loading)

                // In case of error:
                // 1. Log it.
                // 2. Wrap in Filmstrip Response.
                .onErrorReturn { error ->
                    Timber.w(error, "Error getting Filmstrip file for %s", url)
                    // onErrorReturn emits one Error and completes the stream; Loading has already
                    // gone out first, so subscribers see Loading, then Error.
                    FilmstripResponse.Error(error)
                }
    }

    /**
     * Builds a Network Observable wrapping the Response.Data being returned in a [FilmstripResponse.Success] object.
     */
    private fun executeNetworkRequest(url: HttpUrl): Flowable<FilmstripResponse> {
        // The request runs on the io scheduler, and results are delivered on the ui scheduler.
        return filmstripService.getFilmstrip(url)

                // When we successfully get data from the filmstrip response. Map it to a Success response type.
                .map<FilmstripResponse> { FilmstripResponse.Success(it) }

                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
    }
}
