package app.search.merge

import com.privoza.delta.modeladaptation.search.SearchCategoryModel

/**
 * Model data including info from which source comes the latest data
 */
class SearchUpdate(
    /** Latest search category model */
    val searchCategoryModel: SearchCategoryModel,
    /** Describe from which source the update comes from */
    val updateSourceType: SearchUpdateSource
)
