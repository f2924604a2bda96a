package com.privoza.delta.modeladaptation.favorites.model

/**
 * Two items match when ids are equal and types match ignoring case, so "Series" and "series" name
 * the same favorite.
 */
data class FavoriteItem(
    val id: String?,
    val type: String?,
) {

    // The type is compared without regard to case, so the hash uses its lower-case form.
    override fun equals(other: Any?): Boolean =
        super.equals(other) || (other is FavoriteItem && this.id == other.id && this.type.equals(other.type, ignoreCase = true))

    override fun hashCode(): Int = (this.id ?: "").hashCode() xor (this.type?.lowercase() ?: "").hashCode()
}
