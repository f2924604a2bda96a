package com.valroto.android.velsavio.product.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import json.JsonKey

/**
 * Response for a page request. Every field is nullable with a null default, so missing JSON keys
 * leave nulls rather than failing.
 */
data class PageResponse(
  @field:JsonKey("status")
  val status: Boolean? = null,
  @field:JsonKey("data")
  val data: Data? = null
) : EmptyStateInfo {

  /**
   * Data-class equality compares every field, so this is true only when all fields are null; an
   * empty but non-null data object still counts as non-empty.
   */
  override fun isEmpty(): Boolean = this == EMPTY

  companion object {
    val EMPTY = PageResponse()
  }

  data class Data(
    @field:JsonKey("page_id")
    val pageId: String? = null,
    @field:JsonKey("title")
    val title: String? = null,
    @field:JsonKey("description")
    val description: String? = null,
    @field:JsonKey("tenant")
    val tenant: String? = null,
    @field:JsonKey("platform")
    val platform: String? = null,
    @field:JsonKey("containers")
    val containers: List<Container>? = null,
    @field:JsonKey("entity")
    val entity: Entity? = null,
    @field:JsonKey("scroll")
    val scroll: Scroll? = null,
    @field:JsonKey("experiment")
    val experiment: Experiment? = null,
    @field:JsonKey("page_layout_type")
    val pageLayoutType: String? = null
  ) : EmptyStateInfo {

    /**
     * True only when all ten fields are null; an empty containers list is not null, so it makes
     * this false.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
      val EMPTY = Data()
    }

    /**
     * Holds the first, current, next and last scroll values as strings; any may be null.
     */
    data class Scroll(
      @field:JsonKey("first")
      val first: String? = null,
      @field:JsonKey("current")
      val current: String? = null,
      @field:JsonKey("next")
      val next: String? = null,
      @field:JsonKey("last")
      val last: String? = null
    ) : EmptyStateInfo {

      override fun isEmpty(): Boolean = this == EMPTY

      companion object {
        val EMPTY = Scroll()
      }
    }

    data class Experiment(
      @field:JsonKey("experiment_id")
      val experimentId: String? = null,
      @field:JsonKey("experiment_name")
      val experimentName: String? = null,
      @field:JsonKey("variant_name")
      val variantName: String? = null
    ) : EmptyStateInfo {

      override fun isEmpty(): Boolean = this == EMPTY

      companion object {
        val EMPTY = Experiment()
      }
    }
  }
}
