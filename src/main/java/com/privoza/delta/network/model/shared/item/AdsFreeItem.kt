/*
 * Abstract item base that adds a nullable content SKU list and a mutable network logo.
 */
package com.privoza.delta.network.model.shared.item

import android.os.Parcel

abstract class AdsFreeItem(parcel: Parcel? = null) : AbstractItem(parcel) {

    abstract val contentSKU: List<String>?

    abstract var networkLogo: String?
}
