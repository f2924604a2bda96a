/*
 * Gson body with one nullable code string, written under the regcode key.
 */
package com.valroto.android.velsavio.profile.api.client.internal.model

import com.google.gson.annotations.SerializedName

internal data class ValidateRegCodeDto(

	@SerializedName("regcode")
	val regCode: String?,
)
