/*
 * Implements ProfileService by deriving the profile API from the DCG config on every call, then
 * calling ProfileApiService with the full endpoint URL and an x-api-key header. Each operation
 * starts from getProfileApi, which maps the config Single into a ProfileApi. When the needed
 * endpoint is empty, the call short-circuits without a request to ProfileStatus(false), an empty
 * list or immediate completion. The DTO variants convert to payloads and delegate to the payload
 * methods.
 */
package com.privoza.delta.profile

import android.content.res.Resources
import com.privoza.delta.configuration.ApiKeyProvider
import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.profile.favorite.DeleteFavoritePayload
import com.privoza.delta.profile.favorite.GetFavoriteResponse
import com.privoza.delta.profile.favorite.SaveFavoritePayload
import com.privoza.delta.profile.inject.FavoriteItemDto
import com.privoza.delta.profile.login.ProfileStatus
import dagger.Lazy
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

class ConfiguredProfileService @Inject constructor(
    private val lazyResources: Lazy<Resources>,
    private val lazyProfileApiService: Lazy<ProfileApiService>,
    private val lazyDcgConfigRepository: Lazy<DcgConfigRepository>
) : ProfileService {

    /**
     * These getters call Lazy.get on each access, so nothing is resolved until the first operation
     * needs it.
     */
    private val profileApiService: ProfileApiService get() = lazyProfileApiService.get()
    private val dcgConfigRepository: DcgConfigRepository get() = lazyDcgConfigRepository.get()
    private val resources: Resources get() = lazyResources.get()

    override fun checkProfileStatus(email: String?): Single<ProfileStatus> {
        return getProfileApi().flatMap {
            // An empty status endpoint means the profile is reported as ProfileStatus(false)
            // without calling the API.
            if (it.statusEndpoint.isEmpty()) {
                Single.just(ProfileStatus(false))
            } else {
                profileApiService.checkProfileStatus(it.statusEndpoint, it.headers, email)
            }
        }
    }

    /**
     * A fresh Single is built on every read of this property, so the config is resolved again on
     * each subscription chain.
     */
    override val favorites: Single<List<GetFavoriteResponse>>
        get() = getProfileApi().flatMap {
            if (it.favoritesEndpoint.isEmpty()) {
                Single.just(emptyList())
            } else {
                profileApiService.getFavorites(it.favoritesEndpoint, it.headers)
            }
        }

    /**
     * Saving and removing share the favorites endpoint, so one empty endpoint turns both into
     * no-ops that complete successfully.
     */
    override fun saveFavoritesByPayload(payload: List<SaveFavoritePayload>): Completable {
        return getProfileApi().flatMapCompletable {
            if (it.favoritesEndpoint.isEmpty()) {
                Completable.complete()
            } else {
                profileApiService.saveFavorite(it.favoritesEndpoint, it.headers, payload)
            }
        }
    }

    override fun saveFavoritesByDto(favorites: List<FavoriteItemDto>): Completable {
        return saveFavoritesByPayload(favorites.toSavePayload())
    }

    override fun removeFavoritesByPayload(payload: List<DeleteFavoritePayload>): Completable {
        return getProfileApi().flatMapCompletable {
            if (it.favoritesEndpoint.isEmpty()) {
                Completable.complete()
            } else {
                profileApiService.removeFavorite(it.favoritesEndpoint, it.headers, payload)
            }

        }
    }

    override fun removeFavoritesByDto(favorites: List<FavoriteItemDto>): Completable {
        return removeFavoritesByPayload(favorites.toDeletePayload())
    }

    /**
     * Only id and type are carried into the save payload.
     */
    private fun List<FavoriteItemDto>.toSavePayload() = map {
        SaveFavoritePayload(
                id = it.id,
                type = it.type
        )
    }

    /**
     * Deletion needs just the id, so type is dropped.
     */
    private fun List<FavoriteItemDto>.toDeletePayload() = map {
        DeleteFavoritePayload(id = it.id)
    }

    private data class ProfileApi(
            val headers: Map<String, String>,
            val favoritesEndpoint: String,
            val statusEndpoint: String
    )

    /**
     * The config is not cached here; every operation reads dcgConfigRepository.config anew and
     * builds its endpoints from it.
     */
    private fun getProfileApi(): Single<ProfileApi> {
        return dcgConfigRepository.config
                .map { createProfileApi(config = it) }
    }

    private fun createProfileApi(config: DcgConfig): ProfileApi {
        // The !! requires a "profile" API in the config; without it the NullPointerException
        // thrown inside map becomes an error of the returned Single.
        val api = config.getApi("profile")!!
        val baseUrl = api.baseUrl
        val favoritesEndpoint = api.getEndpoint("favorites").getFullUrl(baseUrl)
        val statusEndpoint = api.getEndpoint("status").getFullUrl(baseUrl)
        // A new ApiKeyProvider resolves the key for each call, so the header always matches the
        // config just read.
        return ProfileApi(
            headers = mutableMapOf("x-api-key" to ApiKeyProvider(config, resources).getApiKey(api)),
            favoritesEndpoint = favoritesEndpoint,
            statusEndpoint = statusEndpoint
        )
    }
}
