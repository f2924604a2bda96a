/*
 * Exception whose nullable message is handed unchanged to Exception.
 */
package com.privoza.delta.videoplayer.mpf

class MediaLoadException(error: String?) : Exception(error)
