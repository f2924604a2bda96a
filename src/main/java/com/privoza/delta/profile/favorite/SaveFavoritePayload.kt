/*
 * Gson request body sending a favorite's id as favoriteID and type as favoriteType.
 */
package com.privoza.delta.profile.favorite

import com.google.gson.annotations.SerializedName

data class SaveFavoritePayload(@SerializedName("favoriteID") val id: String,
                                        @SerializedName("favoriteType") val type: String)
