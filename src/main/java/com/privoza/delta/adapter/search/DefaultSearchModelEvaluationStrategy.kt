/*
 * Replaces the current search model with the latest one outright, dropping the current model's
 * items and pagination.
 */
package com.privoza.delta.adapter.search

import com.privoza.delta.modeladaptation.search.SearchCategoryModel

class DefaultSearchModelEvaluationStrategy : SearchModelEvaluationStrategy {

    override fun update(currentModel: SearchCategoryModel, latestModel: SearchCategoryModel): SearchCategoryModel {
        return latestModel
    }
}
