/*
 * Empty marker type that the billing component lists as a dependency.
 */
package com.privoza.delta.googlebilling.inject

interface IapSdkProviderComponent
