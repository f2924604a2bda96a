package com.privoza.delta.home.foundation.viewmodel

import androidx.lifecycle.ViewModel

/**
 * Defines diff logic methods for [ViewModel]
 */
interface ViewModelDiffable {

    /**
     * Returns content id.
     */
    val contentId: String

    /**
     * Returns true if visual representations of two [ViewModel] are the same.
     */
    fun areVisualRepresentationsTheSame(other: ViewModel): Boolean
}
