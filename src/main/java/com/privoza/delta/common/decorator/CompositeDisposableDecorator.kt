/*
 * Wraps an RxJava CompositeDisposable and keeps a local set of what it accepted, so callers can
 * ask whether a disposable is tracked. add, remove and delete forward to the wrapped container and
 * update the set, while isDisposed and dispose go straight to it.
 */
package com.privoza.delta.common.decorator

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.DisposableContainer

class CompositeDisposableDecorator(
        private val compositeDisposable: CompositeDisposable
) : Disposable, DisposableContainer {

    private val set = HashSet<Disposable>()

    override fun add(disposable: Disposable?): Boolean {
        return if (disposable == null) {
            false
        } else {
            // The set gains the item only when the composite accepts it, so an item refused by a
            // disposed composite is not counted.
            compositeDisposable.add(disposable).also { if (it) set.add(disposable) }
        }
    }

    override fun remove(disposable: Disposable?): Boolean {
        return if (disposable == null) {
            false
        } else {
            set.remove(disposable)
            compositeDisposable.remove(disposable)
        }
    }

    override fun delete(disposable: Disposable?): Boolean {
        return if (disposable == null) {
            false
        } else {
            set.remove(disposable)
            // Unlike remove, delete detaches the item without disposing it.
            compositeDisposable.delete(disposable)
        }
    }

    /**
     * Membership is answered from the local set alone, never by asking the composite.
     */
    operator fun contains(disposable: Disposable?): Boolean {
        return when(disposable) {
            null -> false
            else -> set.contains(disposable)
        }
    }

    infix fun doesNotContain(disposable: Disposable?): Boolean {
        return !contains(disposable)
    }

    override fun isDisposed(): Boolean {
        return compositeDisposable.isDisposed
    }

    override fun dispose() {
        return compositeDisposable.dispose()
    }
}
