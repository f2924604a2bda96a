/*
 * Declares the remote profile calls as RxJava sources: a status check by an optional email, a
 * single fetch of favorites, and saving or removing favorites either from FavoriteItemDto items or
 * from ready-made request payloads.
 */
package com.privoza.delta.profile

import com.privoza.delta.profile.favorite.DeleteFavoritePayload
import com.privoza.delta.profile.favorite.GetFavoriteResponse
import com.privoza.delta.profile.favorite.SaveFavoritePayload
import com.privoza.delta.profile.inject.FavoriteItemDto
import com.privoza.delta.profile.login.ProfileStatus
import io.reactivex.Completable
import io.reactivex.Single

interface ProfileService {
    fun checkProfileStatus(email: String?): Single<ProfileStatus>
    val favorites: Single<List<GetFavoriteResponse>>

    fun saveFavoritesByDto(favorites: List<FavoriteItemDto>): Completable
    fun saveFavoritesByPayload(payload: List<SaveFavoritePayload>): Completable
    fun removeFavoritesByDto(favorites: List<FavoriteItemDto>): Completable
    fun removeFavoritesByPayload(payload: List<DeleteFavoritePayload>): Completable
}
