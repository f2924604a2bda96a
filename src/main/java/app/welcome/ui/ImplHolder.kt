package app.welcome.ui

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import onboarding.OnboardingContentDescription

// Has no default; the host must provide an implementation.
val LocalOnboardingContentDescription: ProvidableCompositionLocal<OnboardingContentDescription> =
    staticCompositionLocalOf { error("Impl not provided") }
