/*
 * Holds a favoriteable personality entry that supplies only four values. It fixes the image,
 * network and background to empty strings and the entitlements to an empty list in the base class.
 * Equality, hash and text form use just those four properties.
 */
package com.privoza.delta.modeladaptation.favorites.model

data class FavoriteablePersonalityItem(
    override val referenceId: String,
    override val referenceType: String?,
    override val name: String?,
    override val id: String?
) : FavoriteableItem(referenceId, referenceType, name, id, imageUrlString = "", favoriteableEntitlements = emptyList(), network = "", portraitBackgroundUrl = "") {

    /**
     * The remaining base properties hold the same fixed values in every instance, so leaving them
     * out of the comparison changes no result.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FavoriteablePersonalityItem) return false

        if (referenceId != other.referenceId) return false
        if (referenceType != other.referenceType) return false
        if (name != other.name) return false
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        var result = referenceId.hashCode()
        result = 31 * result + (referenceType?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)

        return result
    }

    override fun toString(): String {
        return "FavoriteablePersonalityItem(referenceId=$referenceId, referenceType=$referenceType, name=$name, id=$id)"
    }
}
