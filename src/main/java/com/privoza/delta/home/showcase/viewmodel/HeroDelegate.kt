/*
 * Exposes the single Hero that a showcase item renders.
 */
package com.privoza.delta.home.showcase.viewmodel

interface HeroDelegate {
    val hero: Hero
}
