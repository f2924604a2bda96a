/*
 * Binds D2CScreenRepository to D2CScreenApiRepository, so injected repository requests receive
 * that implementation.
 */
package com.privoza.delta.d2c.inject

import com.privoza.delta.datamanager.D2CScreenApiRepository
import com.privoza.delta.datamanager.D2CScreenRepository

import dagger.Binds
import dagger.Module

@Module
internal abstract class D2cModule {

    @Binds
    abstract fun bindD2cScreenRepository(d2CScreenApiRepository: D2CScreenApiRepository): D2CScreenRepository
}
