/*
 * Holds one DomainVideoItem, which may be null, under the name items.
 */
package app.continuewatching5

import app.domain.DomainVideoItem

data class ContinueWatchingPaginatedData(val items: DomainVideoItem?)
