/*
 * Bundles the parent ViewGroup with a carousel's view models and local-station flag as input for a
 * showcase view-holder factory.
 */
package com.privoza.delta.home.showcase.view.factory.entities

import android.view.ViewGroup

import androidx.lifecycle.ViewModel

import com.privoza.delta.home.showcase.interfaces.IViewHolderFactoryData

data class ShowcaseCarousalFactoryData(
    override val parent: ViewGroup,
    val viewModels: List<ViewModel>,
    val isLocalStation: Boolean
) : IViewHolderFactoryData
