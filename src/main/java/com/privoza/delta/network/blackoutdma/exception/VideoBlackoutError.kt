/*
 * Throwable that carries a DmaDataManager.BlackoutObject for whoever catches it.
 */
package com.privoza.delta.network.blackoutdma.exception

import com.privoza.delta.network.blackoutdma.DmaDataManager

class VideoBlackoutError(val blackoutObject: DmaDataManager.BlackoutObject) : Throwable()
