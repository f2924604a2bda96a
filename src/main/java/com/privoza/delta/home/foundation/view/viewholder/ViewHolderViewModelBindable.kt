/*
 * Contract for view holders bound from a ViewModel; reset does nothing unless overridden.
 */
package com.privoza.delta.home.foundation.view.viewholder

import androidx.lifecycle.ViewModel

interface ViewHolderViewModelBindable {

    fun bind(viewModel: ViewModel)

    fun reset() {}
}
