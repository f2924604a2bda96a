/*
 * Turns an up-next panel and a chosen video into end-card metrics records. Both builders share one
 * panel label from buildTitle. The impression record takes its tracking ids from the panel's first
 * member, and the selection record takes them from the selected item.
 */
package app.endcard.tracking

import app.analytics.pageActionLabel
import com.privoza.delta.analytics.model.PageActionType
import app.metrics.EndCardImpressionMetricsData
import app.metrics.EndCardItemSelectedMetricsData
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.network.model.upnext.UpNextPanel

object UpNextMetricsFactory {
    /**
     * Only the first member is read, so the label holds one entry: seriesName "S" and name "E"
     * give "Up Next:S:E" once the trailing "||" is removed. A null members list yields an empty
     * string, an empty list throws, and a null seriesName or name prints as "null".
     */
    private fun buildTitle(panel: UpNextPanel): String {
        val sb = StringBuilder()
        panel.members?.run {
            sb.append("Up Next:${this[0].seriesName}:${this[0].name}||")
        }
        return sb.toString().removeSuffix("||")
    }

    fun toEndCardImpressionMetrics(upNext: UpNextPanel): EndCardImpressionMetricsData {
        val title = buildTitle(upNext)
        // Tracking ids come from the first member, the one named in the title; an empty list
        // throws here.
        val uid = upNext.members?.get(0)?.trackingData?.properties?.UID
        val requestId = upNext.members?.get(0)?.trackingData?.properties?.trackingModelMetaData?.pageRecsRequestId
        val sourceId = upNext.members?.get(0)?.trackingData?.properties?.trackingModelMetaData?.pageRecsSourceId
        val modelId = upNext.members?.get(0)?.trackingData?.properties?.trackingModelMetaData?.pageRecsModelId
        val resultSeId = upNext.members?.get(0)?.trackingData?.properties?.trackingModelMetaData?.pageRecsResultSetId
        return EndCardImpressionMetricsData(title,1, requestId, sourceId, modelId, resultSeId, uid)
    }

    fun toEndCardItemSelectedMetrics(upNextSelected: VideoItem, upNext: UpNextPanel): EndCardItemSelectedMetricsData {
        val actionType = pageActionLabel(PageActionType.UP_NEXT)
        // Missing names become empty strings here, whereas the panel label writes them as "null".
        val title = upNextSelected.seriesName ?: ""
        val subtitle = upNextSelected.name ?: ""
        val contentList = buildTitle(upNext)
        // Unlike the impression record, these ids come from the selected item, which need not be
        // the panel's first member.
        val pagevideouid = upNextSelected.trackingData?.properties?.UID;
        val endcardPagerequestid = upNextSelected.trackingData?.properties?.trackingModelMetaData?.pageRecsRequestId;
        val endcardPageSourceId = upNextSelected.trackingData?.properties?.trackingModelMetaData?.pageRecsSourceId;
        val endcardPageModelID = upNextSelected.trackingData?.properties?.trackingModelMetaData?.pageRecsModelId;
        val endcardPageResultsetID = upNextSelected.trackingData?.properties?.trackingModelMetaData?.pageRecsResultSetId;
        return EndCardItemSelectedMetricsData(actionType, title, subtitle, contentList, 1, 1, endcardPagerequestid, endcardPageSourceId, endcardPageModelID, endcardPageResultsetID, pagevideouid)
    }

}
