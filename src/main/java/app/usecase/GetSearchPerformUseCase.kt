/*
 * A use case that performs a search by handing an MpfFragment query to SearchRepository, through
 * the SwitchContextExecutor base.
 */
package app.usecase

import app.flow.exec.SwitchContextExecutor
import repository.SearchRepository

class GetSearchPerformUseCase(
    private val searchRepository: SearchRepository
) : SwitchContextExecutor<MpfFragment, Any?>() {

    override suspend fun executeInternal(request: MpfFragment): Any? =
        searchRepository.perform(query = request)
}
