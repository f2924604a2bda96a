/*
 * Tells the adapter which merger to use and whether an update cancels queued work.
 */
package app.search.merge;

public enum SearchUpdateSource {
  SOURCE_NEW_SEARCH_QUERY, SOURCE_SHELF_PAGINATION
}
