/*
 * Holds string keys and an integer result code shared by the resume upsell code.
 */
package com.privoza.delta.resumeupsell

object ResumeUpsellConstants {


    const val EXTRA_PLAYBACK_TYPE_WITH_DATA = "EXTRA_PLAYBACK_TYPE_WITH_DATA"

    const val EXTRA_VIDEO_ID = "EXTRA_VIDEO_ID"

    const val RESULT_NO_RESUME = 11

    const val GO_TO_RESUME_UPSELL = "com.privoza.delta.resume.upsell"
}
