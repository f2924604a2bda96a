/*
 * Lists the two collection data sources, UNKNOWN and UP_NEXT.
 */
package com.privoza.delta.watch.ui.app.browse

enum class CollectionDataSource {
  UNKNOWN,
  UP_NEXT
}
