package com.privoza.delta.usecases.search

import com.privoza.delta.entity.Data
import com.privoza.delta.repository.search.SearchRepository
import com.privoza.delta.result.search.SearchScreenData
import com.privoza.delta.usecases.base.BaseUseCase
import javax.inject.Inject

/**
 * Delegates the search straight to the repository; any threading is left to BaseUseCase.
 */
class GetSearchPerformUseCase @Inject constructor(private val searchRepository: SearchRepository) :
    BaseUseCase<GetSearchPerformUseCaseRequest, SearchScreenData>() {

    override suspend fun executeOnBackground(param: GetSearchPerformUseCaseRequest): Data<SearchScreenData> {
        return searchRepository.performSearch(param)
    }
}
