/*
 * Builds Segment Properties for detail-page share, menu-item and default-state events and hands
 * them to SegmentWrapper, share as a track call and the other two as screen calls. Page names are
 * colon-joined strings under "delta:android:detail", and the four page content levels narrow from
 * that prefix through the page type and title to the full page name.
 */
package analytics.report

import app.analytics.SegmentWrapper
import app.analytics.putPageProperties
import app.analytics.putStringPropertyWithDefault
import com.privoza.delta.network.model.shared.CategoryType
import com.segment.analytics.Properties
import app.metrics.CommonSegmentScreenPropertiesMetricsData
import app.metrics.ContentShareMetricsData
import app.metrics.DetailPageContentSectionMetricsData

class SegmentEventBuilder(private val segmentWrapper: SegmentWrapper) {

    fun sendShare(sharedContent: ContentShareMetricsData) {
        val properties = Properties()
        properties.putStringPropertyWithDefault("page_content_shared", sharedContent.pageContentShared)
        properties.putStringPropertyWithDefault("page_share_method", sharedContent.pageShareMethod)
        segmentWrapper.track("Share", properties)
    }

    fun sendMenuItem(item: DetailPageContentSectionMetricsData?) {

        // Every value starts null, so a null item still produces a screen event, with only
        // pageContentLevel1 fixed and the rest left to the property helpers.
        var pageName: String? = null
        var pageVertical: String? = null
        var pageSection: String? = null
        var detailPageType: String? = null
        var collectionTitle: String? = null
        var collectionType: String? = null
        var personality: String? = null

        item?.let {
            // Example: type "show", title "Foo" and menu "Episodes" give page name
            // "delta:android:detail:show:Foo:Episodes", level 2 "delta:android:detail:show" and
            // level 3 "delta:android:detail:show:Foo"; the page name is also used as level 4.
            pageName = java.lang.String.format(
                "delta:android:detail:%s:%s:%s",
                it.detailPageType,
                it.detailPageTitle,
                it.menuItemTitle
            )
            pageVertical = java.lang.String.format("delta:android:detail:%s", it.detailPageType)
            pageSection = java.lang.String.format(
                "delta:android:detail:%s:%s", it.detailPageType,
                it.detailPageTitle
            )

            detailPageType = java.lang.String.format(
                "detail:%s:playlist-detail",
                it.detailPageType
            )

            collectionTitle = it.collectionTitle
            collectionType = it.collectionType

            // Personality is set only when the category type resolves to PERSONALITY and the tag
            // list is non-empty; the first tag is used and any others are dropped.
            if (CategoryType.getCategoryTypeFrom(it.categoryType) === CategoryType.PERSONALITY) {
                val categoryTags = it.categoryTags
                if (!categoryTags.isNullOrEmpty()) {
                    personality = categoryTags[0]
                }
            }
        }

        val properties = Properties()
        properties.putPageProperties(
            CommonSegmentScreenPropertiesMetricsData(
                pageName = pageName,
                pageContentLevel1 = "delta:android:detail",
                pageContentLevel2 = pageVertical,
                pageContentLevel3 = pageSection,
                pageContentLevel4 = pageName,
                pageType = detailPageType
            )
        )
        properties.putStringPropertyWithDefault(
            "page_collection_title",
            collectionTitle
        )
        properties.putStringPropertyWithDefault("page_collection_type", collectionType)
        properties.putStringPropertyWithDefault("page_content_personality", personality)

        segmentWrapper.screen("Detail Page Menu Item", properties)
    }

    fun sendDefaultState(
        item: DetailPageContentSectionMetricsData?
    ) {
        var name = "no page name"
        var vertical: String? = null
        var section: String? = null
        var pageType: String? = null

        // The safe calls on it let a null item fall through with the defaults: name stays "no page
        // name" and the other values stay null.
        item.let {
            if(it?.detailPageType != null) {
                vertical = java.lang.String.format("delta:android:detail:%s", it.detailPageType)
                pageType = java.lang.String.format("delta:%s:landing", it.detailPageType)
                // Vertical and page type need only the page type, but name and section also need
                // the title, so a missing title keeps "no page name" while the vertical is still
                // reported.
                if (it.detailPageTitle != null) {
                    name = java.lang.String.format(
                        "delta:android:detail:%s:%s",
                        it.detailPageType,
                        it.detailPageTitle
                    )
                    section = java.lang.String.format(
                        "delta:android:detail:%s:%s",
                        it.detailPageType,
                        it.detailPageTitle
                    )
                }
            }
        }

        val properties = Properties()

        // Section fills both level 3 and level 4, and when set it equals name, e.g.
        // "delta:android:detail:show:Foo".
        properties.putPageProperties(
            CommonSegmentScreenPropertiesMetricsData(pageName = name,
                                                     pageContentLevel1 = "delta:android:detail",
                                                     pageContentLevel2 = vertical,
                                                     pageContentLevel3 = section,
                                                     pageContentLevel4 = section,
                                                     pageType = pageType)
        )
        // Collection fields are read from the item directly, so they are sent even when the page
        // type is missing.
        properties.putStringPropertyWithDefault("page_collection_title", item?.collectionTitle)
        properties.putStringPropertyWithDefault("page_collection_type", item?.collectionType)

        segmentWrapper.screen("Detail Page Default State", properties)
    }

}
