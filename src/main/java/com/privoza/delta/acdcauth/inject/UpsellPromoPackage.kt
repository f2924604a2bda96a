/*
 * Qualifier marking the upsell promo package id string.
 */
package com.privoza.delta.acdcauth.inject

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class UpsellPromoPackage
