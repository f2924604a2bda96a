/*
 * Marker annotation with source retention, so it is absent from compiled class files.
 */
package com.privoza.delta.profile

@Retention(AnnotationRetention.SOURCE)
annotation class AccountType
