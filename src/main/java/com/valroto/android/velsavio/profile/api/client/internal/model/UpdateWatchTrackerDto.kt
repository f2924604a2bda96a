/*
 * Gson request body pairing an entity id with its progress, sent as entity_id and progress.
 */
package com.valroto.android.velsavio.profile.api.client.internal.model

import com.google.gson.annotations.SerializedName

internal data class UpdateWatchTrackerDto(

	@SerializedName("entity_id")
	val entityId: String,

	@SerializedName("progress")
	val progress: Double,
)
