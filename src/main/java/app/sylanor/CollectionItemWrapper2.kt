/*
 * Keeps a collection item privately and exposes no members or behaviour.
 */
package app.sylanor

import com.privoza.delta.modeladaptation.home.model.CollectionItem

class CollectionItemWrapper2(private val item: CollectionItem)
