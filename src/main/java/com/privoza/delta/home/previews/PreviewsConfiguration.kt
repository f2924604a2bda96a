/*
 * Holds a preview sheet's title, its pages and the page to show first, and writes them to a Parcel
 * so they can travel in a fragment's argument Bundle.
 */
package com.privoza.delta.home.previews

import android.os.Parcel
import android.os.Parcelable

data class PreviewsConfiguration(
  val title: String? = null,
  val pages: List<PreviewPage> = emptyList(),
  val initialPageIndex: Int = 0,
) : Parcelable {
  /**
   * Must read title, pages, then index, the order writeToParcel writes them; a null page list
   * becomes an empty one.
   */
  constructor(parcel: Parcel) : this(
    parcel.readString(),
    parcel.createTypedArrayList(PreviewPage.CREATOR)?.toList() ?: emptyList(),
    parcel.readInt()
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(title)
    parcel.writeTypedList(pages)
    parcel.writeInt(initialPageIndex)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<PreviewsConfiguration> {
    override fun createFromParcel(parcel: Parcel): PreviewsConfiguration {
      return PreviewsConfiguration(parcel)
    }

    override fun newArray(size: Int): Array<PreviewsConfiguration?> {
      return arrayOfNulls(size)
    }
  }
}
