/*
 * Builds ViewModels scoped to an activity, a fragment, a parent fragment or the host activity. The
 * factory-based helpers route a caller's lambda through createViewModelFactory, and the rest use
 * the provider's default factory.
 */
package com.privoza.delta.common.util

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * The lambda runs only when the activity's store holds no VM yet, and a later access returns the
 * stored instance.
 */
inline fun <reified VM : ViewModel> FragmentActivity.viewModel(
    noinline provider: () -> VM
): Lazy<VM> = ViewModelLazy(VM::class, { viewModelStore }, {
    createViewModelFactory(provider)
})

/**
 * ownerProducer defaults to this fragment and picks which store keeps the instance.
 */
inline fun <reified VM : ViewModel> Fragment.viewModel(
    noinline ownerProducer: () -> ViewModelStoreOwner = { this }, noinline provider: () -> VM
) = createViewModelLazy(VM::class, { ownerProducer().viewModelStore }, factoryProducer = {
    createViewModelFactory(provider)
})

/**
 * Fragments of one activity share one VM instance this way.
 */
inline fun <reified VM : ViewModel> Fragment.activityViewModel(
    noinline provider: () -> VM
): Lazy<VM> = createViewModelLazy(VM::class, { requireActivity().viewModelStore }, factoryProducer = {
    createViewModelFactory(provider)
})

/**
 * These use the default factory, so VM must be constructible without a provider.
 */
inline fun <reified VM : ViewModel> Fragment.parentFragmentViewModelLazy(): Lazy<VM> =
    lazy { ViewModelProvider(requireParentFragment()).get(VM::class.java) }

inline fun <reified VM : ViewModel> Fragment.parentActivityViewModelLazy(): Lazy<VM> =
    lazy { ViewModelProvider(requireActivity()).get(VM::class.java) }

/**
 * Resolves immediately, so it throws if there is no parent fragment.
 */
inline fun <reified VM : ViewModel> Fragment.parentFragmentViewModel(): VM =
    ViewModelProvider(requireParentFragment()).get(VM::class.java)

inline fun <reified VM : ViewModel> Fragment.parentActivityViewModel(): VM =
    ViewModelProvider(requireActivity()).get(VM::class.java)

/**
 * create ignores modelClass and casts whatever provider returns.
 */
inline fun <VM> createViewModelFactory(crossinline provider: () -> VM): ViewModelProvider.Factory =
    object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = provider() as T
    }
