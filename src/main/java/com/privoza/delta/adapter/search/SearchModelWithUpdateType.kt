/*
 * Pairs a search model with the kind of update that produced it.
 */
package com.privoza.delta.adapter.search

import com.privoza.delta.modeladaptation.search.SearchCategoryModel

class SearchModelWithUpdateType(val searchCategoryModel: SearchCategoryModel, val updateSourceType: SearchUpdateSourceType)
