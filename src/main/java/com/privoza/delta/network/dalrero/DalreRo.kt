/*
 * Carries the three text values of one error message: a title, a body and a detail string.
 */
package com.privoza.delta.network.dalrero

data class DalreRo(
    val dialogTitle: String,
    val dialogBody: String,
    val errorDetail: String
)
