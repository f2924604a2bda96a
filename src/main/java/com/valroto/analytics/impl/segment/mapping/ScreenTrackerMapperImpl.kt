/*
 * Normalises a screen-tracking request by passing its name through a fixed rename table, and its
 * attribute keys, screen type and screen name through a key table. It then returns a copy holding
 * those results. Unknown names and keys fall through unchanged, so the mapping never drops or adds
 * entries.
 */
package com.valroto.analytics.impl.segment.mapping

import app.analytics.model.ScreenTrackRequest
import com.valroto.analytics.mapping.ScreenTrackerMapper

class ScreenTrackerMapperImpl : ScreenTrackerMapper {
    /**
     * Renames two snake_case event names to title case; for example, "button_link_selected"
     * becomes "Button Link Selected". The landing screen name maps to an identical string.
     */
    private fun mapScreenName(screenName: String): String {
        return when (screenName) {
            sourceScreenName -> mappedScreenName
            buttonLinkSelectedScreenName -> mappedButtonLinkSelectedScreenName
            buttonLinkUnselectedScreenName -> mappedButtonLinkUnSelectedScreenName
            else -> screenName
        }
    }

    /**
     * Each branch returns the key it matched and the else branch returns the input, so the result
     * always equals attributeName.
     */
    private fun mapAttributeName(attributeName: String): String {
        return when (attributeName) {
            pageNameKey -> pageNameKey
            pageTypeKey -> pageTypeKey
            pageButtonTextKey -> pageButtonTextKey
            pageModalTypeKey -> pageModalTypeKey
            pageCollectionTitleKey -> pageCollectionTitleKey
            pageCollectionLengthKey -> pageCollectionLengthKey
            else -> attributeName
        }
    }

    private fun mapAttributes(attributes: Map<String, Any?>): Map<String, Any?> {
        // mapKeys keeps the last value when two keys map to the same result, but with this
        // identity key mapping no keys collide.
        return attributes.mapKeys { (name, _) -> mapAttributeName(name) }
    }

    override fun map(screenTrackRequest: ScreenTrackRequest): ScreenTrackRequest {
        // with lets copy and attributes below refer to the incoming request, so copy keeps every
        // field not overridden here.
        return with(screenTrackRequest) {
            val name = mapScreenName(screenTrackRequest.name)
            val screenType = mapAttributeName(screenTrackRequest.screenType)
            val screenName = mapAttributeName(screenTrackRequest.screenName)
            copy(
                name = name,
                screenType = screenType,
                screenName = screenName,
                attributes = mapAttributes(attributes),
            )
        }
    }

    companion object {
        const val sourceScreenName = "Top Level Section Landing"
        const val mappedScreenName = "Top Level Section Landing"

        const val buttonLinkSelectedScreenName = "button_link_selected"
        const val mappedButtonLinkSelectedScreenName = "Button Link Selected"

        const val buttonLinkUnselectedScreenName = "button_link_unselected"
        const val mappedButtonLinkUnSelectedScreenName = "Button Link Unselected"

        const val pageNameKey = "page_name"
        const val pageTypeKey = "page_type"
        const val pageButtonTextKey = "page_button_text"
        const val pageModalTypeKey = "page_modal_type"
        const val pageCollectionTitleKey = "page_collection_title"
        const val pageCollectionLengthKey = "page_collection_length"
    }
}
