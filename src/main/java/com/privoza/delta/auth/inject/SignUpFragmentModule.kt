/*
 * Empty module that gives SignUpFragmentComponent its required module list.
 */
package com.privoza.delta.auth.inject

import androidx.compose.runtime.internal.StabilityInferred
import dagger.Module

@Module
@StabilityInferred(parameters = 0)
abstract class SignUpFragmentModule
