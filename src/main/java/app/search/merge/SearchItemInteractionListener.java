/*
 * Callbacks from the search results list: one when an item is chosen, and one when a pagination
 * placeholder needs its next page.
 */
package app.search.merge;

import com.privoza.delta.modeladaptation.search.SearchItemType;
import com.privoza.delta.network.model.search.Member;
import com.privoza.delta.network.model.shared.PaginationView;

public interface SearchItemInteractionListener {
  void onItemSelected(Member item, SearchItemType searchItemType, String categoryTitle);

  /**
   * The adapter is passed in so the caller knows which list to enqueue the next page into.
   */
  void onPaginationRequested(SearchResultsAdapter adapter, SearchItemType searchItemType, PaginationView paginationView);
}
