/*
 * Holds a favoriteable category entry as a FavoriteableItem subtype. Its equality, hash and text
 * form cover all eight constructor properties. The same values go up to the base constructor, so
 * the derived item type reads this referenceType.
 */
package com.privoza.delta.modeladaptation.favorites.model

data class FavoriteableCategoryItem(
    override val referenceId: String,
    override val referenceType: String?,
    override val name: String?,
    override val id: String?,
    override val imageUrlString: String?,
    override val favoriteableEntitlements: List<FavoriteItem>?,
    override val network: String?,
    override val portraitBackgroundUrl: String? = ""
) : FavoriteableItem(referenceId, referenceType, name, id, imageUrlString, favoriteableEntitlements, network, portraitBackgroundUrl) {

    /**
     * Two items match only when both are of this class and every property matches. Entitlement
     * lists compare element by element through FavoriteItem.equals, so types that differ only in
     * case still match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FavoriteableCategoryItem) return false

        if (referenceId != other.referenceId) return false
        if (referenceType != other.referenceType) return false
        if (name != other.name) return false
        if (id != other.id) return false
        if (imageUrlString != other.imageUrlString) return false
        if (favoriteableEntitlements != other.favoriteableEntitlements) return false
        if (network != other.network) return false
        if (portraitBackgroundUrl != other.portraitBackgroundUrl) return false

        return true
    }

    /**
     * The hash folds each field in with the multiplier 31, and null fields add 0. For example,
     * with only referenceId set the result is referenceId.hashCode() times 31 to the seventh
     * power, wrapping on Int overflow.
     */
    override fun hashCode(): Int {
        var result = referenceId.hashCode()
        result = 31 * result + (referenceType?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (imageUrlString?.hashCode() ?: 0)
        result = 31 * result + (favoriteableEntitlements?.hashCode() ?: 0)
        result = 31 * result + (network?.hashCode() ?: 0)
        result = 31 * result + (portraitBackgroundUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FavoriteableCategoryItem(referenceId=$referenceId, referenceType=$referenceType, name=$name, id=$id, imageUrlString=$imageUrlString, favoriteableEntitlements=$favoriteableEntitlements, network=$network, portraitBackgroundUrl=$portraitBackgroundUrl)"
    }


}
