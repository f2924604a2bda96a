package com.valroto.android.velsavio.rulesengine.responses.original.models.common

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.common.AnalyticsData
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.common.Gracenote
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.common.View
import com.google.gson.annotations.SerializedName

/**
 * Model for a rules engine response member
 *
 * @property _id - Object identifier of the member
 * @property analyticsData - Data used to populate analytics calls
 * @property availableDate - Available date time as a string
 * @property availabilityTags - Array that indicates where and how content is available
 * @property cacheSetting - Cache setting of the member
 * @property callSign - Television station call sign
 * @property collectionCta - An array of available Call-To-Action (CTA) controls, where collection data is returned.
 * @property collectionTitleCta - The available Call-To-Action (CTA) control used to view a collection
 * @property collectionType - Collection type
 * @property customViews - Array containing custom views
 * @property dateCreated - Date on which the record was created
 * @property dateModified - Date the current record was last updated
 * @property displayTemplate - Determines the way a Member is to be rendered in the UI
 * @property expirationDate - Date on which the record was set to expire
 * @property description - Description of the member
 * @property environment - Environment name
 * @property fullEpisodeCount - Count of associated full episodes
 * @property headline - Headline for the component
 * @property hideIfLessThan - Hides the component if there are less items available
 * @property hideIfLoggedIn - Whether the component is hidden when the user is logged in
 * @property hideIfNotLoggedIn - Whether the component is hidden when the user is NOT logged in
 * @property id - Identifier of the member
 * @property images - Images for the component, empty if none are present
 * @property imageTypes - Image Type Ids used for the component
 * @property areBadgesDisabled - Indicate whether badges should be disabled
 * @property isInternal - Indicates whether the snapshot or group is internal to the application
 * @property isCustom - Indicates whether this is a custom object
 * @property isTopNav - Indicates whether the member is part of the top navigation
 * @property isPopulated - Indicates whether the list of members of the group are populated
 * @property items - Members of a group
 * @property network - Network on which the component is authorized
 * @property maxItems - The maximum number of items to include in the collection
 * @property itemsPerPage - Number of items shown in the group when paginated
 * @property totalItems - Total number of member items in the group
 * @property name - Name of the component
 * @property overrides - Overrides applied to the component
 * @property panelType - Panel type of the component
 * @property playlistingEnabled - Whether a row of media items should try for playlisting
 * @property promoType - Promo type of the component
 * @property recommended - Indicates whether the snapshot or group is recommended or not
 * @property screenContext - Screen that a component is authorized to render on
 * @property type - Top-level object type
 * @property validFor - Time period the member is valid for
 * @property versions - Definition versioning by application
 * @property view - View of the member
 */
data class Member(
    @SerializedName("@id")
    val _id: String? = null,
    @SerializedName("@type")
    val type: String? = null,

    // Additional data
    @SerializedName("availableDate")
    val availableDate: String? = null,
    @SerializedName("_availabilityTags")
    val availabilityTags: List<String>? = null,
    @SerializedName("collectionCTA")
    val collectionCta: List<CollectionCta>? = null,
    @SerializedName("collectionTitleCTA")
    val collectionTitleCta: CollectionCta? = null,
    @SerializedName("cacheSetting")
    val cacheSetting: String? = null,
    @SerializedName("callSign")
    val callSign: String? = null,
    @SerializedName("collectionType")
    val collectionType: String? =null,
    @SerializedName("customViews")
    val customViews: List<CustomView>? = null,
    @SerializedName("dateCreated")
    val dateCreated: String? = null,
    @SerializedName("dateModified")
    val dateModified: String? = null,
    @SerializedName("displayTemplate")
    val displayTemplate: String? = null,
    @SerializedName("expirationDate")
    val expirationDate: String? = null,
    @SerializedName("_environment")
    val environment: String? = null,
    @SerializedName("fullEpisodeCount")
    val fullEpisodeCount: Int? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("headline")
    val headline: String? = null,
    @SerializedName("hideIfLessThan")
    val hideIfLessThan: Int? = null,
    @SerializedName("hideIfLoggedIn")
    val hideIfLoggedIn: Boolean? = null,
    @SerializedName("hideIfNotLoggedIn")
    val hideIfNotLoggedIn: Boolean? = null,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("images")
    val images: Map<String, ImageTypes> = mapOf(),
    @SerializedName("imageTypes")
    val imageTypes: List<String>? = null,
    @SerializedName("areBadgesDisabled")
    val areBadgesDisabled: Boolean? = null,
    @SerializedName("_isCustom")
    val isCustom: Boolean? = null,
    @SerializedName("isTopNav")
    val isTopNav: Boolean? = null,
    @SerializedName("isInternal")
    val isInternal: Boolean? = null,

    @SerializedName("items")
    val items: Items? = null,

    // Pagination
    @SerializedName("itemsPerPage")
    val itemsPerPage: Int? = null,
    @SerializedName("totalItems")
    val totalItems: Int? = null,
    @SerializedName("maxItems")
    val maxItems: Int? = null,

    @SerializedName("name")
    val name: String? = null,
    @SerializedName("network")
    val network: String? = null,
    @SerializedName("_overrides")
    val overrides: List<String>? = null,
    @SerializedName("@populated")
    val isPopulated: Boolean? = null,
    @SerializedName("panelType")
    val panelType: String? = null,
    @SerializedName("_platform")
    val platform: String? = null,
    @SerializedName("playlistingEnabled")
    val playlistingEnabled: Boolean? = null,
    @SerializedName("promoType")
    val promoType: String? = null,
    @SerializedName("recommended")
    val recommended: Boolean? = null,
    @SerializedName("screenContext")
    val screenContext: String? = null,
    @SerializedName("validFor")
    val validFor: Long? = null,
    @SerializedName("_versions")
    val versions: Versions? = null,
    @SerializedName("view")
    val view: View? = null,
    @SerializedName("gracenote")
    val gracenote: Gracenote? = null,
    @SerializedName("analyticsData")
    val analyticsData: AnalyticsData? = null
    ) : EmptyStateInfo {
    // Data class equality compares every constructor property, so this is true only when each
    // field still holds its default: every nullable field is null and images is an empty map. Any
    // single populated field, even an empty string, an empty list or a false flag, makes the
    // member non-empty. Adding a property with a non-null default keeps this working only while
    // EMPTY is also built from that default, which holds because EMPTY is created with no
    // arguments.
    override fun isEmpty(): Boolean = this == EMPTY

    // EMPTY is built by calling the no-argument constructor, so it always carries exactly the
    // declared defaults. Changing a default changes what counts as empty for every instance at
    // once. Because the class is a data class, a deserialized member with all fields absent
    // compares equal to EMPTY even though it is a different object, so callers should test
    // emptiness with isEmpty rather than by reference.
    companion object {
        /**
         * A shared immutable instance: all properties are val, so handing this one object to many
         * callers cannot let one of them alter what another sees. The images map is compared by
         * contents, so any empty map in another instance still matches this one's mapOf().
         */
        val EMPTY = Member()
    }
}
