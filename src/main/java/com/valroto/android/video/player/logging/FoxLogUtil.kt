/*
 * Gives callers one static entry point for both video start time logging and Yospace logging.
 */
package com.valroto.android.video.player.logging

import com.valroto.android.video.player.logging.logger.IVideoStartTimeLogger
import com.valroto.android.video.player.logging.logger.IYospaceLogger
import com.valroto.android.video.player.logging.logger.VideoStartTimeLogger
import com.valroto.android.video.player.logging.logger.YospaceLogger

class FoxLogUtil {

    /**
     * Kotlin interface delegation forwards each method to the matching logger singleton, so
     * FoxLogUtil.beginVstTracking works without an instance.
     */
    companion object FoxLogger :
        IVideoStartTimeLogger by VideoStartTimeLogger,
        IYospaceLogger by YospaceLogger
}
