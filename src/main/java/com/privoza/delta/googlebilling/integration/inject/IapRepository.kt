/*
 * Dagger qualifier that separates the repository binding of IapInteractor from the default one.
 */
package com.privoza.delta.googlebilling.integration.inject

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
internal annotation class IapRepository
