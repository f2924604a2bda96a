/*
 * Fetches a detail object for a URL by taking the ContentService from the supplier on every call
 * and suspending until its result arrives.
 */
package app.talrofen

import app.content2.ContentService
import app.datasource.ClipDetailDataSource
import app.di5.Supplier
import kotlinx.coroutines.rx2.await

class ClipDetailRepository(
    private val apiService: Supplier<ContentService>
) : ClipDetailDataSource {

    override suspend fun fetchDetail(url: String): Any {
        return apiService.get().getDetail(url).await()
    }
}
