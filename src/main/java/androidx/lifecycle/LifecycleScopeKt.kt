/*
 * Exposes any LifecycleOwner's lifecycle coroutine scope through an extension property.
 */
package androidx.lifecycle

public val LifecycleOwner.lifecycleScope: LifecycleCoroutineScope
    get() = lifecycle.coroutineScope
