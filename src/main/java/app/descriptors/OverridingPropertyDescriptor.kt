/*
 * Builds a property descriptor from a getter method, an optional setter and an overridden property
 * by passing derived values straight to the GoogleChannelUtilities constructor.
 */
package app.descriptors

import ox0.g_2
import nx0.e_2
import nx0.y0_2
import nx0.b_2
import nx0.t0_2

/**
 * The name comes from the overridden property and visibility from the getter, and the boolean
 * passed to the superclass is true only when a setter is given.
 */
internal class OverridingPropertyDescriptor(
        ownerDescriptor: e_2,
        private val getterMethod: y0_2,
        private val setterMethod: y0_2?,
        private val overriddenProperty: t0_2
) : GoogleChannelUtilities(
        ownerDescriptor,
        g_2.t0.b(),
        getterMethod.q(),
        getterMethod.visibility,
        setterMethod != null,
        overriddenProperty.name,
        getterMethod.h(),
        null,
        b_2.a_2.DECLARATION,
        false,
        null)
