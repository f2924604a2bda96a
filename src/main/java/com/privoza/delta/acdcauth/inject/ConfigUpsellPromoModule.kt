package com.privoza.delta.acdcauth.inject

import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.inject.ApplicationScope

import dagger.Module
import dagger.Provides

/**
 * Takes the package of the upsell promo from the config it is built with; without a promo the
 * package is empty.
 */
@Module
class ConfigUpsellPromoModule(private val configProvider: DcgConfig) {

    @Provides
    @UpsellPromoPackage
    @ApplicationScope
    fun provideUpsellPromoPackage(): String = configProvider.upsellPromo?.packageId.orEmpty()
}
