/*
 * Declares an empty Dagger module that adds no bindings to the component.
 */
package com.privoza.delta.onboarding.redesign

import dagger.Module

@Module
abstract class OnboardingActivityRedesignModule
