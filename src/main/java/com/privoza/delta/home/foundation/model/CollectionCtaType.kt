/*
 * A closed set of collection call-to-action kinds, of which PlayAll is the only one.
 */
package com.privoza.delta.home.foundation.model

sealed class CollectionCtaType {
    object PlayAll : CollectionCtaType()
}
