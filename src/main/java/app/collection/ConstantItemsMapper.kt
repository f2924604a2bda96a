/*
 * Maps every adapter to the one single source held from construction, so all callers share that
 * source.
 */
package app.collection

import com.privoza.delta.modeladaptation.home.adapter.CollectionItemsAdapter
import io.reactivex.Single
import io.reactivex.SingleSource

// Maps any adapter to the same source.
internal class ConstantItemsMapper(private val source: Single<Any>) : (CollectionItemsAdapter) -> SingleSource<Any> {
    override fun invoke(it: CollectionItemsAdapter): SingleSource<Any> = source
}
