/*
 * Contract for turning a response of type T into a result R.
 */
package com.privoza.delta.network.filter

interface ResponseFilter<T, R>{

    fun filterResponse(data: T) : R
}
