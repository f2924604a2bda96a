/*
 * Contract through which search tracking reads the current result count.
 */
package com.privoza.delta.fragment

interface SearchResponseProvider {
    fun getNumberOfSearchResults(): Int
}
