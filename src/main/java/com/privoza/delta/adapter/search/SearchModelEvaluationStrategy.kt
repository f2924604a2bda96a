/*
 * Decides how a newly received search model combines with the one already shown.
 */
package com.privoza.delta.adapter.search

import com.privoza.delta.modeladaptation.search.SearchCategoryModel

interface SearchModelEvaluationStrategy {

    fun update(currentModel: SearchCategoryModel, latestModel: SearchCategoryModel): SearchCategoryModel
}
