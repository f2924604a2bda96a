/*
 * Exposes the playability navigation visitor and lets an owner hand out this component.
 */
package com.privoza.delta.modeladaptation.inject

import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityNavigationVisitor

interface ModelAdaptationComponent {
    val playabilityNavigationVisitor: PlayabilityNavigationVisitor

    /**
     * The application context must implement this for the lookup extension to find the component.
     */
    interface Owner {
        val modelAdaptationComponent: ModelAdaptationComponent
    }
}
