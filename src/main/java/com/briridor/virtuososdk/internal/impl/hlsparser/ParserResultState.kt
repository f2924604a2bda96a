/*
 * Holds a parse outcome as a success flag and an error message.
 */
package com.briridor.virtuososdk.internal.impl.hlsparser

data class ParserResultState(val success: Boolean, val errorMessage: String)
