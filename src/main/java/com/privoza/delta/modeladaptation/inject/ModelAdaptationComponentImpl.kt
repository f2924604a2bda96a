/*
 * Lets Dagger generate the concrete component, taking bindings from ModelAdaptationModule and the
 * rest from the common and profile components.
 */
package com.privoza.delta.modeladaptation.inject

import com.privoza.delta.common.inject.ApplicationScope
import com.privoza.delta.common.inject.CommonComponent
import com.privoza.delta.profile.inject.ProfileComponent
import dagger.Component

/**
 * Both dependency components must be supplied when this component is built.
 */
@Component(
    modules = [ModelAdaptationModule::class],
    dependencies = [CommonComponent::class, ProfileComponent::class]
)
@ApplicationScope
interface ModelAdaptationComponentImpl : ModelAdaptationComponent
