/*
 * Contract for components that bind a Hero model onto their views.
 */
package com.privoza.delta.home.showcase.view

import com.privoza.delta.home.showcase.viewmodel.Hero

interface HeroImageBinder
{
    fun bind(hero: Hero)
}
