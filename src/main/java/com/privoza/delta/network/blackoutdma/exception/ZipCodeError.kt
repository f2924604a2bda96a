/*
 * Extends Error rather than Exception and carries only a message.
 */
package com.privoza.delta.network.blackoutdma.exception

class ZipCodeError(message: String) : Error(message)
