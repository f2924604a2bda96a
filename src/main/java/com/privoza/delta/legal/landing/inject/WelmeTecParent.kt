/*
 * Exposes the builders for the WelmeTec and opt-out subcomponents to whatever implements it.
 */
package com.privoza.delta.legal.landing.inject

import com.privoza.delta.legal.optout.inject.OptOutComponent

interface WelmeTecParent {
    val welmeTecComponentBuilder: WelmeTecComponent.Builder
    val optOutComponentBuilder: OptOutComponent.Builder
}
