/*
 * Models a page JSON payload that Gson maps by the SerializedName keys into nested data classes,
 * with the page's data holding scroll and experiment sections. Every field is nullable and
 * defaults to null, and each class reports itself empty through EmptyStateInfo by structural
 * equality with its own all-null EMPTY instance.
 */
package com.valroto.android.velsavio.product.api.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.google.gson.annotations.SerializedName

data class PageResponse(
  @field:SerializedName("status")
  val status: Boolean? = null,
  @field:SerializedName("data")
  val data: Data? = null
) : EmptyStateInfo {

  /**
   * Data-class equality compares every property, so only a response whose status and data are both
   * null is empty; PageResponse(status = false) is not, since false differs from null.
   */
  override fun isEmpty(): Boolean = this == EMPTY

  companion object {
    val EMPTY = PageResponse()
  }

  data class Data(
    @field:SerializedName("page_id")
    val pageId: String? = null,
    @field:SerializedName("title")
    val title: String? = null,
    @field:SerializedName("description")
    val description: String? = null,
    @field:SerializedName("tenant")
    val tenant: String? = null,
    @field:SerializedName("platform")
    val platform: String? = null,
    @field:SerializedName("containers")
    val containers: List<Container>? = null,
    @field:SerializedName("entity")
    val entity: Entity? = null,
    @field:SerializedName("scroll")
    val scroll: Scroll? = null,
    @field:SerializedName("experiment")
    val experiment: Experiment? = null,
    @field:SerializedName("page_layout_type")
    val pageLayoutType: String? = null
  ) : EmptyStateInfo {

    /**
     * A Data holding an empty containers list is not empty, because an empty list does not equal
     * the null default.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
      val EMPTY = Data()
    }

    data class Scroll(
      @field:SerializedName("first")
      val first: String? = null,
      @field:SerializedName("current")
      val current: String? = null,
      @field:SerializedName("next")
      val next: String? = null,
      @field:SerializedName("last")
      val last: String? = null
    ) : EmptyStateInfo {

      /**
       * Any single non-null link, such as next alone, makes the scroll non-empty.
       */
      override fun isEmpty(): Boolean = this == EMPTY

      companion object {
        val EMPTY = Scroll()
      }
    }

    data class Experiment(
      @field:SerializedName("experiment_id")
      val experimentId: String? = null,
      @field:SerializedName("experiment_name")
      val experimentName: String? = null,
      @field:SerializedName("variant_name")
      val variantName: String? = null
    ) : EmptyStateInfo {

      override fun isEmpty(): Boolean = this == EMPTY

      companion object {
        val EMPTY = Experiment()
      }
    }
  }
}
