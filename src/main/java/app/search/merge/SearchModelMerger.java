/*
 * Combines the shown category model with an incoming one into a single model.
 */
package app.search.merge;

import com.privoza.delta.modeladaptation.search.SearchCategoryModel;

public interface SearchModelMerger {
  SearchCategoryModel merge(SearchCategoryModel original, SearchCategoryModel update);
}
