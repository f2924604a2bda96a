/*
 * Holds a rating, its sub-ratings and a system string that Gson reads from the SerializedName
 * keys.
 */
package com.valroto.android.velsavio.product.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class Rating(
  @field:SerializedName("rating")
  val rating: String? = null,
  @field:SerializedName("sub_ratings")
  val subRatings: List<String>? = null,
  @field:SerializedName("system")
  val system: String? = null
) : EmptyStateInfo {
  /**
   * Empty only when all three fields are null, since data-class equality compares each one.
   */
  override fun isEmpty(): Boolean = this == EMPTY

  companion object {
    val EMPTY = Rating()
  }
}
