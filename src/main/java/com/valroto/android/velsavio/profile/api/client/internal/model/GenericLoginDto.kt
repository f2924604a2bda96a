/*
 * Abstract base for login DTOs, each of which must expose receipts.
 */
package com.valroto.android.velsavio.profile.api.client.internal.model

import com.valroto.android.velsavio.profile.api.model.Receipt

internal abstract class GenericLoginDto {
    abstract val receipts: List<Receipt>
}
