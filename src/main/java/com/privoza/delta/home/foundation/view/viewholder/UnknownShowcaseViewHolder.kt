/*
 * Binds a showcase item on top of BaseShowcaseViewHolder. Only an UnknownShowcaseViewModel reaches
 * the base bind and the hero image. Any other type skips binding entirely and logs a warning
 * naming the expected and received classes, so the views are left as they were.
 */
package com.privoza.delta.home.foundation.view.viewholder

import android.view.View

import androidx.lifecycle.ViewModel
import androidx.navigation.NavController

import com.privoza.delta.home.foundation.viewmodel.UnknownShowcaseViewModel
import com.privoza.delta.home.showcase.foundation.BaseShowcaseViewHolder

import timber.log.Timber

class UnknownShowcaseViewHolder(itemView : View, navController: NavController?)
    : BaseShowcaseViewHolder(itemView, navController) {

    override fun bind(viewModel: ViewModel) {
        // check that the viewModel provided is of correct type
        if (viewModel is UnknownShowcaseViewModel) {
            super.bind(viewModel)
            viewModel.let {
                bindHeroImage(it.heroImageUri)
            }
        } else {
            Timber.w("Unrecognized viewModel type. Expected: ${UnknownShowcaseViewModel::class.java.name}, but received: ${viewModel::class.java.name}")
        }
    }

}
