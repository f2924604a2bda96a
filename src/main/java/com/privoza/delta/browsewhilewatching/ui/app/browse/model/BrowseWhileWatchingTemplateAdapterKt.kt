/*
 * Exposes the single result of adapt as LiveData. The configuration work runs on the io scheduler,
 * and the template is delivered on the ui scheduler.
 */
package com.privoza.delta.browsewhilewatching.ui.app.browse.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData

import com.privoza.delta.common.scheduler.SchedulerProvider

internal fun BrowseWhileWatchingTemplateAdapter.adaptAsLiveData(
    templateType: BrowseTemplateType,
    schedulerProvider: SchedulerProvider
): LiveData<BrowseWhileWatchingTemplate> =
    adapt(templateType)
        .toFlowable()
        .subscribeOn(schedulerProvider.io())
        .observeOn(schedulerProvider.ui())
        .run { this.toLiveData() }
