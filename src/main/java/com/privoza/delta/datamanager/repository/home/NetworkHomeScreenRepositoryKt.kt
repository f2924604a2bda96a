/*
 * Declares errorInitialDelay, a file-private Long constant of 5000.
 */
package com.privoza.delta.datamanager.repository.home

private const val errorInitialDelay = 5000L
