/*
 * Applies every policy in the set at once and returns their Disposables in one CompositeDisposable
 * that releases them together.
 */
package com.privoza.delta.common.policies

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class CompositePolicy internal constructor(private val policies: Set<Policy>) : Policy {
    override fun apply(): CompositeDisposable {
        val disposables = policies.map { it.apply() }
        return CompositeDisposable(disposables)
    }
}
