/*
 * Serves profile fetches by calling deleteProfile with the item's id on a repository taken from
 * the supplier on each call, then maps the response to a Result. Success gives Done, HTTP 405
 * gives Expired, and any other error becomes a Failure carrying the error message.
 */
package app.profile3

import api.ApiError
import api.DeleteProfileResponse
import app.di5.Supplier
import app.profile.ProfileRepository
import channel.ChannelItemMapper
import outcome.ProfileOutcome
import profiles.ProfileFetcher
import com.privoza.delta.entity.Data as Result

class VelsaVioProfileRepository(private val velsaVioProfileApiRxWrapper: Supplier<ProfileRepository>) :
  ProfileFetcher {
  override suspend fun fetchProfile(item: ChannelItemMapper): Result<ProfileOutcome> = when (
      val clrResult = velsaVioProfileApiRxWrapper.get().deleteProfile(item.id())
  ) {
    is DeleteProfileResponse.Error -> when (val it = clrResult.error) {
      // An HTTP 405 is reported as an expired profile rather than a failure
      is ApiError.Http -> if (it.response.status.code == 405) Result.Success(
          ProfileOutcome.Expired
      ) else Result.Failure(Exception(clrResult.error.message))

      is ApiError.Other -> Result.Failure(Exception(clrResult.error.message))
    }

    is DeleteProfileResponse.Success -> Result.Success(ProfileOutcome.Done)
  }
}
