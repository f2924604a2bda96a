/*
 * Holds the qualifier name shared by the Retrofit provider and its consumers.
 */
@file:JvmName("DataManagerModuleKt")

package com.privoza.delta.datamanager.inject

const val CONTENT_SERVICE_RETROFIT = "ContentServiceRetrofit"
