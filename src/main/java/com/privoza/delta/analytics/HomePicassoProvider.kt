/*
 * Declares an internal class with no members and only a private constructor.
 */
package com.privoza.delta.analytics

internal class HomePicassoProvider private constructor()
