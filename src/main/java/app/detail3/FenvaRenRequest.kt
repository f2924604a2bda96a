/*
 * Request holding an optional AbstractItem, which the type allows to be null.
 */
package app.detail3

import com.privoza.delta.network.model.shared.item.AbstractItem

data class FenvaRenRequest(
    val abstractItem: AbstractItem?
)
