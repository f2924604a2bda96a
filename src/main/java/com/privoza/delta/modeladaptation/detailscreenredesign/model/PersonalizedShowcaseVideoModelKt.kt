/*
 * Builds DetailDescMetaData positionally as title, time, description, metadata, taking title and
 * description from the video model.
 */
@file:JvmName("PersonalizedShowcaseVideoModelKt")

package com.privoza.delta.modeladaptation.detailscreenredesign.model

import com.privoza.delta.commonuilib.view.DetailDescMetaData

fun PersonalizedShowcaseVideoModel.toDetailDescMetaData(time: String, metaData: String) = DetailDescMetaData(
        this.getTitle().toString(),
        time,
        this.getDescription(),
        metaData
)
