/*
 * Common base type for the entries that the browse adapters produce and that the list adapter
 * consumes.
 */
package com.privoza.delta.browsewhilewatching.ui.app.browse.model

abstract class BrowseItem
