/*
 * Predicate that passes a Status only when it is a Status.Success instance.
 */
package app.mpf.di

import com.privoza.delta.common.model.Status

internal object IsSuccessFilter : (Status<*>) -> Boolean {
    override operator fun invoke(status: Status<*>) = status is Status.Success
}
