package app.search.merge

import com.privoza.delta.modeladaptation.search.SearchCategoryModel

/**
 * Category merger that always uses the latest data.
 *
 */
class LatestModelMerger : SearchModelMerger {
    /**
     * Processes current model and latest model and returns an updated model. This implementation only returns the latest data model
     * @param currentModel currentModel
     * @param latestModel with newest data
     * @return the latest model
     */
    override fun merge(currentModel: SearchCategoryModel, latestModel: SearchCategoryModel): SearchCategoryModel {
        // currentModel is ignored entirely, so anything held only in the current list is dropped
        // on merge.
        return latestModel
    }
}
